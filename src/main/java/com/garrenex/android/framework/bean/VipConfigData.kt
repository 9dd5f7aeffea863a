/*
 * VIP purchase configuration: purchase items keyed twice by string, flags for renewal
 * availability, and defaults for the renewal switch.
 */
package com.garrenex.android.framework.bean

class VipConfigData {
    /**
     * 购买订单的条目
     */
    var buys: Map<String, Map<String, VipBuyItem>>? = null

    /**
     * 自动续费可以购买的条目
     */
    var activeRenewTimes: Map<String, Boolean>? = null

    /**
     * 是否开启自动续费开关
     */
    var hasOpenRenew = false

    /**
     * 是否默认选中续费
     */
    var hasDefaultSelectRenew = false
}
