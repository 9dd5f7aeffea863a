package com.garrenex.android.framework.bean

/**
 * Describes a gift configured for a video seat: its id, name, price and URL.
 */
data class MatchmakingVideoSeatGiftConfig (
    var giftId: Long,
    var giftName: String,
    var giftPrice: Int,
    var giftUrl: String
)
