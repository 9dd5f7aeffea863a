/*
 * A user's room id and on-stream flag; both stay null until set.
 */
package com.garrenex.android.framework.bean

class LiveRoomUserStatus {
    /**String 	直播间id*/
    var roomId: String? = null
    /**boolean 	是否已开播*/
    var onStream: Boolean? = null
}
