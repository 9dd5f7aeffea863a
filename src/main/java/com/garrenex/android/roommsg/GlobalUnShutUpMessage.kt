/*
 * Handling always shows the unmute toast, whatever the action or data, and returns false like the
 * base default.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.utils.PromptUtils

/**
 * 房间全员解禁
 */
class GlobalUnShutUpMessage : BaseRoomMessage() {
    var data: GlobalUnShutUpData? = null

    override fun onHandle(): Boolean {
        super.onHandle()
        PromptUtils.showToast("全场禁言解除")
        return false
    }

    //房间全场解除禁言消息data类型
    data class GlobalUnShutUpData(
        val room_id: Long?,
        val minute: Int?
    )

}
