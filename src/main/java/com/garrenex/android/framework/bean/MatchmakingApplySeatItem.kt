/*
 * Describes one seat applicant. Every display field is a val with a fixed default and only
 * roomRole is a var; toVisitUserInfo maps a subset of these fields into a UserVisitInfo.
 */
package com.garrenex.android.framework.bean

class MatchmakingApplySeatItem {
    val userId: Long? = null
    val inactive: Boolean = false
    val nickName: String? = null
    val pic: String? = null
    val timestamp: String? = null
    val onlineStatus: String? = null
    val intimateLevel: Int = 0

    val isNewUser: Boolean = false // 是否是新用户

    val hasAuth: Boolean = false // 是否已经身份认证
    val hasNameAuth: Boolean = false
    val hasVip: Boolean = false // 是否是 vip
    val age = 0 // 年龄

    val indexName: String? = null //指排位 以及邀请连麦
    val index: Int? = null //位置
    val sex: String? = null //性别
    val role: Int = ROLE_USER
    var roomRole: Int = MatchmakingRoomRole.ROLE_USER
    val intimateVal: Long = 0

    /**
     * Arguments are positional, so they must follow UserVisitInfo's constructor order. Age, sex,
     * index, indexName, timestamp and the intimacy fields are not passed, and their slots get
     * null, 0 or false.
     */
    fun toVisitUserInfo(): UserVisitInfo {
        return UserVisitInfo(userId, onlineStatus, inactive, nickName, pic, null, null, null, null, 0, 0,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 0L, 0,
                hasAuth, hasNameAuth, null, null, null, null, hasVip, null, null, null, null,
                role, null, isNewUser, null, null, false)
    }
}
