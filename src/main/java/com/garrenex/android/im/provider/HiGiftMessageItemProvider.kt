/*
 * Draws gift messages as a bubble whose side, background and colors depend on the message
 * direction. bindViewHolder needs holder, message and uiMessage all non-null. It writes
 * "giftName×giftCount"; for sent messages it then shows the left preview image, right-aligns the
 * content and uses light text, and received messages get the mirror image. getSummarySpannable
 * gives the same name-times-count text, or a fixed placeholder when the message is null.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.im.messages.HiGiftMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

class HiGiftMessageItemProvider : BasePPMessageItemProvider<HiGiftMessage>() {
    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pp_gift_message, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: HiGiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null || message == null || uiMessage == null) {
            return
        }
        // The nullable casts and safe calls mean that any view getView yields as null simply skips
        // its update.
        val llContent = holder.getView(R.id.llGiftContent) as LinearLayout?
        val textSenGiftTitle = holder.getView(R.id.textSenGiftTitle) as TextView?

        val textSendGiftCount = holder.getView(R.id.textSendGiftCount) as TextView?
        val imageGiftPreviewLeft = holder.getView(R.id.imageGiftPreviewLeft) as ImageView?
        val imageGiftPreviewRight = holder.getView(R.id.imageGiftPreviewRight) as ImageView?

        textSendGiftCount?.text = "${message.giftName}×${message.giftCount}"

        // Both branches set the background, both image visibilities, the gravity and both text
        // colors, so a reused holder never keeps the styling of the other direction. Example: a
        // SEND message gets getBgDefault(context, true), a visible left image and right-aligned
        // content.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            holder.itemView.background = getBgDefault(holder.context, true)
            holder.setVisible(R.id.imageGiftPreviewLeft, true)
            holder.setVisible(R.id.imageGiftPreviewRight, false)
            imageGiftPreviewLeft?.loadUrl(message.giftImg)
            llContent?.gravity = Gravity.RIGHT

            // The leading 80 is the alpha byte, which makes this white about half opaque.
            textSenGiftTitle?.setTextColor(Color.parseColor("#80FFFFFF"))
            textSendGiftCount?.setTextColor(Color.WHITE)
        } else {
            holder.itemView.background = getBgDefault(holder.context, false)
            holder.setVisible(R.id.imageGiftPreviewLeft, false)
            holder.setVisible(R.id.imageGiftPreviewRight, true)
            imageGiftPreviewRight?.loadUrl(message.giftImg)
            llContent?.gravity = Gravity.LEFT

            textSenGiftTitle?.setTextColor(Color.parseColor("#999999"))
            textSendGiftCount?.setTextColor(Color.BLACK)
        }
    }

    /**
     * Returns true for every message, whatever its content.
     */
    override fun isCheckStatus(message: Message?): Boolean {
        return true
    }

    override fun onItemClick(
        holder: ViewHolder?,
        message: HiGiftMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Item clicks are never handled by this provider.
        return false
    }

    override fun isMessageViewType(
        messageContent: MessageContent?
    ): Boolean {
        return messageContent != null && messageContent is HiGiftMessage
    }

    override fun getSummarySpannable(
        context: Context?,
        t: HiGiftMessage?
    ): Spannable {
        // When t is null the let block is skipped and the elvis operator supplies the fixed
        // placeholder. A non-null t with giftName "Rose" and giftCount 3 yields "Rose×3".
        val text = t?.let {
            "${t.giftName}×${t.giftCount}"
        }?: "[礼物消息]"
        return SpannableString(text)
    }
}
