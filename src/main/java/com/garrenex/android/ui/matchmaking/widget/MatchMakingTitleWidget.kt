/*
 * Horizontal title bar of a live room showing the owner, room ID, follow button, emperor avatar
 * and audience count. Its setters store the latest room and emperor data, which the click handlers
 * read later. Taps are forwarded to the assignable listener, so handlers do nothing until one is
 * set.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutMatchmakingRoomTitleBinding
import com.garrenex.android.framework.bean.JoinRoomInfo
import com.garrenex.android.framework.bean.MatchmakingRoomOnlineViewers
import com.garrenex.android.framework.bean.TFSimpleUser
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.rtc.bean.MatchmakingThroneData
import com.garrenex.android.ui.matchmaking.adapter.TitleViewersListAdapter

/**
 * 标题栏控件
 */
class MatchMakingTitleWidget : LinearLayout {

    /**
     * Inflated into this LinearLayout, whose orientation and padding are set in the constructor.
     */
    private val binding =
        LayoutMatchmakingRoomTitleBinding.inflate(LayoutInflater.from(context), this)

    private val viewersAdapter = TitleViewersListAdapter()

    /**
     * Latest emperor data from setEmperorData; until it is set, avatar taps do nothing.
     */
    private var matchmakingRoomValue: MatchmakingThroneData? = null

    /**
     * Latest room from setRoomData; until it is set, taps on the owner info do nothing.
     */
    private var roomInfo: JoinRoomInfo? = null

    var listener: MatchmakingControlListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        orientation = HORIZONTAL
        setPadding(8.dp2px(), 0, 8.dp2px(), 0)

        viewersAdapter.setOnItemClickListener { _, _, position ->
            val userValue = viewersAdapter.getItem(position)
        }
        binding.recyclerAudienceShort.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // With no item animator, list updates redraw immediately without change animations.
            itemAnimator = null
            adapter = viewersAdapter
        }

        binding.imageCollapseRoom.setOnClickListener {
            listener?.collapseRoom()
        }

        binding.imageCloseRoom.setOnClickListener {
            // 关闭房间, 退出直播
            listener?.exitRoom()
        }

        // 关注
        binding.textFollow.setOnDebouncingClickListener {
            listener?.followOwner()
        }

        // 点击房主信息
        binding.llTitleInfo.setOnDebouncingClickListener {
            // If the room, owner or converted user is null, the chain stops and no dialog opens.
            roomInfo?.owner?.toVisitUserInfo()?.let {
                listener?.showGiftUserDialog(
                    it, 512
                )
            }
        }

        // 点击了观众数量
        binding.textAudienceCountRoom.setOnDebouncingClickListener {
            listener?.showOnlineViewersListDialog()
        }

        // The avatar row and the count text open the same online viewers dialog.
        binding.recyclerAudienceShort.setOnDebouncingClickListener {
            listener?.showOnlineViewersListDialog()
        }

        // 皇帝头像点击
        binding.imageEmperorAvatarLayout.setOnDebouncingClickListener {
            matchmakingRoomValue?.let {
                listener?.showEmperorDialog(it)
            }
        }
    }

    /**
     * 设置房间数据
     */
    fun setRoomData(roomInfo: JoinRoomInfo) {
        this.roomInfo = roomInfo

        // A missing owner name gives an empty title, and a missing room ID leaves only the "房间ID:"
        // prefix.
        binding.textRoomTitle.text = roomInfo.owner?.nickName ?: ""
        binding.textRoomNumber.text = "房间ID:${roomInfo.roomId ?: ""}"

        // A null owner id is compared as 0L. The follow button shows only when the owner is not
        // the logged-in user and the owner's followed flag is not true.
        if ((roomInfo.owner?.userId ?: 0L) == LoginInfoManager.loginId()) {
            binding.textFollow.visibility = GONE
        } else if (roomInfo.owner?.followed == true) {
            binding.textFollow.visibility = GONE
        } else {
            binding.textFollow.visibility = VISIBLE
        }
    }

    /**
     * 设置皇帝头像
     */
    fun setEmperorData(emperorSeat: MatchmakingThroneData) {
        matchmakingRoomValue = emperorSeat

        // A non-null user id means the seat is taken; otherwise the avatar is cleared and the
        // empty-seat frame shown.
        if (emperorSeat.userId != null) {
            binding.imageEmperorAvatar.loadPicUrl(emperorSeat.pic, 26.dp2px())
            binding.imageEmperorAvatarForeground.setImageResource(R.drawable.ic_emperor_seat_forground)
        } else {
            binding.imageEmperorAvatar.setImageDrawable(null)
            binding.imageEmperorAvatarForeground.setImageResource(R.drawable.ic_emperor_seat_empty)
        }
    }

    /**
     * 设置房间人数
     */
    fun setViewersData(onlineCount: MatchmakingRoomOnlineViewers) {
        // A null count shows as 0 and anything over 99 as "99+", so 120 gives "99+" while 99 stays
        // "99".
        val visitors = onlineCount.count ?: 0L
        binding.textAudienceCountRoom.text = if (visitors > 99) "99+" else "$visitors"

        val userData = onlineCount.content ?: mutableListOf()
        viewersAdapter.setList(userData.take(3).map { TFSimpleUser().apply { pic = it.pic } })
    }
}
