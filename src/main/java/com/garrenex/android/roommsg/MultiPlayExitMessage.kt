/*
 * Holds mutable user and room ids in Data, and onHandle does nothing but return true.
 */
package com.garrenex.android.roommsg

class MultiPlayExitMessage : BaseRoomMessage() {

    var data: Data? = null

    override fun onHandle(): Boolean {
        return true
    }

    data class Data(
        var user_id: Long? = null,
        var room_id: Long? = null
    )
}
