package com.garrenex.android.rtc.bean

/*
 * Integer media type codes shared by the call parameter classes: video is 0 and audio is 1.
 */
const val MEDIA_TYPE_VIDEO = 0 //视频
const val MEDIA_TYPE_AUDIO = 1 //语音

//zego连接数据
data class CallRoomZegoData(
    val mediaType: Int,
    val state: CallState,
    val myZegoRoomInfo: ZegoRoomInfo?,
    val targetZegoRoomInfo: ZegoRoomInfo?
)
