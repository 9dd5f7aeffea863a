package com.garrenex.android.framework.bean

import org.json.JSONObject

/**
 * Builds a socket message of type Live_Room whose payload is a JSON string holding the given
 * action and roomId.
 */
class MatchmakingRoomState(val action: String,val roomId:String) : SocketSendData() {
    override fun getType(): String {
        return "Live_Room";
    }

    override fun getData(): String {
        val jsonObject = JSONObject()
        jsonObject.putOpt("action", action)
        jsonObject.putOpt("roomId", roomId)
        return jsonObject.toString()
    }
}
