/*
 * Adds to OtherUserInfo the follow counts, a black flag, an optional room and gift-wall counts
 * that default to zero.
 */
package com.garrenex.android.framework.bean

data class UserHomePage(
    val follow_count: Int?,
    var fans_count: Int?,
    var black: Boolean,
    var room: RoomInfo?,
    val gift_wall_owned_count: Int = 0,
    val gift_wall_not_owned_count: Int = 0
): OtherUserInfo()
