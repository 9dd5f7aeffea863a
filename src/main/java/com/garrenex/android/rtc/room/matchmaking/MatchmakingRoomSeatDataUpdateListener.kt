/*
 * Callbacks through which RongMatchmakingRoom pushes synced throne, fate value and seat data to
 * the matchmaking UI, which also supplies the seat list and each seat's TextureView.
 */
package com.garrenex.android.rtc.room.matchmaking

import android.view.TextureView

import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.rtc.bean.MatchmakingSeatSyncData
import com.garrenex.android.rtc.bean.MatchmakingThroneData

interface MatchmakingRoomSeatDataUpdateListener {

    fun syncThroneData(data: MatchmakingThroneData)

    fun syncFateValue(fateValue: Long)

    fun syncSeatData(index: Int, data: MatchmakingSeatSyncData?)

    fun onPlayerReady(streamID:String?)

    fun getSeatDataList(): List<MatchmakingRoomSeatData>

    fun getSeatTextureView(index:Int): TextureView?
}
