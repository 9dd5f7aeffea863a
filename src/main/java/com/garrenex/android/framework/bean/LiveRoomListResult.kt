/*
 * Wraps a LiveRoomListInfo as data on top of BaseResult's fields.
 */
package com.garrenex.android.framework.bean

class LiveRoomListResult : BaseResult() {
    var data: LiveRoomListInfo? = null
}
