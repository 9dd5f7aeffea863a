/*
 * Renders the content of a HiGiftMessage: the gift image, its name, a count drawn as a small ×
 * followed by larger digits, and a "送给 " label ending in the recipient's nickname in a second
 * colour. This provider leaves mConfig unchanged, so the base class still fills the portrait, name
 * and tag header above this content.
 */
package com.garrenex.android.im.provider.chatroom

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.im.messages.HiGiftMessage
import com.garrenex.android.utils.getDinProMediumTypeface
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class GiftMatchmakingRoomItemProvider : BaseChatRoomMessageItemProvider<HiGiftMessage>() {


    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_matchmaking_feed_gift,
            parent,
            false
        )
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: HiGiftMessage,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>
    ) {
        val giftImg = holder.getView<ImageView>(R.id.imageGiftPreview)
        if (giftImg != null) {
            giftImg.loadUrl(t.giftImg)
        }

        holder.setText(R.id.textGiftName, t.giftName)
        val textCount = holder.getView<TextView>(R.id.textGiftCount)
        if (textCount != null) {
            // For giftCount 12 the text is "×12". Character 0, the ×, gets 16 and characters 1 to
            // the end get 24; the true argument makes AbsoluteSizeSpan read both sizes as dp.
            val sourceText = java.lang.String.format("×%d", t.giftCount)
            val sb = SpannableStringBuilder(sourceText)
            sb.setSpan(
                // 第一个字符课可以设置成24
                AbsoluteSizeSpan(16, true),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(
                AbsoluteSizeSpan(24, true),
                1, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textCount.setTypeface(getDinProMediumTypeface())
            textCount.setText(sb)
        }

        val textSendUserName = holder.getView<TextView>(R.id.textSendUserName)
        if (textSendUserName != null) {
            val sb = StringBuilder()
            sb.append("送给 ")
            // A null toUser or nickname leaves only "送给 ". The second span then covers 3 to 3 and
            // has no effect.
            val souceLabel = sb.append(t.toUser?.nickName ?: "").toString()
            val sourceSpanable = SpannableString(souceLabel)

            // Index 3 falls just after the two characters and the space of "送给 ". So for "送给 Ann",
            // 0..3 is white and 3..6 gets the second colour.
            sourceSpanable.setSpan(
                ForegroundColorSpan(Color.WHITE), 0, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sourceSpanable.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffCFFBFF")),
                3, sourceSpanable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textSendUserName.text = sourceSpanable
        }


    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        // Only HiGiftMessage content matches, which is what makes the base class's cast to
        // HiGiftMessage succeed for rows this provider draws.
        return messageContent != null && messageContent is HiGiftMessage
    }
}
