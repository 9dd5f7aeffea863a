/*
 * Wraps a RoomMultiPlayStatusResult for a multiplayer start event; onHandle only returns true.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.RoomMultiPlayStatusResult

class MultiPlayStartMessage : BaseRoomMessage() {

    var data: RoomMultiPlayStatusResult? = null

    override fun onHandle(): Boolean {
        return true
    }

}
