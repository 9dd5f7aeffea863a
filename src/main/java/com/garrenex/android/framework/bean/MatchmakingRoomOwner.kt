/*
 * Holds the room owner's basic profile, including a followed flag. toVisitUserInfo turns it into
 * the same UserVisitInfo shape that MatchmakingRoomOnlineViewer produces. The owner has no level,
 * coin or intimacy fields, so those slots always get the fixed zero defaults.
 */
package com.garrenex.android.framework.bean

class MatchmakingRoomOwner {
    /**
     * userId : 3640378
     * inactive : false
     * onlineStatus : OFFLINE
     * hasAuth : true
     * hasNameAuth : true
     * hasVip : true
     * followed : false
     * role : 1
     * isNewUser : false
     */

    var userId: Long? = null
    var nickName: String? = null
    var pic: String? = null
    var inactive = false
    var onlineStatus: String? = null
    var hasAuth = false
    var hasNameAuth = false
    var hasVip = false
    var followed = false
    var role: Int? = null
    var isNewUser = false
    /**
     * Uses the same positional layout as MatchmakingRoomOnlineViewer.toVisitUserInfo, with each
     * field in the same slot. If the UserVisitInfo constructor changes, both mappings must be
     * edited together.
     */
    fun toVisitUserInfo(): UserVisitInfo {
        // Only the basic profile fields are carried over; followed is not passed on
        return UserVisitInfo(
            userId,
            onlineStatus,
            inactive,
            nickName,
            pic,
            null,
            null,
            null,
            null,
            0,
            0,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            0L,
            0,
            hasAuth,
            hasNameAuth,
            null,
            null,
            null,
            null,
            hasVip,
            null,
            null,
            null,
            null,
            role,
            null,
            isNewUser,
            null,
            null,
            false
        )
    }
}
