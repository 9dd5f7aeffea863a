/*
 * The contract that RoomVideoManager drives for one RTC engine: log into a room, publish the local
 * stream, play remote streams into TextureViews, and control the camera and microphone. Streams
 * are addressed by string ids, and leaveRoom is documented to stop both publishing and playing.
 */
package com.garrenex.android.tfrtc

import android.view.TextureView

interface TFVideoExpressStrategy {

    /**
     * 登录
     */
    fun loginRoom(
        roomId: Long,
        onCallRet: ((String) -> Unit)? = null
    )

    /**
     * 退出房间，关闭推流和拉流
     */
    fun leaveRoom()

    /**
     * 开始推流
     */
    fun publishStream(roomId: Long, streamId: String): Boolean

    /**
     * 开始拉流
     */
    fun playStream(roomId: Long, streamId: String, view: TextureView?)

    /**
     * 静音或恢复指定拉流的声音
     */
    fun muteStreamAudio(streamId: String, mute: Boolean)

    /**
     * 预览摄像头
     */
    fun previewCamera(view: TextureView?)

    /**
     * 翻转镜头
     */
    fun convertCamera()

    /**
     * 切换麦克风静音状态
     */
    fun muteMicSwitch()

    /**
     * 是否是静音状态
     */
    fun isMicMute(): Boolean

    fun release()

    /**
     * 停止拉流
     */
    fun stopPlayStream(streamId: String)
    fun stopAllPlayStream()

    /**
     * 关闭预览
     */
    fun stopPreviewCamera()

    /**
     * 关闭推流
     */
    fun stopPublishStream()
}
