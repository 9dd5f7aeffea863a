/*
 * Renders a call-record message as a chat bubble in the shared text layout. Binding picks a call
 * icon by category and builds the label from the message text or, when that is empty, from the
 * call status and duration. It then styles the bubble, text colour and icon tint by message
 * direction. Taps and long presses on the text are forwarded to its parent view, while the item
 * click itself is left unhandled. Self-destructing messages are not claimed by this provider.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.im.messages.HiCallRecordMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import java.util.Locale

class CallRecordMessageItemProvider :
    BasePPMessageItemProvider<HiCallRecordMessage>() {
    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_text_message_item_overide, parent, false)
        return ViewHolder(parent.context, itemView)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        content: HiCallRecordMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null || uiMessage == null || content == null) return
        val textView = holder.getView<TextView>(R.id.rc_text) ?: return
        // In right-to-left locales the text is aligned to the view's end edge so it follows the
        // reading direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
        val iconRes: Drawable?
        if (content.category == "AUDIO") {
            // mutate() gives this view its own drawable state, so the tint applied below does not
            // change the icon for other views sharing the resource.
            iconRes = ContextCompat.getDrawable(holder.context, R.drawable.ic_call_audio_im)?.mutate()
        } else if (content.category == "VIDEO") {
            iconRes = ContextCompat.getDrawable(holder.context, R.drawable.ic_call_video_im)?.mutate()
        } else {
            iconRes = null
        }
        // A non-empty text from the message always wins, and the status-based wording is only a
        // fallback.
        val text: String = content.text.takeUnless { it.isNullOrEmpty() } ?: run {
            when (content.status) {
                "FINISHED" -> {
                    // The time is split as seconds: 125 becomes 2 minutes and 5 seconds, shown as
                    // 02:05. padStart only pads, so 6000 gives 100:00.
                    val duration = content.time
                    val minutes = duration / 60
                    val seconds = duration % 60
                    "通话时长 ${
                        minutes.toString().padStart(2, '0')
                    }:${
                        seconds.toString().padStart(2, '0')
                    }"
                }
                "CANCEL" -> {
                    "已取消"
                }
                else -> {
                    "未接通"
                }
            }
        }
        textView.text = text
        textView.compoundDrawablePadding = 8.dp2px()
        textView.gravity = Gravity.CENTER_VERTICAL
        // Sent bubbles use white text and a white icon placed at the end. Received ones use black
        // with the icon at the start, and both take getBgDefault for the matching side.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            textView.background = getBgDefault(holder.context, true)
            textView.setTextColor(Color.WHITE)
            iconRes?.setTintList(ColorStateList.valueOf(Color.WHITE))
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                iconRes,
                null
            )
        } else {
            textView.background = getBgDefault(holder.context, false)
            textView.setTextColor(Color.BLACK)
            iconRes?.setTintList(ColorStateList.valueOf(Color.BLACK))
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                iconRes,
                null,
                null,
                null
            )
        }
        // The TextView would otherwise take the touch itself, so clicks and long clicks are
        // replayed on the parent to reach the row's own handlers. With no View parent, the long
        // click reports false.
        textView.setOnClickListener { (textView.parent as? View)?.performClick() }
        textView.setOnLongClickListener { (textView.parent as? View)?.performLongClick() ?: false }
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: HiCallRecordMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return false
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent != null && messageContent is HiCallRecordMessage && !messageContent.isDestruct()
    }

    override fun getSummarySpannable(context: Context?, m: HiCallRecordMessage?): Spannable {
        val text: String
        // The summary only names the call type, and any other or missing category gives an empty
        // summary.
        val category = m?.category
        if (category == "AUDIO") {
            text = "语音通话"
        } else if (category == "VIDEO") {
            text = "视频聊天"
        } else {
            text = ""
        }
        return SpannableString(text)
    }

    override fun isCheckStatus(message: Message?): Boolean {
        return true
    }
}
