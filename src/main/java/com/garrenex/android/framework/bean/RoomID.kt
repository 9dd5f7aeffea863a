/*
 * Serializable subset of room fields; room_itype defaults to 1, the others to null.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class RoomID(
    var room_itype: Int = 1,
    var live: Boolean? = null,
    var id: Long? = null,
    var title:String?=null,
    var cover:String?=null,
):Serializable {
    var roomChannelId: Long?
        get() = id
        set(value) { id = value }
}
