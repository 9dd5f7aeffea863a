package com.garrenex.android.framework.bean

class MatchmakingRoomOnlineViewers {
    /**
     * nextCursor : f6136994-3adb-4160-849d-880404c4e911
     * content : []
     * count : 0
     */
    var nextCursor: String? = null
    var content: List<MatchmakingRoomOnlineViewer>? = null
    var count: Long? = null

}
