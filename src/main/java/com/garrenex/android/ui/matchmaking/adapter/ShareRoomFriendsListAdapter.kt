/*
 * Binds rows of friends that a room can be shared with: shortened name, sex and age, avatar,
 * intimacy level label, VIP marker and an online tag. List updates are diffed on a background
 * thread before rows change, and convert then styles each row from its IntimateFriendsItem alone.
 */
package com.garrenex.android.ui.matchmaking.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.IntimateFriendsItem
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.view.widget.SexAgeTextView

class ShareRoomFriendsListAdapter :
    BaseQuickAdapter<IntimateFriendsItem, BaseViewHolder>(R.layout.layout_share_room_friends_item),
    LoadMoreModule {
    /**
     * List updates are diffed with DiffCallback on the shared ThreadManager pool instead of the
     * main thread, so calls that pass a new list apply changes asynchronously.
     */
    init {
        setDiffConfig(
            BrvahAsyncDifferConfig.Builder(
                DiffCallback()
            )
                .setBackgroundThreadExecutor(ThreadManager.getInstance().getThreadPool())
                .build()
        )
    }

    override fun convert(holder: BaseViewHolder, item: IntimateFriendsItem) {
        // A null nickname is shown as an empty string. Other names are capped at six characters by
        // formatStringMaxLength.
        holder.setText(R.id.textName, StringUtils.formatStringMaxLength(item.nickName ?: "", 6))  //名字
        holder.getView<SexAgeTextView>(R.id.sexInfo).apply {
            setSex(item.sex)
            setAge(item.age)
        }
        val imageAvatar: ImageView = holder.getView(R.id.imageAvatar)
        imageAvatar.loadPicUrl(item.pic ?: "", dp2px(50))
        // The label is shown only for a positive level. Level 3, for example, reads 密友3级, while 0
        // or a negative level hides the view.
        if (item.intimacyLevel > 0) {
            holder.setGone(R.id.textIntimacyLevel, false)
            val show = String.format("密友%d级", item.intimacyLevel)
            holder.setText(R.id.textIntimacyLevel, show)
        } else {
            holder.setGone(R.id.textIntimacyLevel, true)
        }
        //标签处理
        val imageHotTag: ImageView = holder.getView(R.id.image_hot_tag)
        val textName = holder.getView<TextView>(R.id.textName)
        // A VIP gets the hot tag and the highlight name colour. Both branches set the colour and
        // the visibility, so recycled rows are fully reset.
        if (item.hasVip) {
            imageHotTag.visibility = View.VISIBLE
            textName.setTextColor(context.getColor(R.color.color_FF3E7B))
        } else {
            textName.setTextColor(context.getColor(R.color.color_333333))
            imageHotTag.visibility = View.GONE
        }

        // 在线状态
        val onlineTag = holder.getView<View>(R.id.onlineTag)
        // The tag shows when inactive is true or onlineStatus is exactly "ON_LINE". A null
        // inactive falls through to the status check.
        if (item.inactive == true) {
            onlineTag.visibility = View.VISIBLE
        } else {
            if (item.onlineStatus == "ON_LINE") {
                onlineTag.visibility = View.VISIBLE
            } else {
                onlineTag.visibility = View.GONE
            }
        }
    }
}
