/*
 * Order data: a product id, two payment payloads and a trade number.
 */
package com.garrenex.android.framework.bean

class VipBuyOrderData {
    var productId: String? = null
    var aliBody: String? = null
    var weiXinPayment: WxPayOrderData? = null
    var outTradeNo: String? = null
}
