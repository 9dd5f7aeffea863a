/*
 * Login result that is read field by field from a JSON object and written back with the same keys,
 * so the output of serial() can be passed to the constructor again. The snake-case fields hold the
 * values, and the camel-case properties only read them.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import org.json.JSONObject

class TFLoginResultData(jsonObject: JSONObject) : BaseResult(), CacheSerialize {
    var access_token: String? = null
    var expires_in: Long? = null
    var refresh_token: String? = null
    var rongCloudToken = ""
    var first_auth = false
    var id = 0L
    var nickName: String? = null
    var pic: String? = null
    val accessToken: String?
        get() = access_token

    val expiresIn: Long?
        get() = expires_in

    val refreshToken: String?
        get() = refresh_token

    val firstAuth: Boolean
        get() = first_auth

    /**
     * For a missing key, optString gives an empty string, optLong gives 0 and optBoolean gives
     * false. After init, the string fields are therefore never null.
     */
    init {
        access_token = jsonObject.optString("access_token")
        expires_in = jsonObject.optLong("expires_in")
        refresh_token = jsonObject.optString("refresh_token")
        rongCloudToken = jsonObject.optString("rongCloudToken")
        first_auth = jsonObject.optBoolean("first_auth")
        id = jsonObject.optLong("id")
        nickName = jsonObject.optString("nickName")
        pic = jsonObject.optString("pic")
    }


    /**
     * True only when a non-empty access token was parsed. A response with no access_token yields
     * an empty string and fails this check.
     */
    val isComplete: Boolean get() {
        return !access_token.isNullOrEmpty()
    }

    override fun serial(): JSONObject {
        // putOpt skips null values, but after init every field holds a value, so all eight keys
        // are written.
        var obj = JSONObject()
        obj.apply {
            putOpt("access_token", access_token)
            putOpt("expires_in", expires_in)
            putOpt("refresh_token", refresh_token)
            putOpt("rongCloudToken", rongCloudToken)
            putOpt("first_auth", first_auth)
            putOpt("id", id)
            putOpt("nickName", nickName)
            putOpt("pic", pic)
        }
        return obj
    }
}
