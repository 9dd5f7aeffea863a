/*
 * Mutable holder for a call's low-balance push; copy builds a new instance with every field taken
 * from this one.
 */
package com.garrenex.android.rtc.bean

class CallBalanceNotEnoughPushMessage {
    var callId: String? = null
    var payId: Long = 0
    var balanceLackChargeMoney = 0
    var surplusTime: Long = 0
    var extra: String? = null

    /**
     * Strings are shared by reference; the other fields are primitive values.
     */
    fun copy(): CallBalanceNotEnoughPushMessage {
        val copy = CallBalanceNotEnoughPushMessage()
        copy.callId = callId
        copy.payId = payId
        copy.balanceLackChargeMoney = balanceLackChargeMoney
        copy.surplusTime = surplusTime
        copy.extra = extra
        return copy
    }
}
