/*
 * One VIP purchase option: days, decimal per-day and paid prices, integer original and discount
 * prices, and a product id.
 */
package com.garrenex.android.framework.bean

class VipBuyItem {
    /**
     * 天数
     */
    var day = 0

    /**
     * 每日单价
     */
    var dayUnit = 0.0

    /**
     * 实际价格
     */
    var payPrice = 0.0

    /**
     * 原价
     */
    var originPrice = 0

    /**
     * 折扣
     */
    var discountPrice = 0

    /**
     * 商品ID
     */
    var productId: String? = null
}
