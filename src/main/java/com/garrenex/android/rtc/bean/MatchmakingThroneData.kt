/*
 * The matchmaking room's throne (emperor seat) as the room attribute syncs it: who holds it, their
 * avatar and the coins they spent on it. An empty instance means the throne is free.
 */
package com.garrenex.android.rtc.bean

data class MatchmakingThroneData(
    val userId: Long? = null,
    val pic: String? = null,
    val coin: Long? = null
)
