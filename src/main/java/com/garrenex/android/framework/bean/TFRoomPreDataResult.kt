package com.garrenex.android.framework.bean

//房间预制数据
data class TFRoomPreDataResult(
    var banners: List<TFBannerItem>? = null,
    // 房间菜单列表
    val room_menus: List<RoomMenu>? = null,

    // 收礼排行靠前的用户
    val got_rank_tops: List<OtherUserInfo>? = null,

    // 送礼排行靠前的用户
    val send_rank_tops: List<OtherUserInfo>?
): BaseResult()
