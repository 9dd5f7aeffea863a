/*
 * Renders group conversations in the conversation list: isItemViewType claims only GROUP items,
 * onCreateViewHolder inflates the row layout, and bindViewHolder fills avatar, name, unread badge,
 * preview text and time from the item's mCore conversation. Clicks and long clicks on the avatar
 * and on the whole row go to the listener held statically in ConversationListController. That
 * listener is read when the click happens, not when the row is bound, so a listener set after
 * binding still receives the events.
 */
package com.garrenex.android.im.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.bean.BaseUiConversation
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.repo.image.setUnreadCount
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.utils.HCTimeFormatUtil
import io.rong.imkit.widget.adapter.IViewProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation

class ConversationGroupProvider : IViewProvider<BaseUiConversation> {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot returns the view unattached so the list can add it
        // itself; ConversationPrivateProvider inflates the same layout id.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_private, parent, false)
        return ViewHolder.createViewHolder(parent.context, view)
    }

    override fun bindViewHolder(holder: ViewHolder, uiConversation: BaseUiConversation, position: Int, list: List<BaseUiConversation>?, listener: IViewProviderListener<BaseUiConversation>?) {
        val conversation = uiConversation.mCore
        val rivHead = holder.getView(R.id.rivHead) as ImageView
        rivHead.loadUrl(conversation.portraitUrl)
        val title = conversation.conversationTitle
        // A null or empty title falls back to the raw targetId; any other title goes through
        // formatStringMaxLength with a limit of 20.
        holder.setText(R.id.tvNickName, if (title.isNullOrEmpty()) {
            conversation.targetId
        } else {
            StringUtils.formatStringMaxLength(conversation.conversationTitle, 20)
        })
        val textUnred = holder.getView(R.id.textUnread) as TextView
        textUnred.setUnreadCount(conversation.unreadMessageCount)
        val tvContent = holder.getView(R.id.tvContent) as TextView
        tvContent.text = uiConversation.mConversationContent
        holder.setText(R.id.tvDate, HCTimeFormatUtil.getTimeText(conversation.sentTime))
        // Listeners are set again on every bind. This replaces the ones from the item this reused
        // holder showed before, so the conversation each lambda captures always matches the row.
        rivHead.setOnClickListener {
            ConversationListController.behaviorListener?.onConversationPortraitClick(it.context, conversation.conversationType, conversation.targetId)
        }
        // When no listener is registered, returning true still consumes the long press, so it does
        // not also count as a click.
        rivHead.setOnLongClickListener {
            val behaviorListener = ConversationListController.behaviorListener
            if (behaviorListener != null) {
                behaviorListener.onConversationPortraitLongClick(it.context, conversation.conversationType, conversation.targetId)
            } else {
                true
            }
        }
        holder.itemView.setOnClickListener {
            ConversationListController.behaviorListener?.onConversationClick(it.context, uiConversation.mCore)
        }
        holder.itemView.setOnLongClickListener {
            val behaviorListener = ConversationListController.behaviorListener
            if (behaviorListener != null) {
                behaviorListener.onConversationLongClick(it.context, uiConversation.mCore)
            } else {
                true
            }
        }
    }

    override fun isItemViewType(item: BaseUiConversation?): Boolean {
        // A null item is never claimed, and only conversationType GROUP matches here.
        return item != null && item.mCore.conversationType == Conversation.ConversationType.GROUP
    }
}
