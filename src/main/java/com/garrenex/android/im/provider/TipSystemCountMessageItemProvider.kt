/*
 * Shows a TipSystemCountMessage as a centered tip line without a portrait. Its text is built from
 * the message items: each non-empty piece gets a color and, when it has a jump type or jump page,
 * becomes tappable through SpecialTipPageClickSpan. The adapter picks this provider with
 * isMessageViewType and inflates the tip layout. bindMessageContentViewHolder then assembles the
 * styled text and loads an optional icon. getSummarySpannable gives a plain preview by joining the
 * item contents.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.im.messages.TipSystemCountMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class TipSystemCountMessageItemProvider : BasePPMessageItemProvider<TipSystemCountMessage>() {

    /**
     * Sets inherited config flags: centered, with no portrait.
     */
    init {
        mConfig.centerInHorizontal = true
        mConfig.showPortrait = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_item_tip_message, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: TipSystemCountMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Binding runs only with a non-null holder, uiMessage and message; a missing rc_text view
        // ends it at once.
        if (holder != null && uiMessage != null && message != null) {
            val content = holder.getView<TextView>(R.id.rc_text) ?: return
            val spannableStringBuilder = SpannableStringBuilder()
            // Items whose content is null or empty are skipped, so they add neither text nor
            // spans.
            message.items.forEach {
                val text = it.content
                if (!text.isNullOrEmpty()) {
                    val spannableString = SpannableString(text)
                    it.run {
                        // This default color is kept when the item has no color, or when
                        // Color.parseColor rejects its string; in that case the exception is
                        // printed and binding goes on.
                        var color = Color.parseColor("#CCFFFFFF")
                        val colorsStr = it.color
                        if (!colorsStr.isNullOrEmpty()) {
                            try {
                                color = Color.parseColor(colorsStr)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Items without a jump target are only colored; others become clickable
                        if (jumpType.isNullOrEmpty() && jumpPage.isNullOrEmpty()) {
                            // The span covers the whole piece, from 0 to its length.
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
                            // appended at either edge.
                            spannableString.setSpan(
                                ForegroundColorSpan(color), 0,
                                spannableString.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            // The click span gets the item itself, the resolved color and
                            // uiMessage, so it has the item's jump fields and the chat message
                            // when tapped.
                            spannableString.setSpan(
                                SpecialTipPageClickSpan(
                                    it, color, uiMessage
                                ), 0,
                                spannableString.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // Pieces are appended in item order with no separator. For example, "You got "
                    // with no jump fields and "View" with a jumpPage give "You got View", and only
                    // "View" is tappable.
                    spannableStringBuilder.append(spannableString)
                }
            }
            content.text = spannableStringBuilder
            // LinkMovementMethod passes touches on the text to its clickable spans; without it,
            // the click spans set above would not react to taps.
            content.movementMethod = LinkMovementMethod.getInstance()
            val icon = message.icon
            // With no icon the icon view is reset to the layout's placeholder and the method
            // ends here.
            val iconImageView = holder.getView<ImageView>(R.id.imageIcon) ?: return
            if (icon.isNullOrEmpty()) {
                iconImageView.setImageResource(R.drawable.placeholder_image)
                return
            }
            iconImageView.loadUrl(icon)
        }
    }

    /**
     * True only for TipSystemCountMessage instances; null and other content give false.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is TipSystemCountMessage
    }

    override fun getSummarySpannable(context: Context?, message: TipSystemCountMessage?): Spannable {
        // Joins each item's content in order, with no separator or styling. A null message or null
        // items list gives an empty SpannableString. Unlike binding, this does not skip items with
        // empty content.
        return message?.items?.let {
            return@let SpannableString(buildString {
                it.forEach {
                    append(it.content.orEmpty())
                }
            })
        } ?: SpannableString("")
    }

    /**
     * Returns false for every click; taps on linked pieces are handled by their spans instead.
     */
    override fun onItemClick(
        holder: ViewHolder?,
        message: TipSystemCountMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) = false
}
