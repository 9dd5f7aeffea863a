/*
 * A user asking for a seat: who, with name and picture, and for which seat.
 */
package com.garrenex.android.framework.bean

class MicApplyUser {
    var userId: Long? = null
    var nickName: String? = null
    var pic: String? = null
    var index: Int? = null
}
