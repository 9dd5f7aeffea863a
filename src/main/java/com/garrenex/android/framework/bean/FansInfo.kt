/*
 * Holds a user's fan record. The two checks compare type with NORMAL or GUARD, so null or any
 * other value matches neither check.
 */
package com.garrenex.android.framework.bean

data class FansInfo(
    var user_id: Long? = null,   // 用户ID
    var type: String? = null,    // 粉丝类型-NORMAL:真爱粉，GUARD:亲密付费粉
    var level: Level? = null
) {
    companion object {
        const val NORMAL = "NORMAL"
        const val GUARD = "GUARD"
    }

    val isTrueLoveMember get() = (type == NORMAL)
    val isGuard get() = (type == GUARD)
}
