/*
 * One room in a room list: id, cover and seat status, all nullable.
 */
package com.garrenex.android.framework.bean

class LiveRoom {
    var roomId: String? = null
    var cover: LiveRoomCover? = null
    var seatStatus: Int? = null
}
