/*
 * Base class for call start parameters, holding the business type, the media type and the target
 * id.
 */
package com.garrenex.android.rtc.bean

import android.Manifest

//发起通话参数
abstract class CallStartParams(
    val callBusinessType: Int,
    val callMediaType: Int,//	0视频 1语音
    val targetId: Long
) {

    /**
     * Audio calls ask only for microphone permission; any other media type value, not just video,
     * also asks for camera.
     */
    @get:JvmName("permissions")
    val permissions: Array<String>
        get() {
            return if (callMediaType == MEDIA_TYPE_AUDIO) {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO
                )
            } else {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }

    fun getPermissions() = permissions
}
