/*
 * Binds guard user rows much like audience rows, but the avatar is loaded directly in convert.
 * convert also stores the item in the avatar view's tag, so onViewAttachedToWindow can re-apply
 * the head data and the guard level label whenever the row reappears. There is no detach override,
 * so nothing here stops the head animation.
 */
package com.garrenex.android.ui.liveroom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.utils.PropsCacheManager
import com.garrenex.android.view.widget.HeadFrameImageView

class GuardUserListAdapter: BaseQuickAdapter<OtherUserInfo, BaseViewHolder>(R.layout.guard_user_list_item),LoadMoreModule {
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Failures while rebinding are printed and swallowed.
        try {
            val view = holder.getView<HeadFrameImageView>(R.id.pic)
            val data = view.tag as? OtherUserInfo
            data?.user?.pic?.apply {
                view.setHeadData(
                    this,
                    PropsCacheManager.getInstance().getUrlFromHeadFrameId(data.user?.avatar_frame_id),
                    dp2px(64), dp2px(12)
                )
            }
            holder.getView<TextView>(R.id.guardLevelInfo).apply {
                // The guard level is set only here, from the tag. With no tagged item, it gets
                // null fans info.
                LevelDispUtil.setTrueLoveLevel(this, data?.fans_info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun convert(holder: BaseViewHolder, item: OtherUserInfo) {
        val selectAttr = holder.getView<HeadFrameImageView>(R.id.pic)
        // The head data is set only when a picture exists.
        item.user?.pic?.apply {
            selectAttr.setHeadData(
                this,
                PropsCacheManager.getInstance().getUrlFromHeadFrameId(item.user?.avatar_frame_id),
                dp2px(64), dp2px(12)
            )
        }
        selectAttr.tag =item

        val titleTv = holder.getView<TextView>(R.id.mTVTitle)
        titleTv.text = ""
        item.user?.nickName?.apply {
            titleTv.text = subName(this)
        }

        val sexImg = holder.getView<ImageView>(R.id.sexImg)
        if(item.user?.isFemale() == true) {
            sexImg.setImageResource(R.drawable.sex_female_icon)
        } else {
            sexImg.setImageResource(R.drawable.sex_male_icon)
        }

        holder.getView<View>(R.id.adminTag).apply {
            if (item.isRoomAdmin) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        //pay level
        holder.getView<TextView>(R.id.payLevel).apply {
            // Missing values default to pay level 0 here and rich level 1 below.
            LevelDispUtil.setPayLevel(this, item.user?.pay_level ?: 0)
        }

        //user level
        holder.getView<TextView>(R.id.userLevel).apply {
            LevelDispUtil.setRichLevel(this, item.user?.level?.level ?: 1)
        }
    }

    /**
     * Names longer than six characters become the first six plus "...". A ten-character name shows
     * six characters and the ellipsis, and an empty name returns an empty string.
     */
    private fun subName(name: String):String {
        if(name.isNotEmpty()) {
            return if(name.length > 6) {
                name.substring(0,6)+"..."
            } else {
                name
            }
        }
        return ""
    }
}
