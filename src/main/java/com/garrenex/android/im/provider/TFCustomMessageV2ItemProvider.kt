/*
 * Shows a TFCustomSystemMessageV2 in the chat list as a centered item without a portrait. The item
 * has a title, a body formatted from the message items, an optional image, and a tap target when
 * an href is present. The adapter selects this provider through isMessageViewType, inflates the v2
 * layout in onCreateMessageContentViewHolder, then fills the views in
 * bindMessageContentViewHolder. getSummarySpannable builds the preview text from the title, else
 * from the joined item texts, else from a fixed label.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.im.messages.TFCustomSystemMessageV2
import com.garrenex.android.roommsg.RoomTemplateMessage
import com.garrenex.android.utils.JumpUtil
import com.garrenex.android.utils.MessageUtils
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class TFCustomMessageV2ItemProvider : BasePPMessageItemProvider<TFCustomSystemMessageV2>() {

    /**
     * Sets inherited config flags: centered horizontally, with no portrait.
     */
    init {
        mConfig.centerInHorizontal = true
        mConfig.showPortrait = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tf_custom_system_message_v2_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: TFCustomSystemMessageV2?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // All three of holder, uiMessage and message must be non-null. A missing view returns
        // early and leaves the later views untouched.
        if (holder != null && uiMessage != null && message != null) {
            val title = holder.getView<TextView>(R.id.title) ?: return
            // The title is assigned as given and its visibility is never changed, so a null or
            // empty title leaves a visible but blank title view.
            title.text = message.title
            val systemInfo = holder.getView<TextView>(R.id.systemInfo) ?: return
            // The items are wrapped in a RoomTemplateMessage of type "XXL" so that
            // MessageUtils.setMessageTemplate can render them into systemInfo.
            val item = RoomTemplateMessage()
            item.items = message.items
            item.type = "XXL"
            MessageUtils.setMessageTemplate(systemInfo, item)
            val imgStr = message.img
            val img = holder.getView<ImageView>(R.id.image) ?: return
            // The image is shown and loaded only for a non-empty img string; otherwise it is set
            // to GONE.
            if (!imgStr.isNullOrEmpty()) {
                img.loadUrl(imgStr)
                img.visibility = View.VISIBLE
            } else {
                img.visibility = View.GONE
            }
            val href = message.href
            // A debounced click listener is added only for a non-empty href. At tap time it passes
            // message.href to JumpUtil.toPage.
            if (!href.isNullOrEmpty()) {
                val itemLaout = holder.getView<View>(R.id.itemLaout) ?: return
                itemLaout.setOnDebouncingClickListener {
                    JumpUtil.toPage(message.href)
                }
            } else {
                // A click listener, even a null one, makes the view clickable, which would keep
                // taps and long presses from reaching the message bubble.
                holder.getView<View>(R.id.itemLaout)?.apply {
                    setOnClickListener(null)
                    isClickable = false
                }
            }
        }
    }

    /**
     * Matches only TFCustomSystemMessageV2 content; null gives false.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is TFCustomSystemMessageV2
    }

    /**
     * Returns from inside let. A null message gives an empty SpannableString. For example, items
     * with texts "A", "" and "B" join to "AB" before the length limit of 10 is applied by
     * formatStringMaxLength.
     */
    override fun getSummarySpannable(context: Context?, message: TFCustomSystemMessageV2?): Spannable {
        return message?.let {
            val title = it.title
            return if (!title.isNullOrEmpty()) {
                SpannableString(it.title)
            } else {
                val items = it.items
                if (!items.isNullOrEmpty()) {
                    val str = items.filter {
                        return@filter !it.text.isNullOrEmpty()
                    }.joinToString("") {
                        // The filter has already dropped null and empty texts, so this !! always
                        // has a value.
                        return@joinToString it.text!!
                    }
                    SpannableString(StringUtils.formatStringMaxLength(str, 10))
                } else {
                    // This label is used when there is no title and the item list is null or
                    // empty.
                    SpannableString("图片消息")
                }
            }
        } ?: SpannableString("")
    }

    /**
     * Always returns false, so no item-level click is handled here.
     */
    override fun onItemClick(
        holder: ViewHolder?,
        message: TFCustomSystemMessageV2?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) = false
}
