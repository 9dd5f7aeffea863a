/*
 * Keeps one process-wide room socket and turns each raw JSON string into a typed message.
 * bindRoomId replaces any old socket, injects a configured system message, then connects, and the
 * connect callback requests history. onHandleMessage looks up the action in a table built in init,
 * deserializes into the matching class, runs its onHandle, then fans it out to listeners
 * registered under that message's action. Listener sets are concurrent, so adding or removing
 * during dispatch does not throw.
 */
package com.garrenex.android.roommsg

import android.text.TextUtils
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.websocket.RoomMessageSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class RoomMessageManager private constructor() {

    /**
     * Current socket. It is null before bindRoomId and after disConnect, and then send, history
     * and disconnect calls do nothing.
     */
    private var mSocket: RoomMessageSocket? = null

    interface OnTFMessageListener {
        fun onRecvMessage(msg: BaseRoomMessage): Boolean
    }

    /**
     * Maps an action string to its listeners. A listener registered under several actions appears
     * in several sets.
     */
    private val listenerMap = ConcurrentHashMap<String, CopyOnWriteArraySet<OnTFMessageListener>>()
    private val mMessageList = LinkedHashMap<String, Class<out BaseRoomMessage>>()
    private var preRoomId: Long? = null

    /**
     * Tears down the previous socket first so only one connection stays open. The system message
     * is dispatched before connect is called.
     */
    fun bindRoomId(roomId: Long) {
        if (mSocket != null) {
            mSocket?.disconnect()
            mSocket = null
            preRoomId = null
        }
        // The callback reacts only to the status string onConnectSucceed, and requests history on
        // each successful connect.
        mSocket = RoomMessageSocket(roomId) {
            if (it == "onConnectSucceed") {
                getHistoryMessages()
            }
        }
        preRoomId = roomId
        insertSystemInfoMessage()
        connect()
    }

    /**
     * Routes the configured string through onHandleMessage as if it came from the socket. Does
     * nothing when the config value is null.
     */
    fun insertSystemInfoMessage() {
        NacosManager.nacosConfig.roomSystemInfoConvertTemplateMsg?.let {
            instance.onHandleMessage(it)
        }
    }

    fun getHistoryMessages() {
        mSocket?.sendMessage("{\"action\":\"history.get\"}")
    }

    private fun connect() {
        mSocket?.connect()
    }

    fun disConnect() {
        mSocket?.disconnect()
        mSocket = null
    }


    fun sendMessage(msg: RoomMessageSend) {
        mSocket?.sendMessage(msg)
    }

    /**
     * The first registration for an action wins, and a repeated action string is ignored rather
     * than overwriting it.
     */
    private fun registerActionType(actionType: String, clazz: Class<out BaseRoomMessage>) {
        if (!mMessageList.containsKey(actionType)) {
            mMessageList[actionType] = clazz
        }
    }

    /**
     * Adds the same listener under every name given. A set ignores a listener it already holds,
     * and a set is created on first use of a name.
     */
    fun addListener(objectNames: List<String>, listener: OnTFMessageListener) {
        objectNames.forEach { objectName ->
            var listeners: CopyOnWriteArraySet<OnTFMessageListener>? = listenerMap[objectName]
            if (listeners == null) {
                listeners = CopyOnWriteArraySet()
                listenerMap[objectName] = listeners
            }
            listeners.add(listener)
        }
    }

    /**
     * CopyOnWriteArraySet iterates a snapshot, so removing inside the loop is allowed. Sets left
     * empty stay in the map.
     */
    fun removeListener(listener: OnTFMessageListener) {
        listenerMap.forEach { (_, value) ->
            value.forEach {
                if (listener == it) {
                    value.remove(it)
                }
            }
        }
    }

    /**
     * Publishes the raw string before parsing, so a string that is not a JSON object still reaches
     * that notification before the JSONObject constructor throws JSONException to the caller.
     * Returns the message's onHandle result, or false for an unknown action or a null parse.
     */
    fun onHandleMessage(strMsg: String): Boolean {
        DataChangeNotification.instance.notifyValue(IssueKey.ISSUE_LIVE_ROOM_SOCKET_RAW_MESSAGE, strMsg)
        val jsonObject = JSONObject(strMsg)
        val info = jsonObject.optString("action")
        // optString returns an empty string for a missing key, so an absent action takes the
        // plain-text branch.
        if (!TextUtils.isEmpty(info)) {
            if (mMessageList.containsKey(info)) {
                val message = JSONUtils.fromJsonString(strMsg, mMessageList[info])
                if (message != null) {
                    val isHandle = message.onHandle()
                    val actionString = message.getsAction()
                    // Listeners are looked up by the parsed message's getsAction, not by the raw
                    // action string. Their Boolean results are ignored.
                    listenerMap[actionString]?.forEach {
                        it.onRecvMessage(message)
                    }
                    return isHandle
                }
            }
        } else {
            // Messages without an action are treated as plain text messages
            val recvMsg = JSONUtils.fromJsonString(strMsg, RoomTxtMessageRecv::class.java)
            if (recvMsg != null) {
                val isHandle = recvMsg.onHandle()
                listenerMap[recvMsg.getsAction()]?.forEach {
                    it.onRecvMessage(recvMsg)
                }
                return isHandle
            }
        }
        return false
    }

    companion object {

        /**
         * Created lazily under a lock on first access, so every caller shares one manager and one
         * action table.
         */
        @JvmStatic @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RoomMessageManager()
        }
        @JvmStatic fun getInstance() = instance
    }

    init {
        registerActionType("room.tf_text_msg", RoomTxtMessageRecv::class.java)
        registerActionType("room.change", RoomChangeMessage::class.java)
        registerActionType("gift.notify", GiftNotifyMessage::class.java)
        registerActionType("template.message", RoomTemplateMessage::class.java)
        registerActionType("room.shut_up", ShutUpMessage::class.java)
        registerActionType("room.un_shut_up", UnShutUpMessage::class.java)
        registerActionType("room.global_shut_up", GlobalShutUpMessage::class.java)
        registerActionType("room.un_global_shut_up", GlobalUnShutUpMessage::class.java)
        registerActionType("room.fuck_off", KickOffMessage::class.java)
        registerActionType("room.live", RoomLiveMessage::class.java)
        registerActionType("room.off", RoomOffMessage::class.java)
        registerActionType("history.list", RoomHistoryMessages::class.java)

        registerActionType("room.new_admin", NewAdminMessage::class.java)
        registerActionType("room.remove_admin", RemoveAdminMessage::class.java)

        registerActionType("room.multi_play.invite", MultiPlayInviteMessage::class.java)
        registerActionType("room.multi_play.invite_result", MultiPlayInviteResultMessage::class.java)
        registerActionType("room.multi_play.start", MultiPlayStartMessage::class.java)
        registerActionType("room.multi_play.end", MultiPlayEndMessage::class.java)
        registerActionType("room.multi_play.fail", MultiPlayFailMessage::class.java)
        registerActionType("room.multi_play.stage_start", MultiPlayStageStartMessage::class.java)
        registerActionType("play.media", PlayMediaMessage::class.java)

        registerActionType("room.visitor_change", RoomVisitorChangeMessage::class.java)
        registerActionType("room.multi_play.join", MultiPlayJoinMessage::class.java)
        registerActionType("room.multi_play.exit", MultiPlayExitMessage::class.java)
        registerActionType("room.user_enter", RoomUserEnterMessage::class.java)
        registerActionType("user.fans_level_up", TrueLoveLevelUpdateMessage::class.java)
        registerActionType("user.buy_guard", OpenGuardNotifyMessage::class.java)
        registerActionType("user.join_fans", UserJoinFansNotifyMessage::class.java)

    }
}
