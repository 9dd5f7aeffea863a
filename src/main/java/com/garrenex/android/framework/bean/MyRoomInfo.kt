package com.garrenex.android.framework.bean

/**
 * Pairs a haveRoom flag with an optional room. Both are nullable, so callers must handle an unset
 * value as well as false.
 */
class MyRoomInfo {
    /**
     * haveRoom : false
     * room : {"notice":"","announcement":"","charmVal":2666231,"onlineCount":0,"inviteCount":3,"blackCount":0,"roomId":"0005803916","roomName":"club15","status":"CLOSED","roomThemeBg":"","authStatus":"WAITING","authReason":"Not_Yet"}
     */
    var haveRoom: Boolean? = null
    var room: OpenRoomInfo? = null

}
