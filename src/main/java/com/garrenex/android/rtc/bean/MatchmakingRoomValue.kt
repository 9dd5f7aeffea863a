/*
 * Matchmaking room snapshot in which every field has a default, so an empty instance means zero
 * counts and an open room.
 */
package com.garrenex.android.rtc.bean

data class MatchmakingRoomValue(val applySeatListCount: Int = 0,
                                val fateValue: Long = 0,
                                val muteEndTime: Long = 0,
                                @get:JvmName("throneData") val throneData: MatchmakingThroneData = MatchmakingThroneData(),
                                var roomClose: Boolean = false) {
    fun getThroneData() = throneData
}
