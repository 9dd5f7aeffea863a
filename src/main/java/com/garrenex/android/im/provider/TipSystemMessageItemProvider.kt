/*
 * Shows a TipSystemMessage as a centered tip line without a portrait. Its text is stitched
 * together from the message items: every non-empty piece is colored, and a piece with a jump type
 * or jump page is wrapped in SpecialTipPageClickSpan so it can be tapped. The adapter selects this
 * provider through isMessageViewType, inflates the tip layout, then calls
 * bindMessageContentViewHolder to build the text and load an optional icon. getSummarySpannable
 * returns the plain concatenated contents for previews.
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
import com.garrenex.android.im.messages.TipSystemMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class TipSystemMessageItemProvider : BasePPMessageItemProvider<TipSystemMessage>() {

    /**
     * Sets inherited config flags: centered horizontally, with the portrait hidden.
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
        message: TipSystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Does nothing unless holder, uiMessage and message are all non-null; if rc_text is
        // absent, binding stops before any text is set.
        if (holder != null && uiMessage != null && message != null) {
            val content = holder.getView<TextView>(R.id.rc_text) ?: return
            val spannableStringBuilder = SpannableStringBuilder()
            // Only items with non-empty content add a piece; the others leave no text or span
            // behind.
            message.items.forEach {
                val text = it.content
                if (!text.isNullOrEmpty()) {
                    val spannableString = SpannableString(text)
                    it.run {
                        // This is the fallback color. An item color is used only when it is
                        // non-empty and Color.parseColor accepts it; a rejected string is printed
                        // and ignored.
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
                            // The span runs from 0 to the piece length, so the whole piece takes
                            // the color. EXCLUSIVE_EXCLUSIVE stops it from covering neighbouring
                            // pieces appended later.
                            spannableString.setSpan(
                                ForegroundColorSpan(color), 0,
                                spannableString.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            // The click span is built with the item, the resolved color and
                            // uiMessage. It covers the whole piece, so the piece is drawn in that
                            // color and reacts as one tap target.
                            spannableString.setSpan(
                                SpecialTipPageClickSpan(
                                    it, color, uiMessage
                                ), 0,
                                spannableString.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // Pieces join with no separator in item order. For example, "Level up " plus
                    // "Details" with a jumpType gives "Level up Details", where only "Details" is
                    // clickable.
                    spannableStringBuilder.append(spannableString)
                }
            }
            content.text = spannableStringBuilder
            // Setting LinkMovementMethod lets the TextView deliver taps to the clickable spans in
            // its text.
            content.movementMethod = LinkMovementMethod.getInstance()
            val icon = message.icon
            val iconImageView = holder.getView<ImageView>(R.id.imageIcon) ?: return
            // An empty or null icon resets the icon view to the layout's placeholder and returns
            // here.
            if (icon.isNullOrEmpty()) {
                iconImageView.setImageResource(R.drawable.placeholder_image)
                return
            }
            iconImageView.loadUrl(icon)
        }
    }

    /**
     * Recognizes only TipSystemMessage content; null gives false.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is TipSystemMessage
    }

    override fun getSummarySpannable(context: Context?, message: TipSystemMessage?): Spannable {
        // Concatenates item contents in order with no separator or spans. A null message or null
        // items gives an empty SpannableString, and empty contents are not filtered out here.
        return message?.items?.let {
            return@let SpannableString(buildString {
                it.forEach {
                    append(it.content ?: "")
                }
            })
        } ?: SpannableString("")
    }

    /**
     * Always returns false; clicks on linked text go through the spans rather than this method.
     */
    override fun onItemClick(
        holder: ViewHolder?,
        message: TipSystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) = false
}
