/*
 * Handling shows a toast chosen by action: "room.global_shut_up" gives the mute notice, and any
 * other action, null included, gives the unmute notice.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.utils.PromptUtils

/**
 * 房间全员禁言
 */
class GlobalShutUpMessage : BaseRoomMessage() {
    var data: GlobalShutUpData? = null

    override fun onHandle(): Boolean {
        super.onHandle()
        if (getsAction() == "room.global_shut_up") {
            //禁言
            PromptUtils.showToast("你已经被全场禁言")
        } else {
            //解除禁言
            PromptUtils.showToast("全场禁言解除")
        }
        return false
    }

    //房间全场禁言消息data类型
    data class GlobalShutUpData(
        val room_id: Long?,
        val minute: Int?
    )

}
