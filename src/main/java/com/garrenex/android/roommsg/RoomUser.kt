/*
 * Holds a room user's profile as a Serializable bean; every field defaults to null except sex,
 * which defaults to 1, and pay_level, which defaults to 0. toJsonObject exports only the id and
 * nickname.
 */
package com.garrenex.android.roommsg

import java.io.Serializable

import org.json.JSONObject

data class RoomUser (
        var id: Long? = null,
        var nickname: String?  = null,
        var level: Int? = null,
        // 魅力等级
        var charm_level: Int? = null,
        // 是否是当前房间明星用户
        var is_curr_room_star: Boolean? = null,
        var room_user_info: RoomUserInfo? = null,
        var room_id: Long? = null,
        var mobile_bind: Boolean? = null,
        var device: String? = null,
        var is_mobile: Boolean? = null,
        var avatar: String? = null,
        var avatar_frame_id: Int? = null,
        // 靓号
        var pretty_no: Int? = null,
        var speak_frame_id: Int? = null,
        var sex: Int? = 1,
        // 财富等级
        var pay_level: Int? = 0
) : Serializable {

    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        // putOpt adds nothing when the value is null, so a user without an id or nickname yields
        // an object that lacks those keys rather than holding null.
        json.putOpt("id", id)
        json.putOpt("nickname", nickname)
        return json
    }
}
