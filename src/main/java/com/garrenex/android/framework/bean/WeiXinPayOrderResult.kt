/*
 * Payment order fields, all nullable strings, which Gson fills from JSON keys named in
 * SerializedName.
 */
package com.garrenex.android.framework.bean

import com.google.gson.annotations.SerializedName

class WeiXinPayOrderResult : BaseResult() {
    var appid: String? = null
    @SerializedName("noncestr")
    var nonceStr: String? = null
    /**
     * package is a Kotlin keyword, so the property is named packageVal and mapped back.
     */
    @SerializedName("package")
    var packageVal: String? = null
    @SerializedName("partnerid")
    var partnerId: String? = null

    @SerializedName("prepayid")
    var prepayId: String? = null

    @SerializedName("sign")
    var sign: String? = null

    @SerializedName("timestamp")
    var timestamp: String? = null

}
