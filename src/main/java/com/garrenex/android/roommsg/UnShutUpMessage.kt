/*
 * Room message that runs the base handling, then shows a fixed unmute toast; its payload,
 * including minute, is never read.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.utils.PromptUtils

class UnShutUpMessage : BaseRoomMessage() {
    var data: UnShutUpData? = null

    data class UnShutUpData(
        val room_id: Long?,
        val minute: Int?
    )

    override fun onHandle(): Boolean {
        super.onHandle()

        PromptUtils.showToast("你的禁言被解除")

        return false
    }
}
