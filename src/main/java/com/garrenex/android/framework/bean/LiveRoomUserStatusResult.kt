/*
 * Wraps a LiveRoomUserStatus as data on top of BaseResult's fields.
 */
package com.garrenex.android.framework.bean

class LiveRoomUserStatusResult : BaseResult() {
    var data: LiveRoomUserStatus? = null
}
