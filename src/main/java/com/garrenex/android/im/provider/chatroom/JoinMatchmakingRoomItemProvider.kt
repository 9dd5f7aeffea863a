/*
 * Shows a room-join notice built entirely from MatchmakingJoinMessage fields: avatar, nickname,
 * level badge, and the owner, manager, new-user and VIP tags, on the shared translucent
 * background. The base header is switched off, so this content view carries the user details
 * itself.
 */
package com.garrenex.android.im.provider.chatroom

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.MatchmakingRoomRole
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.im.messages.MatchmakingJoinMessage
import com.garrenex.android.utils.LevelDispUtil
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class JoinMatchmakingRoomItemProvider : BaseChatRoomMessageItemProvider<MatchmakingJoinMessage>() {

    init {
        // Runs when the provider is constructed, before any bind. With showPortrait false,
        // initUserInfo only hides the portrait and name container and sets no listeners.
        mConfig.showPortrait = false
    }

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_join_matchmaking_message_item_provider, parent, false)
        return ViewHolder(parent.context, view)
    }


    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        t: MatchmakingJoinMessage,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>
    ) {
        // 头像处理
        val avatarImageview = holder.getView<ImageView>(R.id.imageAvatar)
        avatarImageview.loadUrl(t.pic)

        // 根布局的背景色
        val root = holder.getView<FrameLayout>(R.id.flRoot)
        // A new drawable is made on every bind, with all four corners at the default 8 dp.
        root.background = createDefaultBg()

        // 昵称
        holder.getView<TextView>(R.id.textName).text = t.nickName ?: ""
        // 等级处理
        val textLevel = holder.getView<TextView>(R.id.textLevel)
        val meiliLevel = t.charmLevel
        val richLevel = t.richLevel
        // Same rule as the base header: the higher level wins and a tie goes to rich. For example,
        // charmLevel 4 and richLevel 2 calls setMeiliLevel with 4.
        if (richLevel >= meiliLevel) {
            LevelDispUtil.setRichLevel(textLevel, richLevel)
        } else {
            LevelDispUtil.setMeiliLevel(textLevel, meiliLevel)
        }
        // 房主标
        holder.setVisible(R.id.textOwner, MatchmakingRoomRole.hasOwner(t.roomRole))
        // 管理标
        holder.setVisible(R.id.textManager, MatchmakingRoomRole.hasManagement(t.roomRole))
        // 新用户标
        holder.setVisible(R.id.textNewUser, t.isNewUser)
        // VIP标
        holder.setVisible(R.id.imageVipTag, t.isHasVip)
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent != null && messageContent is MatchmakingJoinMessage
    }

}
