/*
 * Shows a full-screen incoming-call or call-invite screen for a one-to-one call. The screen's
 * variant is picked by the "type" intent extra, and the "content" extra is parsed as a JSON push
 * message. The chosen show*View method fills the layout and wires the buttons, which either answer
 * or reject through RoomManager.get1v1Room().receiveCall or place a call through startCall. It
 * also starts the bell, an optional muted looping background video, and a timeout that closes the
 * screen. finish() clears every pending handler callback, and onDestroy releases the player, the
 * observer, the button animations and the bell.
 */
package com.garrenex.android.ui.live

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.video.VideoSize
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityCallReceivedBinding
import com.garrenex.android.framework.bean.CallUser
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.bean.CallInviteLaunchPushMessage
import com.garrenex.android.rtc.bean.CallInvitePushMessage
import com.garrenex.android.rtc.bean.LaunchCallParams
import com.garrenex.android.rtc.bean.MEDIA_TYPE_AUDIO
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.bean.ReceiveCallParams
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.rtc.room.call.CallingBellFeature

/**
 * Implements OnDataChangeObserver so that any CLOSE_ACTIVITY notification whose payload is this
 * class's fully qualified name closes the screen.
 */
class CallReceivedActivity : Activity(), OnDataChangeObserver {

    /**
     * Set only after the type check in onCreate, so onDestroy must test isInitialized before
     * touching views.
     */
    private lateinit var binding: ActivityCallReceivedBinding
    /**
     * Runs the timeout runnable; finish() removes everything posted here.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Selects which show*View method runs; null or empty makes onCreate finish at once.
     */
    private val type by lazy {
        intent.getStringExtra("type")
    }
    /**
     * JSON body parsed into CallInvitePushMessage or CallInviteLaunchPushMessage depending on
     * type; a null or unparsable value makes the view method finish.
     */
    private val content by lazy {
        intent.getStringExtra("content")
    }
    /**
     * Only the INVITE_LAUNCH view reads this flag; the other views always ring. It defaults to
     * true when the extra is absent.
     */
    private val callingBellOpen by lazy {
        intent.getBooleanExtra("callingBellOpen", true)
    }
    /**
     * Lazy, so the stopCalling call in onDestroy creates an instance even when no view ever
     * started ringing.
     */
    private val callingBellFeature by lazy {
        CallingBellFeature()
    }
    /**
     * Stays null unless the caller has a non-empty crbtUrl; it is released and cleared in
     * onDestroy.
     */
    private var exoPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 26 the platform's Activity.onCreate rejects a fixed orientation for translucent
        // or floating activities. Resetting it to unspecified must therefore happen before
        // super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            val result = fixOrientation()
            LogUtils.i("CallReceive", "onCreate fixOrientation when Oreo, result = $result")
        }
        super.onCreate(savedInstanceState)
        // The check comes after super.onCreate because returning from onCreate without calling
        // super throws, even when finishing.
        if (type.isNullOrEmpty()) {
            finish()
            return
        }
        binding = ActivityCallReceivedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).init()

        // Any other type value matches no branch, so no text, listeners, timeout or bell are set
        // up.
        when (type) {
            "INVITE" -> {
                showInviteReceiveView()
            }

            "INVITE_LAUNCH" -> {
                showInviteLaunchView()
            }

            "MATCH_INVITE" -> {
                showMatchInviteReceiveView()
            }

            "PRETTY_MATCH_INVITE" -> {
                showPrettyMatchInviteView()
            }
        }

        // Registered even when a view method already called finish; onDestroy removes it either
        // way.
        DataChangeNotification.getInstance().addObserver(IssueKey.CLOSE_ACTIVITY, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed before release so that no late callback touches the binding.
        exoPlayer?.run {
            removeListener(videoListener)
            stop()
            release()
        }
        exoPlayer = null
        DataChangeNotification.getInstance().removeObserver(this)
        // The binding is missing when onCreate finished early because type was empty.
        if (::binding.isInitialized) {
            binding.animMainAction.stopSoundAnim()
            binding.animSecondAction.stopSoundAnim()
        }
        callingBellFeature.stopCalling()
    }

    /**
     * Swallows orientation requests on API 26 for translucent or floating windows, for the same
     * platform restriction handled in onCreate.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            LogUtils.i("CallReceive", "avoid calling setRequestedOrientation when Oreo.")
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * Reads the hidden window styleable array and calls the hidden static
     * ActivityInfo.isTranslucentOrFloating(TypedArray) through reflection. Any failure is logged
     * and yields false, which skips the orientation workaround.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowStyleable = styleableClass.getField("Window")
            val windowResId = windowStyleable.get(null) as IntArray
            val ta = obtainStyledAttributes(windowResId)
            try {
                val getActivityOptionsMethod = ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating", TypedArray::class.java
                )
                getActivityOptionsMethod.isAccessible = true
                result = getActivityOptionsMethod.invoke(null, ta) as Boolean
                getActivityOptionsMethod.isAccessible = false
            } finally {
                ta.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED into Activity's private mActivityInfo through
     * reflection. It returns true on success, or false after logging any exception.
     */
    private fun fixOrientation() = try {
        val activityClass = Activity::class.java
        val activityInfoField = activityClass.getDeclaredField("mActivityInfo")
        activityInfoField.isAccessible = true
        val activityInfo = activityInfoField.get(this) as ActivityInfo
        activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activityInfoField.isAccessible = false
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    @SuppressLint("SetTextI18n")
    private fun showPrettyMatchInviteView() {
        // finish() returns Unit, so "return finish()" both closes the screen and leaves the method
        // when the JSON or the user is missing.
        val message =
            JSONUtils.fromJsonString(content, CallInvitePushMessage::class.java) ?: return finish()
        val user = message.user ?: return finish()
        showBg(user)
        binding.textName.text = user.nickName.orEmpty()
        // Only AUDIO and VIDEO change the text and icon. Any other value keeps the layout defaults
        // and is still sent as category 0 below.
        if (message.category == "AUDIO") {
            binding.textCallDesc.text = "发来语音通话邀请..."
            binding.imageMainSecond.setImageResource(R.drawable.ic_call_audio_dialog)
        } else if (message.category == "VIDEO") {
            binding.textCallDesc.text = "发来视频通话邀请..."
            binding.imageMainSecond.setImageResource(R.drawable.ic_call_video_dialog)
        }
        // Hides the main button, so the screen has one answer button (the second action) with a
        // pulsing animation, plus reject.
        binding.llMainAction.visibility = View.GONE
        binding.textMainSecond.text = "接听"
        binding.animSecondAction.visibility = View.VISIBLE
        binding.animSecondAction.setStartSize(dp2px(64))
        binding.animSecondAction.startSoundAnim()
        // A free call shows freeReason, or the default text when that is null. Otherwise the price
        // shows unitIncomeIntegral per minute, with no icon.
        if (message.free) {
            binding.textPrice.text = message.freeReason ?: "本次通话免费"
        } else {
            binding.textPrice.text = "${message.unitIncomeIntegral}钻石/分钟"
        }
        // The bell stops before the permission request so that it does not ring over the dialog.
        binding.llMainSecondAction.setOnDebouncingClickListener {
            callingBellFeature.stopCalling()
            // AUDIO maps to 1; every other category maps to 0.
            val category = if (message.category == "AUDIO") MEDIA_TYPE_AUDIO else MEDIA_TYPE_VIDEO
            // A permission list of exactly one entry selects the voice-call wording for the
            // prompt; any other size selects the video-call wording.
            val promptContent = ReceiveCallParams(
                CallBusinessType.INVITE_CALL_RECEIVE_1V1, category, user.userId, message.callId
            ).run {
                getPermissions().size == 1
            }.run {
                if (this) "语音通话功能" else "视频通话功能"
            }

            // The block runs only when every requested permission is granted. It finishes first
            // and then answers with the same parameters used for the permission list.
            checkPermission(
                ReceiveCallParams(CallBusinessType.INVITE_CALL_RECEIVE_1V1, category, user.userId, message.callId)
                    .getPermissions(),
                promptContent
            ) {
                finish()
                RoomManager.get1v1Room().receiveCall(
                    ReceiveCallParams(CallBusinessType.INVITE_CALL_RECEIVE_1V1, category, user.userId, message.callId)
                )
            }
        }
        // Rejecting sends receiveCall with a different first code but the same category, user and
        // callId, then toasts and closes.
        binding.llRejectAction.setOnDebouncingClickListener {
            callingBellFeature.stopCalling()
            val category = if (message.category == "AUDIO") MEDIA_TYPE_AUDIO else MEDIA_TYPE_VIDEO
            RoomManager.get1v1Room().receiveCall(
                ReceiveCallParams(
                    CallBusinessType.INVITE_CALL_REJECT_1V1,
                    category,
                    user.userId,
                    message.callId
                )
            )
            PromptUtils.showToast("已拒绝")
            finish()
        }
        // The message's remaining seconds bound how long the screen waits.
        startTimeout(message.surplusTime)
        // This variant rings regardless of the callingBellOpen extra.
        callingBellFeature.startCalling(true)
    }


    //邀请接听 =======================================================================================
    @SuppressLint("SetTextI18n")
    private fun showInviteReceiveView() {
        // The flow matches the other receive views, and a missing message or user closes the
        // screen.
        val message =
            JSONUtils.fromJsonString(content, CallInvitePushMessage::class.java) ?: return finish()
        val user = message.user ?: return finish()

        showBg(user)

        binding.textName.text = user.nickName.orEmpty()
        if (message.category == "AUDIO") {
            binding.textCallDesc.text = "发来语音通话请求..."
            binding.imageMainSecond.setImageResource(R.drawable.ic_call_audio_dialog)
        } else if (message.category == "VIDEO") {
            binding.textCallDesc.text = "发来视频通话请求..."
            binding.imageMainSecond.setImageResource(R.drawable.ic_call_video_dialog)
        }
        binding.llMainAction.visibility = View.GONE
        binding.textMainSecond.text = "接听"
        binding.animSecondAction.visibility = View.VISIBLE
        binding.animSecondAction.setStartSize(dp2px(64))
        binding.animSecondAction.startSoundAnim()
        // The paid case shows the expected reward in unitIncomeMoney per minute, with a red-packet
        // drawable at the text's start edge.
        if (message.free) {
            binding.textPrice.text = message.freeReason ?: "本次通话免费"
        } else {
            binding.textPrice.text = "接听奖励预计${message.unitIncomeMoney}积分/分钟"
            binding.textPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_red_packet_call_dialog, 0, 0, 0
            )
        }
        binding.llMainSecondAction.setOnDebouncingClickListener {
            callingBellFeature.stopCalling()
            val category = if (message.category == "AUDIO") MEDIA_TYPE_AUDIO else MEDIA_TYPE_VIDEO
            val promptContent = ReceiveCallParams(
                CallBusinessType.INVITE_CALL_RECEIVE_1V1, category, user.userId, message.callId
            ).run {
                getPermissions().size == 1
            }.run {
                if (this) "语音通话功能" else "视频通话功能"
            }

            checkPermission(
                ReceiveCallParams(CallBusinessType.INVITE_CALL_RECEIVE_1V1, category, user.userId, message.callId)
                    .getPermissions(),
                promptContent
            ) {
                finish()
                RoomManager.get1v1Room().receiveCall(
                    ReceiveCallParams(CallBusinessType.INVITE_CALL_RECEIVE_1V1, category, user.userId, message.callId)
                )
            }
        }
        binding.llRejectAction.setOnDebouncingClickListener {
            callingBellFeature.stopCalling()
            val category = if (message.category == "AUDIO") MEDIA_TYPE_AUDIO else MEDIA_TYPE_VIDEO
            RoomManager.get1v1Room().receiveCall(
                ReceiveCallParams(
                    CallBusinessType.INVITE_CALL_REJECT_1V1,
                    category,
                    user.userId,
                    message.callId
                )
            )
            PromptUtils.showToast("已拒绝")
            finish()
        }
        // The timeout is armed before ringing; both end together when finish() or onDestroy runs.
        startTimeout(message.surplusTime)
        callingBellFeature.startCalling(true)
    }


    //速配邀请 =======================================================================================
    @SuppressLint("SetTextI18n")
    private fun showMatchInviteReceiveView() {
        // This is the same flow and price display as showInviteReceiveView; only the description
        // text differs.
        val message =
            JSONUtils.fromJsonString(content, CallInvitePushMessage::class.java) ?: return finish()
        val user = message.user ?: return finish()

        showBg(user)

        binding.textName.text = user.nickName.orEmpty()
        if (message.category == "AUDIO") {
            binding.textCallDesc.text = "本次为语音速配，多人同时抢线接听，手慢无~"
            binding.imageMainSecond.setImageResource(R.drawable.ic_call_audio_dialog)
        } else if (message.category == "VIDEO") {
            binding.textCallDesc.text = "本次为视频速配，多人同时抢线接听，手慢无~"
            binding.imageMainSecond.setImageResource(R.drawable.ic_call_video_dialog)
        }
        binding.llMainAction.visibility = View.GONE
        binding.textMainSecond.text = "接听"
        binding.animSecondAction.visibility = View.VISIBLE
        binding.animSecondAction.setStartSize(dp2px(64))
        binding.animSecondAction.startSoundAnim()
        if (message.free) {
            binding.textPrice.text = message.freeReason ?: "本次通话免费"
        } else {
            binding.textPrice.text = "接听奖励预计${message.unitIncomeMoney}积分/分钟"
            binding.textPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_red_packet_call_dialog, 0, 0, 0
            )
        }
        binding.llMainSecondAction.setOnDebouncingClickListener {
            callingBellFeature.stopCalling()
            val category = if (message.category == "AUDIO") MEDIA_TYPE_AUDIO else MEDIA_TYPE_VIDEO
            val promptContent = ReceiveCallParams(
                CallBusinessType.INVITE_CALL_RECEIVE_1V1, category, user.userId, message.callId
            ).run {
                getPermissions().size == 1
            }.run {
                if (this) "语音通话功能" else "视频通话功能"
            }

            checkPermission(
                ReceiveCallParams(CallBusinessType.INVITE_CALL_RECEIVE_1V1, category, user.userId, message.callId)
                    .getPermissions(),
                promptContent
            ) {
                finish()
                RoomManager.get1v1Room().receiveCall(
                    ReceiveCallParams(CallBusinessType.INVITE_CALL_RECEIVE_1V1, category, user.userId, message.callId)
                )
            }
        }
        binding.llRejectAction.setOnDebouncingClickListener {
            callingBellFeature.stopCalling()
            val category = if (message.category == "AUDIO") MEDIA_TYPE_AUDIO else MEDIA_TYPE_VIDEO
            RoomManager.get1v1Room().receiveCall(
                ReceiveCallParams(
                    CallBusinessType.INVITE_CALL_REJECT_1V1,
                    category,
                    user.userId,
                    message.callId
                )
            )
            PromptUtils.showToast("已拒绝")
            finish()
        }
        startTimeout(message.surplusTime)
        callingBellFeature.startCalling(true)
    }

    //邀请发起 =======================================================================================
    @SuppressLint("SetTextI18n")
    private fun showInviteLaunchView() {
        // The sender invites this user to place the call, so the buttons use startCall instead of
        // receiveCall.
        val message =
            JSONUtils.fromJsonString(content, CallInviteLaunchPushMessage::class.java)
                ?: return finish()
        val user = message.user ?: return finish()

        showBg(user)

        val userPropInfo = LoginInfoManager.getInstance().userPropInfo
        // The count of free calls held by the logged-in user; it is 0 when no prop info is stored,
        // and any positive value shows the free tag.
        val freeCall = userPropInfo?.freeCall ?: 0

        binding.textName.text = user.nickName.orEmpty()

        // AUDIO shows one launch button (the second action). VIDEO shows two: the main action for
        // a normal video call and the second action for a camera-off launch. Each variant puts the
        // free tag on the button it uses as the primary one.
        if (message.category == "AUDIO") {
            binding.textCallDesc.text = "ta邀请你发起语音通话..."

            binding.llMainAction.visibility = View.GONE
            binding.animSecondAction.visibility = View.VISIBLE
            binding.animSecondAction.setStartSize(dp2px(70))
            binding.animSecondAction.startSoundAnim()
            binding.imageMainSecond.setImageResource(R.drawable.ic_call_audio_dialog)
            binding.textMainSecond.text = "发起"
            binding.textInviteCallTip.visibility = View.VISIBLE
            binding.textInviteCallTip.text = message.text
            if (freeCall > 0) {
                binding.textMainSecondTag.visibility = View.VISIBLE
                binding.textMainSecondTag.text = "免费发起"
            }
        } else if (message.category == "VIDEO") {
            binding.textCallDesc.text = "ta邀请你发起视频通话..."

            binding.llMainAction.visibility = View.VISIBLE
            binding.animMainAction.visibility = View.VISIBLE
            binding.animMainAction.setStartSize(dp2px(70))
            binding.animMainAction.startSoundAnim()
            binding.imageMainAction.setImageResource(R.drawable.ic_call_video_dialog)
            binding.imageMainSecond.setImageResource(R.drawable.ic_video_close_camera)
            binding.textMainSecond.text = "不露脸发起"
            binding.textInviteCallTip.visibility = View.VISIBLE
            binding.textInviteCallTip.text = message.text
            if (freeCall > 0) {
                binding.textMainTag.visibility = View.VISIBLE
                binding.textMainTag.text = "免费发起"
            }
        }
        // The launch price uses unitPrice per minute rather than an income field.
        if (message.free) {
            binding.textPrice.text = message.freeReason ?: "本次通话免费"
        } else {
            binding.textPrice.text = "${message.unitPrice}钻石/分钟"
        }
        // This listener is also set for AUDIO, but the main action is GONE there and cannot be
        // clicked.
        binding.llMainAction.setOnDebouncingClickListener {
            callingBellFeature.stopCalling()
            val category = if (message.category == "AUDIO") MEDIA_TYPE_AUDIO else MEDIA_TYPE_VIDEO
            // source and systemLaunch are copied from the push message into the launch parameters.
            val params = LaunchCallParams(CallBusinessType.RECEIVE_LAUNCH_CALL_1V1, category, user.userId)
                .apply {
                    source = message.source
                    systemLaunch = message.systemLaunch
                }
            val promptContent = params.getPermissions().size == 1
            val promptMessage = if (promptContent) "语音通话功能" else "视频通话功能"
            checkPermission(params.getPermissions(), promptMessage) {
                finish()
                RoomManager.get1v1Room().startCall(params)
            }
        }
        // In the AUDIO layout this is the only launch button, so audio launches also carry
        // hideFaceLaunch = true.
        binding.llMainSecondAction.setOnDebouncingClickListener {
            //不露脸发起
            callingBellFeature.stopCalling()
            val category = if (message.category == "AUDIO") MEDIA_TYPE_AUDIO else MEDIA_TYPE_VIDEO
            val params = LaunchCallParams(CallBusinessType.RECEIVE_LAUNCH_CALL_1V1, category, user.userId)
                .apply {
                    hideFaceLaunch = true
                    source = message.source
                    systemLaunch = message.systemLaunch
                }
            val promptContent = params.getPermissions().size == 1
            val promptMessage = if (promptContent) "语音通话功能" else "视频通话功能"
            checkPermission(params.getPermissions(), promptMessage) {
                finish()
                RoomManager.get1v1Room().startCall(params)
            }
        }
        // Rejecting an invite-to-launch only closes locally; nothing is sent to the room.
        binding.llRejectAction.setOnDebouncingClickListener {
            //拒绝
            callingBellFeature.stopCalling()
            finish()
        }

        startTimeout(message.surplusTime)

        // Ringing here depends on the intent flag; the timeout is armed either way.
        if (callingBellOpen) {
            callingBellFeature.startCalling(true)
        }
    }

    /**
     * surplusTime is in seconds, and zero or negative falls back to 30. For example, 12 posts the
     * runnable at 12000 ms, while 0 or -5 posts it at 30000 ms.
     */
    private fun startTimeout(surplusTime: Long) {
        val time = if (surplusTime <= 0) {
            30
        } else {
            surplusTime
        }
        // The runnable calls the overridden finish(), which clears the handler, and then shows the
        // timeout toast.
        mainHandler.postDelayed({
            finish()
            PromptUtils.showToast("超时取消")
        }, time * 1000)
    }

    /**
     * Only a String payload equal to this class's name closes the screen; other payloads and
     * issues are ignored.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            IssueKey.CLOSE_ACTIVITY -> {
                if (o is String) {
                    if (o == CallReceivedActivity::class.java.name) {
                        finish()
                    }
                }
            }

            else -> {}
        }
    }

    override fun finish() {
        // Clearing the handler stops a pending timeout from toasting after the user already
        // answered or rejected.
        mainHandler.removeCallbacksAndMessages(null)
        super.finish()
    }

    //权限请求
    private fun checkPermission(
        permission: Array<String>,
        promptMessage: String,
        block: () -> Unit
    ) {
        // The interceptor shows promptMessage around the system request. block runs only when all
        // permissions are granted. On denial or partial grant nothing happens, the bell stays
        // stopped, and the screen waits for the timeout.
        XXPermissions.with(this)
            .permission(permission)
            .interceptor(PermissionInterceptor(promptMessage))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) block()
                }
            })
    }

    /**
     * The avatar is loaded as the background first. When a video URL exists, playback starts and
     * videoListener hides the avatar once the first frame renders.
     */
    private fun showBg(user: CallUser) {
        binding.imageAvatarBg.loadUrl(user.pic)
        val crbtUrl = user.crbtUrl
        if (!crbtUrl.isNullOrEmpty()) {
            playVideo(crbtUrl)
        }
    }

    /**
     * Back is ignored, so only the buttons, the timeout or a CLOSE_ACTIVITY notification end the
     * screen.
     */
    override fun onBackPressed() {}

    private fun playVideo(crbtUrl: String) {
        // An existing player is reused. A new one reads media through RetrofitService's cache data
        // source factory.
        exoPlayer = (exoPlayer ?: ExoPlayer.Builder(this).setMediaSourceFactory(
            DefaultMediaSourceFactory(RetrofitService.getCacheDataSourceFactory())
        ).build()).apply {
            // Playback loops forever with volume 0, so only the bell is audible.
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
            // Each call adds videoListener again; each view method calls showBg once.
            addListener(videoListener)
            binding.textureRing.run {
                setVideoTextureView(this)
            }
            setMediaItem(MediaItem.fromUri(crbtUrl))
            prepare()
        }
    }

    /**
     * The first rendered frame swaps the avatar out for the video. Each size report recomputes the
     * crop transform.
     */
    private val videoListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            binding.imageAvatarBg.setImageDrawable(null)
            binding.imageAvatarBg.visibility = View.GONE
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            updateTextureViewSizeCenterCrop(
                videoSize.width.toFloat(), videoSize.height.toFloat()
            )
        }
    }

    /**
     * @param mediaWidth 视频宽
     * @param mediaHeight 视频高
     */
    private fun updateTextureViewSizeCenterCrop(mediaWidth: Float, mediaHeight: Float) {
        // A TextureView stretches the frame to fill the view, so the matrix first undoes that
        // stretch and then scales uniformly and shifts, filling the view and cropping the
        // overflow equally on both sides. Example: view 1000x2000, video 1000x1000. The setScale
        // factors are (1, 0.5), then scale 2 with px -500, so x maps to 2x-500 (visible span
        // -500..1500, centred) and y maps to y (0..2000).
        val textureView = binding.textureRing
        val viewHeight = (textureView.height - textureView.paddingTop
                - textureView.paddingBottom).toFloat()
        val viewWidth = (textureView.width - textureView.paddingLeft
                - textureView.paddingRight).toFloat()
        // Before layout the size is zero. The method then returns and leaves the default stretched
        // transform in place.
        if (viewWidth <= 0 || viewHeight <= 0) return
        // setScale(media/view) maps the stretched frame back to the video's own pixel size.
        val matrix = Matrix()
        //先还原为视频原始尺寸
        matrix.setScale(mediaWidth / viewWidth, mediaHeight / viewHeight)

        // The offset stays 0 on the axis that is not cropped, so that axis starts at the view's
        // edge.
        var px = 0f
        var py = 0f
        //等比缩放铺满视图并居中裁剪
        val scale: Float
        // If the video, scaled to the view's height, is at least as wide as the view, height
        // decides the scale and width is cropped. Otherwise width decides and height is cropped.
        if (mediaWidth * (viewHeight / mediaHeight) >= viewWidth) {
            //宽比例更大
            scale = viewHeight / mediaHeight
            val viewWidth2 = mediaWidth * scale
            // Shifting by half the overflow after scaling centres the crop.
            px = -(viewWidth2 - viewWidth) * 0.5f
        } else {
            //高比例更大
            scale = viewWidth / mediaWidth
            val viewHeight2 = mediaHeight * scale
            py = -(viewHeight2 - viewHeight) * 0.5f
        }
        // postScale applies after the un-stretch, so both steps combine into one uniform scale.
        matrix.postScale(scale, scale)
        matrix.postTranslate(px, py)

        // The transform changes only how frames are drawn; the view's layout size stays the same.
        textureView.setTransform(matrix)
    }
}
