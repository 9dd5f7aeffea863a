/*
 * Keeps one party room's audio/video engine session in step with the party session's seat list.
 * sync is the single entry point: with no room it logs in asynchronously through session.work, and
 * once logged in it compares remote seats with the streams being played, switches the local camera
 * and mic, starts or stops publishing its own stream and moves the local preview. Engine callbacks
 * reach a handler registered at construction, are replayed on the main thread by event, and report
 * per-seat video readiness through ready and failures through error. A generation counter, raised
 * only by stopRoom, makes pending logins, token renewals and posted callbacks from an earlier room
 * do nothing; close is the final call.
 */
package com.garrenex.android.party

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.TextureView

import androidx.core.content.ContextCompat

import com.garrenex.android.rtc.zego.ZegoExpressWrapper

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoVideoConfig

import org.json.JSONObject

internal class PartyRtcController(
    private val context: Context,
    internal val session: PartySession,
    internal val ready: (seatIndex: Int, ready: Boolean) -> Unit,
    internal val error: (message: String) -> Unit
) {
    internal val zego = ZegoExpressWrapper.getInstance()
    /**
     * Keys this instance's handler registration; close unregisters with the same tag.
     */
    private val tag = "party-${System.identityHashCode(this)}"
    internal var closed = false
    /**
     * Each async step snapshots this and compares it again later, so work started before a
     * stopRoom is discarded.
     */
    private var generation = 0
    /**
     * True from the start of a login until its callback or failure, so repeated sync calls never
     * start a second login.
     */
    private var loading = false
    internal var room: String? = null
    /**
     * Room id being logged into, kept so a failed or interrupted login can still be logged out.
     */
    internal var loginAttempt: String? = null
    private var front = true
    private var preview: TextureView? = null
    internal var publishing = false
    /**
     * Stream id ("<rtcId>-<uid>") mapped to its seat index and render view, where a null view
     * means audio only.
     */
    internal val playing = mutableMapOf<String, Pair<Int, TextureView?>>()
    private var views: Map<Int, TextureView> = emptyMap()
    internal var foreground = true
    /**
     * Last traced (mic, camera) pair; it starts null so the first sync always traces.
     */
    private var deviceState: Pair<Boolean, Boolean>? = null
    private val main = Handler(Looper.getMainLooper())
    private val handler = object : IZegoEventHandler() {
        override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
            event {
                if (state != ZegoRemoteDeviceState.OPEN) {
                    playing[streamID]?.let { ready(it.first, false) }
                }
            }
        }

        override fun onPlayerRenderVideoFirstFrame(streamID: String) {
            event {
                val seat = playing[streamID]?.first ?: return@event
                // The first frame counts only while video is enabled and the seat's video flag is
                // still 1.
                if (session.videoEnabled && session.seats().any { it.seatIndex() == seat && it.optInt("video") == 1 }) ready(seat, true)
            }
        }

        override fun onRoomTokenWillExpire(roomID: String, remainTimeInSecond: Int) {
            event {
                if (roomID != room) return@event
                val snapshot = generation
                // The token is fetched off the main thread, so room and generation are checked
                // again before renewing.
                session.work {
                    val token = token()
                    if (!closed && snapshot == generation && roomID == room) zego.renewToken(roomID, token)
                }
            }
        }

        override fun onPublisherQualityUpdate(streamID: String, quality: ZegoPublishStreamQuality?) {
            event {
                if (!publishing || streamID != "${session.rtcId}-${session.userId}") return@event
                val mine = session.mine()
                val seat = mine?.seatIndex() ?: return@event
                // The local tile counts as live only once the camera actually delivers frames.
                val active = session.videoEnabled && foreground && mine.optInt("video") == 1 && (quality?.videoCaptureFPS ?: 0.0) > 0.0
                ready(seat, active)
            }
        }

        override fun onPublisherStateUpdate(streamID: String, state: ZegoPublisherState, errorCode: Int, extendedData: JSONObject?) {
            event {
                if (errorCode != 0 && publishing && streamID == "${session.rtcId}-${session.userId}") error("上麦推流失败，请稍后重试 ($errorCode)")
            }
        }

        override fun onPlayerStateUpdate(streamID: String, state: ZegoPlayerState, errorCode: Int, extendedData: JSONObject?) {
            event {
                if (errorCode != 0 && playing.containsKey(streamID)) {
                    playing[streamID]?.let { ready(it.first, false) }
                    error("派对厅拉流异常 ($errorCode)")
                }
            }
        }
    }

    init {
        zego.registerEventHandler(tag, handler)
    }

    // Runs engine callbacks on the main thread, dropping them once the room they belong to is gone.
    private fun event(block: () -> Unit) {
        val snapshot = generation
        // Checked when the posted block runs, not when posted, so a room left in between drops the
        // callback.
        main.post { if (!closed && snapshot == generation && room != null) block() }
    }

    internal suspend fun token(): String {
        val rsp = session.repo.request("GET", "/api/v1/multiRoom/token?roomId=${session.rtcId}") as JSONObject
        // Takes "token", else "zego_rtc_token"; a blank or literal "null" value counts as missing.
        val token = rsp.optString("token").takeIf { it.isNotBlank() && it != "null" } ?: rsp.optString("zego_rtc_token").takeIf { it.isNotBlank() && it != "null" }
        return token ?: throw IllegalStateException("RTC凭证为空，请重试")
    }

    /**
     * Stores the views even when it returns early, so the re-entrant sync after login renders into
     * the latest ones.
     */
    fun sync(canvas: Map<Int, TextureView>) {
        views = canvas
        if (closed) return
        if (!session.open) return stopRoom()
        // A changed rtcId leaves the old room first; the code below then logs into the new one in
        // the same call.
        if (room != null && room != session.rtcId) stopRoom()
        if (room == null) {
            if (loading) return
            loading = true
            val snapshot = generation
            session.work {
                try {
                    // A credential handed over by the session is used before fetching a new one.
                    val credential = session.takeRtcCredential() ?: token()
                    // Rechecked after the suspending fetch, because close or stopRoom may have run
                    // meanwhile.
                    if (closed || snapshot != generation || !session.open) return@work
                    if (!zego.checkInit()) throw IllegalStateException("音视频引擎初始化失败")
                    if (!zego.acquireRoom(this@PartyRtcController)) throw IllegalStateException("其他音视频会话正在使用引擎，请先退出")
                    zego.setVideoConfig(ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_540P))
                    zego.enableCustomVideoProcessing(true)
                    // Camera and mic start off; the sync after a successful login turns them on
                    // from the seat flags.
                    zego.enableCamera(false)
                    zego.enableMic(false)
                    val id = session.rtcId
                    loginAttempt = id
                    zego.loginRoom(id, session.userId.toString(), session.userId.toString(), credential, this@PartyRtcController) { code, _ ->
                        if (closed || snapshot != generation) return@loginRoom
                        loading = false
                        if (code == 0) {
                            room = id
                            loginAttempt = null
                            sync(views)
                        } else {
                            loginAttempt?.let { zego.logoutRoom(it, this@PartyRtcController) }
                            loginAttempt = null
                            error("进入派对厅失败，请稍后重试 ($code)")
                        }
                    }
                } catch (error: Exception) {
                    // State is reset only if no newer stopRoom has already taken over; the error
                    // is still rethrown to session.work.
                    if (snapshot == generation) { loading = false; stopRoom() }
                    throw error
                }
            }
            return
        }
        // A credential handed over while already in the room only renews the token.
        session.takeRtcCredential()?.let { zego.renewToken(session.rtcId, it) }
        // Occupied seats other than the user's own, keyed by stream id; with rtcId "r1", uid 42
        // maps to "r1-42".
        val targets = session.seats().filter { it.uid() > 0 }.filterNot { it.uid() == session.userId }.associateBy { "${session.rtcId}-${it.uid()}" }
        // Streams whose user no longer holds a seat are stopped and their seats marked not ready.
        playing.keys.filterNot(targets::containsKey).forEach { stream ->
            playing.remove(stream)?.let { ready(it.first, false) }
            zego.stopPlayStream(stream)
        }
        targets.forEach { (stream, seat) ->
            val seatIndex = seat.seatIndex()
            val view = views[seatIndex].takeIf { session.videoEnabled && seat.optInt("video") == 1 }
            val target = seatIndex to view
            // Compares the (seat, view) pair, so a seat change or video turning on, say (3, null)
            // becoming (3, view), restarts the stream.
            if (playing[stream] != target) {
                playing[stream]?.let {
                    ready(it.first, false)
                    zego.stopPlayStream(stream)
                }
                playing[stream] = target
                // The seat stays not ready until onPlayerRenderVideoFirstFrame reports a frame.
                ready(seatIndex, false)
                zego.startPlayStream(view, stream, session.rtcId)
            }
            // Mute flags are reapplied on every sync, even when the stream was not restarted.
            zego.muteStreamAudio(stream, seat.optInt("voice") != 1)
            zego.muteStreamVideo(stream, !session.videoEnabled || seat.optInt("video") != 1)
            if (view == null) ready(seatIndex, false)
        }
        val mine = session.mine()
        // The camera needs video enabled, the own seat's video flag, the foreground and camera
        // permission; the mic needs the voice flag, the foreground and audio permission.
        val cameraOn = session.videoEnabled && mine?.optInt("video") == 1 && foreground && permitted(Manifest.permission.CAMERA)
        val audioOn = mine?.optInt("voice") == 1 && foreground && permitted(Manifest.permission.RECORD_AUDIO)
        val device = audioOn to cameraOn
        if (deviceState != device) {
            deviceState = device
            session.traceDevice("rtc_sync mic=$audioOn camera=$cameraOn foreground=$foreground audioPermission=${permitted(Manifest.permission.RECORD_AUDIO)} cameraPermission=${permitted(Manifest.permission.CAMERA)}")
        }
        zego.enableCamera(cameraOn)
        zego.enableMic(audioOn)
        zego.mutePublishVideo(!cameraOn)
        // Publishing starts once when the user takes a seat and stops when they leave it; camera
        // and mic changes do not restart it.
        if (mine != null && !publishing) {
            zego.setFrontCam(front)
            zego.enableVideoLocalMirror(front)
            zego.startPublish("${session.rtcId}-${session.userId}", session.rtcId)
            publishing = true
        } else if (mine == null && publishing) {
            zego.stopPublish()
            publishing = false
        }
        // Preview goes to the own seat's view only while the camera is on; a different target
        // stops the old preview first.
        val target = if (cameraOn) mine?.let { views[it.seatIndex()] } else null
        if (preview != target) {
            zego.stopPreview()
            preview = target
            target?.let(zego::startPreview)
        }
        if (!cameraOn) mine?.let { ready(it.seatIndex(), false) }
    }

    private fun permitted(permission: String) = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * The facing flag flips even outside a room; the next publish start applies it through
     * setFrontCam.
     */
    fun flip() {
        if (!session.videoEnabled) return
        front = !front
        val next = front
        if (room != null && !closed) {
            zego.setFrontCam(next)
            zego.enableVideoLocalMirror(front)
        }
    }

    fun foreground(value: Boolean) {
        foreground = value
        sync(views)
    }

    private fun stopRoom() {
        // Nothing to tear down, so returns without bumping generation.
        if (room == null && !loading && !publishing && playing.isEmpty() && !zego.ownsRoom(this)) return
        generation += 1
        loading = false
        // When the engine is not owned by this instance, only local room state is forgotten and no
        // engine call is made.
        if (!zego.ownsRoom(this)) {
            room = null
            loginAttempt = null
            return
        }
        if (publishing) zego.stopPublish()
        publishing = false
        preview = null
        zego.stopPreview()
        zego.enableCamera(false)
        zego.enableMic(false)
        // Resets the publish-video mute to unmuted after the camera is switched off.
        zego.mutePublishVideo(false)
        playing.forEach { (stream, seat) ->
            zego.stopPlayStream(stream)
            ready(seat.first, false)
        }
        playing.clear()
        // Logs out of the joined room or, if login never completed, the room being attempted.
        zego.logoutRoom(room ?: loginAttempt, this)
        room = null
        loginAttempt = null
    }

    fun close() {
        if (closed) return
        // Set before stopRoom, so posted callbacks and the login callback are dropped from here
        // on.
        closed = true
        stopRoom()
        zego.unregisterEventHandler(tag)
    }
}
