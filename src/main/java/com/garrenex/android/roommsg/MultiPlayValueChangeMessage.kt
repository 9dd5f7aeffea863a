/*
 * Holds a new multiplayer value with room and user ids; onHandle only returns true.
 */
package com.garrenex.android.roommsg

class MultiPlayValueChangeMessage: BaseRoomMessage() {
    var data: Data? = null

    override fun onHandle(): Boolean {
        return true
    }

    data class Data(var new_value: Long? = null,
                    var room_id: Long? = null,
                    var user_id: Long? = null)
}
