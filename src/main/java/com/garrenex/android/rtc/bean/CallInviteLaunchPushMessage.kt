/*
 * Mutable holder for a call invite launch push; nullable fields stay null and numbers stay zero or
 * false until set.
 */
package com.garrenex.android.rtc.bean

import com.garrenex.android.framework.bean.CallUser

class CallInviteLaunchPushMessage {
    var surplusTime: Long = 0
    var user: CallUser? = null
    var category: String? = null
    var unitPrice = 0
    var freeReason: String? = null
    var free = false
    var systemLaunch = false
    var extra: String? = null

    var text: String? = null

    var source: String? = null
}
