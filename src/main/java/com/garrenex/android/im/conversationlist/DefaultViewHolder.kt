/*
 * Fills one conversation-list row from a PrivateUiConversation and sends its taps to
 * ConversationListController.behaviorListener. bind reads the underlying conversation from mCore
 * and sets the portrait, title, unread badge, content text and time. It then attaches click and
 * long-click handlers to the portrait and to the whole row. The listeners are reassigned on every
 * bind, so a recycled holder always reports the conversation it last bound.
 */
package com.garrenex.android.im.conversationlist

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrenex.android.R
import com.garrenex.android.bean.PrivateUiConversation
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.repo.image.setUnreadCount
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.utils.HCTimeFormatUtil

import io.rong.imkit.widget.adapter.ViewHolder

/**
 * 默认类型会话项
 */
class DefaultViewHolder(context: Context, itemView: View) : ViewHolder(context, itemView) {
    fun bind(uiConversation: PrivateUiConversation) {
        val conversation = uiConversation.mCore
        // 设置会话头像
        val ivHead = getView<ImageView>(R.id.rivHead)!!
        // When targetId equals the fixed id compared here, the row uses a fixed portrait and the
        // fixed title below, and the conversation's own portrait and title are ignored.
        val isSystem = conversation.targetId == "10000"
        val url = if (isSystem) "https://push.example/prop/2030bd6ffec54abb93965fc0e77fb944.png" else conversation.portraitUrl
        ivHead.loadUrl(url)
        // 设置会话标题：即会话对象的昵称
        val title = if (isSystem) "系统消息" else if (conversation.conversationTitle.isNullOrEmpty()) conversation.targetId else StringUtils.formatStringMaxLength(conversation.conversationTitle, 20)
        setText(R.id.tvNickName, title)
        // 设置会话未读数
        val textUnread = getView<TextView>(R.id.textUnread)!!
        textUnread.setUnreadCount(conversation.unreadMessageCount)
        // 设置会话内容
        val tvContent = getView<TextView>(R.id.tvContent)
        tvContent!!.text = uiConversation.mConversationContent
        // 设置会话时间
        setText(R.id.tvDate, HCTimeFormatUtil.getTimeText(conversation.sentTime))
        ivHead.setOnClickListener {
            ConversationListController.behaviorListener?.onConversationPortraitClick(it.context, conversation.conversationType, conversation.targetId)
        }
        ivHead.setOnLongClickListener {
            // With no behaviorListener set, the elvis operator yields true, so the long press is
            // still reported as consumed and no click follows it.
            ConversationListController.behaviorListener?.onConversationPortraitLongClick(it.context, conversation.conversationType, conversation.targetId)
                    ?: true
        }
        // 会话监听
        itemView.setOnClickListener { ConversationListController.behaviorListener?.onConversationClick(it.context, uiConversation.mCore) }
        // The whole row follows the same rule: a null listener makes the long press count as
        // handled.
        itemView.setOnLongClickListener {
            ConversationListController.behaviorListener?.onConversationLongClick(it.context, uiConversation.mCore)
                    ?: true
        }
    }
}
