/*
 * Binds one pending mic-seat application into a list row: the avatar, the request timestamp text,
 * a label for the requested seat, and a nickname shortened and colored by VIP status. The seat
 * label comes only from the item's index. Indexes 0 to 2 are the fixed host and guest seats, and
 * every higher index is a numbered voice seat.
 */
package com.garrenex.android.ui.matchmaking.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.MatchmakingApplySeatItem
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px

class MicApplyListAdapter : BaseQuickAdapter<MatchmakingApplySeatItem, BaseViewHolder>(R.layout.mic_apply_user_list_item), LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MatchmakingApplySeatItem) {

        val parentView: ImageView = holder.getView(R.id.pic)
        item.pic?.let { loadPicUrl(parentView, it, dp2px(50)) }

        val mTVTitle: TextView = holder.getView(R.id.mTVTitle)
        val mSeatInfo: TextView = holder.getView(R.id.mSeatInfo)
        val time: TextView = holder.getView(R.id.time)
        item.timestamp?.let {
            time.text = it
        }

        // Indexes above 2 are voice seats numbered from 1, so index 5 yields "语音3麦".
        val mSeatInfoText = when (item.index) {
            0 -> "主持麦"
            1 -> "男嘉宾麦"
            2 -> "女嘉宾麦"
            else -> "语音${(item.index ?: 0) - 2}麦"
        }

        mSeatInfo.text = mSeatInfoText

        item.nickName?.let {
            val nickname = subName(it)
            mTVTitle.text = nickname
        }

        item.let {
            // Both colors are set explicitly so a reused row does not keep the previous
            // applicant's color.
            if (it.hasVip) {
                mTVTitle.setTextColor(context.getColor(R.color.color_FF3E7B))
            } else {
                mTVTitle.setTextColor(context.getColor(R.color.color_333333))
            }
        }
    }


    /**
     * Same six-character cut as the other adapters, so "abcdefgh" becomes "abcdef..." and shorter
     * names are left as they are.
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
