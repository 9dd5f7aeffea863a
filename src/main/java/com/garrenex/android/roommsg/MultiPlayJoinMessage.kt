/*
 * Holds a multiplayer join event's user and room ids; onHandle just returns true.
 */
package com.garrenex.android.roommsg

class MultiPlayJoinMessage: BaseRoomMessage() {
    var data: Data? = null

    override fun onHandle(): Boolean {
        return true
    }

    data class Data(var user_id: Long? = null,
                    var room_id: Long? = null)
}
