/*
 * Holder for a call invite push; unlike the launch message it has a callId and income units, not a
 * unit price.
 */
package com.garrenex.android.rtc.bean

import com.garrenex.android.framework.bean.CallUser

class CallInvitePushMessage {
    var callId: String? = null
    var surplusTime: Long = 0
    var user: CallUser? = null
    var category: String? = null
    var unitIncomeMoney = 0.0
    var unitIncomeIntegral: Long = 0
    var freeReason: String? = null
    var free = false
    var extra: String? = null
}
