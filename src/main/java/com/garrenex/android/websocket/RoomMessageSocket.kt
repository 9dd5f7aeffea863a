/*
 * Opens a socket.io connection for one live room, with the room id, access token, platform and app
 * version in the query string. It hands each incoming message to RoomMessageManager on the main
 * thread and reports connect and error events to the optional onConnectStatus callback as plain
 * strings. It also listens on the user's global channel for client-command pushes. A generation
 * counter, bumped on every connect and disconnect, ties each push listener to the connection that
 * created it, so work queued by an earlier connection is dropped.
 */
package com.garrenex.android.websocket

import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.framework.utils.getAppVersionName
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.manager.ClientCommandCoordinator
import com.garrenex.android.roommsg.RoomMessageManager
import com.garrenex.android.roommsg.RoomMessageSend
import io.socket.emitter.Emitter
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

class RoomMessageSocket(val roomId: Long, val onConnectStatus: ((String) -> Unit)?) :
    TFBaseWebSocket() {

    /**
     * Each connect and each disconnect increments this, and a push listener only acts while the
     * value still equals the one it captured.
     */
    private val connectionGeneration = AtomicLong()

    /**
     * Listens on the logged-in user's global channel for client-command pushes and forwards
     * PAY_LEVEL_UPGRADE commands, as long as the connection and the login are still the same.
     */
    override fun getAdditionalEventListeners(): Map<String, Emitter.Listener> {
        // The counter is bumped before the early returns, so a connect with no usable login still
        // invalidates listeners from the previous connection.
        val generation = connectionGeneration.incrementAndGet()
        val userInfo = TFLoginInfoManager.getInstance().loginInfoLiveData.value ?: return emptyMap()
        val userId = userInfo.userId
        val accessToken = userInfo.accessToken
        if (userId <= 0 || accessToken.isNullOrBlank()) return emptyMap()
        val listener = Emitter.Listener { args ->
            val message = args.firstOrNull()
            val root = when (message) {
                is JSONObject -> message
                is String -> runCatching { JSONObject(message) }.getOrNull()
                else -> null
            } ?: return@Listener
            if (root.optString("action") != "client_command.created") return@Listener
            val data = root.optJSONObject("data") ?: return@Listener
            if (data.optString("command_type") != "PAY_LEVEL_UPGRADE") return@Listener
            // A command with a null, missing or blank command_id is ignored.
            if (data.isNull("command_id") || data.optString("command_id").isBlank()) return@Listener
            ThreadManager.getInstance().postMain {
                val current = TFLoginInfoManager.getInstance().loginInfoLiveData.value
                // This is checked again on the main thread because a disconnect, reconnect or
                // login change can happen between the socket callback and this post running.
                if (
                    connectionGeneration.get() == generation &&
                    current?.userId == userId &&
                    current?.accessToken == accessToken
                ) {
                    ClientCommandCoordinator.onClientCommandCreated()
                }
            }
        }
        // The event name carries the user id, so each login listens on its own channel.
        return mapOf("channel:user:global:$userId" to listener)
    }

    override fun disconnect() {
        // This is bumped before the base disconnect, so any push already posted to the main thread
        // finds a newer generation and does nothing.
        connectionGeneration.incrementAndGet()
        super.disconnect()
    }

    override fun onGetWebSocketUrl(): String {
        val url = AppUrl.getWsMainUrl() + buildSocketParam(
            roomId = roomId,
            isNearby = false,
            disableVerify = false
        )
        LogUtils.i(TAG, "websocketUrl==>${maskAccessToken(url)}")
        return url
    }

    override fun onConnectSucceed() {
        super.onConnectSucceed()
        onConnectStatus?.invoke("onConnectSucceed")
        LogUtils.i(TAG, "onConnectSucceed")
    }

    override fun onErrorConnect(error: String?) {
        super.onErrorConnect(error)
        onConnectStatus?.invoke("onErrorConnect")
        LogUtils.i(TAG, "onErrorConnect error==>$error")
    }

    override fun onErrorMessage(error: String?) {
        super.onErrorMessage(error)
        onConnectStatus?.invoke("onErrorMessage")
        LogUtils.i(TAG, "onErrorMessage() error==>$error")
    }

    override fun sendMessage(msg: String) {
        super.sendMessage(msg)
        LogUtils.i(TAG, "sendMsg=$msg")
    }

    fun sendMessage(sendMessage: RoomMessageSend) {
        this.sendMessage(sendMessage.toString())
    }

    override fun onMessage(msg: String) {
        super.onMessage(msg)
        // Logging and RoomMessageManager run on the main thread, not on the socket callback
        // thread.
        ThreadManager.getInstance().postMain {
            LogUtils.i(TAG, "recvMsg=$msg")
            RoomMessageManager.getInstance().onHandleMessage(msg)
        }
    }

    /**
     * 封装进入房间需要的参数
     */
    private fun buildSocketParam(
        roomId: Long,
        isNearby: Boolean,
        disableVerify: Boolean
    ): String {

        val map = HashMap<String, Any>()
        // The room id is stored as a string, so it always passes the empty check below and the
        // query never ends up empty.
        map[PARAM_ROOM_ID] = "" + roomId
        // The token is left out when empty, so a logged-out connect sends no access_token key.
        if (!StringUtils.isEmpty(TFLoginInfoManager.getInstance().getAccessToken())) {
            map[PARAM_ACCESS_TOKEN] = TFLoginInfoManager.getInstance().getAccessToken()
        }
        if (isNearby) {
            map[PARAM_IS_NEARBY] = "1"
        }

        if (disableVerify) {
            map[PARAM_DISABLE_VERIFY] = "1"
        }

        map[PARAM_PLATFORM] = "Android"
        map[PARAM_VERSION] = getAppVersionName()

        val tfStringBuilder = StringBuilder()
        tfStringBuilder.append("?")
        // HashMap gives no fixed key order, so the parameter order in the URL can vary. Only the
        // key names matter to the receiver.
        for (tmp in map.keys) {
            val paramValue = map[tmp]
            if (paramValue != null && !StringUtils.isEmpty(paramValue.toString())) {
                tfStringBuilder.append("$tmp=${paramValue}&")
            }

        }
        // Each pair ends with "&", so the last character is cut. For example
        // "?room_id=12&platform=Android&" becomes "?room_id=12&platform=Android".
        var url = tfStringBuilder.substring(0, tfStringBuilder.toString().length - 1)
        LogUtils.i(TAG, "switchSocketUrlReconect,param:${maskAccessToken(url)}")
        return url
    }

    companion object {
        var TAG = "RoomMessageSocket"
    }
}
