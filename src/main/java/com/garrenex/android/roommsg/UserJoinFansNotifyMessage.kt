/*
 * Room message that ignores fans_user_id, only asks LiveRoomInfoManager for the room info again,
 * and skips super.onHandle.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.ui.liveroom.LiveRoomInfoManager

class UserJoinFansNotifyMessage : BaseRoomMessage() {
    var data: Data? = null

    data class Data(
        var fans_user_id: Long? = null
    )

    override fun onHandle(): Boolean {

        LiveRoomInfoManager.getInstance().getRoomInfo()

        return true
    }
}
