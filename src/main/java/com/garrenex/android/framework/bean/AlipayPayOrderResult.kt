/*
 * Alipay order-creation response adding payment body and trade id fields.
 */
package com.garrenex.android.framework.bean

/**
 * 支付宝支付接口结果 (创建支付信息)
 */
class AlipayPayOrderResult : BaseResult() {
    //  支付宝 支付信息
    var body: String? = null

    var trade_id: String? = null

}
