/*
 * A visitor-change message holding a nullable data payload; onHandle always returns true without
 * reading it.
 */
package com.garrenex.android.roommsg

/**
 *  访客变更消息
 */
class RoomVisitorChangeMessage : BaseRoomMessage(null) {
    data class Data (
            val user_id: String?,
            val type: String?
    )

    var data: Data? = null

    override fun onHandle(): Boolean {
        return true
    }
}
