/*
 * Drives one Zego RTC session for the app's video calls through a shared ZegoExpressWrapper:
 * joining and leaving a room, playing remote streams, publishing, camera preview and microphone
 * state. The wrapper holds a single room owner, so each operation first checks acquireRoom or
 * ownsRoom and does nothing once another strategy holds the session. loginRoom fetches a token off
 * the main thread, then logs in. A generation counter, bumped by each login and by leaveRoom, lets
 * a late token reply see that it is stale and stop. An event handler registered under a
 * per-instance tag logs SDK events and renews the token when it is about to expire.
 */
package com.garrenex.android.tfrtc

import android.view.TextureView

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garrenex.android.framework.bean.VideoTokenResult
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.rtc.zego.ZegoExpressWrapper

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * All wrapper calls go through zegoExpressWrapper, which other strategies may share, so ownership
 * is checked before anything that touches the room.
 */
class TFZegoExpressStrategy(val zegoExpressWrapper: ZegoExpressWrapper) : TFVideoExpressStrategy {

    companion object {
        val TAG = TFZegoExpressStrategy::class.java.simpleName
    }

    /**
     * Set only after a login request has been issued for the current generation, and cleared by
     * leaveRoom; token renewal compares against it.
     */
    var currRoomId: String? = null
    /**
     * Compared by the login coroutine after each suspension. For example, loginRoom takes
     * generation 1, then leaveRoom raises the counter to 2; when the token reply arrives, 1 != 2
     * and the coroutine returns without logging in.
     */
    private var loginGeneration: Long = 0L
    /**
     * identityHashCode makes the tag differ per instance, so unregistering one strategy's handler
     * leaves another's in place.
     */
    private val handlerTag: String = "$TAG-${System.identityHashCode(this)}"
    /**
     * Only streams started through playStream are tracked; stop calls ignore any other stream id.
     */
    private val currStreamIds = mutableSetOf<String>()
    /**
     * Chosen camera side; stopPreviewCamera resets it to front, so every new preview starts on the
     * front camera.
     */
    private var frontCamera = true
    /**
     * Local mirror of the mic state, since isMicMute reads this flag rather than asking the
     * wrapper.
     */
    private var enableMic = true

    override fun playStream(roomId: Long, streamId: String, view: TextureView?) {
        // Playing is refused unless this instance owns the room, so the id is not recorded either.
        if (!zegoExpressWrapper.ownsRoom(this)) return
        currStreamIds.add(streamId)
        zegoExpressWrapper.startPlayStream(view, streamId, roomId.toString())
    }

    override fun stopPlayStream(streamId: String) {
        // Ids this instance never played are ignored, so the wrapper is only asked to stop streams
        // it started here.
        if (currStreamIds.contains(streamId)){
            zegoExpressWrapper.stopPlayStream(streamId)
            currStreamIds.remove(streamId)
        }

    }

    override fun muteStreamAudio(streamId: String, mute: Boolean) {
        zegoExpressWrapper.muteStreamAudio(streamId, mute)
    }

    override fun stopAllPlayStream() {
        // Without ownership the streams belong to another session, so only the local list is
        // cleared and the wrapper is left alone.
        if (!zegoExpressWrapper.ownsRoom(this)) {
            currStreamIds.clear()
            return
        }
        for (streamId in currStreamIds) {
            zegoExpressWrapper.stopPlayStream(streamId)
        }
        currStreamIds.clear()
    }

    override fun loginRoom(roomId: Long, onCallRet: ((roomId: String) -> Unit)?) {
        // Runs on Main so state checks, toasts and wrapper calls happen on the UI thread, with
        // only the network call moved to IO.
        androidScope.launch(Dispatchers.Main) {
            val zegoUserId = TFLoginInfoManager.loginId().toString()
            // Switching to a different room leaves the old one first; re-entering the same room
            // skips this and reuses the current state.
            if (currRoomId != null && roomId.toString() != currRoomId) {
                leaveRoom()
            }
            // Taken before any suspension so leaveRoom, or a newer login, can invalidate this
            // attempt while the token request is in flight.
            val generation = ++loginGeneration
            // Fails when another strategy already holds the wrapper's room, and the user is told
            // to end that session first.
            if (!zegoExpressWrapper.acquireRoom(this@TFZegoExpressStrategy)) {
                PromptUtils.showToast("请先退出当前音视频会话")
                return@launch
            }
            // Registered before the token request so that token-expiry and state events reach this
            // instance once logged in.
            zegoExpressWrapper.registerEventHandler(handlerTag, mEventHandler)

            LogUtils.i(TAG, "roomid = $roomId, zegoUserId = $zegoUserId")
            // The blocking execute() runs on IO, and the response is destructured into a success
            // flag and the token result.
            val (success, result) = try {
                withContext(Dispatchers.IO) {
                    RetrofitService.getMainApiService().getUserRtcToken(roomId).execute()
                }
            } catch (e: Exception) {
                // Cleanup happens only if no newer login or leave has replaced this attempt, so a
                // stale failure cannot tear down a newer session.
                if (generation == loginGeneration) {
                    leaveRoom()
                }
                // Cancellation is rethrown after cleanup so the coroutine still ends as cancelled,
                // and no error toast is shown for it.
                if (e is CancellationException) throw e
                PromptUtils.showToast("RTC凭证获取失败，请重试")
                return@launch
            }
            // Rechecked after the suspension: a leaveRoom or newer login during the request, or a
            // lost ownership, makes this reply stale.
            if (generation != loginGeneration || !zegoExpressWrapper.ownsRoom(this@TFZegoExpressStrategy)) {
                return@launch
            }
            if (success) {
                val rtcToken = result?.zego_rtc_token
                if (!rtcToken.isNullOrEmpty()) {
                    val roomIdString = roomId.toString()
                    // The login id doubles as both user id and user name. The lambda receives the
                    // SDK result later, and a non-zero error code leaves the room.
                    zegoExpressWrapper.loginRoom(
                        roomIdString, zegoUserId, zegoUserId, rtcToken, this@TFZegoExpressStrategy
                    ) { errorCode, _ ->
                        if (errorCode == 0) {
                            PromptUtils.showDebugToast("即构登录成功")
                        } else {
                            if (generation == loginGeneration) {
                                leaveRoom()
                            }
                            PromptUtils.showDebugToast("即构登录失败 error=$errorCode")
                        }
                    }
                    // Checked again before recording the room, so a login made stale meanwhile
                    // neither sets currRoomId nor calls back.
                    if (generation != loginGeneration ||
                        !zegoExpressWrapper.ownsRoom(this@TFZegoExpressStrategy)
                    ) {
                        return@launch
                    }
                    currRoomId = roomId.toString()
                    // Runs once the login request has been issued, without waiting for the
                    // errorCode delivered to the lambda above.
                    onCallRet?.invoke(currRoomId!!)
                } else {
                    // A successful response without a token is treated like a failed request: the
                    // acquired room is released.
                    leaveRoom()
                    PromptUtils.showDebugToast("rtcToken拿取失败")
                }
            } else {
                leaveRoom()
                PromptUtils.showDebugToast("rtcToken拿取失败")
            }
        }
    }

    override fun leaveRoom() {
        // Bumping the generation makes any login coroutine still waiting for its token return
        // without logging in.
        loginGeneration++
        zegoExpressWrapper.unregisterEventHandler(handlerTag)
        // Streams are stopped and the room is logged out only by the owner, while local state is
        // reset in every case.
        if (zegoExpressWrapper.ownsRoom(this)) {
            for (streamId in currStreamIds) {
                zegoExpressWrapper.stopPlayStream(streamId)
            }
            zegoExpressWrapper.logoutRoom(currRoomId, this@TFZegoExpressStrategy)
        }
        currRoomId = null
        currStreamIds.clear()
    }

    /**
     * 发布流
     */
    override fun publishStream(roomId: Long, streamId: String): Boolean {
        // Returns false without publishing when this instance does not own the room, so callers
        // can tell whether publishing started.
        if (!zegoExpressWrapper.ownsRoom(this)) return false
        zegoExpressWrapper.startPublish(streamId, roomId.toString())
        return true
    }

    /**
     * 预览摄像头画面
     * @param view TextureView    用来显示预览画面的TextureView
     */
    override fun previewCamera(view: TextureView?) {
        // The view must be non-null. Preview starts at once when both camera and microphone
        // permissions are already granted.
        if (XXPermissions.isGranted(view!!.context, Permission.CAMERA, Permission.RECORD_AUDIO)) {
            doPreviewCamera(view)
        } else {
            val permissions = arrayOf(Permission.CAMERA, Permission.RECORD_AUDIO)
            val tip = "请先开启摄像头和麦克风权限"
            XXPermissions.with(view.context)
                .permission(permissions)
                .interceptor(PermissionInterceptor("视频直播"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // A partial grant does not start the preview; both permissions are needed.
                        if (!allGranted) {
                            return
                        }
                        doPreviewCamera(view)
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        PromptUtils.showToast(tip)
                    }
                })
        }
    }

    private fun doPreviewCamera(view: TextureView) {
        // With no active room any strategy may preview, but while a room is held only its owner
        // may drive the camera.
        if (zegoExpressWrapper.hasActiveRoom() && !zegoExpressWrapper.ownsRoom(this)) return
        zegoExpressWrapper.enableCustomVideoProcessing(true)
        zegoExpressWrapper.enableCamera(true)
        // Starting a preview always turns the mic on and resets the mute flag to match.
        enableMic = true
        zegoExpressWrapper.enableMic(true)
        zegoExpressWrapper.setFrontCam(frontCamera)
        // Only the front camera is mirrored locally, matching the usual selfie view.
        if (frontCamera) {
            zegoExpressWrapper.enableVideoLocalMirror(true)
        } else {
            zegoExpressWrapper.enableVideoLocalMirror(false)
        }
        zegoExpressWrapper.startPreview(view)
    }

    override fun stopPreviewCamera() {
        // Same ownership gate as preview; the camera and mic are both turned off before the
        // preview stops.
        if (zegoExpressWrapper.hasActiveRoom() && !zegoExpressWrapper.ownsRoom(this)) return
        frontCamera = true
        zegoExpressWrapper.enableCamera(false)
        enableMic = false
        zegoExpressWrapper.enableMic(false)
        zegoExpressWrapper.stopPreview()
    }

    /**
     * 切换摄像头
     */
    override fun convertCamera() {
        if (zegoExpressWrapper.hasActiveRoom() && !zegoExpressWrapper.ownsRoom(this)) return
        // Toggles the side and reapplies mirroring, e.g. front → back turns the local mirror off.
        frontCamera = !frontCamera
        zegoExpressWrapper.setFrontCam(frontCamera)
        if (frontCamera) {
            zegoExpressWrapper.enableVideoLocalMirror(true)
        } else {
            zegoExpressWrapper.enableVideoLocalMirror(false)
        }
    }

    /**
     * token 即将过期时重新获取并更新
     * @param roomID String
     */
    private fun onHandleExpireToken(roomID: String) {
        // The SDK callback starts a coroutine, which issues an asynchronous request with retry(5)
        // on the call.
        androidScope.launch(Dispatchers.Main) {
            RetrofitService.getMainApiService().
                getUserRtcToken(roomID.toLong())
                .retry(5)
                .enqueue(object : RequestCallback<VideoTokenResult> {
                    override fun onRequestSuccess(result: VideoTokenResult?) {
                        // The new token is applied only if this instance is still in that room and
                        // still owns it, so a late reply cannot renew a room already left.
                        if (currRoomId == roomID && zegoExpressWrapper.ownsRoom(this@TFZegoExpressStrategy)) {
                            val token = result?.zego_rtc_token
                            if (!token.isNullOrEmpty()) {
                                zegoExpressWrapper.renewToken(roomID, token)
                            }
                        }
                    }

                    // A failed renewal is ignored.
                    override fun onRequestFailure(result: VideoTokenResult?) {}
                })
        }
    }

    override fun stopPublishStream() {
        // Publishing is stopped only by the room owner.
        if (zegoExpressWrapper.ownsRoom(this)) {
            zegoExpressWrapper.stopPublish()
        }
    }

    override fun isMicMute(): Boolean = !enableMic

    override fun muteMicSwitch() {
        // Ignored without ownership, so the flag and the real mic state stay in step.
        if (!zegoExpressWrapper.ownsRoom(this)) return
        enableMic = !enableMic
        zegoExpressWrapper.enableMic(enableMic)
    }

    /**
     * 释放资源
     */
    override fun release() {
        // Uninitialises the shared wrapper as a whole, not just this instance's room.
        zegoExpressWrapper.unInit()
    }

    /**
     * Most callbacks only log; the player callbacks also show debug toasts, and token expiry
     * triggers renewal.
     */
    private val mEventHandler: IZegoEventHandler = object : IZegoEventHandler() {
        override fun onDebugError(errorCode: Int, funcName: String?, info: String?) {
            super.onDebugError(errorCode, funcName, info)
            LogUtils.e(TAG, "onDebugError: $errorCode, $funcName, $info")
        }

        override fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
            super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
            LogUtils.w(TAG, "onPublisherStateUpdate: $streamID, $state, $errorCode, $extendedData")
        }

        override fun onPublisherVideoSizeChanged(width: Int, height: Int, channel: ZegoPublishChannel?) {
            super.onPublisherVideoSizeChanged(width, height, channel)
            LogUtils.i(TAG, "onPublisherVideoSizeChanged width x height = $width x $height")
        }

        override fun onPlayerVideoSizeChanged(streamID: String?, width: Int, height: Int) {
            super.onPlayerVideoSizeChanged(streamID, width, height)
            LogUtils.i(TAG, "onPlayerVideoSizeChanged streamID = $streamID, width x height = $width x $height")
        }

        override fun onNetworkSpeedTestError(errorCode: Int, type: ZegoNetworkSpeedTestType?) {
            super.onNetworkSpeedTestError(errorCode, type)
            LogUtils.w(TAG, "onNetworkSpeedTestError: $errorCode, ${type?.name}")
        }

        override fun onRoomStateChanged(roomID: String?, reason: ZegoRoomStateChangedReason?, errorCode: Int, extendedData: JSONObject?) {
            super.onRoomStateChanged(roomID, reason, errorCode, extendedData)
            LogUtils.w(TAG, "onRoomStateChanged: $roomID, $reason, $errorCode, $extendedData")
        }

        override fun onPlayerStateUpdate(streamID: String?, state: ZegoPlayerState?, errorCode: Int, extendedData: JSONObject?) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
            LogUtils.w(TAG, "onPlayerStateUpdate: $streamID, $state, $errorCode, $extendedData")
            PromptUtils.showDebugToast("拉流：$streamID，$state, $errorCode")
        }

        override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
            super.onPlayerRenderVideoFirstFrame(streamID)
            LogUtils.w(TAG, "onPlayerRenderVideoFirstFrame: $streamID")
            PromptUtils.showDebugToast("拉流第一帧成功")
        }

        override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int) {
            super.onRoomOnlineUserCountUpdate(roomID, count)
        }

        // A null room id skips renewal, since the request needs the id as a number.
        override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
            super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
            LogUtils.i(TAG, "onRoomTokenWillExpire()")
            if (roomID != null) {
                onHandleExpireToken(roomID)
            }
        }

    }

}
