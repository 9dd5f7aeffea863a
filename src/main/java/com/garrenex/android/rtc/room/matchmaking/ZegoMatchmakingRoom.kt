/*
 * Runs the audio and video side of one matchmaking room on the shared engine wrapper. enter claims
 * the engine for this instance and logs in, and only after a successful login subscribes one
 * observer to nine seat LiveData sources. Each seat update is posted to the main thread and
 * compared with the cached copy in seatArray. The difference becomes a publish (the logged-in
 * user's own seat) or a play (anyone else), or a stop of either. When the engine reports the own
 * stream as publishing, a CDN push URL is fetched and added, and publishGeneration discards stale
 * responses. Most entry points do nothing unless the engine still owns this room and it is not
 * paused.
 */
package com.garrenex.android.rtc.room.matchmaking

import androidx.lifecycle.Observer

import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.framework.bean.ZegoPublishCdnResult
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.rtc.zego.ZegoExpressWrapper

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState

import org.json.JSONObject

class ZegoMatchmakingRoom(
    private val zegoRoomId: String,
    private val listener: MatchmakingRoomSeatDataUpdateListener
) {

    /**
     * The identity hash keeps logs of two instances apart, and TAG is also the key for registering
     * and unregistering the event handler, so exit removes only this instance's handler.
     */
    private val TAG = "ZEGO_MATCHMAKING_ROOM-${System.identityHashCode(this)}"
    private val zegoEngine = ZegoExpressWrapper.getInstance()
    /**
     * Set by pauseStream and cleared only by resumeStream; while true, seat updates, stream starts
     * and CDN requests are all ignored.
     */
    internal var onPause = false

    /**
     * When true, remote streams are played with the seat's zegoPlayUrl; when false, an empty URL
     * is passed instead. It starts true and only updateCdnPlayState changes it.
     */
    private var playCdnStream = true
    /**
     * Stream id a CDN push has already been requested for, so repeated PUBLISHING callbacks
     * request only once. It is reset on every new publish, on pause and on exit.
     */
    private var publishCdnStream = ""
    /**
     * Stream id this user is publishing, or empty when none; stopPublishOrPlayStream stops
     * publishing only when the seat's stream id matches it.
     */
    private var publishingStream = ""
    /**
     * Incremented on every new publish and every pause; a CDN response captured under an older
     * value is dropped.
     */
    private var publishGeneration = 0L

    /**
     * Last applied data per seat, starting as seats built from indices 0 to 8; an update whose
     * index is outside that range throws inside updateTextureView and is only logged.
     */
    private val seatArray = Array(9) {MatchmakingRoomSeatData(it)}


    fun enter() {
        // When another owner holds the engine, this shows a toast and returns, so nothing is
        // logged in or registered.
        val acquired = zegoEngine.acquireRoom(this)
        if(!acquired){
            PromptUtils.showToast("请先退出当前音视频会话")
            return
        }

        // The engine user id is the login id with a fixed prefix; the nickname falls back to empty
        // when no current user data is loaded.
        val userId = "TF-${LoginInfoManager.loginId()}"
        val userName = LoginInfoManager.getInstance().currentInfoLiveData.value?.nickName ?: ""
        ZegoExpressWrapper.getInstance().enableCustomVideoProcessing(true)
        zegoEngine.loginRoom(zegoRoomId, userId, userName, owner = this){
            errorCode: Int, extendedData: JSONObject ->
            LogUtils.d(TAG, "loginRoom errorCode: $errorCode")
            // Seat observers are bound only after login succeeds, so no publish or play is
            // attempted before the room is joined.
            if (errorCode == 0) {
                bindSeatObserver()

            } else {
                // exit undoes the partial setup, including the handler registered below, and
                // releases the room through logoutRoom.
                exit()
                PromptUtils.showToast("视频登录失败")
            }
        }

        // The handler is registered as soon as login is requested, without waiting for the login
        // result.
        zegoEngine.registerEventHandler(TAG, mEventHandler)
    }

    /**
     * Observers are removed first so no seat update can start a stream during teardown.
     * pauseStream then stops every stream, and camera and mic are switched off only while this
     * instance still owns the engine. A room that lost the engine therefore never turns off
     * another room's devices.
     */
    fun exit() {
        LogUtils.w(TAG, "exit room")

        unbindSeatObserver()
        zegoEngine.unregisterEventHandler(TAG)

        pauseStream()

        if (zegoEngine.ownsRoom(this)) {
            zegoEngine.enableCamera(false)
            zegoEngine.enableMic(false)
        }

        publishingStream = ""
        publishCdnStream = ""

        zegoEngine.logoutRoom(zegoRoomId, this)
    }

    fun pauseStream() {
        if(!zegoEngine.ownsRoom(this)){
            return
        }

        LogUtils.w(TAG, "pauseStream")
        onPause = true
        // Incrementing the generation makes any CDN request still in flight for the old publish a
        // no-op when it returns.
        publishGeneration++
        publishCdnStream = ""

        // This walks the listener's current seat list, not seatArray; seats without a stream id
        // are skipped. The own seat stops publishing and preview, and every other seat stops
        // playing by stream id.
        listener.getSeatDataList().forEach { newData ->
            val streamId = newData.streamId
            if (streamId.isNullOrEmpty()) return@forEach
            // A missing user id becomes 0, so the seat is treated as remote unless the login id is
            // 0.
            val userId = newData.userId ?: 0L
            if (LoginInfoManager.loginId() == userId) {
                zegoEngine.stopPublish()
                zegoEngine.stopPreview()
            } else {
                zegoEngine.stopPlayStream(streamId)
            }
        }
    }

    fun resumeStream() {
        if(!zegoEngine.ownsRoom(this)){
            return
        }

        LogUtils.i(TAG, "resumeStream ->$onPause")
        // Runs only after a pause; remote streams are replayed and the own seat publishes again.
        if (!onPause) return
        onPause = false

        listener.getSeatDataList().forEach { newData ->
            val streamId = newData.streamId
            if (streamId.isNullOrEmpty()) return@forEach
            val userId = newData.userId ?: 0L
            if (LoginInfoManager.loginId() == userId) {
                publishingStream = ""
                startPublishOrPlayStream(newData.index, userId, newData)
            } else {
                val textureView = listener.getSeatTextureView(newData.index)
                // The URL follows the current playCdnStream, which may have changed while paused.
                val playUrl = if (playCdnStream) newData.zegoPlayUrl else ""
                zegoEngine.startPlayStream(textureView, streamId, zegoRoomId, playUrl)
            }
        }

    }


    /**
     * 开始拉流
     */
    fun setTextureView() {
        if(!zegoEngine.ownsRoom(this)){
            return
        }
        if (onPause) return
        // Only seats 0 to 2 of the cache are shown, since those have views. The own seat gets a
        // preview only, with no new publish, and remote seats start playing.
        for (i in 0 until 3) {
            val newData = seatArray[i]
            val streamId = newData.streamId
            val userId = newData.userId
            if (streamId.isNullOrEmpty()) continue

            if (LoginInfoManager.loginId() == userId) {
                val view = listener.getSeatTextureView(i)
                zegoEngine.startPreview(view)
            } else {
                val view = listener.getSeatTextureView(i)
                val playUrl = if (playCdnStream) newData.zegoPlayUrl else ""
                zegoEngine.startPlayStream(view, streamId, zegoRoomId, playUrl)
            }
        }
    }

    fun updateCdnPlayState(currentSeat: Int) {
        val oldPlayState = playCdnStream

        // A non-negative currentSeat turns CDN playback off and a negative one turns it on. For
        // example, true with currentSeat 1 becomes false, while -1 with the flag already true
        // changes nothing and restarts nothing.
        val newPlayState =  when {
            currentSeat >= 0 && oldPlayState -> false
            currentSeat < 0 && !oldPlayState -> true
            else -> oldPlayState
        }

        if (newPlayState != oldPlayState) {
            playCdnStream = newPlayState
            LogUtils.i(TAG, "updateCdnPlayState: $newPlayState")

            // 重新拉流
            listener.getSeatDataList().forEach {
                val userId = it.userId
                // Seats with no user or a non-positive user id are skipped, and so is the own
                // seat, which publishes rather than plays.
                if (userId == null || userId <= 0) return@forEach
                if (LoginInfoManager.loginId() == userId) return@forEach

                startPublishOrPlayStream(it.index, userId, it)
            }

        }
    }

    private fun updateTextureView(newData: MatchmakingRoomSeatData) {
        if(!zegoEngine.ownsRoom(this)){
            return
        }
        // Returning here also leaves seatArray unchanged, so the next update is compared against
        // the older cached data.
        if (onPause) return
        LogUtils.i( TAG, "updateTextureView: $newData", )
        try {
            val oldData = seatArray[newData.index]
            LogUtils.i(
                TAG, "updateTextureView: oldData: $oldData"
            )
            val oldUserId = oldData.userId
            val newUserId = newData.userId
            when {
                // Four cases: an emptied seat stops the old stream, a newly filled seat starts
                // one, and the same user only re-applies camera and mic for self. A changed user
                // stops and then starts; for example, old user 5 and new user 7 stop user 5's
                // play, then start user 7's.
                newUserId == null -> {
                    if (oldUserId == null) {
                        LogUtils.d(
                            TAG, "seat:${newData.index}, newUserId null, oldUserId null, 无动作"
                        )
                    } else {
                        LogUtils.d(
                            TAG, "seat:${newData.index}, newUserId null, oldUserId :$oldUserId, 停止推流or拉流"
                        )
                        stopPublishOrPlayStream(oldData.index, oldUserId, oldData.streamId)
                    }
                }
                oldUserId == null -> {
                    LogUtils.d(
                        TAG,"seat:${newData.index}, oldUserId null, newUserId :$newUserId, 开始推流or拉流"
                    )
                    startPublishOrPlayStream(newData.index, newUserId, newData)
                }
                // For the same remote user nothing is replayed, even if the stream id in newData
                // differs.
                oldUserId == newUserId -> {
                    if (LoginInfoManager.loginId() == newUserId) {
                        LogUtils.d(
                            TAG, "seat:${newData.index}, oldUserId == newUserId, isSelf, 更新其他信息"
                        )
                        // 手动暂停或打开事件
                        zegoEngine.enableCamera(newData.texturePlay)
                        zegoEngine.enableMic(newData.micPlay)
                    } else {
                        LogUtils.d(
                            TAG, "seat:${newData.index}, oldUserId == newUserId, isNotSelf, 不做更新"
                        )
                    }
                }
                else -> {
                    LogUtils.d(
                        TAG, "seat:${newData.index}, oldUserId:$oldUserId, newUserId:$newUserId, 麦位人变化，先停止推流or拉流，再推流or拉流"
                    )
                    stopPublishOrPlayStream(oldData.index, oldUserId, oldData.streamId)
                    startPublishOrPlayStream(newData.index, newUserId, newData)
                }
            }
            // The cache is replaced even when the start call returned early, so the seat counts as
            // handled.
            seatArray[newData.index] = newData
        } catch (e: Exception) {
            LogUtils.e(TAG, "updateTextureView error", e)
        }
    }

    /**
     * An empty stream id does nothing in either branch.
     */
    private fun startPublishOrPlayStream(index: Int, userId: Long, newData: MatchmakingRoomSeatData) {
        if(!zegoEngine.ownsRoom(this)){
            return
        }
        if (onPause) return
        val streamId = newData.streamId
        if (LoginInfoManager.loginId() == userId) {
            LogUtils.d(
                TAG, "startPublishStream: index: $index, userId: $userId, streamId: $streamId"
            )
            if (!streamId.isNullOrEmpty() ) {
                // An earlier publish is stopped first, since only one stream is published at a
                // time.
                if (publishingStream.isNotEmpty()) {
                    LogUtils.w(
                        TAG, "startPublishStream, oldStream not stopPublish"
                    )
                    zegoEngine.stopPublish()
                }
                publishGeneration++
                publishCdnStream = ""
                // publishingStream is recorded before startPublish so the PUBLISHING callback can
                // match it in checkAddPublishCdn.
                publishingStream = streamId
                zegoEngine.startPublish(streamId, zegoRoomId)
                // 开流
                if (index in 0..2) {
                    listener.getSeatTextureView(index)?.let {
                        zegoEngine.startPreview(it)
                    }
                    zegoEngine.enableCamera(newData.texturePlay)
                } else {
                    zegoEngine.stopPreview()
                    zegoEngine.enableCamera(false)
                }
                // 默认前置
                zegoEngine.setFrontCam(true)
                zegoEngine.enableMic(newData.micPlay)
            }
        } else {
            LogUtils.d(
                TAG, "startPlayStream: index: $index, userId: $userId, streamId: $streamId"
            )
            if (!streamId.isNullOrEmpty()) {
                // Remote seats above 2 are played with a null view.
                val textureView = if (index in 0..2) {
                    listener.getSeatTextureView(index)
                } else {
                    null
                }
                val playUrl = if (playCdnStream) newData.zegoPlayUrl else ""
                zegoEngine.startPlayStream(textureView, streamId, zegoRoomId, playUrl)
            }
        }
    }

    private fun stopPublishOrPlayStream(index: Int, userId: Long, streamId: String?) {
        // No owner or pause check here, so stops are still sent after the engine has moved to
        // another room or while paused.
        if (LoginInfoManager.loginId() == userId) {
            LogUtils.d(
                TAG, "stopPublishStream: index: $index, userId: $userId, streamId: $streamId"
            )
            // 闭流
            if (publishingStream == streamId) {
                publishingStream = ""
                zegoEngine.stopPublish()
            }
            if (index in 0..2) {
                zegoEngine.stopPreview()
            }
        } else {
            LogUtils.d(
                TAG, "stopPlayStream: index: $index, userId: $userId, streamId: $streamId"
            )
            if (!streamId.isNullOrEmpty()) {
                zegoEngine.stopPlayStream(streamId)
            }
        }
    }

    /**
     * 添加转推cdn
     */
    private fun checkAddPublishCdn(streamID: String?, state: ZegoPublisherState?) {
        // 如果已经切到了其他竞技房间,不再监听推流状态回调
        if(!zegoEngine.ownsRoom(this)){
            return
        }
        if (onPause) return
        // CDN 直播
        if (!streamID.isNullOrEmpty()
            && streamID == publishingStream
            && ZegoPublisherState.PUBLISHING == state
            && streamID != publishCdnStream) {
            // The marker is set before the request, so further PUBLISHING callbacks for the same
            // stream do not send it again.
            publishCdnStream = streamID
            val generation = publishGeneration
            val service = RetrofitService.getMainApiService()
            service.getPublishCdbUrl(streamID).enqueue(object : RequestCallback<ZegoPublishCdnResult> {
                override fun onRequestSuccess(result: ZegoPublishCdnResult?) {
                    // Each check guards against a response that arrives after a new publish, a
                    // pause, or a loss of ownership.
                    if (generation != publishGeneration) return
                    if (!zegoEngine.ownsRoom(this@ZegoMatchmakingRoom)) return
                    if (onPause) return
                    if (publishingStream != streamID || publishCdnStream != streamID) return
                    val cdnUrl = result?.data?.pushUrl
                    // An empty URL, or a failure below, leaves the marker set, so no retry happens
                    // until a new publish resets it.
                    if (!cdnUrl.isNullOrEmpty()) {
                        ZegoExpressWrapper.getInstance().addPublishCdnUrl(streamID, cdnUrl) { errCode ->
                            LogUtils.i(
                                TAG, "addPublishCdn errCode:$errCode"
                            )
                            PromptUtils.showDebugToast("转推cdn成功")
                        }
                    }
                }

                override fun onRequestFailure(result: ZegoPublishCdnResult?) {
                    // ignore
                }

            })
        }
    }

    /**
     * Updates arriving while paused are dropped rather than queued, and the cache keeps its older
     * values. The same observer instance serves all nine sources, so removeObserver detaches it
     * from each.
     */
    private val seatObserver = Observer<MatchmakingRoomSeatData> { seatData ->
        // 暂停时不处理麦位变化
        if(onPause){
            return@Observer
        }

        // updateTextureView always runs on the main thread through this post.
        ThreadManager.getInstance().postMain {
            updateTextureView(seatData)
        }
    }

    private fun bindSeatObserver() {
        // observeForever has no lifecycle owner, so these stay attached until unbindSeatObserver
        // runs. LiveData delivers a source's current value right away, which pushes the existing
        // seat states through updateTextureView.
        RoomManager.getMatchMakingRoom().roomMatchmakerSeatLiveData.observeForever(seatObserver)
        RoomManager.getMatchMakingRoom().roomFemaleGuestSeatLiveData.observeForever(seatObserver)
        RoomManager.getMatchMakingRoom().roomMaleGuestSeatLiveData.observeForever(seatObserver)
        RoomManager.getMatchMakingRoom().roomOneVoiceSeatLiveData.observeForever(seatObserver)
        RoomManager.getMatchMakingRoom().roomTwoVoiceSeatLiveData.observeForever(seatObserver)
        RoomManager.getMatchMakingRoom().roomThreeVoiceSeatLiveData.observeForever(seatObserver)
        RoomManager.getMatchMakingRoom().roomFourVoiceSeatLiveData.observeForever(seatObserver)
        RoomManager.getMatchMakingRoom().roomFiveVoiceSeatLiveData.observeForever(seatObserver)
        RoomManager.getMatchMakingRoom().roomSixVoiceSeatLiveData.observeForever(seatObserver)
    }

    private fun unbindSeatObserver() {
        RoomManager.getMatchMakingRoom().roomMatchmakerSeatLiveData.removeObserver(seatObserver)
        RoomManager.getMatchMakingRoom().roomFemaleGuestSeatLiveData.removeObserver(seatObserver)
        RoomManager.getMatchMakingRoom().roomMaleGuestSeatLiveData.removeObserver(seatObserver)
        RoomManager.getMatchMakingRoom().roomOneVoiceSeatLiveData.removeObserver(seatObserver)
        RoomManager.getMatchMakingRoom().roomTwoVoiceSeatLiveData.removeObserver(seatObserver)
        RoomManager.getMatchMakingRoom().roomThreeVoiceSeatLiveData.removeObserver(seatObserver)
        RoomManager.getMatchMakingRoom().roomFourVoiceSeatLiveData.removeObserver(seatObserver)
        RoomManager.getMatchMakingRoom().roomFiveVoiceSeatLiveData.removeObserver(seatObserver)
        RoomManager.getMatchMakingRoom().roomSixVoiceSeatLiveData.removeObserver(seatObserver)
    }



    private val mEventHandler = object :IZegoEventHandler(){

        override fun onDebugError(errorCode: Int, funcName: String?, info: String?) {
            super.onDebugError(errorCode, funcName, info)
            LogUtils.e(
                TAG, "onDebugError: $errorCode, $funcName, $info"
            )

        }

        override fun onPublisherStateUpdate(
            streamID: String?,
            state: ZegoPublisherState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
            // The CDN check runs on every publisher state change; checkAddPublishCdn itself
            // filters for the PUBLISHING state of the current stream.
            checkAddPublishCdn(streamID, state)

            LogUtils.w(
                TAG, "onPublisherStateUpdate: $streamID, $state, $errorCode, $extendedData"
            )
        }

        override fun onPlayerStateUpdate(
            streamID: String?,
            state: ZegoPlayerState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
            LogUtils.w(TAG, "onPlayerStateUpdate: $streamID, $state, $errorCode, $extendedData")
            // Debug toast for each player state change.
            PromptUtils.showDebugToast("拉流：${streamID}，$state, $errorCode")
        }

        /**
         * 拉取该流的第一帧的回调
         */
        override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
            super.onPlayerRenderVideoFirstFrame(streamID)
            // The listener is told which stream rendered its first frame; streamID may be null as
            // the engine delivers it.
            listener.onPlayerReady(streamID)

            LogUtils.w(TAG, "onPlayerRenderVideoFirstFrame: $streamID")
            PromptUtils.showDebugToast("拉流第一帧成功")
        }
    }


}
