/*
 * Binds room entries into room_list_item cards and updates the list through an asynchronous diff
 * instead of full refreshes. The init block installs a DiffUtil callback whose comparisons run on
 * ThreadManager's pool. Rows whose contents differ are rebound through convert, which sets the
 * cover, score, owner name and several visibility tags from RoomInfo.
 */
package com.garrenex.android.ui.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.RoomInfo
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px

class RoomListAdapter : BaseQuickAdapter<RoomInfo, BaseViewHolder>(
        R.layout.room_list_item
), LoadMoreModule {

    init {
        // The callback runs on the pool's threads, so it only reads the two items it is given.
        val config = BrvahAsyncDifferConfig.Builder(DiffCallback())
                .setBackgroundThreadExecutor(ThreadManager.getInstance().getThreadPool())
                .build()
        setDiffConfig(config)
    }

    override fun convert(holder: BaseViewHolder, item: RoomInfo) {
        holder.apply {
            val roomCoverView = holder.getView<ImageView>(R.id.roomCoverView)
            val multiPlayData = item.multiPlayData
            // A PK room hides the live tag even when live is true, and a null live counts as not
            // live. The PK marker is shown instead.
            val isPkRoom = multiPlayData?.type == "PK"
            // 在播(live)标签
            getView<View>(R.id.liveTag).visibility = if (isPkRoom || item.live != true) View.GONE else View.VISIBLE
            //房间封面
            // The cover is the owner's pic, requested at 180 by 212 dp. A room without a user
            // gets the empty cover, as an owner without a pic does.
            roomCoverView.loadUrl(item.user?.pic, dp2px(180), dp2px(212))
            //房间热度值
            getView<TextView>(R.id.hotValue).text = StringUtils.formatBigNumV2(item.score.toString())
            //房主昵称
            getView<TextView>(R.id.roomOwnerName).text = StringUtils.formatStringMaxLength(item.user?.nickName, 12)
            // Each tag is set to VISIBLE or GONE on every bind, because rows are recycled and
            // would otherwise keep another room's state.
            val newUserIcon = getView<ImageView>(R.id.newUserIcon)
            if (item.new_user) {
                newUserIcon.visibility = View.VISIBLE
            } else {
                newUserIcon.visibility = View.GONE
            }
            val hotTag = getView<ImageView>(R.id.hotTag)
            if (item.isFirst) {
                hotTag.visibility = View.VISIBLE
            } else {
                hotTag.visibility = View.GONE
            }
            val pkTag = getView<ImageView>(R.id.mulitRoomTag)
            pkTag.visibility = if (isPkRoom) View.VISIBLE else View.GONE
            if (isPkRoom) {
                pkTag.setImageResource(R.drawable.room_item_pk_icon)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<RoomInfo>() {
        override fun areItemsTheSame(oldItem: RoomInfo, newItem: RoomInfo): Boolean {
            // Rooms are matched by id, so a moved room keeps its row instead of being removed and
            // reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RoomInfo, newItem: RoomInfo): Boolean {
            // Contents match only when cover, title, owner charm level, nickname, owner pic, live,
            // multi-play type, score, new-user and first-place flags are all equal. Any difference
            // rebinds the row.
            return if (oldItem.cover != newItem.cover) {
                false
            } else if (oldItem.title != newItem.title) {
                false
            } else if (oldItem.user?.charm_level?.level != newItem.user?.charm_level?.level) {
                false
            } else if (oldItem.user?.nickName != newItem.user?.nickName) {
                false
            } else if (oldItem.user?.pic != newItem.user?.pic) {
                false
            } else if (oldItem.live != newItem.live) {
                false
            } else if (oldItem.multiPlayData?.type != newItem.multiPlayData?.type) {
                false
            } else if (oldItem.score != newItem.score) {
                false
            } else if (oldItem.new_user != newItem.new_user) {
                false
            } else if (oldItem.isFirst != newItem.isFirst) {
                false
            } else {
                true
            }
        }

    }
}
