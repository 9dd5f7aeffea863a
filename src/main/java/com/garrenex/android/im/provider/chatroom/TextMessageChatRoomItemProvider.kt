/*
 * Shows a chat-room TextMessage in one TextView. The text is an optional coloured "@name " prefix
 * read from the message extra, followed by the message content. It sits on the shared background
 * with a square top-left corner.
 */
package com.garrenex.android.im.provider.chatroom

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.garrenex.android.R
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage
import org.json.JSONObject

class TextMessageChatRoomItemProvider : BaseChatRoomMessageItemProvider<TextMessage>() {

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_text_message_chatroom_item, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: TextMessage,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>
    ) {
        val textView = holder.getView<TextView>(R.id.rcText)
        // Without the rcText view, nothing is set on this row.
        if(textView == null) return

        val sb = SpannableStringBuilder()
        sb.append(getMentionedName(t))
        sb.append(t.content)

        textView.text = sb
        // Passing 0f sets only topLeft; the other three corners keep their 8 dp default.
        textView.background = createDefaultBg(0f)
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent != null && messageContent is TextMessage
    }

    private fun getMentionedName(textMessage: TextMessage):SpannableString {
        val extraStr = textMessage.extra
        if(extraStr.isNullOrEmpty()) return SpannableString("")
        try {
            val json = JSONObject(extraStr)
            val mentionedUserName = json.optString("mentionedUserName")
            if(mentionedUserName.isNotEmpty()) {
                val spannable = SpannableString("@${mentionedUserName} ")
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#CFFBFF")),
                    0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return spannable
            } else {
                return SpannableString("")
            }
        }catch (e:Exception){
            return SpannableString("")
        }
    }
}
