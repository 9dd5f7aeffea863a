/*
 * The WeChat Pay order the server made: the values the WeChat app needs to pay it.
 */
package com.garrenex.android.framework.bean

import com.google.gson.annotations.SerializedName

class WxPayOrderData {
    var appid: String? = null
    @SerializedName("partnerid")
    var partnerId: String? = null
    @SerializedName("prepayid")
    var prepayId: String? = null
    @SerializedName("package")
    var packageVal: String? = null
    @SerializedName("noncestr")
    var nonceStr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
