/*
 * A gift sent to the whole matchmaking room, as the room's runway shows it: sender, receiver, count
 * and gift name, read from the room message's JSON.
 */
package com.garrenex.android.bean

data class MatchmakingFullRoomGiftData(
    val sendUser: User? = null,
    val toUser: User? = null,
    val giftCount: Int? = null,
    val giftName: String? = null,
) {
    data class User(val nickName: String? = null)
}
