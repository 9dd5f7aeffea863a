package com.garrenex.android.framework.bean

/**
 * Defines role bit flags and checks that mask a combined role value, so one value can carry
 * several roles at once.
 */
object MatchmakingRoomRole {
    const val ROLE_OWNER = 512 //房主
    const val ROLE_MANAGEMENT = 64//房管
    const val ROLE_MATCH_MAKER = 8//月老

    /**
     * For example, 576 (512 plus 64) gives true here and in hasManagement, but false in
     * hasMatchMaker.
     */
    fun hasOwner(role: Int): Boolean {
        return role and ROLE_OWNER > 0
    }

    fun hasManagement(role: Int): Boolean {
        return role and ROLE_MANAGEMENT > 0
    }

    fun hasMatchMaker(role: Int): Boolean {
        return role and ROLE_MATCH_MAKER > 0
    }


    const val ROLE_USER = 1 //普通用户
}
