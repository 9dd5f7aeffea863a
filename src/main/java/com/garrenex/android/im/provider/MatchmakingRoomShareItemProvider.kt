/*
 * Displays an invitation card for a shared matchmaking room and leaves the tap action to the
 * conversation listener. Binding and the summary both build the same invite sentence from roomId,
 * using an empty string when roomId is null. onItemClick forwards the UiMessage with view-click
 * code MATCHMAKING_ROOM_INVITE_ITEM_CLICK.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrenex.android.R
import com.garrenex.android.im.listener.MessageViewClick
import com.garrenex.android.im.messages.MatchmakingRoomShareMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/**
 * 配对包间分享的类型
 */
class MatchmakingRoomShareItemProvider : BasePPMessageItemProvider<MatchmakingRoomShareMessage>() {
    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_matchmaking_room_share_item_provider, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: MatchmakingRoomShareMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        // Only holder and message are required here. uiMessage may be null because the text
        // depends on roomId alone.
        if (holder == null || message == null) return
        holder.setText(R.id.textNameInvite, "我在${message.roomId ?: ""}房间与你相约")
    }

    override fun getSummarySpannable(
        context: Context?,
        t: MatchmakingRoomShareMessage?
    ): Spannable {
        // A null message still produces the invite sentence, with an empty room id, rather than an
        // empty summary.
        return SpannableString("我在${t?.roomId ?: ""}房间与你相约")
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean =
        messageContent != null && messageContent is MatchmakingRoomShareMessage

    override fun onItemClick(
        holder: ViewHolder?,
        message: MatchmakingRoomShareMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Code MATCHMAKING_ROOM_INVITE_ITEM_CLICK identifies this card to the listener. The click
        // is reported as consumed even if no listener is attached.
        listener?.onViewClick(MessageViewClick.MATCHMAKING_ROOM_INVITE_ITEM_CLICK, uiMessage)
        return true
    }
}
