/*
 * Holds the Alipay body, the trade number and the WeChat payment data, each null by default.
 */
package com.garrenex.android.framework.bean

class PayOrderData {
    //支付宝支付订单
    var aliBody:String? = null
    var outTradeNo:String? = null
    //微信支付订单
    var weiXinPayment:WxPayOrderData? = null
}
