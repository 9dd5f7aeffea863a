/*
 * Drives the screen of a one-to-one audio call by following the shared call room's LiveData and
 * swapping between a waiting view and an in-call view inside audioStateContainer. Call state
 * decides which view is shown, whether the ringing bell plays, and when the activity is finished.
 * Taps on either view come back through the CallListener methods, which end the call, toggle the
 * microphone, collapse to a floating window or open dialogs. Between onStart and onStop the
 * fragment also listens for gift messages from the other party and shows them in a streak popup
 * with an animation, next to the streak for gifts the local user sends.
 */
package com.garrenex.android.ui.live.fragment

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentCallingAudioBinding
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
import com.garrenex.android.ui.live.view.AudioCallingView
import com.garrenex.android.ui.live.view.CallWaitingView
import com.garrenex.android.utils.FloatPermission
import com.garrenex.android.view.pop.GiftStreakPopWindow
import com.garrenex.android.view.widget.SimpleMessageDialog
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class AudioCallingFragment : BaseFragment<FragmentCallingAudioBinding>(), CallListener {

    /**
     * Kept so onDestroyView can dismiss it. Each showVipCoinReturnDescDialog call replaces it with
     * a newly built dialog.
     */
    private var vipCoinReturnDescDialog: SimpleMessageDialog? = null
    /**
     * Shows gifts the local user sends. A second window, receiveGiftStreakPopWindow, shows gifts
     * from the other party, so the two streaks are separate.
     */
    private val sendGiftStreakPopWindow by lazy(LazyThreadSafetyMode.PUBLICATION) {
        GiftStreakPopWindow(requireContext())
    }
    private val receiveGiftStreakPopWindow by lazy(LazyThreadSafetyMode.PUBLICATION) {
        GiftStreakPopWindow(requireContext())
    }
    /**
     * Read from RoomManager on every access rather than cached, so it can be null. If it is null
     * when initView runs, no observers are attached at all.
     */
    private val callRoom: ZegoCall1v1Room?
        get() = RoomManager.get1v1Room().call1v1Room

    private var callWaitingView: CallWaitingView? = null
    private var audioCallingView: AudioCallingView? = null

    override fun initView(savedInstanceState: Bundle?) {
        // All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never touch a stale binding.
        callRoom?.callRoomZegoLiveData?.observe(viewLifecycleOwner) {
            updateCallRoomViewData(it)
        }
        // Only one of the two views exists at a time, and the other reference is null. The safe
        // calls therefore send user data only to whichever view is currently attached.
        callRoom?.callRoomUserLiveData?.observe(viewLifecycleOwner) {
            callWaitingView?.setUserData(it)
            audioCallingView?.setUserData(it)
        }
        callRoom?.soundLevelInfoLiveData?.observe(viewLifecycleOwner) {
            audioCallingView?.setSoundLevel(it)
        }
        callRoom?.callTimeLiveData?.observe(viewLifecycleOwner) {
            audioCallingView?.setCallTime(it)
        }
        callRoom?.balanceNotEnoughState?.observe(viewLifecycleOwner) {
            audioCallingView?.showBalanceNotEnoughView(it)
        }
        callRoom?.vipCoinReturnLiveData?.observe(viewLifecycleOwner) {
            audioCallingView?.showVipCoinReturnView(it)
        }
        callRoom?.setTextureView(null, null)
    }

    override fun onStart() {
        super.onStart()
        // The animation root and the gift message listener are only registered while the fragment
        // is started. Gift messages that arrive while it is stopped are not shown here.
        GiftAnimPlayManager.getInstance().register(binding.flAnimRoot)
        GlobalMessageReceive.getInstance().addListener(listOf("TF:GiftXxlMsg"), messageReceiveListener)
    }

    override fun onStop() {
        super.onStop()
        GiftAnimPlayManager.getInstance().unregister(binding.flAnimRoot)
        GlobalMessageReceive.getInstance().removeListener(messageReceiveListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The bell is stopped here as well, because updateCallRoomViewData only stops it when a
        // new non-WAITING state arrives. A view destroyed while still WAITING would otherwise
        // leave it ringing.
        callingBellFeature.stopCalling()
        audioCallingView = null
        callWaitingView = null

        giftDialog?.dismiss()
        giftDialog = null
        vipCoinReturnDescDialog?.dismiss()
        vipCoinReturnDescDialog = null
        sendGiftStreakPopWindow.destroy()
        receiveGiftStreakPopWindow.destroy()
    }

    private fun updateCallRoomViewData(viewData: CallRoomZegoData) {
        when (viewData.state) {
            CallState.WAITING -> showWaitingView(viewData)
            CallState.CALLING -> showCallingView(viewData)
            // END closes the whole activity, not just this fragment. Any state not listed falls
            // through without changing the views.
            CallState.END -> activity?.finish()
            else -> {}
        }

        // 正在等待对面接听
        if (viewData.state == CallState.WAITING) {
            // The bell only plays while the state is WAITING. Each later CALLING or END update
            // stops it, and repeated WAITING updates call startCalling again.
            callingBellFeature.startCalling(false)
        } else {
            callingBellFeature.stopCalling()
        }
    }

    /**
     * 请求通话界面
     */
    private fun showWaitingView(viewData: CallRoomZegoData) {
        val userData = callRoom?.callRoomUserLiveData?.value
        // The waiting view is built once and reused for later WAITING updates. When switching from
        // the calling view, that reference is nulled and the container emptied first, so exactly
        // one child stays in the container.
        if (callWaitingView == null) {
            audioCallingView = null
            binding.audioStateContainer.removeAllViews()
            callWaitingView = CallWaitingView(requireContext()).also {
                it.id = R.id.callWaitingView
                it.callListener = this
                it.setUserData(userData)
                binding.audioStateContainer.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }
        callWaitingView?.setViewData(viewData, userData)
    }

    /**
     * 通话界面
     */
    private fun showCallingView(viewData: CallRoomZegoData) {
        if (audioCallingView == null) {
            // This mirrors showWaitingView. Dropping callWaitingView means a later WAITING state
            // rebuilds the waiting view from scratch instead of reusing a detached one.
            callWaitingView = null
            binding.audioStateContainer.removeAllViews()
            audioCallingView = AudioCallingView(requireContext()).also {
                it.id = R.id.audioCallingView
                it.callListener = this

                it.setUserData(callRoom?.callRoomUserLiveData?.value)

                binding.audioStateContainer.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }
        audioCallingView?.setZegoData(viewData)
    }

    /**
     * 挂断通话
     * @param type Int 挂断类型
     */
    override fun finishCall(type: Int) {
        // How hanging up is confirmed depends on the type of the call parameters. With no
        // parameters, or an unknown type, the call ends at once. A LaunchCallParams call gets a
        // plain confirmation. ReceiveCallParams and MatchReceiveCallParams calls get a
        // confirmation that warns the last minute's call reward is lost. Pressing Cancel leaves
        // the call running.
        val params = callRoom?.params
        if (params == null) {
            RoomManager.get1v1Room().endCall(type)
        } else if (params is LaunchCallParams) {
            SimpleMessageDialog.Builder(requireContext())
                .setTitle("是否要结束本次通话？")
                .setPositiveButton("确认") { _, _ ->
                    RoomManager.get1v1Room().endCall(type)
                }
                .setNegativeButton("取消") { _, _ -> }
                .build()
                .show()
        } else if (params is ReceiveCallParams || params is MatchReceiveCallParams) {
            SimpleMessageDialog.Builder(requireContext())
                .setTitle("是否要结束本次通话？")
                .setMessage("检测到您主动挂断\n继续挂断将无法获得最后1分钟的通话奖励")
                .setPositiveButton("确认") { _, _ ->
                    RoomManager.get1v1Room().endCall(type)
                }
                .setNegativeButton("取消") { _, _ -> }
                .build()
                .show()
        } else {
            RoomManager.get1v1Room().endCall(type)
        }
    }


    override fun changeMic(open: Boolean) {
        if (open) {
            // Opening the mic needs RECORD_AUDIO. The room's mic is switched on only when every
            // requested permission is granted, and a denial shows a toast while the mic stays off.
            // Closing the mic skips the permission request.
            XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            callRoom?.changeMic(true)
                        }
                    }
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        PromptUtils.showToast("无麦克风权限，无法打开麦克风")
                    }
                })
        } else {
            callRoom?.changeMic(false)
        }
    }


    override fun onFirstVisible() {
    }

    /**
     * The camera, texture and settings callbacks required by CallListener do nothing on this audio
     * screen.
     */
    override fun switchTexture() {
    }


    override fun changeCamera(open: Boolean) {
    }

    override fun callViewCollapse() {
        val activity = activity ?: return
        // The floating view opens only from FloatPermission's callback. If the fragment is no
        // longer attached to an activity, nothing happens.
        FloatPermission.checkRequestPermission(activity) {
            RoomManager.get1v1Room().openFloatView()
        }
    }

    override fun showSettingDialog() {
    }

    override fun showGiftDialog() {
        // If the target user id or the room id is not known yet, initGiftDialog returns null and
        // the tap is silently ignored.
        val dialog = initGiftDialog() ?: return
        dialog.show(childFragmentManager, "PPGiftPacketDialog")
    }

    override fun showVipCoinReturnDescDialog() {
        val context = context ?: return
        vipCoinReturnDescDialog = SimpleMessageDialog.Builder(context)
                .setTitle("VIP通话领钻石活动说明")
                .setMessage("vip用户进行付费通话时，每秒可以获得钻石奖励。钻石将在通话结束后自动下发到账户。" +
                        "钻石数值如下：\n" +
                        "当日首次视频通话：2钻石/秒\n" +
                        "普通视频通话：1钻石/秒\n" +
                        "当日首次语音通话：1钻石/秒\n" +
                        "普通语音通话：1钻石/2秒", Gravity.LEFT)
                .setPositiveButton("好的") { _, _ ->
                }.build()
        vipCoinReturnDescDialog?.show()
    }

    private var giftDialog: GiftPacketDialog? = null
    private fun initGiftDialog(): GiftPacketDialog? {
        // The dialog is created once and cached, so repeated taps reuse the same instance and its
        // result listener. onDestroyView clears the cache.
        if (giftDialog != null) return giftDialog
        // The value stored in rongToken is the target user's userId, not a token.
        val rongToken = callRoom?.callRoomUserLiveData?.value?.targetUserInfo?.userId ?: return null
        val roomId = callRoom?.callRoomZegoLiveData?.value?.myZegoRoomInfo?.roomId ?: return null
        val dialog = GiftPacketDialog.newInstanceCall(rongToken, roomId)
        // Each gift the local user sends plays its animation and is added to the send streak.
        dialog.setResultListener { data ->
            GiftAnimPlayManager.getInstance().playAnim(data.animationFormat, data.animationUrl)
            checkShowGiftStreakView(data)
        }
        giftDialog = dialog
        return giftDialog
    }

    private fun checkShowGiftStreakView(ppGiftItem: PPGiftItem) {
        // If the streak window is already showing, the gift is added with false. Otherwise the
        // window gets the current user's avatar (an empty string when none is known), is shown,
        // and then receives the gift with true.
        if (sendGiftStreakPopWindow.isShowing) {
            sendGiftStreakPopWindow.pushGiftItem(ppGiftItem, false)
        } else {
            val currentUserData = LoginInfoManager.getInstance().currentInfoLiveData.value
            val avatar = currentUserData?.pic ?: ""
            sendGiftStreakPopWindow.setAvatar(avatar)
            // The send streak is placed 370 dp above the bottom-left of the container. The receive
            // streak uses 415 dp, so it sits 45 dp higher.
            sendGiftStreakPopWindow.showAtLocation(binding.audioStateContainer, Gravity.BOTTOM or Gravity.LEFT, 0, dp2px(370))
            sendGiftStreakPopWindow.pushGiftItem(ppGiftItem, true)
        }
    }

    /**
     * Created when the fragment is constructed, so onStart and onStop always add and remove the
     * same instance. A null message is ignored.
     */
    private val messageReceiveListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
            if (message != null) {
                handleReceiveMessage(message)
            }
            return false
        }
    }
    private fun handleReceiveMessage(message: Message) {
        when (message.objectName) {
            "TF:GiftXxlMsg" -> {
                // The other party's user id is converted with toRongId before it is compared with
                // the message sender. A gift message from any other sender, or one that arrives
                // while the target user is unknown, is dropped.
                val talkerUserId = callRoom?.callRoomUserLiveData?.value?.targetUserInfo?.userId?.toRongId()
                if (message.senderUserId != talkerUserId) return
                val content = message.content
                if (content is HiGiftFeedsMessage) {
                    // Only the gift id, name, image and count come from the message. Every other
                    // constructor argument is filled with zero or null.
                    val giftItem = PPGiftItem(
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
                    // The logic matches checkShowGiftStreakView, but the receive window uses the
                    // other party's avatar and a higher offset.
                    if (receiveGiftStreakPopWindow.isShowing) {
                        receiveGiftStreakPopWindow.pushGiftItem(giftItem, false)
                    } else {
                        val avatar = callRoom?.callRoomUserLiveData?.value?.targetUserInfo?.pic ?: ""
                        receiveGiftStreakPopWindow.setAvatar(avatar)
                        receiveGiftStreakPopWindow.showAtLocation(binding.audioStateContainer, Gravity.BOTTOM or Gravity.LEFT, 0, dp2px(415))
                        receiveGiftStreakPopWindow.pushGiftItem(giftItem, true)
                    }
                    GiftAnimPlayManager.getInstance().playAnim(content.animationFormat, content.animationUrl)
                }
            }
        }
    }


    /**
     * Declared last, but it is only used from lifecycle and LiveData callbacks, which run after
     * construction, so the declaration order is harmless.
     */
    private val callingBellFeature = CallingBellFeature()

}
