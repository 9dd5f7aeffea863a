/*
 * Server result holding a room's ranking list; items stays null when absent.
 */
package com.garrenex.android.framework.bean

class RoomRankResult : BaseResult() {
    var items: MutableList<TFCurrentUserData>? = null
}
