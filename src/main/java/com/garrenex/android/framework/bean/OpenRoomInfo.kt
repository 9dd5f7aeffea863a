/*
 * The user's own matchmaking room: its id and state (INIT, LIVING).
 */
package com.garrenex.android.framework.bean

class OpenRoomInfo {
    var roomId: String? = null
    var status: String? = null
}
