/*
 * Holds the signed order body string that comes back for payment.
 */
package com.garrenex.android.framework.bean

class VipBuySignData {
    //支付宝返回的订单数据
    var body: String? = null
}
