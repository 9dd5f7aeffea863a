/*
 * Holds the display fields of a video-match candidate, which parse fills from a UserVisitInfo,
 * putting defaults in place of null source values.
 */
package com.garrenex.android.framework.bean

class VideoMatchItem {
    var userId = 0L

    var hometown: String? = null
    var nickName: String? = null
    var crbtFragmentUrl: String? = null
    var crbtUrl: String? = null
    var hasFollow = false
    var pic: String? = null
    var onlineStatus: String? = null

    var hasAuth = false
    var hasVip = false
    var isNewUser = false
    var charmLevel = 0
    /**
     * Holds role bit flags that the Int has-checks in the role file read.
     */
    var role = ROLE_USER
    var age = 0

    /**
     * 性别
     */
    var sex: String? = null

    /**
     * A pair of call configs; parse never sets it, so callers must assign it themselves.
     */
    var callConfig: Pair<CallConfig, CallConfig>? = null


    fun parse(personInfo: UserVisitInfo?) {
        // A null source leaves every field at its current value.
        if (personInfo == null) {
            return
        }
        crbtUrl = personInfo.crbtUrl
        crbtFragmentUrl = personInfo.crbtFragmentUrl
        hometown = personInfo.hometown
        hasFollow = personInfo.hasFollow ?: false
        // A missing id becomes 0, the same as the field's default.
        userId = personInfo.userId ?: 0
        nickName = personInfo.nickName
        pic = personInfo.pic
        onlineStatus = personInfo.onlineStatus
        hasAuth = personInfo.hasAuth ?: false
        hasVip = personInfo.hasVip ?: false
        role = personInfo.role ?: ROLE_USER
        isNewUser = personInfo.isNewUser
        charmLevel = personInfo.charmLevel ?: 0
        age = personInfo.age ?: 0
        sex = personInfo.sex
    }

}
