/*
 * A plain mutable holder with no logic, where every field is assigned after construction. Nullable
 * references start as null, flags start as false, and numbers start at the defaults shown.
 */
package com.garrenex.android.framework.bean

// 进房后服务器返回的业务参数
class JoinRoomInfo {
    var roomId: String? = null                                            // 房间标识
    var chatroomId: String? =
        null                                        // 聊天室
    var zegoRoomId: String? =
        null                                        // zego房间号
    var owner: MatchmakingRoomOwner? = null                               // 房主
    var autoPassApplyStream: Boolean = false                              // 自动审核主播连麦
    var muteStatus: MatchmakingRoomMuteState? = null                       // 禁言状态
    var throneCoin: Int = 0                                               // 王座数量
    /**
     * Both stream prices are plain Int values that stay at 0 until assigned.
     */
    var upStreamerPrice: Int = 0                                          // 视频上麦支付金额
    var upVoiceStreamerPrice: Int = 0                                // 语音旁听上麦支付金额
    /**
     * This starts at 1, not 0, so an unassigned role already carries a value.
     */
    var roomRole: Int = MatchmakingRoomRole.ROLE_USER                // 当前用户房间角色
    /**
     * The default of -1 holds until a seat value is assigned.
     */
    var currentSeat: Int = -1                                            // 当前麦位
    /**
     * Like currentSeat, this starts at -1 until a value is assigned.
     */
    var joinTime: Long = -1
}
