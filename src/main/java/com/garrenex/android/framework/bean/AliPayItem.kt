package com.garrenex.android.framework.bean

/**
 * 阿里支付宝的参数
 */
data class AliPayItem(
    var uid: String? = null,
    var rid: String? = null,
    var subject: String = "",
    var amount: Double = 0.0,
    var app_data: String? = null,
    var return_url: String = "",
    var coupon_id: String? = null,
    var promotion_id: String? = null
)
