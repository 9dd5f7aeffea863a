/*
 * Wraps a socket.io client so that subclasses only supply a URL and override callbacks. connect()
 * builds a new socket from onGetWebSocketUrl() and shared options, and registers fixed listeners
 * plus the subclass's extra ones. These listeners forward connect, error and message events to
 * open hooks. disconnect() removes exactly those listener instances and drops the socket, so a
 * later connect() starts from a fresh socket.
 */
package com.garrenex.android.websocket

import android.os.Message
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.socket.SocketModule
import com.garrenex.android.framework.utils.LogUtils
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import io.socket.engineio.client.Transport

abstract class TFBaseWebSocket {
    private var mSocket: Socket? = null
    private var opts: IO.Options? = null
    private var websocketUrl: String? = null
    /**
     * The map is kept from connect to disconnect so that the same listener instances can be
     * removed. Calling the subclass again would return new ones.
     */
    private var additionalEventListeners: Map<String, Emitter.Listener> = emptyMap()

    /**
     * This is called once per connect(), after the built-in listeners are registered.
     */
    protected open fun getAdditionalEventListeners(): Map<String, Emitter.Listener> {
        return emptyMap()
    }

    abstract fun onGetWebSocketUrl(): String

    /**
     * Hides the access token value so it does not end up in the log.
     */
    protected fun maskAccessToken(text: String?): String? {
        // The regex replaces everything up to the next "&". For example
        // "?room_id=1&access_token=abc&platform=Android" becomes
        // "?room_id=1&access_token=***&platform=Android".
        return text?.replace(Regex("$PARAM_ACCESS_TOKEN=[^&]*"), "$PARAM_ACCESS_TOKEN=***")
    }

    private val onConnect = Emitter.Listener {
        LogUtils.e(TAG, "socket连接成功，onConnect url = ${maskAccessToken(websocketUrl)}")
        // After disconnect() clears mSocket, a late connect event does not reach onConnectSucceed.
        if (mSocket == null)
            return@Listener
        onConnectSucceed()
    }

    /**
     * Called when socket connect succeed.
     */
    open fun onConnectSucceed() {
    }

    private val onHeader = Emitter.Listener {
        it[0]?.let { transport ->
            if (transport is Transport) {
                LogUtils.i(TAG, "headers = $transport")
                transport.on("requestHeaders") {
                    var headers = it[0]
                    if (headers != null && headers is Map<*, *>) {
                    }
                }
            }
        }
    }

    private val onDisconnect = Emitter.Listener { args ->
        LogUtils.e(TAG, "socket 重新连接 onDisconnect")
    }

    /**
     * The same listener handles both connect_error and connect_timeout, so both reach
     * onErrorConnect.
     */
    private val onConnectError = Emitter.Listener { args ->
        val err = args[0]
        LogUtils.e(TAG, "onConnectError")
        onErrorConnect(err?.toString())
        if (err is Exception) {
            var error = StringBuilder()
            error.append(err.message)
            error.append("\n")
            val exceptionChain = err.stackTrace
            for (stackItem in exceptionChain) {
                error.append(stackItem.toString())
                error.append("\n")
            }
            // CONNECTION_TIMEOUT is also passed to the manager's timeout() in connect(). It is
            // divided by 1000 here for the log.
            error.append("  超时时间:${SocketModule.CONNECTION_TIMEOUT / 1000}")
            LogUtils.e(TAG, "socket连接失败->onConnectError :$error")
        }
    }


    private val onMessage = Emitter.Listener {
        LogUtils.i(TAG, "onMessage")
        val message = Message()
        message.what = SocketModule.MSG_RECEIVE
        message.obj = it[0]
        // Only the first argument is forwarded, as its string form.
        onMessage(it[0].toString())
    }

    /**
     * Override this to receive socket message.
     */
    open fun onMessage(msg: String) {

    }

    private val onErrorMessage = Emitter.Listener {
        LogUtils.i(TAG, "onErrorMessage==>" + it[0])
        onErrorMessage(it[0].toString())
    }

    /**
     * Receive error message.
     */
    open fun onErrorMessage(error: String?) {
    }

    /**
     * Called when socket connect failed.
     */
    open fun onErrorConnect(error: String?) {
    }


    /**
     * This does nothing while no socket exists, that is before connect() or after disconnect().
     */
    open fun sendMessage(msg: String) {
        mSocket?.emit("message", msg)
    }

    /**
     * The options are built once and reused by every later connect().
     */
    private fun getOpts(): IO.Options? {
        if (opts == null) {
            opts = IO.Options()
            opts?.multiplex = false
            opts?.reconnection = true
            opts?.reconnectionAttempts = 3000
            opts?.reconnectionDelay = 1000
            // Reconnect delays start at 1000 ms and back off up to this 5000 ms cap, for at most
            // 3000 attempts.
            opts?.reconnectionDelayMax = MSG_RECONNECT_INTERVAL.toLong()

            opts?.webSocketFactory = RetrofitService.getHttpClient()

            opts?.callFactory = RetrofitService.getHttpClient()

            // Only the websocket transport is allowed, so there is no polling fallback.
            opts?.transports = arrayOf("websocket")
        }
        return opts
    }


    /**
     * Listeners are removed before the socket disconnects, so the disconnect event and any late
     * events reach none of this object's handlers.
     */
    open fun disconnect() {
        if (mSocket != null) {
            LogUtils.i(TAG, "disconnectSocket")
            mSocket?.off(Socket.EVENT_CONNECT, onConnect)
            mSocket?.off("transport", onHeader)
            mSocket?.off(Socket.EVENT_DISCONNECT, onDisconnect)
            mSocket?.off(Socket.EVENT_CONNECT_ERROR, onConnectError)
            mSocket?.off("connect_timeout", onConnectError)
            mSocket?.off("message", onMessage)
            mSocket?.off("error", onErrorMessage)
            additionalEventListeners.forEach { (eventName, listener) ->
                mSocket?.off(eventName, listener)
            }
            additionalEventListeners = emptyMap()
            mSocket?.disconnect()
            mSocket = null
        }
    }

    fun connect(): Boolean {
        // Calling connect() again tears down the previous socket first, so two sockets never stay
        // registered at once.
        if (mSocket != null) {
            disconnect()
        }
        // The URL is rebuilt on each connect, so it picks up the current token and parameters.
        websocketUrl = onGetWebSocketUrl()
        try {
            mSocket = IO.socket(websocketUrl, getOpts())
            mSocket?.io()?.timeout(SocketModule.CONNECTION_TIMEOUT)
            mSocket?.on(Socket.EVENT_CONNECT, onConnect)
            mSocket?.on("transport", onHeader)
            mSocket?.on(Socket.EVENT_DISCONNECT, onDisconnect)
            mSocket?.on(Socket.EVENT_CONNECT_ERROR, onConnectError)
            mSocket?.on("connect_timeout", onConnectError)
            mSocket?.on("message", onMessage)
            mSocket?.on("error", onErrorMessage)
            // toMap() copies the map, so later changes to the subclass's map do not change which
            // listeners disconnect() removes.
            additionalEventListeners = getAdditionalEventListeners().toMap()
            additionalEventListeners.forEach { (eventName, listener) ->
                mSocket?.on(eventName, listener)
            }
            // The connection opens asynchronously, so true only means the socket was set up. The
            // result arrives through onConnect or onConnectError.
            mSocket?.connect()
            return true
        } catch (e: Exception) {
            throw e
        }
    }


    companion object {
        var TAG = "TFBaseWebSocket"
        const val PARAM_ROOM_ID = "room_id"
        const val PARAM_ACCESS_TOKEN = "access_token"
        const val PARAM_IS_NEARBY = "is_nearby"
        const val PARAM_DISABLE_VERIFY = "disable_verify"

        const val PARAM_PLATFORM = "platform"
        const val PARAM_VERSION = "version"


        /**
         * The time interval for messaging reconnection.
         */
        const val MSG_RECONNECT_INTERVAL = 5000
    }
}
