/*
 * Mutable payment request fields: subject and scene_info default to empty strings, while the other
 * optional text fields default to null.
 */
package com.garrenex.android.framework.bean

data class WeiXinPayItem(
        var uid: String? = null,
        var rid: String? = null,
        var subject: String = "",
        var amount: Double = 0.0,
        var app_data: String? = null,

        var openid: String? = null,
        var scene_info: String = "",
        var coupon_id: String? = null,
        var promotion_id: String? = null
)
