/*
 * Holds user id, room id and status, all mutable and null by default, and onHandle only returns
 * true.
 */
package com.garrenex.android.roommsg

class MultiPlayInviteResultMessage : BaseRoomMessage() {
    var data: Data? = null

    override fun onHandle(): Boolean {
        return true
    }

    data class Data(
        var user_id: Long? = null,
        var room_id: Long? = null,
        var status: String? = null
    )
}
