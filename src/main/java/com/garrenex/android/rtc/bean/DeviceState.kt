/*
 * Camera and microphone states as mutable integer codes, carried in the stream extra info.
 */
package com.garrenex.android.rtc.bean

data class DeviceState(var camera: Int, var mic: Int)
