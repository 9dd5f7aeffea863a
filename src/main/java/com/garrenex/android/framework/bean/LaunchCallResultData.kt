/*
 * Details of a launched call, where surplusTime defaults to 0, free defaults to false, and the
 * other fields default to null.
 */
package com.garrenex.android.framework.bean

class LaunchCallResultData {
    var callId: String? = null
    var user: CallUser? = null
    var category: String? = null
    var surplusTime: Long = 0
    var free: Boolean = false
    var freeReason: String? = null
    var extra: String? = null
}
