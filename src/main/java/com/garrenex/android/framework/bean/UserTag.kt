package com.garrenex.android.framework.bean

/**
 * 用户标签
 */
data class UserTag(
        var isNewUser: Boolean? = null,
        var roomRole: Int? = null,
        var hasVip: Boolean? = null,
        var charmLevel: Int? = null,
        var richLevel: Int? = null
)
