/*
 * Renders a one-to-one video call by observing the LiveData streams of the shared 1v1 call room
 * and swapping between a waiting view and an in-call view inside one container. The call state
 * drives everything: WAITING shows the waiting view and rings the bell, CALLING installs the
 * calling view and binds the small and large textures to the room, and END finishes the activity.
 * Both child views call back through CallListener to hang up, toggle camera and mic after runtime
 * permission checks, or open the settings, gift and float windows. Gift messages from the peer
 * arrive through a global IM listener that is registered between onStart and onStop, and they are
 * shown in a streak pop window next to the gift animation.
 */
package com.garrenex.android.ui.live.fragment

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentCallingVideoBinding
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.im.gift.GiftAnimPlayManager
import com.garrenex.android.im.gift.GiftPacketDialog
import com.garrenex.android.im.listener.GlobalMessageReceive
import com.garrenex.android.im.messages.HiGiftFeedsMessage
import com.garrenex.android.rtc.bean.CallRoomZegoData
import com.garrenex.android.rtc.bean.CallState
import com.garrenex.android.rtc.bean.LaunchCallParams
import com.garrenex.android.rtc.bean.MatchReceiveCallParams
import com.garrenex.android.rtc.bean.ReceiveCallParams
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.rtc.room.call.CallingBellFeature
import com.garrenex.android.rtc.room.call.ZegoCall1v1Room
import com.garrenex.android.ui.live.view.CallWaitingView
import com.garrenex.android.ui.live.view.LiveVideoSettingDialog
import com.garrenex.android.ui.live.view.LiveVideoSettingListener
import com.garrenex.android.ui.live.view.VideoCallingView
import com.garrenex.android.utils.FloatPermission
import com.garrenex.android.view.pop.GiftStreakPopWindow
import com.garrenex.android.view.widget.SimpleMessageDialog
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * 视频通话页面
 */
class VideoCallingFragment : BaseFragment<FragmentCallingVideoBinding>(), CallListener {

    /**
     * Sent and received gifts use separate windows so each keeps its own streak. The windows are
     * lazy because requireContext() only works once the fragment is attached, and PUBLICATION mode
     * lets concurrent initializers run with the first result kept.
     */
    private val sendGiftStreakPopWindow by lazy(LazyThreadSafetyMode.PUBLICATION) {
        GiftStreakPopWindow(requireContext())
    }

    private val receiveGiftStreakPopWindow by lazy(LazyThreadSafetyMode.PUBLICATION) {
        GiftStreakPopWindow(requireContext())
    }

    /**
     * At most one of these is non-null at a time, because showWaitingView and showCallingView each
     * null the other field and clear the container before adding their own view.
     */
    private var videoCallingView: VideoCallingView? = null
    private var callWaitingView: CallWaitingView? = null

    /**
     * Cached by initGiftDialog so the same dialog and its result listener are reused, and cleared
     * in onDestroyView.
     */
    private var giftDialog: GiftPacketDialog? = null

    private val callingBellFeature = CallingBellFeature()

    private var vipCoinReturnDescDialog: SimpleMessageDialog? = null

    /**
     * Forwards every non-null message to handleReceiveMessage, which does its own filtering by
     * object name and sender.
     */
    private val messageReceiveListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(
            message: Message?,
            left: Int,
            hasPackage: Boolean,
            offline: Boolean
        ): Boolean {
            message?.let { handleReceiveMessage(it) }
            return false
        }
    }

    /**
     * Looked up on every use rather than cached, so each callback sees the room RoomManager
     * currently holds; when there is none, every call through it below does nothing.
     */
    private fun getCallRoom(): ZegoCall1v1Room? {
        return RoomManager.get1v1Room().call1v1Room
    }

    override fun onFirstVisible() {
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are added again on
     * the next initView; if no call room exists at this point, nothing is observed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getCallRoom()?.callRoomZegoLiveData?.observe(viewLifecycleOwner) { viewData ->
            updateCallRoomViewData(viewData)
        }
        getCallRoom()?.callRoomUserLiveData?.observe(viewLifecycleOwner) { userData ->
            callWaitingView?.setUserData(userData)
        }
        // The calling view needs sound levels together with the latest zego view data, read
        // straight from its LiveData; null is passed until that LiveData has a value.
        getCallRoom()?.soundLevelInfoLiveData?.observe(viewLifecycleOwner) { soundLevelData ->
            val callRoomView = getCallRoom()?.callRoomZegoLiveData?.value
            videoCallingView?.setSoundLevelData(callRoomView, soundLevelData)
        }
        // These updates only reach videoCallingView, so values emitted while the waiting view is
        // shown are lost to it; a calling view created later only sees the next emission.
        getCallRoom()?.callTimeLiveData?.observe(viewLifecycleOwner) { callTime ->
            videoCallingView?.setCallTime(callTime)
        }
        getCallRoom()?.balanceNotEnoughState?.observe(viewLifecycleOwner) { state ->
            videoCallingView?.showBalanceNotEnoughView(state)
        }
        getCallRoom()?.vipCoinReturnLiveData?.observe(viewLifecycleOwner) { state ->
            videoCallingView?.showVipCoinReturnView(state)
        }
    }

    override fun onStart() {
        super.onStart()
        // The animation root and the message listener follow onStart/onStop, so peer gifts are
        // neither animated nor shown while the fragment is stopped.
        GiftAnimPlayManager.getInstance().register(binding.flAnimRoot)
        // Subscribes only to the one message type that handleReceiveMessage acts on.
        GlobalMessageReceive.getInstance().addListener(
            listOf("TF:GiftXxlMsg"),
            messageReceiveListener
        )
    }

    override fun onStop() {
        super.onStop()
        GiftAnimPlayManager.getInstance().unregister(binding.flAnimRoot)
        GlobalMessageReceive.getInstance().removeListener(messageReceiveListener)
    }

    /**
     * Releases what would outlive the view: the ringing bell, both cached dialogs and both streak
     * windows.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callingBellFeature.stopCalling()
        videoCallingView = null
        callWaitingView = null
        giftDialog?.dismiss()
        giftDialog = null
        vipCoinReturnDescDialog?.dismiss()
        vipCoinReturnDescDialog = null
        sendGiftStreakPopWindow.destroy()
        receiveGiftStreakPopWindow.destroy()
    }

    /**
     * The state drives both the view and the ringtone. A WAITING emission starts the bell; any
     * other state, including END or an unhandled one, stops it.
     */
    private fun updateCallRoomViewData(viewData: CallRoomZegoData) {
        when (viewData.state) {
            CallState.WAITING -> showWaitingView(viewData)
            CallState.CALLING -> showCallingView(viewData)
            CallState.END -> activity?.finish()
            else -> {}
        }
        if (viewData.state == CallState.WAITING) {
            callingBellFeature.startCalling(false)
        } else {
            callingBellFeature.stopCalling()
        }
    }

    /**
     * The waiting view is built only on first entry into the waiting state, and later emissions
     * only refresh its data. Passing null as the small texture leaves only the large texture bound
     * to the room while waiting.
     */
    private fun showWaitingView(viewData: CallRoomZegoData) {
        val userData = getCallRoom()?.callRoomUserLiveData?.value
        if (callWaitingView == null) {
            videoCallingView = null
            binding.videoStateContainer.removeAllViews()
            callWaitingView = CallWaitingView(requireContext()).apply {
                id = R.id.callWaitingView
                callListener = this@VideoCallingFragment
                setUserData(userData)
            }
            binding.videoStateContainer.addView(
                callWaitingView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            getCallRoom()?.setTextureView(null, binding.textureLarge)
        }
        // Runs on every emission, including the one that just created the view.
        callWaitingView?.setViewData(viewData, userData)
    }

    /**
     * Mirrors showWaitingView: the view is built once, then refreshed. The small texture comes
     * from the new calling view and the large one from the fragment layout, and switchTexture
     * later asks the room to swap what they show.
     */
    private fun showCallingView(viewData: CallRoomZegoData) {
        val userData = getCallRoom()?.callRoomUserLiveData?.value
        if (videoCallingView == null) {
            callWaitingView = null
            binding.videoStateContainer.removeAllViews()
            videoCallingView = VideoCallingView(requireContext()).apply {
                id = R.id.videoCallingView
                callListener = this@VideoCallingFragment
            }
            binding.videoStateContainer.addView(
                videoCallingView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            videoCallingView?.let {
                getCallRoom()?.setTextureView(
                    it.getSmallTexture(),
                    binding.textureLarge
                )
            }
        }
        videoCallingView?.setViewData(viewData, userData)
    }

    /**
     * The prompt depends on the type of the room's params. With no params or an unknown type, the
     * call ends at once. The caller gets a plain confirmation, and a receiver, including a matched
     * one, is warned that hanging up forfeits the last minute's call reward. Cancel does nothing,
     * so the call goes on, and type is passed to endCall unchanged.
     */
    override fun finishCall(type: Int) {
        when (getCallRoom()?.params) {
            null -> {
                RoomManager.get1v1Room().endCall(type)
            }

            is LaunchCallParams -> {
                SimpleMessageDialog.Builder(requireContext())
                    .setTitle("是否要结束本次通话？")
                    .setPositiveButton("确认") { _, _ ->
                        RoomManager.get1v1Room().endCall(type)
                    }
                    .setNegativeButton("取消") { _, _ ->
                    }
                    .build()
                    .show()
            }

            is ReceiveCallParams, is MatchReceiveCallParams -> {
                SimpleMessageDialog.Builder(requireContext())
                    .setTitle("是否要结束本次通话？")
                    .setMessage("检测到您主动挂断\n继续挂断将无法获得最后1分钟的通话奖励")
                    .setPositiveButton("确认") { _, _ ->
                        RoomManager.get1v1Room().endCall(type)
                    }
                    .setNegativeButton("取消") { _, _ ->
                    }
                    .build()
                    .show()
            }

            else -> RoomManager.get1v1Room().endCall(type)
        }
    }

    override fun switchTexture() {
        getCallRoom()?.switchTextureViewShow()
    }

    /**
     * Only turning the camera on asks for permission; turning it off goes straight to the room. If
     * the callback reports a partial grant, the camera stays off and no toast is shown.
     */
    override fun changeCamera(open: Boolean) {
        if (open) {
            XXPermissions.with(this@VideoCallingFragment)
                .permission("android.permission.CAMERA")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            getCallRoom()?.changeCamera(true)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        PromptUtils.showToast("无相机权限，无法打开摄像头")
                    }
                })
        } else {
            getCallRoom()?.changeCamera(false)
        }
    }

    /**
     * Same pattern as changeCamera, applied to audio recording.
     */
    override fun changeMic(open: Boolean) {
        if (open) {
            XXPermissions.with(this@VideoCallingFragment)
                .permission("android.permission.RECORD_AUDIO")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            getCallRoom()?.changeMic(true)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        PromptUtils.showToast("无麦克风权限，无法打开麦克风")
                    }
                })
        } else {
            getCallRoom()?.changeMic(false)
        }
    }

    override fun showSettingDialog() {
        LiveVideoSettingDialog(requireContext(), object : LiveVideoSettingListener {
            override fun switchCamera() {
                // 切换摄像头
                getCallRoom()?.switchCamera()
            }

            override fun toEffectSetting() {
                showBeautySettingView()
            }
        }).show()
    }

    override fun callViewCollapse() {
        // With no activity attached, nothing happens; otherwise the float view opens only from the
        // FloatPermission callback.
        val activity = activity ?: return
        FloatPermission.checkRequestPermission(activity) {
            RoomManager.get1v1Room().openFloatView()
        }
    }

    override fun showGiftDialog() {
        // The button does nothing while initGiftDialog cannot build a dialog yet.
        val dialog = initGiftDialog() ?: return
        dialog.show(childFragmentManager, "PPGiftPacketDialog")
    }

    override fun showVipCoinReturnDescDialog() {
        val context = context ?: return
        // Each call builds a new dialog and replaces the reference that onDestroyView dismisses.
        vipCoinReturnDescDialog = SimpleMessageDialog.Builder(context)
            .setTitle("VIP通话领钻石活动说明")
            .setMessage(
                """
                    vip用户进行付费通话时，每秒可以获得钻石奖励。钻石将在通话结束后自动下发到账户。钻石数值如下：
                    当日首次视频通话：2钻石/秒
                    普通视频通话：1钻石/秒
                    当日首次语音通话：1钻石/秒
                    普通语音通话：1钻石/2秒
                """.trimIndent(),
                gravity = Gravity.LEFT
            )
            .setPositiveButton("好的") { _, _ ->

            }
            .build()
        vipCoinReturnDescDialog?.show()
    }

    private fun showBeautySettingView() {
    }

    /**
     * Needs both the peer's user id and the own room id from LiveData and returns null until both
     * are known. Once built, the dialog is cached, so later changes to either id do not reach it.
     */
    private fun initGiftDialog(): GiftPacketDialog? {
        if (giftDialog != null) {
            return giftDialog
        }
        val targetUserId = getCallRoom()?.callRoomUserLiveData?.value?.targetUserInfo?.userId
            ?: return null
        val roomId = getCallRoom()?.callRoomZegoLiveData?.value?.myZegoRoomInfo?.roomId
            ?: return null
        val dialog = GiftPacketDialog.newInstanceCall(targetUserId, roomId)
        // On every successful send, the gift animation plays first and then the item joins the
        // send streak.
        dialog.setResultListener {
            // 播放礼物动画
            GiftAnimPlayManager.getInstance()
                .playAnim(it.animationFormat, it.animationUrl)
            checkShowGiftStreakView(it)
        }
        this.giftDialog = dialog
        return dialog
    }

    /**
     * If the window is already open, the item joins the running streak. Otherwise the window gets
     * the logged-in user's avatar (an empty string when login info is missing), is anchored to the
     * bottom-left of the container and then receives the item. The second pushGiftItem argument is
     * true only for the item that opens the window.
     */
    private fun checkShowGiftStreakView(ppGiftItem: PPGiftItem) {
        if (sendGiftStreakPopWindow.isShowing) {
            sendGiftStreakPopWindow.pushGiftItem(ppGiftItem, false)
        } else {
            val avatar = (LoginInfoManager.instance.currentInfoLiveData.value)?.pic ?: ""
            sendGiftStreakPopWindow.setAvatar(avatar)
            sendGiftStreakPopWindow.showAtLocation(
                binding.videoStateContainer, Gravity.BOTTOM or Gravity.LEFT,
                0, dp2px(370)
            )
            sendGiftStreakPopWindow.pushGiftItem(ppGiftItem, true)
        }
    }

    /**
     * Messages not sent by the current peer are ignored. When the peer's id is still unknown, the
     * compared value is null, so every message with a sender is dropped.
     */
    private fun handleReceiveMessage(message: Message) {
        when (message.objectName) {
            "TF:GiftXxlMsg" -> {
                val targetUserId = getCallRoom()?.callRoomUserLiveData?.value?.targetUserInfo?.userId
                if (message.senderUserId != targetUserId?.toRongId()) {
                    return
                }
                val content = message.content
                if (content is HiGiftFeedsMessage) {
                    // Only the gift id, name, image and count are taken from the message; the
                    // other fields are set to zero or null.
                    val ppGiftItem = PPGiftItem(
                        0,
                        content.giftId,
                        content.giftName,
                        0L,
                        0L,
                        0L,
                        content.giftImg,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        content.giftCount.toLong()
                    )
                    if (receiveGiftStreakPopWindow.isShowing) {
                        receiveGiftStreakPopWindow.pushGiftItem(ppGiftItem, false)
                    } else {
                        // Same flow as checkShowGiftStreakView, but with the peer's avatar and its
                        // own window and offset.
                        val avatar = (getCallRoom()?.callRoomUserLiveData?.value)?.targetUserInfo?.pic
                            ?: ""
                        receiveGiftStreakPopWindow.setAvatar(avatar)
                        receiveGiftStreakPopWindow.showAtLocation(
                            binding.videoStateContainer, Gravity.BOTTOM or Gravity.LEFT,
                            0, dp2px(415)
                        )
                        receiveGiftStreakPopWindow.pushGiftItem(ppGiftItem, true)
                    }
                    // 播放礼物动画
                    GiftAnimPlayManager.getInstance()
                        .playAnim(content.animationFormat, content.animationUrl)
                }
            }
            else -> {}
        }
    }
}
