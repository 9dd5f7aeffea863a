/*
 * Carries the room details delivered with a room.live action.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.RoomInfo

class RoomLiveMessage : BaseRoomMessage() {
    var data: RoomInfo? = null
}
