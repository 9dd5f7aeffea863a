/*
 * Binds one Rong chat room to a matchmaking room: enter joins it and registers this object for
 * advanced-action and KV status callbacks, and exit quits and unregisters it, so the two calls
 * must be paired. Each changed KV key is parsed into seat, fate value or throne data and pushed to
 * updateListener. A successful join also inserts a local tip message.
 */
package com.garrenex.android.rtc.room.matchmaking

import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.rtc.bean.MatchmakingSeatSyncData
import com.garrenex.android.rtc.bean.MatchmakingThroneData

import io.rong.imkit.IMCenter
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

import org.json.JSONObject

class RongMatchmakingRoom(
    val rongRoomId: String,
    private val updateListener: MatchmakingRoomSeatDataUpdateListener
) : RongChatRoomClient.ChatRoomAdvancedActionListener, RongChatRoomClient.KVStatusListener {

    private val TAG = "RONG_MATCHMAKING_ROOM"

    fun enter() {
        RongChatRoomClient.getInstance()
            .joinChatRoom(rongRoomId, -1, object : IRongCoreCallback.OperationCallback() {
                override fun onSuccess() {
                    LogUtils.i(TAG, "joinChatRoom onSuccess : $rongRoomId , ${System.currentTimeMillis()}")
                    // The tip is inserted locally, and only after the join succeeds.
                    insertTipsTextMessage("示例平台在此提醒您：抵制低俗内容，拒绝危险直播，原理诱导欺诈，不得虚假宣传。传播正向内容，坚持绿色健康、积极阳光交友，共建真诚社交")
                }

                override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode) {
                    LogUtils.e(TAG, "joinChatRoom onError : $coreErrorCode")
                    // Two network error codes get a network-specific toast; every other code gets
                    // a generic join failure toast.
                    if (coreErrorCode == IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE ||
                        coreErrorCode == IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID
                    ) {
                        PromptUtils.showToast("当前网络不可用，请检查你的网络设置")
                    } else {
                        PromptUtils.showToast("加入聊天室失败")
                    }
                }

            })
        // Listeners are added without waiting for the join result, so they stay registered even
        // after a failed join until exit removes them.
        RongChatRoomClient.addChatRoomAdvanceActionListener(this)
        RongChatRoomClient.getInstance().addKVStatusListener(this)
    }

    fun exit() {
        RongChatRoomClient.getInstance().quitChatRoom(rongRoomId, object : IRongCoreCallback.OperationCallback() {
            override fun onSuccess() {
                LogUtils.i(TAG, "quitChatRoom onSuccess")
            }

            override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
                LogUtils.e(TAG, "quitChatRoom onError, $coreErrorCode")
            }
        })
        // Removal does not wait for the quit result, which is only logged.
        RongChatRoomClient.removeChatRoomAdvanceActionListener(this)
        RongChatRoomClient.getInstance().removeKVStatusListener(this)
    }

    override fun onReset(chatRoomId: String?) {

    }

    override fun onDestroyed(chatRoomId: String?, type: IRongCoreEnum.ChatRoomDestroyType?) {
        LogUtils.i(TAG, "RongChatRoom AdvanceActionListener onDestroyed, ${chatRoomId}, ${type}")
    }

    override fun onJoining(chatRoomId: String?) {

    }

    override fun onJoined(chatRoomId: String?) {

    }

    override fun onQuited(chatRoomId: String?) {

    }

    override fun onError(chatRoomId: String?, code: IRongCoreEnum.CoreErrorCode?) {
        LogUtils.e(TAG, "RongChatRoom AdvanceActionListener onError, $chatRoomId, $code")
    }

    //融云聊天室 KV 监听
    override fun onChatRoomKVUpdate(roomId: String?, chatRoomKvMap: MutableMap<String, String>?) {
        if (chatRoomKvMap.isNullOrEmpty()) {
            return
        }
        LogUtils.i(TAG, "onChatRoomKVUpdate: $chatRoomKvMap")
        // Each entry is handled separately; updateRoomKv catches its own errors, so one malformed
        // value does not stop the remaining keys.
        chatRoomKvMap.forEach {
            updateRoomKv(it.key, it.value)
        }
    }

    /**
     * Keys are dispatched by name: seat_<n>, fateValue and throne are recognised, and any other
     * key is ignored.
     */
    private fun updateRoomKv(key: String, newValue: String) {
        try {
            when {
                key.startsWith("seat_") -> {
                    val list = key.split("_")
                    // Only one underscore is accepted: seat_3 gives pos 3, while seat_1_2 (three
                    // parts) and seat_x (unparsable index) are dropped.
                    if (list.size != 2) {
                        return
                    }
                    val pos = list[1].toIntOrNull() ?: return
                    // An empty value is forwarded to syncSeatData as null seat data.
                    val syncData = if (newValue.isEmpty()) {
                        null
                    } else {
                        JSONUtils.fromJsonString(
                            newValue,
                            MatchmakingSeatSyncData::class.java
                        )
                    }
                    updateListener.syncSeatData(pos, syncData)
                }
                key == "fateValue" -> {
                    // The value must be a JSON object; a missing fateValue field yields 0, and an
                    // empty or non-JSON value throws, so nothing is forwarded.
                    val fateValue = JSONObject(newValue).optLong("fateValue")
                    updateListener.syncFateValue(fateValue)
                }
                key == "throne" -> {
                    // An empty value or a null parse result both fall back to a default
                    // MatchmakingThroneData, so syncThroneData never receives null.
                    val throneData = if (newValue.isEmpty()) {
                        MatchmakingThroneData()
                    } else {
                        JSONUtils.fromJsonString(
                            newValue,
                            MatchmakingThroneData::class.java
                        )
                    }
                    updateListener.syncThroneData(throneData ?: MatchmakingThroneData())
                }
            }
        } catch (ignored: Exception) {
            // Any exception only prints its stack trace; that key's update is lost and no listener
            // call is made for it.
            ignored.printStackTrace()
        }
    }

    override fun onChatRoomKVRemove(roomId: String?, chatRoomKvMap: MutableMap<String, String>?) {

    }

    override fun onChatRoomKVSync(roomId: String?) {

    }

    fun insertTipsTextMessage(text: String) {
        val content = TextMessage.obtain(text)
        insertIncomeMessage("TF:1024", content)
    }

    fun insertIncomeMessage(sendId: String, content: MessageContent) {
        // The message is stored locally as received from sendId and is not sent to other members.
        IMCenter.getInstance()
            .insertIncomingMessage(
                Conversation.ConversationType.CHATROOM,
                rongRoomId,
                sendId,
                Message.ReceivedStatus(1),
                content,
                null
            )
    }

}
