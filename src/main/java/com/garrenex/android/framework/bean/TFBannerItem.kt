/*
 * A banner: picture, where a tap leads (jump_type H5 with a page address, or ROOM with a room id,
 * in target) and when it is shown (date range and hours of the day).
 */
package com.garrenex.android.framework.bean

class TFBannerItem {
    var id: Long? = null
    var pic: String? = null
    var jump_type: String? = null
    var target: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var period: List<Int>? = null
}
