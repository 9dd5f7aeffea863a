/*
 * Turns recall notifications into a centered, portrait-less tip line in the chat list. The line
 * states who recalled the message, plus an optional income clause for received messages.
 * getInformation chooses the sentence and serves both the row text and the conversation summary.
 * getExtraInfo reads the message extra through getExtraValue from BasePPMessageItemProvider. Taps
 * on the row are consumed and trigger nothing.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup

import com.garrenex.android.R
import com.garrenex.android.im.MessageReplace

import io.rong.imkit.conversation.messgelist.provider.RecallNotificationMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.RecallNotificationMessage

@MessageReplace(RecallNotificationMessageItemProvider::class)
class HiRecallNotificationMessageItemProvider :
    BasePPMessageItemProvider<RecallNotificationMessage>() {

    /**
     * Set at construction: the row is centered horizontally and drawn without a portrait.
     */
    init {
        mConfig.apply {
            centerInHorizontal = true
            showPortrait = false
        }
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val conView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_item_tip_message, parent, false)
        return ViewHolder(conView.context, conView)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        messageContent: RecallNotificationMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        holder ?: return

        messageContent ?: return

        uiMessage ?: return

        //隐藏icon
        holder.setVisible(R.id.imageIcon, false)
        //隐藏spaceView
        holder.setVisible(R.id.viewSpace, false)

        // The row text is the recall sentence followed by the income clause, which is an empty
        // string unless getExtraInfo finds one.
        holder.setText(
            R.id.rc_text,
            getInformation(messageContent) + getExtraInfo(uiMessage.message)
        )

    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is RecallNotificationMessage
    }

    override fun getSummarySpannable(
        context: Context?,
        message: RecallNotificationMessage?
    ): Spannable {
        // A null message gives an empty summary, and the context is never used.
        return message?.let {
            SpannableString(getInformation(it))
        } ?: SpannableString("")
    }

    /**
     * Checks run in order: a null or empty operatorId gives the generic sentence, then isAdmin
     * gives the admin sentence, then a match with the current user id gives the self sentence, and
     * anything else gives the other-party sentence. Because isAdmin is checked first, an admin
     * recall made by the current user still shows the admin sentence.
     */
    private fun getInformation(message: RecallNotificationMessage): String {
        val operatorId = message.operatorId
        return if (operatorId.isNullOrEmpty()) {
            "撤回了一条消息"
        } else if (message.isAdmin) {
            "管理员撤回了一条消息"
        } else if (operatorId == RongIMClient.getInstance().currentUserId) {
            "您撤回了一条消息"
        } else {
            "对方撤回了一条消息"
        }
    }

    /**
     * Only received messages can get the clause, and only if their IM_INCOME extra has state equal
     * to 1. A missing extra or a missing state (read as -1) gives an empty string, as do sent
     * messages and null.
     */
    private fun getExtraInfo(message: Message?): String {
        message ?: return ""

        return if (message.messageDirection === Message.MessageDirection.RECEIVE) {
            val extra = getExtraValue(message, "IM_INCOME")
            if (extra != null && extra.optInt("state", -1) == 1) "，这不会影响您已获得的收益"
            else ""
        } else {
            ""
        }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        messageContent: RecallNotificationMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        //屏蔽撤回消息的点击事件
        return true
    }
}
