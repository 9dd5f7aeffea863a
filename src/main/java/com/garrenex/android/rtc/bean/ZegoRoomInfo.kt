/*
 * Holds one participant's user, room and stream identity together with camera and microphone
 * state, and exposes that device state both as DeviceStatus values and as integer codes for
 * callers that pass plain numbers.
 */
package com.garrenex.android.rtc.bean

data class ZegoRoomInfo(
    val userId: String,
    val name: String,
    val roomId: String,
    var streamId: String,
    var camera: DeviceStatus = DeviceStatus.OPEN,
    var mic: DeviceStatus = DeviceStatus.OPEN
    ,var useLargeTextureView:Boolean = true
    ,var loginAfterPublishTimeout:Long = 0
    ,var startPublishTimeout:Long = 0
    ,var textureBlack:Boolean = false
) {
    /**
     * Only OPEN counts as on; CLOSE and DISABLE both give false.
     */
    val isOpenCamera: Boolean
        get() = camera == DeviceStatus.OPEN

    val isOpenMic: Boolean
        get() = mic == DeviceStatus.OPEN

    // 0 = closed, 1 = open, anything else = disabled
    var cameraStateInt: Int
        get() = when (camera) {
            DeviceStatus.CLOSE -> 0
            DeviceStatus.OPEN -> 1
            else -> -1
        }
        set(state) {
            camera = when (state) {
                0 -> DeviceStatus.CLOSE
                1 -> DeviceStatus.OPEN
                else -> DeviceStatus.DISABLE
            }
        }

    // 0 = closed, 1 = open, anything else = disabled
    var micStateInt: Int
        get() = when (mic) {
            DeviceStatus.CLOSE -> 0
            DeviceStatus.OPEN -> 1
            else -> -1
        }
        set(state) {
            mic = when (state) {
                0 -> DeviceStatus.CLOSE
                1 -> DeviceStatus.OPEN
                else -> DeviceStatus.DISABLE
            }
        }
}
