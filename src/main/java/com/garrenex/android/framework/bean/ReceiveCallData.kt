/*
 * Holds a received call's pay, call and stream ids, extra text and surplus time, with numbers
 * starting at zero.
 */
package com.garrenex.android.framework.bean

class ReceiveCallData {
    var payId: Long = 0
    var extra: String? = null
    var callId: String? = null
    var streamId: String? = null
    var surplusTime: Long = 0
}
