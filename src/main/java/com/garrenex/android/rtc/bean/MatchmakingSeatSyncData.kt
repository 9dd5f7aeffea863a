/*
 * Seat sync entry for a matchmaking room. Every field is nullable and starts as null, so values
 * the sender leaves out stay null instead of taking a default. toString prints every field, null
 * ones included.
 */
package com.garrenex.android.rtc.bean

class MatchmakingSeatSyncData {
    var index: Int? = null
    var userId: Long? = null
    var streamId: String? = null
    var rtmpUrl: String? = null
    var videoOpen: Boolean? = null
    var micOpen: Boolean? = null
    var roomRole: Int? = null

    override fun toString(): String {
        return "MatchmakingSeatSyncData(" +
                "index=$index, " +
                "userId=$userId, " +
                "streamId=$streamId, " +
                "rtmpUrl=$rtmpUrl, " +
                "videoOpen=$videoOpen, " +
                "micOpen=$micOpen, " +
                "roomRole=$roomRole)"
    }
}
