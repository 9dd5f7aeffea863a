/*
 * Describes one co-hosting session as the server returns it: its id, type, status, members, stage
 * data and timings. The helpers check the type string and count the members who agreed.
 */
package com.garrenex.android.framework.bean

import com.google.gson.annotations.SerializedName

class RoomMultiPlayStatusResult : BaseResult() {


    // 连麦序 id
    var id: String? = null

    // 连麦类型 PK：直播 pk，CONNECT：连麦
    var type: String? = null

    // 连麦状态 WAIT / PLAYING / FAIL / END / CANCEL
    var status: String? = null

    // 连麦成员
    var members: List<PkInviteMember>? = null

    // 阶段数据
    var stage_data: StageData? = null

    var fail_reason: String? = null

    // 阶段时长
    var duration: Int? = null

    /**
     * Filled from the JSON key invite_timeout, not timeout.
     */
    @SerializedName(value = "invite_timeout")
    var timeout: Int? = null

    fun isPK(): Boolean {
        // This is an exact, case-sensitive match, so a null type gives false.
        return type == LIVE_STRAEM_PK
    }

    fun isLiveConnectMic(): Boolean {
        return type == LIVE_STRAEM_CONNECT
    }

    fun isMultiRoomPlayingV2(): Boolean {
        // A null member list yields -1, so the check fails. For example, statuses AGREE, AGREE,
        // WAIT count 2 and give true, while a single AGREE gives false.
        var count = members?.count { it.status == "AGREE" } ?: -1
        return count > 1
    }

    companion object {
        const val LIVE_STRAEM_PK = "PK"
        const val LIVE_STRAEM_CONNECT = "CONNECT"
        const val STATUS_WAIT = "WAIT"
        const val STATUS_PLAYING = "PLAYING"
        const val STATUS_FAIL = "FAIL"
        const val STATUS_END = "END"
        const val STATUS_CANCEL = "CANCEL"
    }
}
