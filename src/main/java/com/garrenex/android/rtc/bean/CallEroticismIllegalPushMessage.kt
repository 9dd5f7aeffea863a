/*
 * Plain holder for a call ID and an action string.
 */
package com.garrenex.android.rtc.bean

class CallEroticismIllegalPushMessage {
    var callId: String? = null

    var action: String? = null
}
