package com.garrenex.android.rtc.room

/**
 * Actions that RoomManager checks against other active rooms before allowing them.
 */
sealed class RoomActionCompatibility {
    // 进入1v1房间操作
    object Enter1V1RoomAction : RoomActionCompatibility()

    // 申请上麦匹配房间操作
    object MatchmakingRoomApplySeatAction : RoomActionCompatibility()
}
