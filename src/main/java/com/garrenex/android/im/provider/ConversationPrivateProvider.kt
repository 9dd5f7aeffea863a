/*
 * Renders one-to-one conversations in the conversation list, with the same row layout, click
 * wiring and nullable static listener as ConversationGroupProvider. bindViewHolder swaps in a
 * fixed avatar and a fixed title for the system account. It builds the preview line through
 * createContent, which puts markers and colored labels in front of the stored conversation text.
 */
package com.garrenex.android.im.provider

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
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
import io.rong.imlib.model.Message

class ConversationPrivateProvider : IViewProvider<BaseUiConversation> {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_private, parent, false)
        return ViewHolder.createViewHolder(parent.context, view)
    }

    override fun bindViewHolder(holder: ViewHolder, uiConversation: BaseUiConversation, position: Int, list: List<BaseUiConversation>?, listener: IViewProviderListener<BaseUiConversation>?) {
        val conversation = uiConversation.mCore
        val rivHead = holder.getView(R.id.rivHead) as ImageView
        // Target id "10000" is the system message account
        val isSystem = conversation.targetId == "10000"
        rivHead.loadUrl(if (isSystem) "https://push.example/prop/2030bd6ffec54abb93965fc0e77fb944.png" else conversation.portraitUrl)

        // For the system account the fixed title wins even when conversationTitle is set.
        // Otherwise a null or empty title shows targetId, and any other title is cut by
        // formatStringMaxLength with a limit of 20.
        val title: String = if (isSystem) {
            "系统消息"
        } else {
            if (conversation.conversationTitle.isNullOrEmpty()) {
                conversation.targetId
            } else {
                StringUtils.formatStringMaxLength(conversation.conversationTitle, 20)
            }
        }

        holder.setText(R.id.tvNickName, title)
        // The name color is set on every bind, so a reused holder always starts from black.
        holder.setTextColor(R.id.tvNickName, Color.BLACK)
        val textUnred = holder.getView(R.id.textUnread) as TextView
        textUnred.setUnreadCount(conversation.unreadMessageCount)
        val tvContent = holder.getView(R.id.tvContent) as TextView
        // createContent returns a spannable, so its colored prefixes reach the TextView intact.
        tvContent.text = createContent(uiConversation)
        holder.setText(R.id.tvDate, HCTimeFormatUtil.getTimeText(conversation.sentTime))
        rivHead.setOnClickListener {
            ConversationListController.behaviorListener?.onConversationPortraitClick(it.context, conversation.conversationType, conversation.targetId)
        }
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

    /**
     * Builds the preview text in priority order. A non-empty draft returns early with the red
     * draft marker plus the draft text and nothing else. Otherwise a red resend marker is added
     * when sentStatus is FAILED or, failing that, when latestMessageExtra contains IM_FAIL_REASON;
     * then an optional colored label chosen from latestMessage.extra; then mConversationContent.
     * Example: FAILED status with an extra holding "matchmaker" and "male" gives the resend
     * marker, the orange label, then the content.
     */
    private fun createContent(uiConversation: BaseUiConversation): SpannableStringBuilder {
        val info = SpannableStringBuilder()

        val draft = uiConversation.mCore.draft
        if (!draft.isNullOrEmpty()) {
            val draftSpannable = SpannableString("【草稿】")
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red color from spreading onto the draft text
            // appended right after the marker.
            draftSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#EA4459")), 0, draftSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            info.append(draftSpannable)
            info.append(draft)
            return info
        }

        val sentStatus = uiConversation.mCore.sentStatus
        // The two failure checks sit in exclusive branches, so at most one resend marker is
        // appended even when both conditions hold.
        if (Message.SentStatus.FAILED == sentStatus) {
            val failSpanned = SpannableString("【重发】")
            failSpanned.setSpan(ForegroundColorSpan(Color.parseColor("#EA4459")), 0, failSpanned.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            info.append(failSpanned)
        } else {
            val extra = uiConversation.mCore.latestMessageExtra
            if (!extra.isNullOrEmpty() && extra.contains("IM_FAIL_REASON")) {
                val failSpanned = SpannableString("【重发】")
                failSpanned.setSpan(ForegroundColorSpan(Color.parseColor("#EA4459")), 0, failSpanned.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                info.append(failSpanned)
            }
        }

        // latestMessage may be null. The safe call then makes info1 null and the label step is
        // skipped.
        val info1 = uiConversation.mCore.latestMessage?.extra
        if (!info1.isNullOrEmpty()) {
            if (info1.contains("matchmaker")) {
                // "female" must be tested before "male" because "female" contains "male" as a
                // substring. Example: an extra with "matchmaker" and "female" gets the red label,
                // one with "matchmaker" and only "male" gets the orange label, and "matchmaker"
                // alone gets no label.
                if (info1.contains("female")) {
                    val spannableString = SpannableString("红娘牵线 ")
                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF504D")), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    info.append(spannableString)
                } else if (info1.contains("male")) {
                    val spannableString = SpannableString("月老牵线 ")
                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF9E0D")), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    info.append(spannableString)
                }
            }
        }
        info.append(uiConversation.mConversationContent)

        return info
    }

    override fun isItemViewType(item: BaseUiConversation?): Boolean {
        // Claims only PRIVATE conversations; a null item is never claimed.
        return item != null && item.mCore.conversationType == Conversation.ConversationType.PRIVATE
    }
}
