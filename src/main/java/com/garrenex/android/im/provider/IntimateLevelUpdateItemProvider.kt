/*
 * Shows a centred notice, with no portrait, that the intimacy level between the logged-in user and
 * the chat partner has risen. Binding takes each side's avatar URL from the message's pic map,
 * which is keyed by user id strings. One key is the login id and the other is the conversation
 * target id converted by toAppId. The same level sentence feeds both the row and the conversation
 * summary. A tap is forwarded to the adapter listener with view-click code
 * INTIMACY_LEVEL_UPGRADE_ITEM_CLICK.
 */
package com.garrenex.android.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.im.listener.MessageViewClick
import com.garrenex.android.im.messages.IntimateLevelUpMessage
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class IntimateLevelUpdateItemProvider : BasePPMessageItemProvider<IntimateLevelUpMessage>() {
    init {
        // With the card centred and the portrait hidden, the row appears as a notice rather than
        // as a message from either party.
        mConfig.centerInHorizontal = true
        mConfig.showPortrait = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_relation_level_tip_im_item, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder?,
        parentHolder: ViewHolder?,
        message: IntimateLevelUpMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ) {
        if (holder == null || message == null || uiMessage == null) return
        // The pic keys are stringified ids, so the lookup only matches when the map uses the same
        // text form. A null pic map makes the URL null.
        val url = message.pic?.get(LoginInfoManager.loginId().toString())
        // When toAppId returns null, the safe call makes the lookup key null as well.
        val targetUrl = message.pic?.get(uiMessage.targetId.toAppId()?.toString())
        val imageMe = holder.getView(R.id.imageMyAvatar) as ImageView?
        val imageTar = holder.getView(R.id.imageTargetAvatar) as ImageView?
        imageMe?.loadUrl(url)
        imageTar?.loadUrl(targetUrl)
        // newLevel is substituted for %d in the fixed congratulation template, so a newLevel of 3
        // shows the sentence ending in level 3.
        val infoView = holder.getView(R.id.text_intimacy_text) as TextView?
        infoView?.text = String.format(
            "恭喜密友等级提升至%d级",
            message.newLevel
        )
    }

    override fun getSummarySpannable(context: Context?, message: IntimateLevelUpMessage?): Spannable {
        if (message == null) return SpannableString("")
        return SpannableString(
            String.format(
                "恭喜密友等级提升至%d级",
                message.newLevel
            )
        )
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean =
        messageContent != null && messageContent is IntimateLevelUpMessage

    override fun onItemClick(
        holder: ViewHolder?,
        message: IntimateLevelUpMessage?,
        uiMessage: UiMessage?,
        position: Int,
        list: MutableList<out UiMessage>?,
        listener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Code INTIMACY_LEVEL_UPGRADE_ITEM_CLICK tells the listener which card was tapped. The
        // method returns true even when listener is null.
        listener?.onViewClick(MessageViewClick.INTIMACY_LEVEL_UPGRADE_ITEM_CLICK, uiMessage)
        return true
    }
}
