/*
 * A single video tile in a multi-party live room, showing a remote stream on a TextureView with
 * the host's avatar, nickname, follow button, mic state, PK score, PK result badge and up to three
 * top-contributor avatars. Callers feed it data through updateUserInfo, updateRankUserPic,
 * setPkValue, setPkResult and setMuteStyle, and clearScreen toggles the overlays as a group.
 * currPkMember and muteMic are written by the update methods and later read by click handlers
 * registered in the constructor and in setMuteStyle. Mute changes are pushed to RoomVideoManager
 * and LiveStreamConnMicManager and reported through OnVideoItemListener.
 */
package com.garrenex.android.ui.liveroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.garrenex.android.R
import com.garrenex.android.databinding.VideoItemViewBinding
import com.garrenex.android.framework.bean.PkInviteMember
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.tfrtc.RoomVideoManager
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.LiveStreamConnMicManager
import com.garrenex.android.ui.liveroom.dialog.PKRankListDialog
import com.garrenex.android.utils.EnterRoomUtils
import com.garrenex.android.view.widget.RoundImageView
import com.garrenex.android.view.widget.SimpleMessageDialog

class VideoItemView : RelativeLayout {
    private var mUserId: Long? = null
    /**
     * Last member passed to updateRankUserPic; the rank click handler reads it, so the rank dialog
     * cannot open before that call.
     */
    private var currPkMember: PkInviteMember? = null
    /**
     * Starts muted and is shared between setMuteStyle and the mute icon click, which flips it in
     * place.
     */
    private var muteMic = true
    private val binding: VideoItemViewBinding
    /**
     * Fixed order of the three avatar slots that updateRankUserPic fills by index.
     */
    val rankUserHeadViews: MutableList<RoundImageView>
    var lis: OnVideoItemListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(
        context, attrs
    ) {
        binding = VideoItemViewBinding.inflate(LayoutInflater.from(context), this)
        rankUserHeadViews = mutableListOf(
            binding.headPic1,
            binding.headPic2,
            binding.headPic3
        )
        // The dialog opens only when at least one top user has a non-null avatar; with a null or
        // empty list the click does nothing. The context is cast to FragmentActivity, so the view
        // must live in one.
        binding.userRankLayout.setOnDebouncingClickListener {
            currPkMember
                ?.top_users
                ?.filter { it.avatar != null }
                ?.map { it.avatar!! }
                ?.let {
                    if (it.isNotEmpty()) currPkMember?.run {
                        val pkRankListDialog = PKRankListDialog(this)
                        pkRankListDialog.show(
                            (context as FragmentActivity).supportFragmentManager,
                            "PKRankListDialog"
                        )
                    }
                }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    fun setUserId(userId: Long) {
        mUserId = userId
    }

    fun getUserId(): Long? = mUserId

    val textureView: TextureView
        get() = binding.videoView

    fun setVideoItemListener(videoItemListener: OnVideoItemListener?) {
        lis = videoItemListener
    }

    fun setTopSpacePadding() {
        val layoutParams = (binding.actorInfoLayout.layoutParams as? LayoutParams)
        // Raises the margin to at least 30dp and never lowers it; for example 10dp becomes 30dp
        // while 40dp is kept.
        if (layoutParams?.topMargin ?: 0 <= 30.dp2px()) {
            layoutParams?.topMargin = 30.dp2px()
        }
        binding.actorInfoLayout.layoutParams = layoutParams
        val lp1 = (binding.muteImg.layoutParams as? LayoutParams)
        // Same floor for the mute icon, set at 31dp and tested with a strict comparison.
        if (lp1?.topMargin ?: 0 < 31.dp2px()) {
            lp1?.topMargin = 31.dp2px()
        }
        binding.muteImg.layoutParams = lp1
    }

    fun updateRankUserPic(pkMember: PkInviteMember) {
        currPkMember = pkMember
        val imageUrl = pkMember.top_users
            ?.filter { it.avatar != null }
            ?.map { it.avatar!! }
        // Resets every slot to the empty icon first, so slots left over from an earlier member
        // with more top users do not keep stale avatars.
        rankUserHeadViews.forEach {
            it.setImageResource(R.drawable.rank_empty_icon)
        }
        // Null avatars are dropped before indexing, so later users move up a slot; with avatars
        // [a, null, b, c, d], slots get a, b, c and d is ignored.
        imageUrl?.forEachIndexed { index, s ->
            if (index < rankUserHeadViews.size) {
                rankUserHeadViews[index].visibility = VISIBLE
                rankUserHeadViews[index].loadPicUrl(s, 18.dp2px())
            }
        }


    }

    /**
     * 设置pk分数
     */
    fun setPkValue(pkValue: Long) {
        binding.pkValue.text = StringBuilder().append("PK值 ").append(pkValue)
    }

    /**
     * 设置pk状态
     */
    fun setPkResult(resultStatus: String?) {
        binding.pkResult.visibility = VISIBLE
        // Any status other than the three known strings, including null, hides the badge.
        when (resultStatus) {
            "WIN" -> binding.pkResult.setImageResource(R.drawable.pk_victory)

            "DRAW" -> binding.pkResult.setImageResource(R.drawable.pk_pinju)

            "LOSE" -> binding.pkResult.setImageResource(R.drawable.pk_failure)

            else -> binding.pkResult.visibility = GONE
        }
    }

    fun updateUserInfo(pkUser: PkInviteMember) {
        binding.actorPic.loadPicUrl(pkUser.user.pic, 18.dp2px())
        binding.actorNick.text = pkUser.user.nickName
        // A null follow flag counts as not followed, so the follow button is shown.
        if (pkUser.follow != true) {
            binding.addFollow.visibility = VISIBLE
            binding.addFollow.setOnDebouncingClickListener {
                LiveStreamConnMicManager.getInstance().addFollow(pkUser.user.id)
            }
        } else {
            binding.addFollow.visibility = GONE
        }
        // The tile becomes a jump-to-room entry only when multi-room playback is on, the viewer
        // does not own the room, and this member belongs to a different room than the current one.
        if (LiveStreamConnMicManager.getInstance()
                .isMultiRoomPlayingV2() && !LiveRoomInfoManager.getInstance().isRoomOwner && pkUser.room_id != LiveRoomInfoManager.getInstance().currentRoomId
        ) {
            binding.root.setOnDebouncingClickListener {
                SimpleMessageDialog.Builder(context)
                    .setTitle("是否要进入 ${pkUser.user.nickName} 的直播间")
                    .setPositiveButton("立即跳转") { dialog, which ->
                        EnterRoomUtils.skipRoom(pkUser.room_id)
                    }
                    .setNegativeButton("留在本房间") { dialog, which ->

                    }
                    .build()
                    .show()
            }
        } else {
            // Replaces any jump listener set by an earlier call, so a tile that no longer meets
            // the condition stops offering the jump.
            binding.root.setOnDebouncingClickListener(300, null)
        }
    }

    fun setMuteStyle(opRoomId: Long, userid: Long, mute: Boolean) {
        muteMic = mute
        // The stream key joins room id and user id with a dash; room 12 and user 34 give "12-34".
        RoomVideoManager.getInstance().muteStreamAudio("$opRoomId-$userid", muteMic)
        binding.muteImg.setImageResource(if (mute) R.drawable.mic_icon_v2 else R.drawable.mic_unmute_v2)
        // The listener is registered again on each call and captures this call's opRoomId.
        binding.muteImg.setOnDebouncingClickListener {
            // Only the current room owner can toggle: the flag, icon, listener and connection
            // manager are updated together. Other users only get a toast describing the current
            // state.
            if (LiveRoomInfoManager.getInstance().isCurrRoomOwner) {
                muteMic = !muteMic
                binding.muteImg.setImageResource(if (muteMic) R.drawable.mic_icon_v2 else R.drawable.mic_unmute_v2)
                lis?.onMuteMic(muteMic)
                LiveStreamConnMicManager.getInstance().roomMultiPlayMute(opRoomId, muteMic)
            } else {
                if (muteMic) {
                    PromptUtils.showToast("已被主播静音")
                } else {
                    PromptUtils.showToast("未被主播静音")
                }
            }
        }
    }

    // 隐藏所有UI信息
    fun clearScreen(clear: Boolean) {
        if (clear) {
            showRandUser(false)
            showActorInfo(false)
            showMuteImg(false)
            showPkValue(false)
            // The PK result badge is hidden when clearing but not restored when showing again; it
            // reappears only on the next setPkResult call.
            hiddenPkStatus()
        } else {
            showRandUser(true)
            showActorInfo(true)
            showMuteImg(true)
            showPkValue(true)
        }
    }

    fun hiddenPkStatus() {
        binding.pkResult.visibility = GONE
    }

    fun showPkValue(show: Boolean) {
        binding.pkValue.visibility = if (show) VISIBLE else GONE
    }

    fun showActorInfo(show: Boolean) {
        binding.actorInfoLayout.visibility = if (show) VISIBLE else GONE
    }

    fun showMuteImg(show: Boolean) {
        binding.muteImg.visibility = if (show) VISIBLE else GONE
    }

    fun showRandUser(show: Boolean) {
        binding.userRankLayout.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Only onMuteMic is called from this view.
     */
    interface OnVideoItemListener {
        fun onUserFollow(userid: String?)
        fun onClickRank(roomId: Long)
        fun onMuteMic(isMute: Boolean)
    }
}
