/*
 * One call in the call history: the other user, audio or video, how it ended, its length in
 * seconds and when it was made.
 */
package com.garrenex.android.framework.bean

class CallRecordItem {
    var callId: String? = null
    var targetUser: CallUser? = null
    var category: String? = null
    var status: String? = null
    var time: Long? = null
    var createTime: Long? = null
}
