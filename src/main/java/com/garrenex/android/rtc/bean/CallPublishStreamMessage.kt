/*
 * Holder for a stream publish push; surplusTime is an Int here.
 */
package com.garrenex.android.rtc.bean

class CallPublishStreamMessage {
    var callId: String? = null
    var payId: Long = 0

    //流id
    var streamId: String? = null
    var surplusTime = 0
    var extra: String? = null
}
