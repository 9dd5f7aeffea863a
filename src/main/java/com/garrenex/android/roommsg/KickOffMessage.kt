/*
 * Handling shows a kick-out toast with data's minute count and returns true, unlike the mute
 * messages.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.utils.PromptUtils

/**
 * 房间踢人
 */
class KickOffMessage : BaseRoomMessage() {
    var data: FuckOffData? = null

    override fun onHandle(): Boolean {
        // A null data or minute shows as "null" in the text.
        PromptUtils.showToast("你已经被踢出房间 ${data?.minute} 分钟")
        return true
    }

    //房间踢人消息data类型
    data class FuckOffData(
        val room_id: Long?,
        val minute: Int?
    )

}
