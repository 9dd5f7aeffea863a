/*
 * Holds the login response and persists it through CacheSerialize: serial writes a JSONObject that
 * the JSONObject constructor reads back, and isComplete requires every field they share to hold a
 * value.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.repo.local.CacheSerialize
import org.json.JSONObject

class LoginResultData : CacheSerialize {
    var id: Long = 0L
    var nickName: String? = null
    var pic: String? = null
    var accessToken: String? = null
    var rongCloudToken: String? = null
    var userDataStatus: String? = null
    var isRegister: Boolean? = null
    /**
     * Not read by the JSON constructor nor written by serial, so it is false after a round trip.
     */
    var needRealAuth: Boolean = false

    constructor()
    /**
     * Missing keys yield 0, empty strings and false, so isRegister is never null after this
     * constructor.
     */
    constructor(jsonObject: JSONObject) {
        id = jsonObject.optLong("id")
        nickName = jsonObject.optString("nickName")
        pic = jsonObject.optString("pic")
        accessToken = jsonObject.optString("accessToken")
        rongCloudToken = jsonObject.optString("rongCloudToken")
        userDataStatus = jsonObject.optString("userDataStatus")
        isRegister = jsonObject.optBoolean("isRegister")
    }


    val isComplete: Boolean get() {
        return id > 0 &&
                !nickName.isNullOrEmpty() &&
                !pic.isNullOrEmpty() &&
                !accessToken.isNullOrEmpty() &&
                !rongCloudToken.isNullOrEmpty() &&
                !userDataStatus.isNullOrEmpty() &&
                isRegister != null
    }

    /**
     * putOpt drops nulls; a null pic is omitted, reads back empty, and then fails isComplete.
     */
    override fun serial(): JSONObject {
        return JSONObject().apply {
            putOpt("id", id)
            putOpt("nickName", nickName)
            putOpt("pic", pic)
            putOpt("accessToken", accessToken)
            putOpt("rongCloudToken", rongCloudToken)
            putOpt("userDataStatus", userDataStatus)
            putOpt("isRegister", isRegister)
        }
    }
}
