/*
 * Renders the new-user guide text bubble with a profit amount beneath it. The adapter matches only
 * non-destruct NewUserGuideTextMessage instances and inflates the guide layout. Binding puts
 * content onto a bubble whose colours depend on the message direction, and puts profitValue into a
 * second TextView. Clicks and long clicks on the text are re-dispatched to the parent view, and
 * onItemClick reports the click as not handled. The summary replaces line breaks so a multi-line
 * guide fits a one-line preview.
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
import com.garrenex.android.im.messages.NewUserGuideTextMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import java.util.Locale

class NewUserGuideTextMessageItemProvider :
    BasePPMessageItemProvider<NewUserGuideTextMessage>() {
    init {
        mConfig.showSummaryWithName = true
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean = messageContent != null && messageContent is NewUserGuideTextMessage && !messageContent.isDestruct

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_new_user_guide_text_message_item_overide, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: NewUserGuideTextMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null || uiMessage == null || message == null) return
        val contentView = holder.getView(R.id.rc_text) as TextView? ?: return
        // The value 1 is LAYOUT_DIRECTION_RTL, so right-to-left locales align the text to the end
        // of the view.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            contentView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
        // Outgoing bubbles get white text on the sender background. Incoming bubbles get black
        // text on the receiver background.
        if (uiMessage.messageDirection === Message.MessageDirection.SEND) {
            contentView.background = getBgDefault(holder.context, true)
            contentView.setTextColor(Color.WHITE)
        } else {
            contentView.background = getBgDefault(holder.context, false)
            contentView.setTextColor(Color.BLACK)
        }
        contentView.text = SpannableStringBuilder(message.content)
        // Forwarding performClick and performLongClick to the parent lets the row's own handlers
        // react to touches that land on the text. The long-click handler returns false when the
        // parent is not a View, so that event is not consumed.
        contentView.setOnClickListener {
            (contentView.parent as? View)?.performClick()
        }
        contentView.setOnLongClickListener {
            (contentView.parent as? View)?.performLongClick() ?: false
        }
        // Returns early when the layout has no profitValue view. The guide text above has already
        // been bound by that point.
        val profitView = holder.getView(R.id.profitValue) as TextView? ?: return
        // The amount is appended as a string, so a profitValue of 5 shows "+￥5".
        profitView.text = "+￥" + message.profitValue
    }

    override fun onItemClick(
        holder: ViewHolder?,
        message: NewUserGuideTextMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returning false reports the click as not handled by this provider.
        return false
    }

    override fun getSummarySpannable(
        context: Context?,
        message: NewUserGuideTextMessage?
    ): Spannable {
        if (message?.content.isNullOrEmpty()) {
            return SpannableString("")
        }
        // Newlines become spaces, so "a\nb" previews as "a b".
        return SpannableString(message?.content?.replace("\n", " "))
    }
}
