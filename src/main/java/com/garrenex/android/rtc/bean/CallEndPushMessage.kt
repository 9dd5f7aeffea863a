/*
 * Carries a call-end push and derives endText by priority: non-empty text first, then a violation
 * message, then a hang-up message, else an empty string.
 */
package com.garrenex.android.rtc.bean

import com.garrenex.android.framework.manager.LoginInfoManager

class CallEndPushMessage {
    var callId: String? = null
    var userId: Long = 0
    var illegalUserId: Long = 0
    var endType: String? = null
    var extra: String? = null
    var text: String? = null

    val endText: String
        get() {
            if (!text.isNullOrEmpty()) {
                return text!!
            }

            if (illegalUserId > 0) {
                // Comparing with LoginInfoManager.loginId() picks the message about the current
                // user or the other party; e.g. all IDs 0 and null text gives "".
                return if (illegalUserId == LoginInfoManager.loginId()) {
                    "您的内容涉嫌违规，已自动终止通话，请绿色健康交友"
                } else {
                    "对方存在违规行为，通话已自动结束"
                }
            }

            return if (userId > 0) {
                if (userId == LoginInfoManager.loginId()) {
                    "通话已结束"
                } else {
                    "对方已挂断"
                }
            } else {
                ""
            }
        }
}
