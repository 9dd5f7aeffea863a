/*
 * Renders a link-style chat bubble for a VipLinkTextMessage and opens its URL when the bubble is
 * tapped. The IMKit adapter first calls isMessageViewType, which accepts only non-destruct
 * VipLinkTextMessage instances. It then inflates the shared text layout and binds linkName as blue
 * text on a background that depends on the message direction. getSummarySpannable supplies the
 * conversation preview. onItemClick sends the URL either to an external view action or to the
 * in-app web route, depending on linkType.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.TextUtilsCompat
import com.garrenex.android.R
import com.garrenex.android.framework.utils.toActionView
import com.garrenex.android.im.messages.VipLinkTextMessage
import com.therouter.TheRouter
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import java.util.Locale

class HiVipLinkTextItemProvider : BasePPMessageItemProvider<VipLinkTextMessage>() {
    /**
     * Messages flagged isDestruct are rejected here, so this provider never renders them.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean =
        messageContent != null && messageContent is VipLinkTextMessage && !messageContent.isDestruct

    init {
        mConfig.showSummaryWithName = true
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_text_message_item_overide, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: VipLinkTextMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null || uiMessage == null || message == null) return
        // If the inflated layout has no rc_text view, the method returns silently and the row
        // stays unbound.
        val contentView = holder.getView(R.id.rc_text) as TextView? ?: return
        // The value 1 is LAYOUT_DIRECTION_RTL, so under a right-to-left default locale the text is
        // aligned to the end of the view.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            contentView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
        // getBgDefault receives true for outgoing messages and false for incoming ones, which
        // selects the side of the bubble background.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            contentView.background = getBgDefault(holder.context, true)
            contentView.setTextColor(Color.BLACK)
        } else {
            contentView.background = getBgDefault(holder.context, false)
            contentView.setTextColor(Color.BLACK)
        }
        // This colour is applied last, so every link shows in this blue whatever the direction
        // branch set above.
        contentView.setTextColor(Color.parseColor("#0000ee"))
        contentView.text = message.linkName
    }

    override fun getSummarySpannable(
        context: Context?,
        message: VipLinkTextMessage?
    ): Spannable {
        // A null or empty linkName gives an empty preview instead of passing null into
        // SpannableString.
        if (message?.linkName.isNullOrEmpty()) {
            return SpannableString("")
        }
        return SpannableString(message?.linkName)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        message: VipLinkTextMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Every path returns true, so the click counts as consumed even when nothing opens, for
        // example with a missing holder or an empty linkUrl.
        val context = holder?.context ?: return true
        val linkUrl = message?.linkUrl
        if (linkUrl.isNullOrEmpty()) {
            return true
        }
        // A linkType of 1 hands the URL to toActionView. Any other value, including null, opens
        // the URL in the in-app web page through TheRouter, with the URL stored under the "url"
        // key.
        when (message?.linkType) {
            1 -> context.toActionView(linkUrl)
            else -> {
                // 应用内网页打开
                TheRouter.build("https://company.example/router/web")
                    .withString("url", linkUrl)
                    .navigation(context)
            }
        }
        return true
    }
}
