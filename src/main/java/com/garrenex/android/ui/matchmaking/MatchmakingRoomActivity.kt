/*
 * Runs the full-screen page for one matchmaking room, identified by the roomId intent extra. It
 * binds the view model, hosts the control fragment, and feeds seat, room-info, room-value and
 * event LiveData from RoomManager.matchMakingRoom into the video and voice seat layouts. Seat taps
 * and the apply button go through XXPermissions requests and confirmation dialogs before calling
 * the view model's seat, camera, mic and follow operations. A main-looper handler polls every 2
 * seconds after entry and sends one automatic male-guest invite once the conditions hold. The
 * handler, the seat listeners and the single gift dialog reference are all released in onDestroy.
 */
package com.garrenex.android.ui.matchmaking

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX
import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.bean.PPSeMessage
import com.garrenex.android.databinding.ActivityMatchmakingRoomBinding
import com.garrenex.android.framework.bean.JoinRoomInfo
import com.garrenex.android.framework.bean.MatchmakingRoomRole
import com.garrenex.android.framework.bean.MatchmakingVideoSeatGiftConfig
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.image.setUnreadCount
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.im.gift.GiftAnimPlayManager
import com.garrenex.android.im.gift.GiftPacketDialog
import com.garrenex.android.im.messages.HiLiveRoomViewerChangeMessage
import com.garrenex.android.im.messages.MatchmakingRoomInviteUpStreamMessage
import com.garrenex.android.rtc.bean.MatchmakingRoomValue
import com.garrenex.android.rtc.room.RoomActionCompatibility
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.main.view.MoreActionDialog
import com.garrenex.android.ui.matchmaking.dialog.InviteMicDialog
import com.garrenex.android.ui.matchmaking.dialog.MicSeatOperDialog
import com.garrenex.android.ui.matchmaking.fragment.MatchMakingRoomControlFragment
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel
import com.garrenex.android.ui.matchmaking.widget.MatchmakingSeatWidgetListener
import com.garrenex.android.view.dialog.HCTipsDialog
import com.garrenex.android.view.dialog.MatchmakerApplyDialog
import com.therouter.TheRouter

/**
 * description : 相亲房间
 **/
class MatchmakingRoomActivity : BaseActivity<ActivityMatchmakingRoomBinding>(), MatchmakingSeatWidgetListener {

    /**
     * Only the most recently shown gift dialog is kept, so showing a new one dismisses the old one
     * and onDestroy can dismiss whatever is still open; it is null until the first one is shown.
     */
    private var giftMatchmakingUserDialog: GiftPacketDialog? = null

    /**
     * Read from the intent on first access and cached after that; a missing extra becomes an empty
     * string, which initView treats as fatal. LazyThreadSafetyMode.NONE is enough because it is
     * only touched from main-thread callbacks.
     */
    private val roomId by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("roomId").orEmpty() }

    /**
     * One fragment instance is created on first use and placed in flControlContainer by initView;
     * later code pushes user-entry messages, gift results and the seat height into this same
     * instance.
     */
    private val controlFragment by lazy(LazyThreadSafetyMode.NONE) { MatchMakingRoomControlFragment() }

    private val viewModel by viewModels<MatchMakingRoomViewModel>()

    /**
     * Room state shared outside this page; all seat, room-info, room-value and event streams
     * observed here come from it, and it keeps running as a floating room after back is pressed.
     */
    private val roomBusiness = RoomManager.matchMakingRoom

    /**
     * Minimum time in seconds between entering the room and the automatic invite; the default of
     * 15 is overwritten from NacosManager config before polling starts.
     */
    private var autoInviteSec: Int = 15

    override fun initView(savedInstanceState: Bundle?) {
        // Without a room id nothing can be bound, so the page finishes before the fragment,
        // observers, listeners or handler polling are set up.
        if (roomId.isEmpty()) {
            PromptUtils.showToast("房间ID不存在")
            finish()
            return
        }

        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        ImmersionBar.with(this).init()

        // Called before the fragment and observers are attached, so the view model already knows
        // the room when they start reading from it.
        viewModel.bindData(roomId)

        supportFragmentManager.beginTransaction()
            .replace(R.id.flControlContainer, controlFragment)
            .commit()

        // Observers are registered with this activity as lifecycle owner, so they stop delivering
        // once it is destroyed.
        initLiveData()

        binding.videoSeatLayout.setListener(this)
        binding.voiceSeatLayout.setListener(this)

        // The room renders video into the texture view owned by the video seat layout.
        roomBusiness.setTextureView(binding.videoSeatLayout.getSeatTextureView())

        binding.clSeatManager.setOnDebouncingClickListener {
            MicSeatOperDialog().show(supportFragmentManager, "MicSeatOperDialog")
        }

        binding.clSeatApply.setOnDebouncingClickListener {
            applyMicDirect()
        }

        // post runs after the first layout pass, so both heights are measured; for example 600 px
        // plus 240 px gives the fragment 840. The isFinishing check skips the fragment call if the
        // page closed before the post ran.
        binding.videoSeatLayout.post {
            if (isFinishing)
                return@post
            controlFragment.setSeatViewHeight(binding.videoSeatLayout.height + binding.voiceSeatLayout.height)
        }

        // Entering the full page removes the floating room window; onBackPressed shows it again.
        roomBusiness.closeFloatRoom()

        // Must run after initView has bound the view model, because it records the entry time that
        // the handler compares against.
        settingAudioInviteUpMaleStreamer()
    }

    /**
     * 设置男嘉宾自动上麦
     */
    private fun settingAudioInviteUpMaleStreamer() {
        // The first poll happens 2 seconds after the entry time is recorded; the handler ignores
        // the message code and re-posts the same code each time.
        autoInviteSec = NacosManager.nacosConfig.autoInviteMaleUpStreamerTime
        viewModel.setEnterRoomTime()
        mHandler.sendEmptyMessageDelayed(256, 2000)
    }

    override fun onStart() {
        super.onStart()
        // The gift animation root is registered only between onStart and onStop, so animations
        // play only while the page is visible.
        GiftAnimPlayManager.getInstance().register(binding.flAnimRoot)
    }

    override fun onResume() {
        super.onResume()
        roomBusiness.onRoomPageResume()
    }

    override fun onStop() {
        super.onStop()
        GiftAnimPlayManager.getInstance().unregister(binding.flAnimRoot)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The default back handling finishes the page, and the room is then handed to the floating
        // window so it continues outside this screen.
        roomBusiness.showFloatRoom()
    }

    /**
     * Polling loop for the automatic invite. Each tick checks elapsed time, an occupied matchmaker
     * seat and that the current user holds no seat. If all three hold, it sends the invite once
     * and stops; otherwise it re-posts itself after 2 seconds. With autoInviteSec 15, the first
     * tick after 15000 ms have passed can fire, which is around the 16 second tick.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Once the flag is set, a tick does nothing and posts no new message, which ends the
            // polling.
            if (viewModel.autoInviteUpMaleFlag) {

            } else {
                // 进入房间超过 autoInviteSec 秒, 主持麦有人且自己不在麦上时自动邀请
                if ((System.currentTimeMillis() - viewModel.enterRoomTime) > autoInviteSec * 1000) {
                    // The safe call gives null while the matchmaker LiveData has no value, so the
                    // invite waits until someone occupies the host seat.
                    if (roomBusiness.roomMatchmakerSeatLiveData.value?.userId != null) {
                        // 自己不在麦上
                        if (!RoomManager.matchMakingRoom.hasUserOnSeat(LoginInfoManager.loginId())) {
                            viewModel.matchmakingRoomAutoInviteUpMaleStreamer()
                            viewModel.autoInviteUpMaleFlag = true
                            // Clears any tick already queued, so the invite is sent at most once
                            // per flag.
                            removeCallbacksAndMessages(null)
                        }
                    }
                }

                // Re-schedules only while no invite has been sent; this is the only place the loop
                // continues.
                if (!viewModel.autoInviteUpMaleFlag) {
                    sendEmptyMessageDelayed(256, 2000)
                }
            }
        }
    }

    /**
     * The pending handler ticks are removed first, so no tick can touch the view model or bindings
     * during teardown; the seat layouts drop their reference to this activity as listener.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)

        binding.videoSeatLayout.setListener(null)
        binding.voiceSeatLayout.setListener(null)
        super.onDestroy()
        // Dismissing with state loss allowed works even though super.onDestroy has already run and
        // state may have been saved.
        giftMatchmakingUserDialog?.dismissAllowingStateLoss()
    }

    private fun initLiveData() {
        // The three video seats (host, female guest, male guest) each have their own update method
        // on the video seat layout.
        roomBusiness.roomMatchmakerSeatLiveData.observe(this) {
            binding.videoSeatLayout.updateMatchmakerSeatData(it as MatchmakingRoomSeatData)
        }

        roomBusiness.roomFemaleGuestSeatLiveData.observe(this) {
            binding.videoSeatLayout.updateFemaleGuestSeatData(it as MatchmakingRoomSeatData)
        }

        roomBusiness.roomMaleGuestSeatLiveData.observe(this) {
            binding.videoSeatLayout.updateMaleGuestSeatData(it as MatchmakingRoomSeatData)
        }

        // All six voice seat streams go through the same setSeatData call; the layout is not told
        // which stream a value came from, only the seat data itself.
        roomBusiness.roomOneVoiceSeatLiveData.observe(this) {
            binding.voiceSeatLayout.setSeatData(it as MatchmakingRoomSeatData)
        }
        roomBusiness.roomTwoVoiceSeatLiveData.observe(this) {
            binding.voiceSeatLayout.setSeatData(it as MatchmakingRoomSeatData)
        }

        roomBusiness.roomThreeVoiceSeatLiveData.observe(this) {
            binding.voiceSeatLayout.setSeatData(it as MatchmakingRoomSeatData)
        }

        roomBusiness.roomFourVoiceSeatLiveData.observe(this) {
            binding.voiceSeatLayout.setSeatData(it as MatchmakingRoomSeatData)
        }

        roomBusiness.roomFiveVoiceSeatLiveData.observe(this) {
            binding.voiceSeatLayout.setSeatData(it as MatchmakingRoomSeatData)
        }

        roomBusiness.roomSixVoiceSeatLiveData.observe(this) {
            binding.voiceSeatLayout.setSeatData(it as MatchmakingRoomSeatData)
        }

        // Recomputed on every room-info change. The queue panel appears for management, owner or
        // matchmaker roles. The apply button appears only when the user holds no seat (currentSeat
        // below 0) and is neither a matchmaker nor female.
        roomBusiness.currentRoomInfo.observe(this) {
            val roomInfo = it as JoinRoomInfo
            val hasManager = MatchmakingRoomRole.hasManagement(roomInfo.roomRole)
                    || MatchmakingRoomRole.hasOwner(roomInfo.roomRole)
                    || MatchmakingRoomRole.hasMatchMaker(roomInfo.roomRole)
            if (hasManager) {
                binding.clSeatManager.visibility = View.VISIBLE
                // The count is taken from the latest room value here because room info may arrive
                // after it; with no room value yet it shows 0.
                val applySeatListCount = roomBusiness.roomValueLiveData.value?.applySeatListCount ?: 0
                binding.textSeatManagerCount.text = String.format("当前%d人正在排队", applySeatListCount)
                binding.textUnread.setUnreadCount(applySeatListCount)
            } else {
                binding.clSeatManager.visibility = View.GONE
            }

            if (roomInfo.currentSeat < 0 && !LoginInfoManager.instance.hasMatchmaker() && !LoginInfoManager.instance.isFemale()) {
                binding.clSeatApply.visibility = View.VISIBLE
                // For example, an unseated male viewer with upStreamerPrice 20 sees the text 20钻石
                // on the apply button.
                binding.textSeatApplyCount.text = String.format("%d钻石", roomInfo.upStreamerPrice)
            } else {
                binding.clSeatApply.visibility = View.GONE
            }
            // The price is passed to the video seat layout for every user, whether or not the
            // apply button is shown.
            binding.videoSeatLayout.setMaleSeatApplyPrice(roomInfo.upStreamerPrice)
        }

        roomBusiness.roomValueLiveData.observe(this) {
            val roomValue = it as MatchmakingRoomValue
            // The queue count is refreshed only while the panel is visible, so users without a
            // management role never see it updated.
            if (binding.clSeatManager.isVisible) {
                binding.textSeatManagerCount.text = String.format("当前%d人正在排队", roomValue.applySeatListCount)
                binding.textUnread.setUnreadCount(roomValue.applySeatListCount)
            }
            binding.voiceSeatLayout.setFateValue(roomValue.fateValue)

            // INVISIBLE keeps both seat layouts' space, so the height given to the control
            // fragment stays valid while the closed notice is shown.
            if (roomValue.roomClose) {
                binding.llRoomCloseState.visibility = View.VISIBLE
                binding.voiceSeatLayout.visibility = View.INVISIBLE
                binding.videoSeatLayout.visibility = View.INVISIBLE
            } else {
                binding.llRoomCloseState.visibility = View.GONE
                binding.voiceSeatLayout.visibility = View.VISIBLE
                binding.videoSeatLayout.visibility = View.VISIBLE
            }
        }

        // Events arrive as a name and a payload; unknown names fall through to the empty else
        // branch, and a payload of the wrong type is ignored by the is checks.
        roomBusiness.eventLiveData.observe(this) {
            @Suppress("UNCHECKED_CAST")
            val data = it as Pair<String, Any?>
            when (data.first) {
                "KickOutMessage" -> {
                    finish()
                }

                "userEnter" -> {
                    val user = data.second
                    if (user is HiLiveRoomViewerChangeMessage.User) {
                        controlFragment.setUserEnterData(PPSeMessage(user.nickName, user.pic))
                    }
                }

                "InviteUpStreamMessage" -> {
                    val msg = data.second
                    if (msg is MatchmakingRoomInviteUpStreamMessage) {
                        showInviteUpStreamDialog(msg)
                    }
                }

                else -> {
                }
            }
        }

        // A seat without userInfo produces no dialog.
        viewModel.showGiftUserDialogSingleEvent.observe(this) { seatData ->
            seatData.userInfo?.let { userInfo ->
                showGiftUserDialog(userInfo, seatData.userRoomRole)
            }
        }
    }

    /**
     * Always follows and never unfollows; unfollowing goes through showMoreActionDialog.
     */
    override fun flowUser(id: Long) {
        viewModel.updateFollow(id, true)
    }

    override fun showGiftUserDialog(userInfo: UserVisitInfo, userRoomRole: Int) {
        // The previous dialog is dismissed before the self check, so tapping your own profile
        // still closes an open gift dialog.
        giftMatchmakingUserDialog?.dismissAllowingStateLoss()
        // A null userId is compared as 0 against the login id.
        val userId = userInfo.userId ?: 0L
        if (LoginInfoManager.loginId() == userId) {
            return
        }
        val bottomSheetDialog = GiftPacketDialog.newInstanceMatchMakingUser(roomId, userInfo, userRoomRole).apply {
            // What the gift dialog returns is shown as a popup by the control fragment.
            setResultListener { controlFragment.showSendGiftPopup(it) }
        }
        bottomSheetDialog.show(supportFragmentManager, "GiftDialog")
        giftMatchmakingUserDialog = bottomSheetDialog
    }

    /**
     * Direct apply from the apply button skips the confirmation dialogs that onSeatClick uses. It
     * refuses when another room activity conflicts and asks for camera and microphone for both
     * sexes. It then applies for seat 2 for female users and seat 1 for all others. A partial
     * grant does nothing and a denial shows a toast.
     */
    fun applyMicDirect() {
        if (!RoomManager.instance.checkOtherRoomCompatibility(RoomActionCompatibility.MatchmakingRoomApplySeatAction)) {
            PromptUtils.showToast("您正在通话中，请结束通话后再上麦")
            return
        }

        @Suppress("SpellCheckingInspection")
        val (permissions, text) = arrayOf(Permission.CAMERA, Permission.RECORD_AUDIO) to "请先开启摄像头和麦克风权限"

        if (LoginInfoManager.instance.isFemale()) {
            XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        viewModel.applySeat(2)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    PromptUtils.showToast(text)
                }
            })
        } else {
            XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        viewModel.applySeat(1)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    PromptUtils.showToast(text)
                }
            })
        }
    }

    /**
     * Empty seats start the apply flow, the user's own seat opens self controls, and someone
     * else's seat opens either manager actions or the gift/profile dialog.
     */
    override fun onSeatClick(seatData: MatchmakingRoomSeatData) {
        val userId = seatData.userId
        if (userId == null) {
            if (!RoomManager.instance.checkOtherRoomCompatibility(RoomActionCompatibility.MatchmakingRoomApplySeatAction)) {
                PromptUtils.showToast("您正在通话中，请结束通话后再上麦")
                return
            }
            // Seats 0 to 2 are video seats and need camera plus microphone; for example index 4
            // only requests RECORD_AUDIO.
            val (permissions, text) = if (seatData.index in 0..2) {
                @Suppress("SpellCheckingInspection")
                arrayOf(Permission.CAMERA, Permission.RECORD_AUDIO) to "请先开启摄像头和麦克风权限"
            } else {
                arrayOf(Permission.RECORD_AUDIO) to "请先开启麦克风权限"
            }

            XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        // The host seat goes straight to the confirmation for existing
                        // matchmakers; everyone else is offered the matchmaker application
                        // instead.
                        if (seatData.index == MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX) {
                            if (LoginInfoManager.instance.hasMatchmaker()) {
                                showConfigureApplyMic(MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX)
                            } else {
                                showConfigureMatchmakerApply()
                            }
                        } else {
                            showConfigureApplyMic(seatData.index)
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    PromptUtils.showToast(text)
                }
            })
        } else if (LoginInfoManager.loginId() == userId) {
            showMySeatControlDialog(seatData)
        } else {
            // Users without manager permission who tap another occupied seat get the gift dialog,
            // and nothing happens if the seat carries no userInfo.
            if (roomBusiness.hasManagerPermission()) {
                showSeatManagerDialog(seatData)
            } else {
                val userInfo = seatData.userInfo ?: return
                showGiftUserDialog(userInfo, seatData.userRoomRole)
            }
        }
    }

    override fun sendGift(
        toUserId: Long,
        toUserName: String,
        config: MatchmakingVideoSeatGiftConfig
    ) {
        viewModel.sendGift(toUserId, toUserName, config)
    }

    /**
     * 显示我的麦位操做(操作自己的麦位 摄像头、麦克风和下麦)
     */
    fun showMySeatControlDialog(seatData: MatchmakingRoomSeatData) {
        val userId = seatData.userId ?: return
        val builder = MoreActionDialog.Builder(this)

        if (seatData.index in 0..2) {
            if (seatData.texturePlay) {
                builder.addAction("关闭摄像头") { viewModel.updateCameraState(userId, false) }
            } else {
                builder.addAction("开启摄像头") {
                    XXPermissions.with(this).permission(Permission.CAMERA)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                if (allGranted) {
                                    viewModel.updateCameraState(userId, true)
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                super.onDenied(permissions, doNotAskAgain)
                                PromptUtils.showToast("请先开启摄像头权限")
                            }
                        })
                }
            }
        }

        if (seatData.micPlay) {
            builder.addAction("关闭麦克风") { viewModel.updateMicState(userId, false) }
        } else {
            builder.addAction("开启麦克风") {
                XXPermissions.with(this).permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (allGranted) {
                                viewModel.updateMicState(userId, true)
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            PromptUtils.showToast("请先开启麦克风权限")
                        }
                    })
            }
        }

        builder.addAction("下麦") { viewModel.matchmakingOperationDownStreamer(userId) }

        builder.showCancelAction(true)

        builder.create().show()
    }

    /**
     * 显示他人麦位操作(管理员、房主可操作)
     */
    private fun showSeatManagerDialog(data: MatchmakingRoomSeatData) {
        val userId = data.userId ?: return
        val builder = MoreActionDialog.Builder(this)

        val content = SpannableStringBuilder().apply {
            val prefix = SpannableString("请选择对 ").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The true flag makes the size 14 dp rather than 14 px, so the header scales with
                // screen density.
                setSpan(AbsoluteSizeSpan(14, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            append(prefix)

            // A missing nickname yields an empty span, and the header then shows only the prefix.
            val nickName = SpannableString(data.userInfo?.nickName ?: "").apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FF504D")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(14, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            append(nickName)
        }
        builder.addAction(content, null)

        if (data.index in 0..2) {
            if (data.texturePlay) {
                builder.addAction("关闭摄像头") { viewModel.updateCameraState(userId, false) }
            }
        }

        if (data.micPlay) {
            builder.addAction("关闭麦克风") { viewModel.updateMicState(userId, false) }
        }

        builder.addAction("踢下麦位") { viewModel.matchmakingOperationDownStreamer(userId) }

        builder.addAction("查看资料") { data.userInfo?.let { showGiftUserDialog(it, data.userRoomRole) } }

        builder.addAction("更多") { showMoreActionDialog(data.userInfo) }

        builder.showCancelAction(true)

        builder.create().show()
    }

    /**
     * 更多操作 关注 举报 查看 拉黑或取消拉黑
     */
    private fun showMoreActionDialog(currentUserInfo: UserVisitInfo?) {
        currentUserInfo ?: return
        val builder = MoreActionDialog.Builder(this)
        if (currentUserInfo.hasFollow == true) {
            builder.addAction("取消关注") { viewModel.updateFollow(currentUserInfo.userId, false) }
        } else {
            builder.addAction("关注") { viewModel.updateFollow(currentUserInfo.userId, true) }
        }
        builder.addAction("举报") {
            // The report page receives the user id as a string together with name and picture.
            TheRouter.build("https://app.example/router/native/report")
                .withString("userId", "${currentUserInfo.userId}")
                .withString("name", currentUserInfo.nickName)
                .withString("pic", currentUserInfo.pic)
                .navigation(this)
        }

        if (currentUserInfo.meHasBlackHe == true) {
            builder.addAction("取消拉黑") { viewModel.updateBlack(currentUserInfo.userId, false) }
        } else {
            builder.addAction("拉黑") { viewModel.updateBlack(currentUserInfo.userId, true) }
        }
        builder.addAction("查看") {
            // The profile page opens only when userId is non-null; the action stays listed either
            // way.
            currentUserInfo.userId?.let {
                TheRouter.build("https://app.example/router/native/userdetailpage").withLong("USER_ID", it).navigation(this)
            }
        }
        builder.create().show()
    }

    /**
     * 显示配置麦位申请弹窗
     */
    internal fun showConfigureApplyMic(index: Int) {
        when (index) {
            MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX -> {
                // The title follows the current user's sex: female users see 红娘 and all others see
                // 月老.
                val txt = if (LoginInfoManager.instance.isFemale()) "红娘" else "月老"
                HCTipsDialog(this, object : HCTipsDialog.OnGetInitDataListener() {
                    override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                        return HCTipsDialog.SingleDlgTypeData().apply {
                            title = "是否要申请成为本场$txt"
                            leftBtnText = "取消"
                            rightBtnText = "确认"
                        }
                    }
                }) { which, _ ->
                    if (which == HCTipsDialog.RIGHT_BTN) {
                        viewModel.applySeat(index)
                    }
                }.show()
            }

            MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX -> {
                // Only non-female users may request seat 1; female users get a toast instead of
                // the dialog.
                if (!LoginInfoManager.instance.isFemale()) {
                    HCTipsDialog(this, object : HCTipsDialog.OnGetInitDataListener() {
                        override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                            return HCTipsDialog.SingleDlgTypeData().apply {
                                title = "是否要上麦相亲，邂逅缘分"
                                // The price is read from the room info at the moment the dialog
                                // builds its content.
                                content = "仅需${RoomManager.matchMakingRoom.currentRoomInfo.value?.upStreamerPrice}钻石"
                                leftBtnText = "错过缘分"
                                rightBtnText = "把握缘分"
                            }
                        }
                    }) { which, _ ->
                        if (which == HCTipsDialog.RIGHT_BTN) {
                            viewModel.applySeat(index)
                        }
                    }.show()
                } else {
                    PromptUtils.showToast("只能申请女嘉宾麦哦~")
                }
            }

            MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX -> {
                // Only female users may request seat 2.
                if (LoginInfoManager.instance.isFemale()) {
                    HCTipsDialog(this, object : HCTipsDialog.OnGetInitDataListener() {
                        override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                            return HCTipsDialog.SingleDlgTypeData().apply {
                                title = "是否要上麦相亲，邂逅缘分"
                                content = "有人上麦你可获得积分奖励\n相亲房间可能收到礼物奖励"
                                leftBtnText = "错过缘分"
                                rightBtnText = "把握缘分"
                            }
                        }
                    }) { which, _ ->
                        if (which == HCTipsDialog.RIGHT_BTN) {
                            viewModel.applySeat(index)
                        }
                    }.show()
                } else {
                    PromptUtils.showToast("只能申请男嘉宾麦哦~")
                }
            }

            -1 -> {
            }

            else -> {
                HCTipsDialog(this, object : HCTipsDialog.OnGetInitDataListener() {
                    override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                        return HCTipsDialog.SingleDlgTypeData().apply {
                            title = "是否要上语音麦聊天相亲"
                            // Voice seats show upVoiceStreamerPrice rather than the guest seat
                            // price used for seat 1.
                            content = "仅需${RoomManager.matchMakingRoom.currentRoomInfo.value?.upVoiceStreamerPrice}钻石"
                            leftBtnText = "错过缘分"
                            rightBtnText = "把握缘分"
                        }
                    }
                }) { which, _ ->
                    if (which == HCTipsDialog.RIGHT_BTN) {
                        viewModel.applySeat(index)
                    }
                }.show()
            }
        }
    }

    /**
     * 显示申请成为红娘/月老弹窗
     */
    internal fun showConfigureMatchmakerApply() {
        // The right button opens the separate matchmaker application dialog and does not apply for
        // any seat.
        val txt = if (LoginInfoManager.instance.isFemale()) "红娘" else "月老"
        HCTipsDialog(this, object : HCTipsDialog.OnGetInitDataListener() {
            override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                return HCTipsDialog.SingleDlgTypeData().apply {
                    title = "您还不是${txt}，无法上主持麦"
                    leftBtnText = "取消"
                    rightBtnText = "申请$txt"
                }
            }
        }) { which, _ ->
            if (which == HCTipsDialog.RIGHT_BTN) {
                MatchmakerApplyDialog().show(supportFragmentManager, "MatchmakerApplyDialog")
            }
        }.show()
    }

    /**
     * 显示邀请连麦弹窗
     */
    private fun showInviteUpStreamDialog(msg: MatchmakingRoomInviteUpStreamMessage) {
        if (msg.index == 0) {
            // Here the label follows the invited user's own sex, while the guest-seat branch below
            // labels by the matchmaker's sex.
            val txt = if (LoginInfoManager.instance.isFemale()) "红娘" else "月老"
            HCTipsDialog(this, object : HCTipsDialog.OnGetInitDataListener() {
                override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                    return HCTipsDialog.SingleDlgTypeData().apply {
                        title = "诚邀您作为本场$txt"
                        content = "是否上${txt}麦\n主持本场相亲，见证缘分发生"
                        leftBtnText = "拒绝"
                        rightBtnText = "接受"
                    }
                }
            }) { which, _ ->
                if (which == HCTipsDialog.LEFT_BTN) {
                    viewModel.matchmakingInviteStreamOperate(msg.index, false)
                } else if (which == HCTipsDialog.RIGHT_BTN) {
                    viewModel.matchmakingInviteStreamOperate(msg.index, true)
                }
            }.show()
        } else if (msg.index == 1 || msg.index == 2) {
            if (LoginInfoManager.instance.isFemale()) {
                // Only the exact string FEMALE gives 红娘; any other value, including null, gives
                // 月老.
                val txt = if (msg.roomMatchMakerSex == "FEMALE") "红娘" else "月老"
                HCTipsDialog(this, object : HCTipsDialog.OnGetInitDataListener() {
                    override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                        return HCTipsDialog.SingleDlgTypeData().apply {
                            title = "${txt}邀请你上麦相亲"
                            content = "有人上麦你可获得积分奖励\n相亲房间可能收到礼物奖励"
                            leftBtnText = "拒绝"
                            rightBtnText = "接受"
                        }
                    }
                }) { which, _ ->
                    if (which == HCTipsDialog.LEFT_BTN) {
                        viewModel.matchmakingInviteStreamOperate(msg.index, false)
                    } else if (which == HCTipsDialog.RIGHT_BTN) {
                        viewModel.matchmakingInviteStreamOperate(msg.index, true)
                    }
                }.show()
            } else {
                // Non-female users invited to seat 1 or 2 get the same InviteMicDialog as invites
                // to other seat indices.
                InviteMicDialog(msg).show(supportFragmentManager, "InviteMicDialog")
            }
        } else {
            InviteMicDialog(msg).show(supportFragmentManager, "InviteMicDialog")
        }
    }
}
