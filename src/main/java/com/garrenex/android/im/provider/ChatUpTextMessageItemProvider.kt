/*
 * Renders the chat-up text message as a plain text bubble in the shared text layout, coloured and
 * backed according to whether it was sent or received. Taps and long presses are forwarded to the
 * parent view. Construction turns on summary-with-name and read-state display in the inherited
 * config. The conversation-list summary flattens the text onto one line, and self-destructing
 * messages are not claimed.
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
import androidx.core.view.ViewCompat
import com.garrenex.android.R
import com.garrenex.android.im.messages.ChatUpTextMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import java.util.Locale

class ChatUpTextMessageItemProvider : BasePPMessageItemProvider<ChatUpTextMessage>() {

    /**
     * Runs once per provider during construction, before any bind, so every item it renders uses
     * these settings.
     */
    init {
        mConfig.showSummaryWithName = true
        mConfig.showReadState = true
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_text_message_item_overide, parent, false)
        return ViewHolder(parent.context, itemView)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        content: ChatUpTextMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null || uiMessage == null || content == null) {
            return
        }
        val textView = holder.getView<TextView>(R.id.rc_text) ?: return
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
        // Direction decides both the background side and the text colour: white on the sent
        // bubble, black on the received one.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            textView.background = getBgDefault(holder.context, true)
            textView.setTextColor(Color.WHITE)
        } else {
            textView.background = getBgDefault(holder.context, false)
            textView.setTextColor(Color.BLACK)
        }
        // The text is set with its line breaks intact; only the summary flattens them.
        textView.setText(SpannableStringBuilder(content.content))
        // Clicks and long clicks are replayed on the parent so the row's handlers still fire when
        // the text is touched.
        textView.setOnClickListener { (textView.parent as? View)?.performClick() }
        textView.setOnLongClickListener { (textView.parent as? View)?.performLongClick() ?: false }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: ChatUpTextMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // The item click is left unhandled, so false is returned to the kit.
        return false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent != null && messageContent is ChatUpTextMessage && !messageContent.isDestruct
    }

    override fun getSummarySpannable(context: Context?, m: ChatUpTextMessage?): Spannable {
        // A null message or empty content gives an empty summary. Otherwise each newline becomes a
        // space, so "hi\nthere" shows as "hi there".
        return if (m != null && !m.content.isNullOrEmpty()) {
            SpannableString(m.content.replace("\n", " "))
        } else {
            SpannableString("")
        }
    }

    override fun isCheckStatus(message: Message?): Boolean {
        return true
    }
}
