/*
 * Shows a centered call-guide message without a portrait, and turns a tap on its action text into
 * a listener event. The init block adjusts mConfig, inherited from BasePPMessageItemProvider, when
 * the provider is constructed. getSummarySpannable returns fixed summary text whatever the
 * message, and isMessageViewType routes only HiCallGuideVideoMessage content here.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrenex.android.R
import com.garrenex.android.im.listener.MessageViewClick
import com.garrenex.android.im.messages.HiCallGuideVideoMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class HiCallGuideVideoMessageItemProvider : BasePPMessageItemProvider<HiCallGuideVideoMessage>() {

    init {
        mConfig.centerInHorizontal = true
        mConfig.showPortrait = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rc_call_guide_video_message, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: HiCallGuideVideoMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null) {
            return
        }
        // The tap is reported to the listener with the constant CALL_VIDEO_GUIDE_MESSAGE_CLICK and
        // the uiMessage. If listener is null, nothing happens.
        holder.setOnClickListener(R.id.textCallAction) {
            listener?.onViewClick(MessageViewClick.CALL_VIDEO_GUIDE_MESSAGE_CLICK, uiMessage)
        }
    }

    override fun getSummarySpannable(
        context: Context?,
        t: HiCallGuideVideoMessage?
    ): Spannable {
        return SpannableString("为了更好的发展关系，建议和TA进行视频通话...")
    }

    override fun onItemClick(
        holder: ViewHolder?,
        message: HiCallGuideVideoMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Every item click returns false here; the only reaction comes from the action text
        // listener set at bind time.
        return false
    }

    override fun isMessageViewType(
        messageContent: MessageContent?
    ): Boolean {
        // Null content and any other message type are rejected.
        return messageContent != null && messageContent is HiCallGuideVideoMessage
    }
}
