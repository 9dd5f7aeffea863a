/*
 * Builds an outgoing chat message and serializes it in toString as a JSON object with a msg body
 * and a user_id.
 */
package com.garrenex.android.roommsg

import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.bean.TFCurrentUserData
import org.json.JSONObject

class RoomMessageSend(val msg: String?) : BaseRoomMessage() {
    var userId: Long? = null
    var level: Int? = 0
    var to: RoomUser? = null

    constructor(msg: String, userId: Long, level: Int) : this(msg) {
        this.userId = userId
        this.level = level
    }

    /**
     * A mention is recorded only when the mentioned user's id is above 0 and the nickname is
     * non-empty. For example, id 0 or an empty name leaves to null.
     */
    constructor(msg: String, user: TFCurrentUserData?, mentionedInfo: OtherUserInfo? = null) : this(msg) {
        userId = user?.id
        level = user?.level?.level
        if ((mentionedInfo?.user?.id ?: 0L) > 0L && !mentionedInfo?.user?.nickName.isNullOrEmpty()) {
            to = RoomUser(mentionedInfo?.user?.id, mentionedInfo?.user?.nickName)
        }
    }

    /**
     * putOpt skips null values, so a null msg, level or userId is left out. The to and action keys
     * appear only when set.
     */
    override fun toString(): String {
        val jsonObject = JSONObject()
        val msgObj = JSONObject()
        msgObj.putOpt("levelUp", false)
        msgObj.putOpt("chat_frame", 0)
        msgObj.putOpt("content", msg)
        msgObj.putOpt("level", level)
        msgObj.putOpt("robot_msg", "")
        msgObj.putOpt("server_type", "")
        if (to != null) {
            msgObj.putOpt("to", to?.toJsonObject())
        }
        if (!action.isNullOrEmpty()) {
            msgObj.putOpt("action", action)
        }
        jsonObject.putOpt("msg", msgObj)
        jsonObject.putOpt("user_id", userId)
        return jsonObject.toString()
    }
}
