package com.garrenex.android.framework.bean

/**
 * Wraps the room-info response: BaseResult fields plus data holding a MyRoomInfo, which stays null
 * if it is absent.
 */
class MyRoomInfoResult : BaseResult() {
    /**
     * data : {"haveRoom":false,"room":{"notice":"","announcement":"","charmVal":2666231,"onlineCount":0,"inviteCount":3,"blackCount":0,"roomId":"0005803916","roomName":"club15","status":"CLOSED","roomThemeBg":"","authStatus":"WAITING","authReason":"Not_Yet"}}
     * code : 0
     */
    var data: MyRoomInfo? = null

}
