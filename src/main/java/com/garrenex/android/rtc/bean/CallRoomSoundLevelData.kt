package com.garrenex.android.rtc.bean

//音量数据
data class CallRoomSoundLevelData(val localSound: Boolean,val targetSound: Boolean)
