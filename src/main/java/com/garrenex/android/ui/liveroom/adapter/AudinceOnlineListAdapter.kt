/*
 * Binds audience rows with an avatar frame, name, sex icon, admin badge and three level labels.
 * convert does not load the avatar itself. It stores the item in the avatar view's tag, and the
 * attach and detach callbacks read that tag. The head display starts when a row enters the window
 * and its animation stops when the row leaves, so head animations run only for visible rows.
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

class AudinceOnlineListAdapter : BaseQuickAdapter<OtherUserInfo, BaseViewHolder>(R.layout.audince_online_list_item), LoadMoreModule{

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Exceptions from the view lookup or the head setup are printed and swallowed, so one bad
        // row does not interrupt scrolling.
        try {
            val view = holder.getView<HeadFrameImageView>(R.id.pic)
            val data = view.tag as? OtherUserInfo
            // The frame URL comes from PropsCacheManager by the user's frame id, and the head is
            // drawn with sizes dp2px(64) and dp2px(12).
            data?.user?.pic?.apply {
                view.setHeadData(
                    this,
                    PropsCacheManager.getInstance().getUrlFromHeadFrameId(data.user?.avatar_frame_id),
                    dp2px(64), dp2px(12)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        try {
            val view = holder.getView<HeadFrameImageView>(R.id.pic)
            val data = view.tag as? OtherUserInfo
            // Only items that have a picture started a head display, so only those get stopAnim.
            if (data?.user?.pic != null) {
                view.stopAnim()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun convert(holder: BaseViewHolder, item: OtherUserInfo) {
        val selectAttr = holder.getView<HeadFrameImageView>(R.id.pic)
        // The tag is set for every item, so a recycled view never keeps the previous
        // item as its tag.
        selectAttr.tag = item

        val titleTv = holder.getView<TextView>(R.id.mTVTitle)
        titleTv.text = subName(item.user?.nickName ?: "")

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
            // Missing values fall back to pay level 0 here and rich level 1 below.
            LevelDispUtil.setPayLevel(this, item.user?.pay_level ?: 0)
        }

        //user level
        holder.getView<TextView>(R.id.userLevel).apply {
            LevelDispUtil.setRichLevel(this, item.user?.level?.level ?: 1)
        }

        //真爱粉
        holder.getView<TextView>(R.id.fansLevel).apply {
            LevelDispUtil.setTrueLoveLevel(this, item.fans_info)
        }
    }

    /**
     * Names longer than six characters are cut to six plus "...", so a nine-character name shows
     * its first six and the ellipsis. An empty name returns an empty string.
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
