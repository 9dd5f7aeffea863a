/*
 * Implements TFVideoExpressStrategy with no effect: every operation returns at once, publishStream
 * always reports true and isMicMute always reports false. loginRoom never invokes its callback, so
 * with this strategy installed, RoomVideoManager.enterRoom would never update its room id or call
 * enterSucess.
 */
package com.garrenex.android.tfrtc

import android.view.TextureView

import com.garrenex.android.rtc.zego.ZegoExpressWrapper

class TFAgoraExpressStrategy constructor(val zegoExpressWrapper: ZegoExpressWrapper) : TFVideoExpressStrategy {

    override fun loginRoom(
        roomId: Long,
        onCallRet: ((String) -> Unit)?
    ) {
    }

    override fun publishStream(roomId: Long, streamId: String):Boolean {
        return true
    }

    override fun stopPublishStream() {
    }


    override fun stopAllPlayStream() {
    }

    override fun leaveRoom() {
    }

    override fun muteStreamAudio(streamId: String, mute: Boolean) {
    }

    override fun stopPlayStream(streamId: String) {
    }

    override fun previewCamera(view: TextureView?) {
    }

    override fun stopPreviewCamera() {
    }

    override fun playStream(roomId: Long, streamId: String, view: TextureView?) {
    }

    override fun convertCamera() {
    }

    override fun muteMicSwitch() {
    }

    override fun isMicMute(): Boolean {
        return false
    }

    override fun release() {
    }

}
