/*
 * Shows a TFCustomSystemMessage in the chat list as a left-aligned item with a portrait. The item
 * has an optional title, a body formatted from the message items, an optional image, and a tap
 * target when the message has an href. The adapter calls isMessageViewType to pick this provider,
 * then onCreateMessageContentViewHolder to inflate the layout, then bindMessageContentViewHolder
 * to fill it. getSummarySpannable gives the one-line preview text. It prefers the title, then the
 * joined item texts, then a fixed label.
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
import com.garrenex.android.im.messages.TFCustomSystemMessage
import com.garrenex.android.roommsg.RoomTemplateMessage
import com.garrenex.android.utils.JumpUtil
import com.garrenex.android.utils.MessageUtils
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class TFCustomMessageItemProvider : BasePPMessageItemProvider<TFCustomSystemMessage>() {

    /**
     * Sets flags on the inherited config: the item is not centered horizontally and it shows the
     * portrait.
     */
    init {
        mConfig.centerInHorizontal = false
        mConfig.showPortrait = true
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tf_custom_system_message_item, parent, false)
        return ViewHolder(view.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: TFCustomSystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Binding does nothing unless holder, uiMessage and message are all present. Any getView
        // that yields null returns at once, so views after it keep whatever they showed before.
        if (holder != null && uiMessage != null && message != null) {
            val title = holder.getView<TextView>(R.id.title) ?: return
            val titleString = message.title
            // The title view is hidden when the title is null or empty, so no empty line is left
            // in the layout.
            if (!titleString.isNullOrEmpty()) {
                title.text = titleString
                title.visibility = View.VISIBLE
            } else {
                title.visibility = View.GONE
            }
            val systemInfo = holder.getView<TextView>(R.id.systemInfo) ?: return
            // The items are wrapped in a RoomTemplateMessage with type "XXL", because
            // MessageUtils.setMessageTemplate takes that type and writes the formatted text into
            // systemInfo.
            val item = RoomTemplateMessage()
            item.items = message.items
            item.type = "XXL"
            MessageUtils.setMessageTemplate(systemInfo, item)
            val imgStr = message.img
            val img = holder.getView<ImageView>(R.id.image) ?: return
            // The image is loaded with loadUrl and shown only for a non-empty img; otherwise the
            // view is set to GONE.
            if (!imgStr.isNullOrEmpty()) {
                img.loadUrl(imgStr)
                img.visibility = View.VISIBLE
            } else {
                img.visibility = View.GONE
            }
            val href = message.href
            // A click handler is attached only when href is non-empty. The lambda reads
            // message.href again at click time and passes it to JumpUtil.toPage.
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
     * True only for TFCustomSystemMessage instances; null and every other content type give false.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is TFCustomSystemMessage
    }

    /**
     * The inner return leaves the method straight from inside let. A null message reaches the
     * elvis and yields an empty SpannableString. For example, with an empty title and items whose
     * texts are "Hi", null and "there", the joined text is "Hithere", which goes to
     * formatStringMaxLength with limit 10.
     */
    override fun getSummarySpannable(context: Context?, message: TFCustomSystemMessage?): Spannable {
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
                        // This !! cannot fail, because the filter above kept only items with
                        // non-empty text.
                        return@joinToString it.text!!
                    }
                    SpannableString(StringUtils.formatStringMaxLength(str, 10))
                } else {
                    // This is the fallback when the message has neither a title nor any items.
                    SpannableString("图片消息")
                }
            }
        } ?: SpannableString("")
    }

    /**
     * Every click reports false, and the method takes no action itself.
     */
    override fun onItemClick(
        holder: ViewHolder?,
        message: TFCustomSystemMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) = false
}
