/*
 * Plain holder for a call exit push: call ID, status, text.
 */
package com.garrenex.android.rtc.bean

class CallExitPushMessage {
    var callId: String? = null

    var status: String? = null

    //消息内容
    var text: String? = null
}
