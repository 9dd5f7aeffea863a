/*
 * Draws a chat-list row for image messages as a shaped thumbnail with a progress overlay, and
 * opens the library's picture pager when tapped. The class carries MessageReplace naming
 * ImageMessageItemProvider and sets mConfig of BasePPMessageItemProvider at construction. Binding
 * picks the first usable image source and loads it through GlideApp at a fixed size. When the
 * thumbnail file is absent, binding also asks RongIMClient to download the media.
 * isMessageViewType leaves images whose isDestruct is true unclaimed.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.net.toFile

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.GlideApp
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.im.MessageReplace

import io.rong.imkit.activity.PicturePagerActivity
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider
import io.rong.imkit.feature.resend.ResendManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage

@MessageReplace(ImageMessageItemProvider::class)
internal class HiImageMessageItemProvider : BasePPMessageItemProvider<ImageMessage>() {

    init {
        mConfig.apply {
            showSummaryWithName = true
            showReadState = true
        }
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val contentView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_image_message_item_overide, parent, false)
        return ViewHolder(contentView.context, contentView)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        messageContent: ImageMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        holder ?: return

        messageContent ?: return

        uiMessage ?: return

        // The overlay, with a percentage such as 42%, shows for state 2 (in progress), or for
        // state 1 (failed) together with ResendManager.needResend for this message id. In every
        // other case it is explicitly hidden, so no earlier binding leaves it visible.
        if (uiMessage.state == 2 || (ResendManager.getInstance()
                .needResend(uiMessage.messageId) && uiMessage.state == 1)
        ) {
            holder.setVisible(R.id.rl_progress, true)
            holder.setText(R.id.tv_progress, "${uiMessage.progress}%")
        } else {
            holder.setVisible(R.id.rl_progress, false)
        }

        // A layout without rc_image ends binding right after the progress overlay is set.
        val imageView: ShapeableImageView? = holder.getView(R.id.rc_image)

        if (imageView == null) return

        // The corner shape comes from a direction-specific style overlay, so sent and received
        // thumbnails are cut differently.
        if (uiMessage.messageDirection === Message.MessageDirection.SEND) {
            val shapeAppearanceModel = ShapeAppearanceModel.builder(
                holder.context,
                R.style.ShapeAppearanceOverlay_IM_Send,
                0
            ).build()
            imageView.shapeAppearanceModel = shapeAppearanceModel
        } else {
            val shapeAppearanceModel = ShapeAppearanceModel.builder(
                holder.context,
                R.style.ShapeAppearanceOverlay_IM_Receive,
                0
            ).build()
            imageView.shapeAppearanceModel = shapeAppearanceModel
        }

        // Source order is thumUri, then localUri, then remoteUri, and each of the first two is
        // kept only if its file exists. Example: if the thumbnail file is gone and localUri is
        // null, remoteUri is chosen, written back into thumUri, and a media download is started.
        var uri = messageContent.thumUri

        if (uri == null || uri.scheme != "file" || !uri.toFile().exists()) {
            uri = messageContent.localUri
            if (uri == null || !uri.toFile().exists()) {
                uri = messageContent.remoteUri
            }
            messageContent.thumUri = uri
            downloadMediaMessage(uiMessage.message)
        }
        val brokenId =
            if (uiMessage.messageDirection === Message.MessageDirection.SEND) R.drawable.rc_send_thumb_image_broken else R.drawable.rc_received_thumb_image_broken
        // Glide resizes the image to 96 by 96 dp for display. With no source at all, the
        // direction-specific broken-image drawable is shown instead.
        uri?.let {
            GlideApp
                .with(imageView.context)
                .load(it)
                // 限制图片尺寸, 用于展示
                .override(dp2px(96), dp2px(96))
                .into(imageView)
        } ?: imageView.setImageResource(brokenId)
    }

    /**
     * Returns true on every path, null arguments included, so the tap is always consumed here.
     */
    override fun onItemClick(
        holder: ViewHolder?,
        messageContent: ImageMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        holder ?: return true

        uiMessage ?: return true

        messageContent ?: return true

        // PicturePagerActivity receives the whole Message under the key "message". Any exception
        // while starting it becomes a toast instead of propagating.
        try {
            val intent = Intent(holder.context, PicturePagerActivity::class.java)
            intent.putExtra("message", uiMessage.message)
            holder.context.startActivity(intent)
        } catch (e: Exception) {
            PromptUtils.showToast("预览错误")
        }
        return true
    }

    /**
     * Only ImageMessage content with isDestruct false is claimed; null and other types return
     * false.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return if (messageContent is ImageMessage) {
            !messageContent.isDestruct
        } else false
    }

    override fun getSummarySpannable(context: Context, imageMessage: ImageMessage?): Spannable {
        return SpannableString(context.getString(R.string.rc_conversation_summary_content_image))
    }

    override fun isCheckStatus(message: Message?): Boolean {
        return true
    }

    /**
     * Null messages are ignored. The download starts with a null callback, so nothing here learns
     * when it finishes or fails.
     */
    private fun downloadMediaMessage(message: Message?) {
        if (message == null) return
        RongIMClient.getInstance().downloadMediaMessage(message, null)
    }
}
