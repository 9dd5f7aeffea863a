/*
 * Room message whose handling ignores its payload and only asks LiveRoomInfoManager to fetch the
 * room info again.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.Level
import com.garrenex.android.framework.bean.TFSimpleUser
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager

class TrueLoveLevelUpdateMessage : BaseRoomMessage() {
    var data: Data? = null

    data class Data(
        var fans_user: TFSimpleUser? = null,
        var anchor_user: TFSimpleUser? = null,
        var fans_type: String? = null,
        var level: Level? = null
    )

    /**
     * Unlike the mute messages, this does not call super.onHandle and returns true.
     */
    override fun onHandle(): Boolean {
        LiveRoomInfoManager.getInstance().getRoomInfo()
        return true
    }
}
