/*
 * Carries a mute end timestamp and the seconds still left.
 */
package com.garrenex.android.framework.bean

class MatchmakingRoomMuteState {
    /**
     * muteEndTime : 1565164922924
     * restSeconds : 0
     */
    var muteEndTime: Long = 0
    var restSeconds: Long = 0

}
