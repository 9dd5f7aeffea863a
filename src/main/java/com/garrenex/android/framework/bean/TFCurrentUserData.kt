/*
 * Extends TFSimpleUser with the current user's mobile number, login-provider data, certification,
 * last login, guild and finance. Validity, equality and hashing all use only id, nickName and
 * avatar. So two instances that differ only in the added fields count as the same user.
 */
package com.garrenex.android.framework.bean

import com.google.gson.annotations.SerializedName

//region typealias
typealias UserInfo = TFCurrentUserData
//endregion

class TFCurrentUserData : TFSimpleUser() {

    var mobile: String? = null
    var exp: Long? = null
    //微信登录数据
    @SerializedName("wx_user_data")
    var wxUserData: WXUserData? = null
    @SerializedName("qq_user_data")
    //qq登录数据
    var qqUserData: QQUserData? = null
    @SerializedName("rong_cloud_data")
    var rongCloudToken: RongCloudData? = null
    @SerializedName("certify_data")
    var certifyData: CertifyData? = null
    @SerializedName("last_login_data")
    var lastLoginData: LastLoginData? = null
    var guild_info: TFCurrentUserGuildInfo? = null

    var finance: Finance? = null

    /**
     * Needs an id above 0 and a non-empty nickName and avatar. Id 0 or an empty avatar fails.
     */
    override fun isValid(): Boolean {
        return id > 0 && !nickName.isNullOrEmpty() && !avatar.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so a TFSimpleUser is never equal to this.
        if (javaClass != other?.javaClass) return false

        other as TFCurrentUserData

        if (id != other.id) return false
        if (nickName != other.nickName) return false
        if (avatar != other.avatar) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, each null counting as 0.
        var result = id.hashCode()
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }
}
