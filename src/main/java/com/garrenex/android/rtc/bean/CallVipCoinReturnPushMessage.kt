/*
 * VIP coin return push message; startTime defaults to the object's creation time in epoch
 * milliseconds.
 */
package com.garrenex.android.rtc.bean

/**
 * vip返还消息
 */
class CallVipCoinReturnPushMessage {
    //通话id
    var callId: String? = null

    //返还速度
    var speed: String? = null

    //开始时间
    var startTime = System.currentTimeMillis()

    var extra: String? = null
}
