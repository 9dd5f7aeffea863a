/*
 * Room-specific role, rank and fan details; only is_owner and is_admin are read-only.
 */
package com.garrenex.android.roommsg

data class RoomUserInfo (
        val is_owner: Boolean? = null,
        val is_admin: Boolean? = null,
        // 排名
        var rank : Int? = null,
        var fans_level: Int? = null,
        var fans_type: String? = null
)
