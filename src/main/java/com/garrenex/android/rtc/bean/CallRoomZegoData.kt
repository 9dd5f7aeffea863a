package com.garrenex.android.rtc.bean

//zego连接数据
data class CallRoomZegoData(
    val mediaType: Int,
    val state: CallState,
    val myZegoRoomInfo: ZegoRoomInfo?,
    val targetZegoRoomInfo: ZegoRoomInfo?
)
