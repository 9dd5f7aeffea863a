/*
 * Lightweight user profile. Gson fills it from the keys id, nickname and avatar, or it is built by
 * copying a UserVisitInfo. isValid reports whether id, nickname and avatar are all filled.
 */
package com.garrenex.android.framework.bean

import com.google.gson.annotations.SerializedName

class SimpleUserData {
    /**
     * Defaults to 1; the custom getter only returns the stored value.
     */
    var role: Int = ROLE_USER
        get() {
            return field
        }

    @SerializedName(value = "id")
    var userId: Long = 0
    @SerializedName(value = "nickname")
    var nickName: String? = null
    @SerializedName(value = "avatar")
    var pic: String? = null
    var onlineStatus: String? = null
    var hasAuth = false
    var hasVip = false
    var intimateVal: Long = 0
    var intimateLevel: Int = 0

    // 是否是新用户
    var isNewUser: Boolean = false
    var crbtUrl: String? = null
    var crbtFragmentUrl: String? = null

    // 是否加星
    var hasChoicenessFemale: Boolean = false

    constructor() {}

    /**
     * Null values from visitInfo fall back to the field defaults: a null id or intimacy value
     * becomes 0, a null flag becomes false, and a null role becomes 1. intimateLevel and isNewUser
     * are copied as they are.
     */
    constructor(visitInfo: UserVisitInfo) {
        this.userId = visitInfo.userId ?: 0
        this.nickName = visitInfo.nickName
        this.pic = visitInfo.pic
        this.onlineStatus = visitInfo.onlineStatus
        this.hasAuth = visitInfo.hasAuth ?: false
        this.hasVip = visitInfo.hasVip ?: false
        this.intimateVal = visitInfo.intimateVal ?: 0
        this.intimateLevel = visitInfo.intimateLevel
        this.role = visitInfo.role ?: ROLE_USER
        this.isNewUser = visitInfo.isNewUser
        this.crbtUrl = visitInfo.crbtUrl
        this.crbtFragmentUrl = visitInfo.crbtFragmentUrl
        this.hasChoicenessFemale = visitInfo.hasChoicenessFemale ?: false
    }

    /**
     * Needs a positive id plus a non-empty nickname and avatar. For example, id 0 or an empty
     * avatar string returns false.
     */
    fun isValid(): Boolean {
        return userId > 0 && !nickName.isNullOrEmpty() && !pic.isNullOrEmpty()
    }
}
