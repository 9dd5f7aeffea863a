/*
 * Shows a centred system notice card with a title, body text and an optional "watch more" area.
 * The content view is sized once at creation to nearly the full screen width. Binding fills title
 * and txt, and enables the card click only when jumpType is present, forwarding that click to the
 * listener with code SYSTEM_MESSAGE_ITEM_CLICK. The conversation preview uses a 25-character
 * excerpt of txt, or title when txt is empty.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.getScreenWidth
import com.garrenex.android.im.listener.MessageViewClick
import com.garrenex.android.im.messages.HiSystemContentMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class SystemContentMessageItemProvider : BasePPMessageItemProvider<HiSystemContentMessage>() {
    init {
        mConfig.centerInHorizontal = true
        mConfig.showPortrait = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_message_hi_system_content, parent, false)
        // The width is the screen width minus 45dp; for example, 1080 px at density 3 gives 1080 -
        // 135 = 945 px. The height wraps the content.
        view.layoutParams = FrameLayout.LayoutParams(
            getScreenWidth() - 45.dp2px(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(parent.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: HiSystemContentMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null || message == null || uiMessage == null) return
        holder.setText(R.id.textTitle, message.title)
        holder.setText(R.id.textContent, message.txt)
        // The listener is cleared to null here because holders are recycled. Without this, a view
        // last bound to a jump message would keep firing SYSTEM_MESSAGE_ITEM_CLICK.
        if (message.jumpType.isNullOrEmpty()) {
            holder.setVisible(R.id.flWatchMore, false)
            holder.setOnClickListener(R.id.llContentSystem, null)
        } else {
            holder.setVisible(R.id.flWatchMore, true)
            holder.setOnClickListener(R.id.llContentSystem) {
                listener?.onViewClick(MessageViewClick.SYSTEM_MESSAGE_ITEM_CLICK, uiMessage)
            }
        }
    }

    override fun getSummarySpannable(
        context: Context?,
        t: HiSystemContentMessage?
    ): Spannable {
        if (t == null) return SpannableString("")
        val summary = if (t.txt.isNullOrEmpty()) {
            t.title
        } else {
            // A txt longer than 25 characters is cut to its first 25 plus "...", so 30 characters
            // preview as 25 followed by an ellipsis. A txt of exactly 25 characters stays whole.
            if (t.txt.length > 25) {
                t.txt.substring(0, 25) + "..."
            } else {
                t.txt
            }
        }
        return SpannableString(summary)
    }

    override fun isMessageViewType(messageContent: MessageContent?) =
        messageContent != null && messageContent is HiSystemContentMessage

    /**
     * Returns false for row clicks, so only the llContentSystem listener set during binding
     * reacts.
     */
    override fun onItemClick(
        holder: ViewHolder?,
        message: HiSystemContentMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) = false
}
