/*
 * Request fields for binding a phone; every field defaults to an empty string.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class BindPhoneParam(
    var type: String = "",
    var app_id: String = "",
    var qqToken: String = "",
    var weixinCode: String = ""
) : Serializable
