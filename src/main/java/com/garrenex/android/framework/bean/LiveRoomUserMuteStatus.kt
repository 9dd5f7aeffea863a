/*
 * Mute timing values as Ints that default to 0, not null.
 */
package com.garrenex.android.framework.bean

class LiveRoomUserMuteStatus {
    var muteEndTime:Int?= 0
    var restSeconds:Int?= 0

}
