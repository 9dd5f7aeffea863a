/*
 * The other user of a call or call record, as calls show them: profile basics, closeness, VIP and
 * verification marks, and the ring-back video.
 */
package com.garrenex.android.framework.bean

class CallUser {
    var userId: Long = 0
    var nickName: String? = null
    var pic: String? = null
    var onlineStatus: String? = null
    var intimateVal: Long? = null
    var intimateLevel: Int = 0
    var hasAuth: Boolean? = null
    var hasVip: Boolean = false
    var role: Int? = null
    var isNewUser: Boolean = false
    var crbtUrl: String? = null
    var crbtFragmentUrl: String? = null
    var hasChoicenessFemale: Boolean? = null
}
