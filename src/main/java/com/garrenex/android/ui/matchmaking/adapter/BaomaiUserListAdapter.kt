/*
 * Binds one online viewer of a matchmaking room into a list row. It loads the avatar at 50dp and
 * shortens the nickname, coloring it by VIP status. It then copies the role, new-user, VIP and
 * level flags into a fresh UserTag, which LevelDispUtil renders into the tag view. The adapter
 * implements LoadMoreModule so the library's load-more paging can be attached to the list.
 */
package com.garrenex.android.ui.matchmaking.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.MatchmakingRoomOnlineViewer
import com.garrenex.android.framework.bean.UserTag
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.LevelDispUtil

class BaomaiUserListAdapter : BaseQuickAdapter<MatchmakingRoomOnlineViewer, BaseViewHolder>(R.layout.baomai_user_list_item), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MatchmakingRoomOnlineViewer) {

        val parentView: ImageView = holder.getView(R.id.pic)

        item.pic?.let { picUrl ->
            loadPicUrl(parentView, picUrl, dp2px(50))
        }


        val mTVTitle: TextView = holder.getView(R.id.mTVTitle)
        item.nickName?.let {
            val nickname = subName(it)
            mTVTitle.text = nickname
        }
        item.let {
            // The color is set in both branches because row views are reused, so a recycled row
            // would otherwise keep the previous viewer's VIP color.
            if (it.hasVip) {
                mTVTitle.setTextColor(context.getColor(R.color.color_FF3E7B))
            } else {
                mTVTitle.setTextColor(context.getColor(R.color.color_333333))
            }
        }

        val useTag: View = holder.getView(R.id.userLevelTag)
        // LevelDispUtil only sees this UserTag, so any badge field it should reflect has to be
        // copied over here.
        val userTag = UserTag().apply {
            roomRole = item.roomRole
            isNewUser = item.isNewUser
            hasVip = item.hasVip
            charmLevel = item.charmLevel
            richLevel = item.richLevel
        }
        LevelDispUtil.setRoomUserTag(useTag, userTag)
    }


    /**
     * Keeps the first six characters and appends "...", so "abcdefgh" becomes "abcdef...". Names
     * of six or fewer characters pass unchanged.
     */
    private fun subName(userName: String): String {
        if (userName.isEmpty()) {
            return ""
        }
        return if (userName.length > 6) {
            userName.substring(0, 6) + "..."
        } else {
            userName
        }
    }

}
