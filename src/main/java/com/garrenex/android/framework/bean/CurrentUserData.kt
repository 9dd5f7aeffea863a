/*
 * Mutable user profile holder where nearly every field is nullable and starts null, while flags
 * and levels default to false or zero and role to 1. Reading pic appends an imageView2 width
 * suffix built from dp2px(76) on every get, so "a.jpg" reads as "a.jpg?imageView2/2/w/" plus that
 * value. The stored value stays unsuffixed, so writing a read value back makes the next read add a
 * second suffix.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.utils.dp2px

class CurrentUserData {
    var isNewUser = false
    var id: Long? = null
    var phone: String? = null
    var nickName: String? = null
    var birthday: String? = null
    var sex: String? = null
    var height: Int? = null
    var hometown: String? = null
    var vocation: String? = null
    var salary: String? = null
    var city: String? = null
    var emotionStatus: String? = null
    var education: String? = null
    var carSituation: String? = null
    var housingSituation: String? = null
    var livingConditions: String? = null
    var cohabitationBeforeMarriage: String? = null
    var datingAcceptance: String? = null
    var rongCloudToken: String? = null
    var accessToken: String? = null
    /**
     * Both levels start at 0 rather than null.
     */
    var charmLevel = 0
    var richLevel = 0
    /**
     * Defaults to 1, not 0, when never assigned.
     */
    var role = ROLE_USER
    var realPersonAuth: Boolean? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var zodiacSign: String? = null
    var status: String? = null
    var province: String? = null
    var district: String? = null
    // Returns the avatar URL with a thumbnail suffix sized to 76dp
    var pic: String? = null
        get() = if (field == null) null else field + "?imageView2/2/w/" + dp2px(76)
    var loginIp: String? = null
    var hasVip = false
    var wish: String? = null
    var voiceSignatureTime: Long? = null
    var voiceSignature: String? = null
    var idNameAuth: Boolean? = null
    var onlineStatus: String? = null
    var photos: List<String>? = null
    var userDataStatus: String? = null
    var hasWeChat: Boolean? = null
    var inactive: Boolean? = null
    var vipExpireTime: String? = null
    var channel: String? = null
    var app: String? = null
    var inviteCode: String? = null
    var crbtUrl: String? = null
    /**
     * Non-null, unlike the nullable realPersonAuth and idNameAuth; false until assigned.
     */
    var hasAuth: Boolean = false
    var crbtFragmentUrl: String? = null
    /**
     * Nullable yet starts at 0, so null appears only when explicitly assigned.
     */
    var crbtStatus: Int? = 0
    var hasNameAuth: Boolean = false
}
