/*
 * Wraps one ZegoExpressEngine for the app: init creates and tunes the engine, the room, publish,
 * preview and playback methods pass calls through to it, and unInit tears it down. Room login is
 * guarded by an ownership token: loginRoom acquires it, logoutRoom releases it, and unInit does
 * nothing while it is held. All engine events arrive at one internal handler that forwards each
 * call to every handler registered by tag. Every pass-through method uses a null-safe call, so
 * before init or after unInit it quietly does nothing. Callers reach the single instance through
 * getInstance.
 */
package com.garrenex.android.rtc.zego

import android.app.Application
import android.os.Build
import android.util.ArrayMap
import android.view.TextureView
import com.garrenex.android.App
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.isTestApp
import com.garrenex.android.rtc.effect.VideoProcess
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback
import im.zego.zegoexpress.constants.ZegoFeatureType
import im.zego.zegoexpress.constants.ZegoOrientation
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode
import im.zego.zegoexpress.constants.ZegoTrafficControlMinVideoBitrateMode
import im.zego.zegoexpress.constants.ZegoTrafficControlProperty
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoPublisherConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zegoexpress.entity.ZegoVideoConfig
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * The constructor is private, so the companion's getInstance is the only place an instance is
 * created.
 */
class ZegoExpressWrapper private constructor() {
    /**
     * Keyed by caller tag. Registering an existing tag replaces its earlier handler, and each
     * forwarded event reaches every handler in the map's iteration order.
     */
    private var eventHandlerMap: ArrayMap<String, IZegoEventHandler> = ArrayMap()
    /**
     * Holds the room passed to the last accepted loginRoom and is cleared by logoutRoom. The login
     * callback checks it, and logoutRoom uses it as the room to leave.
     */
    private var activeRoomId: String? = null
    /**
     * Read and changed only from methods synchronized on this wrapper, so ownership checks and
     * room state change under the same lock.
     */
    private val ownership = RtcRoomOwnership()
    /**
     * Counts login attempts that pass the ownership and engine checks. A login callback is
     * delivered only if the count is unchanged since its own request was made.
     */
    private var loginEpoch: Long = 0

    // 美颜
    var effectVideoProcess: VideoProcess? = null
        private set

    /**
     * Synchronized on the wrapper, the same monitor as loginRoom and logoutRoom. Because the lock
     * is reentrant, loginRoom can call these methods while it already holds the lock.
     */
    @Synchronized
    fun ownsRoom(owner: Any): Boolean = ownership.owns(owner)

    @Synchronized
    fun acquireRoom(owner: Any): Boolean = ownership.acquire(owner)

    /**
     * Until a handler is registered here, it receives no engine events. Remove it by the same tag
     * with unregisterEventHandler.
     */
    fun registerEventHandler(tag: String, eventHandler: IZegoEventHandler) {
        eventHandlerMap[tag] = eventHandler
    }

    fun unregisterEventHandler(tag: String) {
        eventHandlerMap.remove(tag)
    }

    private var expressEngine: ZegoExpressEngine? = null
    /**
     * Returns 0 on success. It returns -1 if an engine already exists, -2 if the video feature is
     * not supported, and -3 if createEngine returned null. On any non-zero result no tuning below
     * is applied.
     */
    fun init(app: Application): Int {
        if (expressEngine != null) {
            return -1
        }
        if (!ZegoExpressEngine.isFeatureSupported(ZegoFeatureType.VIDEO)) {
            return -2
        }
        LogUtils.i(TAG, "init ZegoExpressEngine ,version:" + ZegoExpressEngine.getVersion())

        // The advanced config is set through setEngineConfig before createEngine, so it is already
        // in place when the engine is built.
        val config = ZegoEngineConfig()
        val advancedConfig = config.advancedConfig
        advancedConfig["room_retry_time"] = "300"
        ZegoExpressEngine.setEngineConfig(config)

        val profile = ZegoEngineProfile()
        profile.appID = Constant.ZEGO_APP_ID
        profile.appSign = Constant.ZEGO_APPSIGN
        profile.scenario = ZegoScenario.BROADCAST
        profile.application = app
        // mEventHandler is the engine's only event handler. Callers never see engine events
        // directly, only through the map of tagged handlers.
        expressEngine = ZegoExpressEngine.createEngine(profile, mEventHandler)
        if (expressEngine == null) {
            return -3
        }

        expressEngine?.let{
            // Hardware decoding and encoding are turned on only on Android 9 (API 28) and above.
            // Older devices keep the engine's default codec choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.enableHardwareDecoder(true)
                it.enableHardwareEncoder(true)
            }
            // The three traffic-control properties are combined into one bit mask with bitwise OR.
            it.enableTrafficControl(
                true,
                ZegoTrafficControlProperty.ADAPTIVE_AUDIO_BITRATE.value() or
                        ZegoTrafficControlProperty.BASIC.value() or
                        ZegoTrafficControlProperty.ADAPTIVE_RESOLUTION.value()
            )
            it.setMinVideoBitrateForTrafficControl(
                0,
                ZegoTrafficControlMinVideoBitrateMode.NO_VIDEO,
                ZegoPublishChannel.MAIN
            )
            it.setTrafficControlFocusOn(
                ZegoTrafficControlFocusOnMode.ZEGO_TRAFFIC_CONTROL_FOUNS_ON_LOCAL_ONLY
            )
            // Sound-level monitoring starts here, once per engine. This is what drives the
            // captured and remote sound-level callbacks forwarded below.
            it.startSoundLevelMonitor()
            // The debug assistant is enabled only when isTestApp() is true.
            it.enableDebugAssistant(isTestApp())
        }

        return 0
    }

    /**
     * Does nothing while any owner holds the room. Otherwise it disables the hardware codecs,
     * destroys the engine and clears the field, so a later init or checkInit can build a fresh
     * engine.
     */
    fun unInit() {
        if (hasActiveRoom()) {
            return
        }
        expressEngine?.enableHardwareDecoder(false)
        expressEngine?.enableHardwareEncoder(false)
        ZegoExpressEngine.destroyEngine(null)
        expressEngine = null
    }

    @Synchronized
    fun hasActiveRoom(): Boolean = ownership.getActive()

    /**
     * Returns true if an engine already exists. Otherwise it runs init with the App instance and
     * returns true only when init returns 0.
     */
    fun checkInit(): Boolean {
        return run { if (expressEngine != null) 0 else init(App.instance) } == 0
    }

    /**
     * Falls back to 0 when there is no engine or the engine reports no network time info.
     */
    val networkTime: Long
        get() {
            val networkTimeInfo = expressEngine?.networkTimeInfo
            return networkTimeInfo?.timestamp ?: 0
        }


    /**
     * Fails at once with -1 and an empty JSONObject in two cases: the owner cannot acquire the
     * room, or there is no engine. In the no-engine case ownership is released first, so a failed
     * attempt never leaves the room held.
     */
    @Synchronized
    fun loginRoom(roomId: String, userId: String, name: String, rtcToken: String? = null, owner: Any, callback: IZegoRoomLoginCallback) {
        if (!acquireRoom(owner)) {
            callback.onRoomLoginResult(-1, JSONObject())
            return
        }
        val engine = expressEngine
        if (engine == null) {
            ownership.release(owner)
            callback.onRoomLoginResult(-1, JSONObject())
            return
        }
        // Example: a login to room A gets epoch 1, then logout and a login to room B move it to 2.
        // When A's result arrives late, 1 does not equal 2, so the result is dropped.
        val requestEpoch = ++loginEpoch
        activeRoomId = roomId
        val config = ZegoRoomConfig().apply {
            isUserStatusNotify = true
            token = rtcToken
        }
        // The result reaches the caller only if three things all still hold: this owner still owns
        // the room, it is still the active room, and no newer login has started. Otherwise it is
        // discarded with no callback.
        engine.loginRoom(roomId, ZegoUser(userId, name), config) { errorCode, extendedData ->
            if (ownsRoom(owner) && activeRoomId == roomId && requestEpoch == loginEpoch) {
                callback.onRoomLoginResult(errorCode, extendedData)
            }
        }
    }

    /**
     * Ignored unless the caller owns the room. A null roomId means leave whatever room is active.
     * A roomId that differs from the active one is ignored and leaves ownership unchanged.
     */
    @Synchronized
    fun logoutRoom(roomId: String?, owner: Any) {
        if (!ownsRoom(owner)) {
            return
        }
        val previousRoomId = activeRoomId
        if (roomId != null && previousRoomId != null && roomId != previousRoomId) {
            return
        }
        // Ownership and activeRoomId are cleared before the engine logout. Any login callback
        // still pending for this room then fails its ownership check and is dropped.
        ownership.release(owner)
        activeRoomId = null
        if (previousRoomId != null) {
            expressEngine?.logoutRoom(previousRoomId)
        }
    }

    /**
     * Always publishes on the MAIN channel, into the given room.
     */
    fun startPublish(streamId: String, roomId: String) {
        LogUtils.d(TAG, "startPublish->$streamId, $roomId")
        val config = ZegoPublisherConfig()
        config.roomID = roomId
        expressEngine?.startPublishingStream(streamId, config, ZegoPublishChannel.MAIN)
    }

    fun stopPublish() {
        LogUtils.d(TAG, "stopPublish")
        expressEngine?.stopPublishingStream()
    }

    fun enableCamera(enable: Boolean) {
        expressEngine?.enableCamera(enable)
    }

    fun mutePublishVideo(mute: Boolean) {
        expressEngine?.mutePublishStreamVideo(mute)
    }

    fun setFrontCam(front: Boolean) {
        expressEngine?.useFrontCamera(front)
    }

    /**
     * Inverted: enable=true calls muteSpeaker(false). The same inversion applies in enableMic just
     * below.
     */
    fun enableSpeaker(enable: Boolean) {
        expressEngine?.muteSpeaker(!enable)
    }

    fun enableMic(enable: Boolean) {
        expressEngine?.muteMicrophone(!enable)
    }

    /**
     * Reports false when there is no engine, the same as an unmuted microphone.
     */
    val isMicMute: Boolean
        get() = expressEngine?.isMicrophoneMuted() ?: false

    /**
     * true selects BOTH_MIRROR and false selects NO_MIRROR. No other mirror mode can be set
     * through this method.
     */
    fun enableVideoLocalMirror(enable: Boolean) {
        if (enable) {
            expressEngine?.setVideoMirrorMode(ZegoVideoMirrorMode.BOTH_MIRROR)
        } else {
            expressEngine?.setVideoMirrorMode(ZegoVideoMirrorMode.NO_MIRROR)
        }
    }

    fun setVideoConfig(config: ZegoVideoConfig) {
        expressEngine?.setVideoConfig(config)
    }

    /**
     * A null view passes a null canvas to the engine. A non-null view is rendered with
     * ASPECT_FILL.
     */
    fun startPreview(view: TextureView?) {
        LogUtils.d(TAG, "startPreview")
        val canvas = if (view == null) null else ZegoCanvas(view).apply {
            viewMode = ZegoViewMode.ASPECT_FILL
        }
        expressEngine?.startPreview(canvas)
    }

    fun stopPreview() {
        LogUtils.d(TAG, "stopPreview")
        expressEngine?.stopPreview()
    }

    /**
     * The canvas is built the same way as in startPreview. The player config always carries the
     * room ID.
     */
    fun startPlayStream(view: TextureView?, streamId: String, roomId: String, cdnUrl: String? = null) {
        LogUtils.d(TAG, "startPlayStream -> hasView:" + (view != null) + ", "+ streamId + ", " + roomId + ", " + cdnUrl)
        val canvas = if (view == null) null else ZegoCanvas(view).apply {
            viewMode = ZegoViewMode.ASPECT_FILL
        }
        val playConfig = ZegoPlayerConfig()
        playConfig.roomID = roomId
        // A CDN config is attached only for a non-null, non-empty URL. Otherwise the player config
        // carries no CDN settings.
        if (!cdnUrl.isNullOrEmpty()) {
            val zegoCDNConfig = ZegoCDNConfig()
            zegoCDNConfig.url = cdnUrl
            playConfig.cdnConfig = zegoCDNConfig
        }
        expressEngine?.startPlayingStream(streamId, canvas, playConfig)
    }

    fun stopPlayStream(streamId: String) {
        LogUtils.d(TAG, "stopPlayStream -> $streamId")
        expressEngine?.stopPlayingStream(streamId)
    }

    fun muteStreamAudio(streamId: String, mute: Boolean) {
        expressEngine?.mutePlayStreamAudio(streamId, mute)
    }

    fun muteStreamVideo(streamId: String, mute: Boolean) {
        expressEngine?.mutePlayStreamVideo(streamId, mute)
    }

    /**
     * The integer rotation is converted with ZegoOrientation.getZegoOrientation before it is
     * passed to the engine.
     */
    fun setAppOrientation(rotation: Int) {
        expressEngine?.setAppOrientation(ZegoOrientation.getZegoOrientation(rotation))
    }

    fun setStreamExtraInfo(extraInfo: String, callback: IZegoPublisherSetStreamExtraInfoCallback) {
        expressEngine?.setStreamExtraInfo(extraInfo, callback)
    }

    /**
     * Processing is switched on the MAIN channel with GL_TEXTURE_2D buffers, so processed frames
     * return as texture IDs through sendCustomVideoProcessedTextureData. On enable, one
     * VideoProcess is created lazily and reused on later enables. Disabling leaves
     * effectVideoProcess and the handler in place.
     */
    fun enableCustomVideoProcessing(enable: Boolean) {
        // 开启/关闭自定义前处理回调
        val param = ZegoCustomVideoProcessConfig()
        param.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
        expressEngine?.enableCustomVideoProcessing(enable, param, ZegoPublishChannel.MAIN)
        if (enable) {
            if (effectVideoProcess == null) {
                effectVideoProcess = VideoProcess()
            }
            expressEngine?.setCustomVideoProcessHandler(effectVideoProcess)
        }
    }

    /**
     * Takes the texture ID, its size and a reference time in milliseconds, and passes them to the
     * engine unchanged. It only makes sense after custom processing has been enabled with texture
     * buffers.
     */
    fun sendCustomVideoProcessedTextureData(textureID: Int, width: Int, height: Int, referenceTimeMillisecond: Long) {
        expressEngine?.sendCustomVideoProcessedTextureData(textureID, width, height, referenceTimeMillisecond)
    }

    /**
     * Always passes the callback to the engine. If no engine exists, the callback is never
     * invoked.
     */
    fun addPublishCdnUrl(streamId: String, targetUrl: String, callback: IZegoPublisherUpdateCdnUrlCallback) {
        expressEngine?.addPublishCdnUrl(streamId, targetUrl, callback)
    }

    /**
     * Refreshes the token for the given room. Like the other pass-through calls, it does nothing
     * without an engine.
     */
    fun renewToken(roomid: String, token: String) {
        expressEngine?.renewToken(roomid, token)
    }

    /**
     * Each override calls super and then forwards the same arguments to every handler in
     * eventHandlerMap. Only onDebugError and onRoomStateUpdate also write a log line.
     */
    private val mEventHandler: IZegoEventHandler = object : IZegoEventHandler() {
        override fun onDebugError(errorCode: Int, funcName: String?, info: String?) {
            super.onDebugError(errorCode, funcName, info)
            LogUtils.e(TAG, "onDebugError->$errorCode, $funcName, $info")
            // Iterates the live map. Handlers are registered and removed from outside these
            // callbacks, so the set can change between events.
            for ((_, value) in eventHandlerMap.entries) {
                value.onDebugError(errorCode, funcName, info)
            }
        }

        override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) {
            super.onRoomStateUpdate(roomID, state, errorCode, extendedData)
            LogUtils.d(TAG, "onRoomStateUpdate->$roomID, $state , $errorCode, $extendedData")
            for ((_, value) in eventHandlerMap.entries) {
                value.onRoomStateUpdate(roomID, state, errorCode, extendedData)
            }
        }

        override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: ArrayList<ZegoUser>?) {
            super.onRoomUserUpdate(roomID, updateType, userList)
            for ((_, value) in eventHandlerMap.entries) {
                value.onRoomUserUpdate(roomID, updateType, userList)
            }
        }

        override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) {
            super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
            for ((_, value) in eventHandlerMap.entries) {
                value.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
            }
        }

        override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
            super.onRemoteCameraStateUpdate(streamID, state)
            for ((_, value) in eventHandlerMap.entries) {
                value.onRemoteCameraStateUpdate(streamID, state)
            }
        }

        override fun onRemoteMicStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
            super.onRemoteMicStateUpdate(streamID, state)
            for ((_, value) in eventHandlerMap.entries) {
                value.onRemoteMicStateUpdate(streamID, state)
            }
        }

        override fun onNetworkQuality(userID: String?, upstreamQuality: ZegoStreamQualityLevel?, downstreamQuality: ZegoStreamQualityLevel?) {
            super.onNetworkQuality(userID, upstreamQuality, downstreamQuality)
            for ((_, value) in eventHandlerMap.entries) {
                value.onNetworkQuality(userID, upstreamQuality, downstreamQuality)
            }
        }

        override fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
            super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
            for ((_, value) in eventHandlerMap.entries) {
                value.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
            }
        }

        override fun onPublisherQualityUpdate(streamID: String?, quality: ZegoPublishStreamQuality?) {
            super.onPublisherQualityUpdate(streamID, quality)
            for ((_, value) in eventHandlerMap.entries) {
                value.onPublisherQualityUpdate(streamID, quality)
            }
        }

        override fun onPlayerStateUpdate(streamID: String?, state: ZegoPlayerState?, errorCode: Int, extendedData: JSONObject?) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
            for ((_, value) in eventHandlerMap.entries) {
                value.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
            }
        }

        override fun onPlayerQualityUpdate(streamID: String?, quality: ZegoPlayStreamQuality?) {
            super.onPlayerQualityUpdate(streamID, quality)
            for ((_, value) in eventHandlerMap.entries) {
                value.onPlayerQualityUpdate(streamID, quality)
            }
        }

        override fun onRoomStreamExtraInfoUpdate(roomID: String?, streamList: ArrayList<ZegoStream>?) {
            super.onRoomStreamExtraInfoUpdate(roomID, streamList)
            for ((_, value) in eventHandlerMap.entries) {
                value.onRoomStreamExtraInfoUpdate(roomID, streamList)
            }
        }

        override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
            super.onCapturedSoundLevelUpdate(soundLevel)
            for ((_, value) in eventHandlerMap.entries) {
                value.onCapturedSoundLevelUpdate(soundLevel)
            }
        }

        override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
            super.onRemoteSoundLevelUpdate(soundLevels)
            for ((_, value) in eventHandlerMap.entries) {
                value.onRemoteSoundLevelUpdate(soundLevels)
            }
        }

        override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
            super.onPlayerRenderVideoFirstFrame(streamID)
            for ((_, value) in eventHandlerMap.entries) {
                value.onPlayerRenderVideoFirstFrame(streamID)
            }
        }

        override fun onPlayerVideoSizeChanged(streamID: String?, width: Int, height: Int) {
            super.onPlayerVideoSizeChanged(streamID, width, height)
            for ((_, value) in eventHandlerMap.entries) {
                value.onPlayerVideoSizeChanged(streamID, width, height)
            }
        }

        override fun onPublisherVideoSizeChanged(width: Int, height: Int, channel: ZegoPublishChannel?) {
            super.onPublisherVideoSizeChanged(width, height, channel)
            for ((_, value) in eventHandlerMap.entries) {
                value.onPublisherVideoSizeChanged(width, height, channel)
            }
        }

        // Forwards only the warning. Renewing the token is left to a registered handler, which can
        // call renewToken.
        override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
            super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
            for ((_, value) in eventHandlerMap.entries) {
                value.onRoomTokenWillExpire(roomID, remainTimeInSecond)
            }
        }
    }

    companion object {
        private const val TAG = "ZegoExpressWrapper"

        @Volatile
        private var instance: ZegoExpressWrapper? = null

        @JvmStatic
        fun getInstance(): ZegoExpressWrapper {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ZegoExpressWrapper()
                    }
                }
            }
            return instance!!
        }
    }
}
