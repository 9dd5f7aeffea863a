/*
 * Result describing another user's follow, mute and room status. The admin and owner checks read
 * the single identity string, and each setter overwrites it. A user therefore never reads as both
 * admin and owner, and a null identity reads as neither.
 */
package com.garrenex.android.framework.bean

open class OtherUserInfo(
    var user: TFSimpleUser? = null,
    var fans_info: FansInfo? = null,
    var follow: Boolean? = null,        //是否有关注
    var identity: String? = null,       //身份  OWNER-房主 ADMIN-管理
    var shut_up: Boolean? = null,       //是否有被禁言
    var fuck_off: Boolean? = null,      //是否被踢下麦
    var end_time: String? = null
) : BaseResult() {

    val isRoomAdmin: Boolean
        get() = identity == "ADMIN"

    fun setRoomAdminState() {
        identity = "ADMIN"
    }

    val isRoomOwner: Boolean
        get() = identity == "OWNER"

    fun setRoomOwnerState() {
        identity = "OWNER"
    }
}
