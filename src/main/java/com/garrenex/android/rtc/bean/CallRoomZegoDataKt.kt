/*
 * Integer media type codes shared by the call parameter classes: video is 0 and audio is 1.
 */
@file:JvmName("CallRoomZegoDataKt")

package com.garrenex.android.rtc.bean

const val MEDIA_TYPE_VIDEO = 0 //视频
const val MEDIA_TYPE_AUDIO = 1 //语音
