/*
 * Holder for a first-minute-free push; payId is nullable here, unlike elsewhere.
 */
package com.garrenex.android.rtc.bean

class CallFirstMinuteFreePushMessage {
    var payId: Long? = null
    var callId: String? = null
    var firstMinuteFreeIncomeMoney = 0.0
    var firstMinuteFreeIncomeIntegral = 0
}
