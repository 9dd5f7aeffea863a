/*
 * Binds RankUser entries to pk_rank_list_item rows for a paged PK ranking list, showing avatar
 * with head frame, trimmed nickname, rich level, rank and score. convert draws the avatar and
 * stores the bound RankUser in the avatar view's tag. onViewAttachedToWindow reads that tag back
 * and calls setHeadData again whenever the row re-enters the window, so the framed avatar is
 * redrawn without a full rebind. The frame URL always comes from PropsCacheManager, looked up by
 * the user's avatar_frame_id.
 */
package com.garrenex.android.ui.liveroom.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.RankUser
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.utils.PropsCacheManager
import com.garrenex.android.view.widget.HeadFrameImageView

class PkRankListAdapter :
    BaseQuickAdapter<RankUser, BaseViewHolder>(R.layout.pk_rank_list_item), LoadMoreModule  {

    /**
     * Relies on the tag written in convert; if the tag is missing or not a RankUser, nothing is
     * redrawn. Any exception from the view lookup or setHeadData is only printed, so attaching a
     * row never fails.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            val pic = holder.getView<HeadFrameImageView>(R.id.pic)
            (pic.tag as? RankUser)?.let {
                it.user?.pic?.let { url ->
                    pic.setHeadData(
                        url,
                        PropsCacheManager.instance.getUrlFromHeadFrameId(it.user?.avatar_frame_id),
                        dp2px(42),
                        dp2px(7)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun convert(holder: BaseViewHolder, item: RankUser) {
        holder.getView<HeadFrameImageView>(R.id.pic)?.let {
            item.user?.pic?.let { pic ->
                it.setHeadData(
                    pic,
                    PropsCacheManager.instance.getUrlFromHeadFrameId(item.user?.avatar_frame_id),
                    dp2px(42),
                    dp2px(7)
                )

                // save user info
                it.tag = item
            }
        }

        holder.getView<TextView>(R.id.mTVTitle)?.let {
            item.user?.nickName?.let { name ->
                it.text = subName(name)
            }
        }

        holder.getView<TextView>(R.id.userLevel)?.let {
            // A missing user or level falls back to level 1 instead of leaving the label unset.
            val level = item.user?.level?.level ?: 1
            LevelDispUtil.setRichLevel(it, level)
        }

        holder.getView<TextView>(R.id.sort)?.let {
            // Visibility is set on every bind, so the rank label shows regardless of the state the
            // recycled view was in.
            it.visibility = View.VISIBLE
            it.text = item.rank.toString()
        }

        holder.getView<TextView>(R.id.scoreValue)?.let {
            it.text = item.rank_score.toString()
        }
    }

    /**
     * Trims a nickname for display. Names of up to six characters come back unchanged; longer ones
     * keep the first six and get "..." appended, e.g. "abcdefgh" becomes "abcdef...". Empty input
     * returns an empty string.
     */
    private fun subName(name: String): String {
        if (name.length == 0) return ""

        var showName = name
        if (name.length > 6) {
            showName = name.substring(0, 6)
            showName += "..."
        }
        return showName
    }
}
