/*
 * Shows a toast on arrival: a mute notice with the minute count for action room.shut_up, otherwise
 * an unmute notice.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.utils.PromptUtils

class ShutUpMessage : BaseRoomMessage() {
    var data: ShutUpData? = null

    data class ShutUpData(
        val room_id: Long?,
        val minute: Int?
    )

    override fun onHandle(): Boolean {
        super.onHandle()
        if (this.getsAction() == "room.shut_up") {
            // A null data or minute is interpolated as the text null.
            PromptUtils.showToast("你已经被禁言 ${data?.minute} 分钟")
        } else {
            PromptUtils.showToast("你的禁言被解除")
        }

        return false
    }
}
