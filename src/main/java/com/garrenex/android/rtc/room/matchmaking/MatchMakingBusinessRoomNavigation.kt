/*
 * Joins a matchmaking room through the server's liveRoomJoin call and publishes the returned room
 * info. Only when both room ids come back does it open the matching room screen and call
 * enterRoom; otherwise it leaves the room or resets the info.
 */
package com.garrenex.android.rtc.room.matchmaking

import android.content.Context

import com.garrenex.android.framework.bean.JoinRoomInfo
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.therouter.TheRouter

suspend fun MatchMakingBusinessRoom.navigationRoom(roomId: String, activityContext: Context) {
    val (isSuccess, result) = RetrofitService.getMainApiService().liveRoomJoin(
        toRequestBody(
            mapOf(
                "roomId" to roomId
            )
        )
    ).execute()
    if (isSuccess) {
        currentRoomId = roomId
        // Missing data still yields a JoinRoomInfo, and its roomId is always overwritten with the
        // requested one.
        _currentRoomInfo.value = (result?.data ?: JoinRoomInfo()).also {
            it.roomId = roomId
        }
        val zegoId = result?.data?.zegoRoomId
        val rongId = result?.data?.chatroomId
        // A successful response without zegoRoomId or chatroomId is treated as a failure: a toast
        // is shown and leaveRoom undoes the join.
        if (zegoId.isNullOrEmpty() || rongId.isNullOrEmpty()) {
            PromptUtils.showToast("房间进入失败")
            leaveRoom()
        } else {
            TheRouter
                .build("https://router.example/router/native/matchingroomactivity")
                .withString("roomId", roomId)
                .navigation(activityContext)
            enterRoom(roomId, rongId, zegoId)
        }
    } else {
        PromptUtils.showToast(result?.message ?: "进入房间失败")
        _currentRoomInfo.value = JoinRoomInfo()
    }
}
