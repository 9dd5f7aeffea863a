/*
 * Holds the seat-request queue as a total count and an optional list of queued entries.
 */
package com.garrenex.android.framework.bean

class MatchmakingApplySeatList {
    /**
     * applyCount : 0
     * applyList :
     */
    var applyCount // 排麦总数
            : Int = 0
    var applyList: List<MatchmakingApplySeatItem>? = null

}
