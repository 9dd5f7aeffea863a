/*
 * Holds the chat-room feed of a matchmaking room: the chat kit's message-list view model bound to
 * the room's chat room (rows, page events, unread and mention counts, scrolling), plus sending a
 * text into it. A sent text carries the sender as its user info, with the room tags the feed rows
 * show (room role, new user, VIP, charm and rich level) taken from the sender's viewer info, and,
 * when someone is mentioned, that user as a PART mention with the name under mentionedUserName in
 * the extra. A failed send comes back as a toast page event.
 */
package com.garrenex.android.ui.matchmaking.vm

import android.app.Application
import android.net.Uri
import com.garrenex.android.framework.bean.MatchmakingRoomOnlineViewer
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.toRongId
import io.rong.imkit.IMCenter
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel
import io.rong.imkit.event.uievent.ToastEvent
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage

class MatchMakingRoomMessageViewModel(application: Application) : MessageViewModel(application) {

    /**
     * 发送聊天室文本消息
     */
    fun sendFeedText(text: String, mentionUserInfo: UserInfo?, viewerInfo: MatchmakingRoomOnlineViewer?) {
        // Nothing is sent before the room's chat room is bound.
        val targetId = curTargetId ?: return
        val content = TextMessage.obtain(text)
        mentionUserInfo?.let {
            content.mentionedInfo = MentionedInfo(MentionedInfo.MentionedType.PART, mutableListOf(it.userId), null)
            content.extra = JSONUtils.toJsonString(mapOf("mentionedUserName" to (it.name ?: "")))
        }
        // Without viewer info the name and avatar come from the login profile and the tags keep
        // their defaults.
        val current = LoginInfoManager.getInstance().currentInfoLiveData.value
        val pic = viewerInfo?.pic ?: current?.pic
        content.userInfo = UserInfo(
            toRongId(LoginInfoManager.loginId()),
            viewerInfo?.nickName ?: current?.nickName,
            pic?.let { Uri.parse(it) }
        ).apply {
            extra = JSONUtils.toJsonString(mapOf("userInfo" to mapOf(
                "roomRole" to (viewerInfo?.roomRole ?: 1),
                "isNewUser" to (viewerInfo?.isNewUser ?: false),
                "hasVip" to (viewerInfo?.hasVip ?: false),
                "charmLevel" to (viewerInfo?.charmLevel ?: 0),
                "richLevel" to (viewerInfo?.richLevel ?: 0)
            )))
        }
        val message = Message.obtain(targetId, curConversationType, content)
        IMCenter.getInstance().sendMessage(message, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) {
            }

            override fun onSuccess(message: Message?) {
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                executePageEvent(ToastEvent("消息发送失败"))
            }
        })
    }
}
