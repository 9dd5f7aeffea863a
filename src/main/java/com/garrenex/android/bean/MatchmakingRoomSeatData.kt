/*
 * Describes one matchmaking-room seat as an immutable data class: the occupant, their room role,
 * stream and play address, profile, and playback and readiness flags. An empty seat keeps its
 * defaults of null, role 1 and false. The constants below give each seat its index.
 */
package com.garrenex.android.bean

import com.garrenex.android.framework.bean.MatchmakingRoomRole
import com.garrenex.android.framework.bean.UserVisitInfo

/**相亲房麦位数据 */
data class MatchmakingRoomSeatData(
    //麦位下标
    val index : Int,
    //麦位上的用户id
    val userId:Long? = null,

    /*
    * 用户在房间中的角色
    * */
    val userRoomRole:Int = MatchmakingRoomRole.ROLE_USER,
    //麦位上的主播流的id
    val streamId:String? = null,
    //麦位上的主播流的播放地址
    val zegoPlayUrl:String? = null,
    //麦位上的用户信息
    val userInfo: UserVisitInfo? = null,

    //是否在播放主播流
    val texturePlay:Boolean = false,

    //使用mic播放音频
    val micPlay:Boolean = false,

    //是否主播准备就绪了
    val textureReady:Boolean = false,
)

const val MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX = 2
const val MATCHMAKING_ROOM_SEAT_VOICE_SIX_INDEX = 8
const val MATCHMAKING_ROOM_SEAT_VOICE_FIVE_INDEX = 7
const val MATCHMAKING_ROOM_SEAT_VOICE_FOUR_INDEX = 6
const val MATCHMAKING_ROOM_SEAT_VOICE_THREE_INDEX = 5
const val MATCHMAKING_ROOM_SEAT_VOICE_TWO_INDEX = 4
const val MATCHMAKING_ROOM_SEAT_VOICE_ONE_INDEX = 3
const val MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX = 0
const val MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX = 1
/**
 * The other seat indexes fill 0 to 8, but this one is set apart at 100.
 */
const val MATCHMAKING_ROOM_SEAT_OWNER_INDEX = 100
