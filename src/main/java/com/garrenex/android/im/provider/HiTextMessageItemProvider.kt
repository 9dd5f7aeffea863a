/*
 * Draws plain text messages as a colored bubble in the chat list and supplies a one-line
 * conversation summary. The class carries MessageReplace naming TextMessageItemProvider and sets
 * mConfig of BasePPMessageItemProvider at construction. Binding styles rc_text by direction and
 * locale, then forwards its clicks and long clicks to the parent view so the parent handles them.
 * onItemClick returns false, leaving taps unconsumed by this provider.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.TextUtilsCompat

import com.garrenex.android.R
import com.garrenex.android.im.MessageReplace

import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

import java.util.Locale

@MessageReplace(TextMessageItemProvider::class)
class HiTextMessageItemProvider : BasePPMessageItemProvider<TextMessage>() {

    init {
        mConfig.apply {
            showSummaryWithName = true
            showReadState = true
        }
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val contentView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_text_message_item_overide, parent, false)
        return ViewHolder(parent.context, contentView)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        messageContent: TextMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        holder ?: return

        uiMessage ?: return

        messageContent ?: return

        val rcText: TextView? = holder.getView(R.id.rc_text)

        // A layout without rc_text makes binding return without changes.
        if (rcText == null) return

        // In an RTL locale the text aligns to the view end; other locales leave the alignment
        // untouched.
        when (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
            //RTL
            View.LAYOUT_DIRECTION_RTL -> {
                rcText.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            }
            else -> {
            }
        }

        // Outgoing text is white on the sent background, and incoming text is black on the
        // received one; both backgrounds come from getBgDefault.
        if (uiMessage.messageDirection === Message.MessageDirection.SEND) {
            rcText.background = getBgDefault(holder.context, true)
            rcText.setTextColor(Color.WHITE)
        } else {
            rcText.background = getBgDefault(holder.context, false)
            rcText.setTextColor(Color.BLACK)
        }

        rcText.text = SpannableStringBuilder(messageContent.content)

        // Forwarding to the parent makes a tap on the bubble act as a tap on its parent. If the
        // parent is not a View, the tap does nothing.
        rcText.setOnClickListener {
            if (rcText.parent is View) {
                (rcText.parent as View).performClick()
            }
        }

        // The long-click result is the parent's own result, or false when the parent is not a
        // View, so the event counts as handled only if the parent handled it.
        rcText.setOnLongClickListener {
            rcText.parent is View && (rcText.parent as View).performLongClick()
        }
    }

    /**
     * Only TextMessage content with isDestruct false is claimed; null and other types return
     * false.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return if (messageContent is TextMessage) !messageContent.isDestruct else false
    }

    /**
     * Newlines become spaces so the summary stays on one line: content "hi", newline, "there"
     * gives "hi there". Null or empty content gives an empty summary.
     */
    override fun getSummarySpannable(context: Context?, message: TextMessage?): Spannable {
        return if (message != null && message.content?.isNotEmpty() == true) {
            SpannableString(message.content.replace("\n".toRegex(), " "))
        } else {
            SpannableString("")
        }
    }

    override fun isCheckStatus(message: Message?): Boolean = true

    override fun onItemClick(
        holder: ViewHolder?,
        messageContent: TextMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean = false
}
