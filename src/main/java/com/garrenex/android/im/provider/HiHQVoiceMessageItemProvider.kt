/*
 * Draws a chat-list row for high-quality voice messages: a bubble holding a duration label, a play
 * animation and status markers for unread, downloading or download error. The class carries
 * MessageReplace naming the library's HQVoiceMessageItemProvider and extends
 * BasePPMessageItemProvider. It sets that base's mConfig at construction, and the base's
 * getBgDefault supplies the bubble. onCreateMessageContentViewHolder inflates the layout once per
 * holder, and bindMessageContentViewHolder fills it for each message. onItemClick hands taps to
 * the listener, and isMessageViewType decides which messages this provider claims.
 */
package com.garrenex.android.im.provider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.TextUtilsCompat

import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.im.MessageReplace
import com.garrenex.android.view.widget.VoicePlayAnimView

import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.common.NetUtils
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.HQVoiceMessage

import java.util.Locale

@MessageReplace(HQVoiceMessageItemProvider::class)
class HiHQVoiceMessageItemProvider : BasePPMessageItemProvider<HQVoiceMessage>() {

    /**
     * Runs at construction, so the summary-with-name and read-state flags are in place before any
     * row is bound.
     */
    init {
        mConfig.apply {
            showSummaryWithName = true
            showReadState = true
        }
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val contentView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_item_hq_voice_message_override, parent, false)
        return ViewHolder(parent.context, contentView)
    }

    @SuppressLint("SetTextI18n")
    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        messageContent: HQVoiceMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Any null argument ends binding and leaves the views as they were.
        holder ?: return

        uiMessage ?: return

        messageContent ?: return

        // True only for outgoing messages; it picks the bubble background here, and the same
        // comparison below chooses the color, the animation view and the padding side.
        val sendDirection =
            uiMessage.message.messageDirection === Message.MessageDirection.SEND

        val voiceBgLayout = holder.getView<LinearLayout>(R.id.rc_voice_bg)
        val bgDrawable =
            getBgDefault(holder.context, sendDirection)

        voiceBgLayout.background = bgDrawable

        val duration = messageContent.duration

        // The quote mark for seconds goes on the side that reads last. In an RTL locale a 5-second
        // clip shows "5 with the mark first; otherwise it shows 5".
        when (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
            //RTL
            View.LAYOUT_DIRECTION_RTL -> {
                holder.setText(R.id.rc_duration, "\"%s".format(messageContent.duration))
            }
            else -> {
                holder.setText(R.id.rc_duration, "%s\"".format(messageContent.duration))
            }
        }

        val receiverVoiceAnim = holder.getView<VoicePlayAnimView>(R.id.rc_voice)
        val sendVoiceAnim = holder.getView<VoicePlayAnimView>(R.id.rc_voice_send)
        val rcDuration = holder.getView<TextView>(R.id.rc_duration)

        // The label's padding grows with the clip length and widens the bubble: duration 10 gives
        // ten times dp2px(3), and duration 0 gives no padding.
        val paddingSpace = duration * dp2px(3)

        // Outgoing rows get white text and animation on the send view, with the text pushed to the
        // end and padding on its start side. All three status markers are hidden because they are
        // only driven for received clips.
        if (uiMessage.message.messageDirection === Message.MessageDirection.SEND) {

            holder.setTextColor(R.id.rc_duration, Color.WHITE)

            sendVoiceAnim.setColor(Color.WHITE)

            // Only one of the two animation views is visible at a time. Both are set on every
            // bind, so a holder bound earlier for the other direction is switched over.
            holder.setVisible(R.id.rc_voice, false)
            holder.setVisible(R.id.rc_voice_send, true)

            rcDuration.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            rcDuration.setPadding(paddingSpace, 0, 0, 0)

            // The animation follows uiMessage.isPlaying each time the row is bound, so it starts
            // or resets whenever the row is redrawn.
            if (uiMessage.isPlaying) {
                sendVoiceAnim.start()
            } else {
                sendVoiceAnim.reset()
            }

            holder.setVisible(R.id.rc_voice_unread, false)
            holder.setVisible(R.id.rc_voice_download_error, false)
            holder.setVisible(R.id.rc_download_progress, false)

        } else {

            // Incoming rows mirror the outgoing case: black text and animation, text at the start,
            // and padding on the end side.
            holder.setTextColor(R.id.rc_duration, Color.BLACK)

            receiverVoiceAnim.setColor(Color.BLACK)

            holder.setVisible(R.id.rc_voice, true)
            holder.setVisible(R.id.rc_voice_send, false)

            rcDuration.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            rcDuration.setPadding(0, 0, paddingSpace, 0)

            if (uiMessage.isPlaying) {
                receiverVoiceAnim.start()
            } else {
                receiverVoiceAnim.reset()
            }

            // A non-null localPath means the audio file is known locally. Only the unread dot can
            // show, and only while receivedStatus is not listened.
            messageContent.localPath?.let {
                holder.setVisible(R.id.rc_voice_download_error, false)
                holder.setVisible(R.id.rc_download_progress, false)
                holder.setVisible(
                    R.id.rc_voice_unread,
                    !uiMessage.message.receivedStatus.isListened
                )
            } ?: if (uiMessage.state != 1 && NetUtils.isNetWorkAvailable(holder.context)) {
                // Reached when localPath is null, state is not 1 and the network is available.
                // State 2 shows only the progress indicator; any other state shows only the unread
                // dot (for example, state 0 while online).
                if (uiMessage.state == 2) {
                    holder.setVisible(R.id.rc_voice_unread, false)
                    holder.setVisible(R.id.rc_voice_download_error, false)
                    holder.setVisible(R.id.rc_download_progress, true)
                } else {
                    holder.setVisible(R.id.rc_voice_unread, true)
                    holder.setVisible(R.id.rc_voice_download_error, false)
                    holder.setVisible(R.id.rc_download_progress, false)
                }
            } else {
                // State 1, or no network while localPath is null, shows the download error marker
                // alone.
                holder.setVisible(R.id.rc_voice_unread, false)
                holder.setVisible(R.id.rc_voice_download_error, true)
                holder.setVisible(R.id.rc_download_progress, false)
            }
        }
    }

    /**
     * Consumes the tap only when a listener exists, passing it the fixed code -7 and the message;
     * without a listener it returns false.
     */
    override fun onItemClick(
        holder: ViewHolder?,
        messageContent: HQVoiceMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return if (listener != null) {
            listener.onViewClick(-7, uiMessage)
            true
        } else {
            false
        }
    }

    /**
     * Claims only HQVoiceMessage content whose isDestruct is false; any other content, including
     * null, returns false.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return if (messageContent is HQVoiceMessage) {
            !messageContent.isDestruct
        } else false
    }

    override fun getSummarySpannable(
        context: Context,
        voiceMessage: HQVoiceMessage?
    ): Spannable {
        // The summary is always the fixed voice string, whatever the duration and even when
        // voiceMessage is null.
        return SpannableString(context.getString(R.string.rc_conversation_summary_content_voice))
    }

    override fun isCheckStatus(message: Message?): Boolean = true

}
