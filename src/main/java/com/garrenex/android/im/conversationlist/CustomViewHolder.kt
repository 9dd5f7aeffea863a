/*
 * Fills the visitor row of the conversation list (its own layout) from a PrivateUiConversation:
 * avatar, title, summary text and unread count. A tap opens the visitor list (VIP only for men),
 * as the list page leaves this row's taps to it.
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
import com.garrenex.android.utils.NonVipRestrictionsUtil

import io.rong.imkit.widget.adapter.ViewHolder

class CustomViewHolder(context: Context, itemView: View) : ViewHolder(context, itemView) {
    fun bind(uiConversation: PrivateUiConversation) {
        val conversation = uiConversation.mCore
        getView<ImageView>(R.id.rivHead)!!.loadUrl(conversation.portraitUrl)
        setText(R.id.tvNickName, conversation.conversationTitle)
        getView<TextView>(R.id.tvContent)!!.text = uiConversation.mConversationContent
        getView<TextView>(R.id.textUnread)!!.setUnreadCount(conversation.unreadMessageCount)
        itemView.setOnClickListener { NonVipRestrictionsUtil.goVisitorPage(it.context) }
    }
}
