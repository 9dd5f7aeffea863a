/*
 * Room description read by Gson; SerializedName maps the JSON key multi_play_data onto
 * multiPlayData.
 */
package com.garrenex.android.framework.bean

import com.google.gson.annotations.SerializedName

/**
 * Only room_itype (1), new_user and isFirst (false) have non-null defaults; live_extra holds
 * untyped values.
 */
data class RoomInfo(
    var id: Long? = null,
    var room_type: String? = null,
    var room_itype: Int = 1,
    var title: String? = null,
    var cover: String? = null,
    var live: Boolean? = null,
    var live_extra: Map<String, Any>? = null,
    var visitor_count: Int? = null,
    var score: Int? = null,
    var tag_data: TagData? = null,
    var new_user: Boolean = false,
    var user: TFCurrentUserData? = null,
    @SerializedName("multi_play_data")
    val multiPlayData:MultiPlayData ?= null,
    var isFirst: Boolean = false,
) : BaseResult() {
    @get:JvmName("firstValue") @set:JvmName("firstValue")
    var first: Boolean
        get() = isFirst
        set(value) { isFirst = value }
}
