/*
 * One ranked entry: its position, a score held as a Long, and a user that may be null.
 */
package com.garrenex.android.framework.bean

data class TrueLoveUser(
    val rank: Int,
    val rank_score: Long,
    val user: OtherUserInfo?
) : BaseResult()
