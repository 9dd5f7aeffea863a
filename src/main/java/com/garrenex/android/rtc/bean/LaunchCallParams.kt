/*
 * Launch parameters that build server request objects from the target, business type and media
 * type. to1V1LaunchCallRequest fills invitee, call type, category, source and the system-launch
 * flag, while toInviteCallRequest sets only invitee and category. Both read the current property
 * values at call time, so source and systemLaunch must be set before building.
 */
package com.garrenex.android.rtc.bean

import com.garrenex.android.framework.bean.InviteCallRequest
import com.garrenex.android.framework.bean.LaunchCallRequest

/**
 * 发起通话参数
 */
class LaunchCallParams(callBusinessType: Int,
                       callMediaType: Int,  //0视频 1语音
                       targetId: Long
) : CallStartParams(callBusinessType, callMediaType, targetId) {

    var source: String? = null
    var systemLaunch = false

    var hideFaceLaunch = false

    fun to1V1LaunchCallRequest(): LaunchCallRequest {
        val launchCallRequest = LaunchCallRequest()
        launchCallRequest.setInviteeId(targetId)
        // Only business types LAUNCH_CALL_1V1 and RECEIVE_LAUNCH_CALL_1V1 get a call type name; any
        // other value sends an empty string.
        launchCallRequest.setCallType(
            when (callBusinessType) {
                CallBusinessType.LAUNCH_CALL_1V1 -> {
                    "INITIATIVE_LAUNCH"
                }
                CallBusinessType.RECEIVE_LAUNCH_CALL_1V1 -> {
                    "INVITE_LAUNCH"
                }
                else -> {
                    ""
                }
            }
        )
        // Media type maps to AUDIO or VIDEO; an unknown code such as 2 sends an empty category.
        launchCallRequest.setCategory(
            when (callMediaType) {
                MEDIA_TYPE_AUDIO -> {
                    "AUDIO"
                }
                MEDIA_TYPE_VIDEO -> {
                    "VIDEO"
                }
                else -> {
                    ""
                }
            }
        )
        launchCallRequest.source = source
        launchCallRequest.setSystemLaunch(systemLaunch)
        return launchCallRequest
    }

    fun toInviteCallRequest(): InviteCallRequest {
        val inviteCallRequest = InviteCallRequest()
        inviteCallRequest.setInviteeId(targetId)
        // Same category mapping as the launch request, so a new media type must be added in both
        // places.
        inviteCallRequest.setCategory(
            when (callMediaType) {
                MEDIA_TYPE_AUDIO -> {
                    "AUDIO"
                }
                MEDIA_TYPE_VIDEO -> {
                    "VIDEO"
                }
                else -> {
                    ""
                }
            }
        )
        return inviteCallRequest
    }
}
