/*
 * Renders the call-invite message in a conversation by inflating a dedicated layout. It shows the
 * message text plus a launch label whose wording and start icon depend on whether the category is
 * "AUDIO" or "VIDEO", and it forwards taps to the list's provider listener. The summary shown in
 * conversation lists is the message text, or a fixed default prompt when there is none.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.im.listener.MessageViewClick
import com.garrenex.android.im.messages.HiCallInviteLaunchMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class CallInviteLaunchMessageItemProvider :
    BasePPMessageItemProvider<HiCallInviteLaunchMessage>() {
    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.hi_call_invite_launch_message, parent, false)
        return ViewHolder(itemView.context, itemView)
    }

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder?,
        holder: ViewHolder?,
        content: HiCallInviteLaunchMessage?,
        uiMessage: UiMessage?,
        position: Int,
        group: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // The second holder parameter is unused, and binding writes only through the first.
        if (viewHolder == null || content == null || uiMessage == null) return
        viewHolder.setText(R.id.textDesc, content.text)
        viewHolder.getView<TextView>(R.id.textLaunch)?.let {
            when {
                content.category == "AUDIO" -> {
                    it.text = "音频通话"
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_call_audio_im,
                        0,
                        0,
                        0
                    )
                }
                content.category == "VIDEO" -> {
                    it.text = "视频通话"
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_call_video_im,
                        0,
                        0,
                        0
                    )
                }
                else -> {
                    // Categories other than the two known ones show an empty label.
                    it.text = ""
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: HiCallInviteLaunchMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returns true, meaning the click was consumed, only when a listener exists. The click is
        // passed on as view-click id CALL_INVITE_LAUNCH_ITEM_CLICK with the tapped message so the
        // listener can act on it.
        return listener?.let {
            it.onViewClick(MessageViewClick.CALL_INVITE_LAUNCH_ITEM_CLICK, uiMessage)
            true
        } ?: false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent != null && messageContent is HiCallInviteLaunchMessage
    }

    override fun getSummarySpannable(
        context: Context?,
        m: HiCallInviteLaunchMessage?
    ): Spannable {
        // Falls back to the default prompt when either the message or its text is null.
        return SpannableString(m?.text ?: "邀请你发起通话")
    }
}
