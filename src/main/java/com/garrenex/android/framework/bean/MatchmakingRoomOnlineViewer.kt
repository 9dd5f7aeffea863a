/*
 * Describes one viewer in a room's online list, with nullable ids and text fields and defaulted
 * flags and levels. toVisitUserInfo copies only a subset of these fields into a UserVisitInfo;
 * everything else is left null, 0 or false. The class is open, so other types can extend it and
 * reuse that mapping.
 */
package com.garrenex.android.framework.bean

open class MatchmakingRoomOnlineViewer {
    /**
     * userId : 343564
     * role : 1
     * inactive : false
     * charmLevel : 1
     * richLevel : 2
     * intimateLevel : 0
     * coin : 100
     * intimateVal : 0
     * sex : F
     * hasAuth : false
     * hasNameAuth : false
     * hasVip : false
     * onlineStatus : ON_ROOM
     * isNewUser : false
     */

    var userId: Long? = null
    /**
     * Nullable, unlike roomRole; this nullable value is the one handed to UserVisitInfo.
     */
    var role: Int? = null
    var inactive: Boolean = false
    var nickName: String? = null
    var pic: String? = null
    var charmLevel = 0
    var richLevel = 0
    var intimateLevel = 0
    var coin: Long = 0
    var intimateVal: Long = 0
    var sex: String? = null
    var hasAuth: Boolean = false
    var hasNameAuth: Boolean = false
    var hasVip: Boolean = false
    var onlineStatus: String? = null
    var isNewUser: Boolean = false
    /**
     * Defaults to MatchmakingRoomRole.ROLE_USER, which is 1. toVisitUserInfo never reads it.
     */
    @get:JvmName("roomRole") var roomRole = MatchmakingRoomRole.ROLE_USER
    fun getRoomRole() = roomRole
    /**
     * Builds the UserVisitInfo from positional arguments, so each value's place must match that
     * constructor's parameter order. Here userId, onlineStatus, inactive, nickName and pic come
     * first; hasAuth, hasNameAuth, hasVip, role and isNewUser sit further down; every other slot
     * gets a fixed null, 0, 0L or false.
     */
    fun toVisitUserInfo(): UserVisitInfo {
        // Only the basic profile fields are carried over; levels and coin are reset to 0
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
