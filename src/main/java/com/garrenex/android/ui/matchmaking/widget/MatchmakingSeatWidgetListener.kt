/*
 * Callbacks that the seat views raise to their host: following a user, opening the gift dialog for
 * a user and role, handling a seat tap, and sending a quick gift described by a seat's gift
 * config.
 */
package com.garrenex.android.ui.matchmaking.widget

import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.framework.bean.MatchmakingVideoSeatGiftConfig
import com.garrenex.android.framework.bean.UserVisitInfo

interface MatchmakingSeatWidgetListener {

    fun flowUser(id: Long)

    fun showGiftUserDialog(userInfo: UserVisitInfo, userRoomRole: Int)

    fun onSeatClick(seatData: MatchmakingRoomSeatData)

    fun sendGift(toUserId: Long, toUserName: String, config: MatchmakingVideoSeatGiftConfig)
}
