/*
 * Wraps a mutable device state carried as stream extra info.
 */
package com.garrenex.android.rtc.bean

data class StreamExtraInfoModel(var deviceState: DeviceState)
