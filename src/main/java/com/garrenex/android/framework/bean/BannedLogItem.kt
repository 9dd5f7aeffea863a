/*
 * One ban on the user's account: kind, reason, explanation, the functions it limits, and when it
 * was given and ends (milliseconds).
 */
package com.garrenex.android.framework.bean

class BannedLogItem {
    var type: String? = null
    var reason: String? = null
    var explain: String? = null
    var limit_funcs: List<String>? = null
    var timestamp: Long? = null
    var banned_end_time: Long? = null
}
