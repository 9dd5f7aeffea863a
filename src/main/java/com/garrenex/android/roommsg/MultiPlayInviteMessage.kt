/*
 * Carries a RoomMultiPlayStatusResult payload, and onHandle returns true without doing anything
 * else.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.RoomMultiPlayStatusResult

class MultiPlayInviteMessage : BaseRoomMessage() {
    var data: RoomMultiPlayStatusResult? = null
    override fun onHandle(): Boolean {
        return true
    }
}
