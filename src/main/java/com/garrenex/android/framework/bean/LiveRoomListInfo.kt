/*
 * Pairs one list of rooms with the cursor string returned alongside it.
 */
package com.garrenex.android.framework.bean

class LiveRoomListInfo {
    var nextCursor: String? = null
    var content:List<LiveRoom>?=null
}
