/*
 * Runs one 1v1 audio or video call on the shared Zego engine. It takes ownership of the engine,
 * logs into a room, publishes the local stream, plays the first remote stream that appears, and
 * releases everything on logout. State for the UI flows out through LiveData: user info from two
 * network requests started at construction, a CallRoomZegoData snapshot with the call state and
 * both sides' room info, sound levels, and the timing and billing data owned by RoomCallState. The
 * expected order is construct, loginRoom, startPublishStream (called directly or later, after the
 * timeout path), startPlayStream (triggered by the stream-added callback), and finally logoutRoom.
 * Camera and mic state travel to the peer as JSON stream extra info, and the peer's copy is read
 * back into the target room info.
 */
package com.garrenex.android.rtc.room.call

import android.view.TextureView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.CallStatusReport
import com.garrenex.android.framework.bean.ChatCommonConfigResult
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.rtc.bean.CallBalanceNotEnoughPushMessage
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.bean.CallCoinReturnState
import com.garrenex.android.rtc.bean.CallEroticismIllegalPushMessage
import com.garrenex.android.rtc.bean.CallFirstMinuteFreePushMessage
import com.garrenex.android.rtc.bean.CallRoomSoundLevelData
import com.garrenex.android.rtc.bean.CallRoomUserData
import com.garrenex.android.rtc.bean.CallRoomZegoData
import com.garrenex.android.rtc.bean.CallStartParams
import com.garrenex.android.rtc.bean.CallState
import com.garrenex.android.rtc.bean.CallVipCoinReturnPushMessage
import com.garrenex.android.rtc.bean.DeviceState
import com.garrenex.android.rtc.bean.DeviceStatus
import com.garrenex.android.rtc.bean.MEDIA_TYPE_AUDIO
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.bean.StreamExtraInfoModel
import com.garrenex.android.rtc.bean.ZegoRoomInfo
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.rtc.zego.ZegoExpressWrapper
import com.garrenex.android.rtc.zego.strategy.VideoConfigStrategyHelper

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoStream

import org.json.JSONObject

/**
 * An instance is single-use. Once logoutRoom sets exited, every entry point that checks the flag
 * does nothing, so a new call needs a new instance.
 */
class ZegoCall1v1Room(val params: CallStartParams) {
    /**
     * The identity hash makes the tag distinct per instance. The same string serves as the log tag
     * and as the key the event handler is registered and unregistered under.
     */
    private val TAG = "ZEGO_CALL_ROOM-" + System.identityHashCode(this)
    /**
     * Set once in logoutRoom and never cleared. The network callbacks also check it, so late
     * responses cannot repopulate LiveData that logout has already reset.
     */
    private var exited = false
    /**
     * Keeps the ID passed to loginRoom, so logoutRoom can leave that room even when myZegoRoomInfo
     * was never stored because login failed or had not finished.
     */
    private var loginRoomId:String?=null

    /**
     * This is the process-wide engine wrapper. Ownership is taken with acquireRoom and tested with
     * ownsRoom before the engine calls in this class.
     */
    private val zegoExpress = ZegoExpressWrapper.getInstance()
    private val callPublish = ZegoCallPublish()
    private val callPlay = ZegoCallPlay()
    /**
     * Owns call timers, billing pushes and stream-state tracking. Its LiveData is re-exposed
     * below.
     */
    private val callState = RoomCallState()

    /**
     * Starts true to match setFrontCam(useFrontCamera) in enterRoomSuccessConfig. Only
     * switchCamera flips it.
     */
    private var useFrontCamera = true

    /**
     * Holds the current user and the target user. targetUser stays null until loadTargetUserInfo
     * succeeds, and logout resets both to null.
     */
    private val _callRoomUserLiveData = MutableLiveData<CallRoomUserData>()
    val callRoomUserLiveData: LiveData<CallRoomUserData> = _callRoomUserLiveData
    /**
     * A single snapshot of call state and both sides' room info. Most methods read the latest
     * value, change it and set it again, so observers see each update.
     */
    private val _callRoomZegoLiveData = MutableLiveData<CallRoomZegoData>()
    val callRoomZegoLiveData: LiveData<CallRoomZegoData> = _callRoomZegoLiveData
    /**
     * Stays null until the first sound-level callback arrives.
     */
    private val _soundLevelInfoLiveData = MutableLiveData<CallRoomSoundLevelData>()
    val soundLevelInfoLiveData: LiveData<CallRoomSoundLevelData> = _soundLevelInfoLiveData
    val callTimeLiveData: LiveData<Long> = callState.callingTimeLiveData
    val balanceNotEnoughState: LiveData<CallBalanceNotEnoughPushMessage> = callState.balanceNotEnoughLiveData
    val vipCoinReturnLiveData: LiveData<CallCoinReturnState> = callState.vipCoinReturnLiveData

    init {
        // Reads the login info cached at this moment; it is not observed afterward.
        val currentUser = LoginInfoManager.getInstance().currentInfoLiveData.value
        _callRoomUserLiveData.value = CallRoomUserData(currentUser, null)
        // Seeds state INIT with no room info. The roomId checks in other methods fail until
        // enterRoomSuccessConfig stores myZegoRoomInfo.
        _callRoomZegoLiveData.value = CallRoomZegoData(
            params.callMediaType,
            CallState.INIT,
            null,
            null
        )
        // Both requests are asynchronous, and their callbacks return early if the room has already
        // been exited.
        getChatConfig()
        loadTargetUserInfo(params.targetId)
        LogUtils.i(TAG, "zegoCall1v1Room init," + params.callBusinessType + "," + params.targetId)
    }

    /**
     * If the instance was exited or acquireRoom refuses, this only shows a toast. Otherwise the
     * handler is registered before loginRoom is called, so callbacks raised during login reach
     * mEventHandler. On success the callback configures devices, then either publishes at once or
     * arms RoomCallState's publish timeout, depending on callBusinessType. On a non-zero error
     * code it shows the code in a toast and ends the call through RoomManager's 1v1 room.
     */
    fun loginRoom(zegoRoomInfo: ZegoRoomInfo) {
        LogUtils.i(
            TAG,
            "zegoCall1v1Room loginRoom," + zegoRoomInfo?.userId.toString() + "," + zegoRoomInfo?.streamId
        )
        if (!exited && zegoExpress.acquireRoom(this)) {
            loginRoomId=zegoRoomInfo.roomId
            zegoExpress.registerEventHandler(TAG, mEventHandler)
            ZegoExpressWrapper.getInstance().enableCustomVideoProcessing(true)
            zegoExpress.loginRoom(
                zegoRoomInfo.roomId,
                zegoRoomInfo.userId,
                zegoRoomInfo.name,
                owner = this
            ) { errorCode, extraData ->
                if (errorCode == 0) {
                    // Must run before any publishing, because it stores myZegoRoomInfo, whose
                    // roomId the view routing and stream checks depend on.
                    enterRoomSuccessConfig(zegoRoomInfo)
                    // these business types publish right after login, the others wait with a timeout
                    if (params.callBusinessType != CallBusinessType.INVITE_CALL_RECEIVE_1V1 && params.callBusinessType != CallBusinessType.MATCH_CALL_RECEIVE_1V1) {
                        // The duration comes from zegoRoomInfo. In this branch publishing is left
                        // to a later startPublishStream call.
                        callState.startLoginAfterPublishTimeoutTiming(zegoRoomInfo.loginAfterPublishTimeout)
                    } else {
                        startPublishStream(zegoRoomInfo)
                    }
                } else {
                    PromptUtils.showToast("登录房间失败：$errorCode")
                    RoomManager.get1v1Room()
                        .endCall(CallBusinessType.END_1V1_LOGIN_ERROR)
                }
            }
        } else {
            PromptUtils.showToast("请先退出当前音视频会话")
        }
    }

    /**
     * Teardown that runs only once. The handler is unregistered first, so no engine callback can
     * restart playback partway through. Engine resources are released only if this instance still
     * owns the room. Clearing the views, resetting the LiveData and refreshing user props happen
     * either way.
     */
    fun logoutRoom() {
        if(exited){
            return
        }
        exited = true
        callState.logout()
        zegoExpress.unregisterEventHandler(TAG)
        if (zegoExpress.ownsRoom(this)) {
            VideoConfigStrategyHelper.clearUserDefineStrategy()
            VideoConfigStrategyHelper.clearChangedListener()
            callPublish.stopPublish()
            callPlay.stopPreview()
            // Remote playback is stopped only if startPlayStream ever recorded a target stream.
            val targetStreamId = _callRoomZegoLiveData.value?.targetZegoRoomInfo?.streamId
            if (!targetStreamId.isNullOrEmpty()) {
                callPlay.stopPlayStream(targetStreamId)
            }
            zegoExpress.enableCamera(false)
            zegoExpress.enableMic(false)
            // Prefers the ID passed to loginRoom and falls back to the stored local room info.
            zegoExpress.logoutRoom(loginRoomId?:_callRoomZegoLiveData.value?.myZegoRoomInfo?.roomId, this)
        }
        // Drops the TextureView references even when the room was not owned.
        callPlay.setTextureView(null, null)
        loginRoomId=null
        // Observers see END on the existing snapshot, and the room info stays in it.
        _callRoomZegoLiveData.value = _callRoomZegoLiveData.value?.copy(state = CallState.END)
        _callRoomUserLiveData.value = CallRoomUserData(null, null)
        LoginInfoManager.getInstance().loadUserPropInfo()
    }

    /**
     * Re-routes preview and playback only when callPlay.setTextureView returns true. Views set
     * before login are stored and applied later by updateStartPlayStreamViewShow.
     */
    fun setTextureView(smallView: TextureView?, largeView: TextureView?) {
        if(exited){
            return
        }
        if (callPlay.setTextureView(smallView, largeView)) {
            updateStartPlayStreamViewShow()
        }
    }

    /**
     * Starts publishing and pushes the current device state as extra info. RoomCallState then
     * watches the stream against startPublishTimeout. The view update binds the local preview to
     * whatever views are set.
     */
    fun startPublishStream(zegoRoomInfo: ZegoRoomInfo) {
        if(exited){
            return
        }
        if (zegoExpress.ownsRoom(this)) {
            LogUtils.i(
                TAG,
                "startPublishStream:" + zegoRoomInfo.userId + "," + zegoRoomInfo.streamId
            )
            callPublish.startPublish(zegoRoomInfo)
            setStreamExtraInfo()
            callState.startPublish(zegoRoomInfo.streamId, zegoRoomInfo.startPublishTimeout)
            updateStartPlayStreamViewShow()
            reportCallStatus("startPublishStream(userId:${zegoRoomInfo.userId},streamId:${zegoRoomInfo.streamId})")
        }
    }

    /**
     * Called from onRoomStreamUpdate for a newly added remote stream. The remote side is marked
     * for the large view and the local side for the small one, the state moves to CALLING, and
     * RoomCallState begins tracking the target. Extra info is sent again at this point.
     */
    fun startPlayStream(target: ZegoRoomInfo) {
        if(exited){
            return
        }
        if (zegoExpress.ownsRoom(this)) {
            LogUtils.i(TAG, "startPlayStream:" + target.userId + "," + target.streamId)
            target.useLargeTextureView = true
            val newState =
                _callRoomZegoLiveData.value?.copy(state = CallState.CALLING, targetZegoRoomInfo = target)
            newState?.myZegoRoomInfo?.useLargeTextureView = false
            _callRoomZegoLiveData.value = newState
            callState.startPlay(target)
            setStreamExtraInfo()
            updateStartPlayStreamViewShow()
            reportCallStatus("startPlayStream(userId:${target.userId},streamId:${target.streamId})")
        }
    }

    /**
     * Swaps which side uses the large view by copying both room infos with the flag inverted, then
     * re-routes. Example: after startPlayStream the target is large and self is small. One call
     * makes self large, so with both views set, preview moves to largeView and remote playback to
     * smallView.
     */
    fun switchTextureViewShow() {
        val newState = _callRoomZegoLiveData.value?.copy(
            myZegoRoomInfo = _callRoomZegoLiveData.value?.myZegoRoomInfo?.run {
                return@run this.copy().also {
                    it.useLargeTextureView = !it.useLargeTextureView
                }
            },
            targetZegoRoomInfo = _callRoomZegoLiveData.value?.targetZegoRoomInfo?.run {
                return@run this.copy().also {
                    it.useLargeTextureView = !it.useLargeTextureView
                }
            }
        )
        _callRoomZegoLiveData.value = newState
        updateStartPlayStreamViewShow()
    }

    /**
     * Records OPEN or CLOSE on the local room info, switches the engine camera, then re-sends
     * extra info so the peer's receiveRoomStreamExtraInfoUpdate picks up the change.
     */
    fun changeCamera(open: Boolean) {
        if(exited){
            return
        }
        if (zegoExpress.ownsRoom(this)) {
            // Assigning a new value makes LiveData notify observers even when the contents are
            // unchanged.
            _callRoomZegoLiveData.value = _callRoomZegoLiveData.value?.copy()?.also {
                it.myZegoRoomInfo?.camera = if (open) DeviceStatus.OPEN else DeviceStatus.CLOSE
            }
            zegoExpress.enableCamera(open)
            setStreamExtraInfo()
        }
    }

    /**
     * Same pattern as changeCamera, applied to the microphone.
     */
    fun changeMic(open: Boolean) {
        if(exited){
            return
        }
        if (zegoExpress.ownsRoom(this)) {
            _callRoomZegoLiveData.value = _callRoomZegoLiveData.value?.copy()?.also {
                it.myZegoRoomInfo?.mic = if (open) DeviceStatus.OPEN else DeviceStatus.CLOSE
            }
            zegoExpress.enableMic(open)
            setStreamExtraInfo()
        }
    }

    fun switchCamera() {
        if(exited){
            return
        }
        if (zegoExpress.ownsRoom(this)) {
            useFrontCamera = !useFrontCamera
            zegoExpress.setFrontCam(useFrontCamera)
            // Mirroring follows the camera: on for the front camera, off for the back one.
            if (useFrontCamera) {
                zegoExpress.enableVideoLocalMirror(true)
            } else {
                zegoExpress.enableVideoLocalMirror(false)
            }
        }
    }

    /**
     * These push handlers only forward to RoomCallState, which publishes the results on its
     * LiveData.
     */
    fun receiveBalanceNotEnoughPushMessage(message: CallBalanceNotEnoughPushMessage) {
        callState.receiveBalanceNotEnoughPushMessage(message)
    }

    fun receiveVipCoinReturnPushMessage(message: CallVipCoinReturnPushMessage) {
        callState.receiveVipCoinReturnPushMessage(message)
    }

    fun receiveFirstMinuteFreePushMessage(message: CallFirstMinuteFreePushMessage) {
        callState.receiveFirstMinuteFreePushMessage(message)
    }

    /**
     * Applies a moderation push only when its callId equals this room's ID, so messages for other
     * calls, or messages that arrive before login, are ignored. "dispose" blacks out the target's
     * video when isFemale() is true and the user's own video otherwise. "recover" clears the same
     * flag. Any other action is ignored.
     */
    fun receiveEroticismIllegalPushMessage(eroticismIllegalPushMessage: CallEroticismIllegalPushMessage) {
        val roomId = _callRoomZegoLiveData.value?.myZegoRoomInfo?.roomId
        val callId = eroticismIllegalPushMessage.callId
        if (roomId == null || callId == null || roomId != callId) {
            return
        }
        val action = eroticismIllegalPushMessage.action
        if (action.isNullOrEmpty()) {
            return
        }
        if (action == "dispose") {
            //to disable video
            if (LoginInfoManager.getInstance().isFemale()) {
                PromptUtils.showToast("系统机器人检测到对方存在色情行为，暂时屏蔽了对方的视频画面")
                // The flag is set on the copied snapshot and the copy is assigned, so observers
                // get a single update.
                _callRoomZegoLiveData.value?.copy()?.also { copy ->
                    copy.targetZegoRoomInfo?.textureBlack = true
                    _callRoomZegoLiveData.value = copy
                }
            } else {
                PromptUtils.showToast("系统机器人发现您存在色情行为，暂时屏蔽了您的视频画面，请注意绿色健康交友！")
                _callRoomZegoLiveData.value?.copy()?.also { copy ->
                    copy.myZegoRoomInfo?.textureBlack = true
                    _callRoomZegoLiveData.value = copy
                }
            }
        } else if (action == "recover") {
            if (LoginInfoManager.getInstance().isFemale()) {
                _callRoomZegoLiveData.value?.copy()?.also { copy ->
                    copy.targetZegoRoomInfo?.textureBlack = false
                    _callRoomZegoLiveData.value = copy
                }
            } else {
                _callRoomZegoLiveData.value?.copy()?.also { copy ->
                    copy.myZegoRoomInfo?.textureBlack = false
                    _callRoomZegoLiveData.value = copy
                }
            }
        }
    }

    /**
     * Applies device settings for the media type and records the login result. Any other media
     * type leaves devices untouched but still moves the state to WAITING.
     */
    private fun enterRoomSuccessConfig(zegoRoomInfo: ZegoRoomInfo) {
        // media type 0: video call, 1: audio call
        if (params.callMediaType == MEDIA_TYPE_VIDEO) {
            zegoExpress.setFrontCam(useFrontCamera)
            zegoExpress.enableSpeaker(true)
            zegoExpress.enableVideoLocalMirror(true)
            zegoExpress.enableMic(zegoRoomInfo.isOpenMic)
            zegoExpress.enableCamera(zegoRoomInfo.isOpenCamera)
            // logoutRoom clears this video strategy again.
            VideoConfigStrategyHelper.setUserDefineStrategy(ZegoVideoConfigPreset.PRESET_360P)
        } else if (params.callMediaType == MEDIA_TYPE_AUDIO) {
            zegoExpress.enableSpeaker(true)
            zegoExpress.enableMic(zegoRoomInfo.isOpenMic)
            zegoExpress.enableCamera(false)
        }
        // Storing myZegoRoomInfo here is what lets the stream, extra-info and view-routing checks
        // pass from now on.
        _callRoomZegoLiveData.value =
            _callRoomZegoLiveData.value?.copy(state = CallState.WAITING, myZegoRoomInfo = zegoRoomInfo)
        LogUtils.d(
            TAG,
            "enterRoomSuccess ,update my zegoRoomInfo"
        )
    }

    /**
     * Binds the local preview and remote playback to the available views. Audio calls only play
     * the target, with no view. For video calls, with only one view present, the side marked large
     * gets it whichever slot it is. With both views, the large side takes largeView and the other
     * takes smallView. With none, both run without a view. Remote playback is skipped while there
     * is no target streamId.
     */
    private fun updateStartPlayStreamViewShow() {
        if(exited){
            return
        }
        if (zegoExpress.ownsRoom(this)) {
            // Returns before login, because roomId only comes from enterRoomSuccessConfig.
            val roomId = _callRoomZegoLiveData.value?.myZegoRoomInfo?.roomId
            if (roomId.isNullOrEmpty()) {
                LogUtils.e(TAG, "updateStartPlayStreamViewShow:roomId is null,return")
                return
            }
            val largeView = callPlay.largeTextureView
            val smallView = callPlay.smallTextureView
            val streamId = _callRoomZegoLiveData.value?.targetZegoRoomInfo?.streamId
            // Defaults to false when there is no local room info, which gives the remote side the
            // large slot.
            val selfLarge = _callRoomZegoLiveData.value?.myZegoRoomInfo?.useLargeTextureView?:false
            LogUtils.i(
                TAG,
                "largeView:${largeView == null},smallView:${smallView == null},selfLarge:$selfLarge, targetStreamId:$streamId"
            )
            // Audio call: there is no preview, only remote playback without a view.
            if (params.callMediaType == MEDIA_TYPE_AUDIO) {
                if(!streamId.isNullOrEmpty()) {
                    callPlay.startPlayStream(null, streamId, roomId)
                }
                return
            }
            if (params.callMediaType == MEDIA_TYPE_VIDEO) {
                if (largeView == null) {
                    if (smallView == null) {
                        callPlay.startPreview(null)
                        if(!streamId.isNullOrEmpty()) {
                            callPlay.startPlayStream(null, streamId, roomId)
                        }
                    } else {
                        if (selfLarge) {
                            callPlay.startPreview(smallView)
                            if(!streamId.isNullOrEmpty()) {
                                callPlay.startPlayStream(null, streamId, roomId)
                            }
                        } else {
                            callPlay.startPreview(null)
                            if(!streamId.isNullOrEmpty()) {
                                callPlay.startPlayStream(smallView, streamId, roomId)
                            }
                        }
                    }
                } else {
                    if (smallView == null) {
                        if (selfLarge) {
                            callPlay.startPreview(largeView)
                            if(!streamId.isNullOrEmpty()) {
                                callPlay.startPlayStream(null, streamId, roomId)
                            }
                        } else {
                            callPlay.startPreview(null)
                            if(!streamId.isNullOrEmpty()) {
                                callPlay.startPlayStream(largeView, streamId, roomId)
                            }
                        }
                    } else {
                        if (selfLarge) {
                            callPlay.startPreview(largeView)
                            if(!streamId.isNullOrEmpty()) {
                                callPlay.startPlayStream(smallView, streamId, roomId)
                            }
                        } else {
                            callPlay.startPreview(smallView)
                            if(!streamId.isNullOrEmpty()) {
                                callPlay.startPlayStream(largeView, streamId, roomId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Serializes the local camera and mic state as StreamExtraInfoModel JSON on the published
     * stream. If there is no local room info yet, -1 is sent for each.
     */
    private fun setStreamExtraInfo() {
        if(exited){
            return
        }
        if (zegoExpress.ownsRoom(this)) {
            val cameraState = _callRoomZegoLiveData.value?.myZegoRoomInfo?.cameraStateInt ?: -1
            val micState = _callRoomZegoLiveData.value?.myZegoRoomInfo?.micStateInt ?: -1
            val deviceState = DeviceState(cameraState, micState)
            val streamExtraInfo = StreamExtraInfoModel(deviceState)
            val streamExtraInfoStr = JSONUtils.toJsonString(streamExtraInfo)
            LogUtils.i(TAG, "setStreamExtraInfo:" + streamExtraInfoStr)
            // The callback result is only logged.
            zegoExpress.setStreamExtraInfo(streamExtraInfoStr) {
                LogUtils.w(TAG, "setStreamExtraInfoResult:" + it)
            }
        }
    }

    /**
     * Reads the peer's device state from its stream extra info; this is the counterpart of
     * setStreamExtraInfo. Only the stream matching targetStreamId is parsed, and the loop stops
     * there. Before startPlayStream sets a target, nothing matches. When the JSON is empty or
     * parsing yields null, state is left unchanged.
     */
    private fun receiveRoomStreamExtraInfoUpdate(roomID: String, streamList: ArrayList<ZegoStream>) {
        val targetStreamId = _callRoomZegoLiveData.value?.targetZegoRoomInfo?.streamId
        for (info in streamList) {
            LogUtils.d(
                TAG,
                "receiveRoomStreamExtraInfoUpdate:" + info.user.userID + "," + info.streamID + ", " + info.extraInfo
            )
            if (info.streamID == targetStreamId) {
                val jsonStr = info.extraInfo
                if (!jsonStr.isNullOrEmpty()) {
                    val model = JSONUtils.fromJsonString(
                        jsonStr,
                        StreamExtraInfoModel::class.java
                    )
                    if (model != null) {
                        val finalCameraState = model.deviceState.camera
                        val finalMicState = model.deviceState.mic
                        _callRoomZegoLiveData.value = _callRoomZegoLiveData.value?.copy()?.also {
                            it.targetZegoRoomInfo?.cameraStateInt = finalCameraState
                            it.targetZegoRoomInfo?.micStateInt = finalMicState
                        }
                    }
                }
                break
            }
        }
    }

    /**
     * Registered under TAG in loginRoom and unregistered first in logoutRoom. Each override calls
     * super before doing its own work.
     */
    private val mEventHandler = object : IZegoEventHandler() {

        /**
         * Error callback for Debug
         *
         * @param errorCode Error code
         * @param funcName SDK debug function name
         * @param info Additional information
         */
        override fun onDebugError(errorCode: Int, funcName: String?, info: String?) {
            super.onDebugError(errorCode, funcName, info)
            // Debug errors are only forwarded to the call log.
            reportCallStatus("zegoOnDebugError(errorCode:$errorCode,funcName:$funcName,info:$info)")
        }

        /**
         * Stream update callback; starts playing the first added stream that is not our own.
         *
         * @param roomID Room ID
         * @param updateType Stream update types, that is, added and deleted
         * @param streamList List of added or deleted ZegoStream
         * @param extendedData Extended information of the update
         */
        override fun onRoomStreamUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            streamList: ArrayList<ZegoStream>?,
            extendedData: JSONObject?
        ) {
            super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
            if (updateType == null || roomID.isNullOrEmpty() || streamList.isNullOrEmpty()) {
                return
            }
            // Events for other rooms, or events arriving before a successful login stores
            // myZegoRoomInfo, are ignored.
            val myRoomId = _callRoomZegoLiveData.value?.myZegoRoomInfo?.roomId
            if (myRoomId.isNullOrEmpty()) {
                return
            }
            if (myRoomId != roomID) {
                return
            }
            // Only additions are acted on; deletions fall through.
            if (updateType == ZegoUpdateType.ADD) {
                val myStreamId = _callRoomZegoLiveData.value?.myZegoRoomInfo?.streamId
                for (info in streamList) {
                    // Skips our own stream. The first other stream starts playback and the rest of
                    // the list is ignored. Example: a list of [mine, A, B] plays A only.
                    if (myStreamId != info.streamID) {
                        startPlayStream(
                            ZegoRoomInfo(
                                info.user.userID,
                                info.user.userName,
                                roomID,
                                info.streamID
                            )
                        )
                        break
                    }
                }
            }
        }

        /**
         * Publish stream status update callback.
         *
         * @param streamID Stream ID
         * @param state Status of publish stream
         * @param errorCode Error code
         * @param extendedData Extended information with status update
         */
        override fun onPublisherStateUpdate(
            streamID: String,
            state: ZegoPublisherState,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
            // RoomCallState and callPublish both see every publisher state change before it is
            // logged.
            callState.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
            callPublish.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
            reportCallStatus("zegoOnPublisherStateUpdate(streamID:$streamID,state:${state},errorCode:${errorCode},extendedData:${extendedData?.toString()})")
        }

        /**
         * Playback stream status update callback.
         *
         * @param state Status of play stream
         * @param streamID Stream ID
         * @param errorCode Error code
         * @param extendedData Extended information with status update
         */
        override fun onPlayerStateUpdate(
            streamID: String,
            state: ZegoPlayerState,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
            callState.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
            reportCallStatus("zegoOnPlayerStateUpdate(streamID:$streamID,state:${state},errorCode:${errorCode},extendedData:${extendedData?.toString()})")
        }

        /**
         * Quality of the stream published by the local user.
         *
         * @param streamID Stream ID
         * @param quality Stream quality
         */
        override fun onPublisherQualityUpdate(
            streamID: String,
            quality: ZegoPublishStreamQuality?
        ) {
            super.onPublisherQualityUpdate(streamID, quality)
            // Quality goes to the call log only when RoomCallState returns true for this update.
            if (callState.onPublisherQualityUpdate(streamID, quality)) {
                reportCallStatus("zegoOnPublisherQualityUpdate(streamID:$streamID,quality:${quality?.level})")
            }
        }

        /**
         * Quality of a stream played at the local end, distinguished by the stream ID.
         *
         * @param streamID Stream ID
         * @param quality Stream quality
         */
        override fun onPlayerQualityUpdate(streamID: String, quality: ZegoPlayStreamQuality?) {
            super.onPlayerQualityUpdate(streamID, quality)
            // Same rule as publisher quality: log only when RoomCallState returns true.
            if (callState.onPlayerQualityUpdate(streamID, quality)) {
                reportCallStatus("zegoOnPlayerQualityUpdate(streamID:$streamID,quality:${quality?.level})")
            }
        }

        /**
         * Callback for updating the streamExtraInfo of streams in the room
         *
         * @param roomID Room ID
         * @param streamList Updated stream list
         */
        override fun onRoomStreamExtraInfoUpdate(
            roomID: String?,
            streamList: ArrayList<ZegoStream>?
        ) {
            super.onRoomStreamExtraInfoUpdate(roomID, streamList)
            if (roomID.isNullOrEmpty() || streamList.isNullOrEmpty()) {
                return
            }
            receiveRoomStreamExtraInfoUpdate(roomID, streamList)
        }

        override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
            super.onCapturedSoundLevelUpdate(soundLevel)
            // Levels are truncated before comparing, so 2.9 counts as silent and 3.0 as sound.
            val hasSound = soundLevel.toInt() > 2
            val oldState = _soundLevelInfoLiveData.value
            // The first reading creates the data with targetSound false. Later readings post only
            // on a change and keep the other side's flag.
            if(oldState==null){
                _soundLevelInfoLiveData.value = CallRoomSoundLevelData(hasSound,false)
            }else{
                if(oldState.localSound!=hasSound){
                    _soundLevelInfoLiveData.value = CallRoomSoundLevelData(hasSound,oldState.targetSound)
                }
            }
        }

        override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
            super.onRemoteSoundLevelUpdate(soundLevels)
            if(soundLevels==null){
                return
            }
            val targetId = _callRoomZegoLiveData.value?.targetZegoRoomInfo?.streamId
            // Only the target stream's level counts. If no target is set yet, or its streamId is
            // absent from the map, the target is treated as silent. The threshold is the same as
            // for the local level.
            val hasSound =soundLevels.entries.firstOrNull { it.key==targetId }?.let { it.value.toInt()>2 }?:false
            val oldState = _soundLevelInfoLiveData.value
            if(oldState==null){
                _soundLevelInfoLiveData.value = CallRoomSoundLevelData(false,hasSound)
            }else{
                if(oldState.targetSound!=hasSound){
                    _soundLevelInfoLiveData.value = CallRoomSoundLevelData(oldState.localSound,hasSound)
                }
            }
        }

    }

    /**
     * Wraps content in a CallStatusReport tagged with this room's ID, or an empty callId before
     * login, and hands it to RoomManager's 1v1 room.
     */
    fun reportCallStatus(content:String){
        val message = CallStatusReport(content)
        val callId = _callRoomZegoLiveData.value?.myZegoRoomInfo?.roomId?:""
        message.callId = callId
        RoomManager.get1v1Room().reportCallLog(message)
    }

    /**
     * Fetches the target's profile once. On success with data it replaces targetUser; on failure
     * targetUser stays null.
     */
    private fun loadTargetUserInfo(id: Long) {
        RetrofitService.getMainApiService().getVisitUserInfo(id)
            .enqueue(object : RequestCallback<CallResult<UserVisitInfo>> {
                override fun onRequestSuccess(result: CallResult<UserVisitInfo>?) {
                    if(exited){
                        return
                    }
                    result?.data?.let {
                        // The copy keeps currentUser and any hasGiftWindow already set by
                        // getChatConfig, because the two requests can finish in either order.
                        _callRoomUserLiveData.value = _callRoomUserLiveData.value?.copy(
                            targetUserInfo = it,
                        )
                    }
                }

                override fun onRequestFailure(result: CallResult<UserVisitInfo>?) {
                }
            })
    }

    /**
     * hasGiftWindow defaults to false when the response or its data is null.
     */
    private fun getChatConfig() {
        RetrofitService.getMainApiService().chatCommonConfig()
            .enqueue(object : RequestCallback<ChatCommonConfigResult> {

                override fun onRequestSuccess(result: ChatCommonConfigResult?) {
                    if(exited){
                        return
                    }
                    val hasGiftWindow = result?.data?.hasGiftWindow ?: false
                    // Uses the same read-copy-set pattern as loadTargetUserInfo, so neither
                    // response overwrites the other's field.
                    _callRoomUserLiveData.value?.let {
                        _callRoomUserLiveData.value = it.copy(showGiftView = hasGiftWindow)
                    }
                }

                override fun onRequestFailure(result: ChatCommonConfigResult?) {
                }
            })
    }
}
