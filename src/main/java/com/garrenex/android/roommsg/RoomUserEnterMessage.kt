/*
 * A user-entered-room message whose payload sits in the nullable data field; onHandle returns true
 * without reading it.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.Level
import com.garrenex.android.framework.bean.TFSimpleUser

/**
 *  用户进入消息
 */
class RoomUserEnterMessage : BaseRoomMessage(null) {
    data class Data (
            var user: TFSimpleUser? = null,
            var fans_type: String? = null,
            var fans_level: Level? = null
    )

    var data: Data? = null

    override fun onHandle(): Boolean {
        return true
    }
}
