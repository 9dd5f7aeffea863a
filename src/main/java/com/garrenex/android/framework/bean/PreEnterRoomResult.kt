package com.garrenex.android.framework.bean

/**
 * 进入房间请求数据类
 */
data class PreEnterRoomResult(
    /**
     * 房间信息
     */
    var room: RoomInfo? = null,

    /**
     * 主播信息
     */
    var owner: TFCurrentUserData? = null,

    /**
     * 房间开启服务器静音
     */
    var shut_up: Boolean? = null,

    /**
     * 是否为房间主关注
     */
    var follow: Boolean? = null,

    /**
     * 守护人数
     */
    var guard_people: Int? = null,

    /**
     * 守护房间用户信息
     */
    var guard_tops: List<OtherUserInfo>? = null,

    /**
     * 粉丝信息
     */
    var fans_info: FansInfo? = null,

    /**
     * 粉丝设置
     */
    var fans_setting: FansSetting? = null,

    /**
     * 全局静音
     */
    var global_shut_up: Boolean? = null,

    /**
     * 访客用户信息 过滤 !fans && !guard
     */
    var visitor_tops: List<OtherUserInfo>? = null,

    /**
     * * 正在进行多人游戏的mid
     */
    var multi_play_data: RoomMultiPlayStatusResult? = null,

    /**
     * * 用户身份：
     * * anchor 主播
     * * guard 用户（底层是如果守护，显示的是 guard）
     * * fans 粉丝
     * * visitors 游客
     */
    var identity: String? = null

) : BaseResult()
