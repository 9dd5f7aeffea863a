/*
 * One page of the home page's room list, with the page number and the number of pages.
 */
package com.garrenex.android.framework.bean

class TFRoomListResult : BaseResult() {
    var items: List<RoomInfo>? = null
    var page: Int? = null
    var total_page: Int? = null
}
