/*
 * Holds display data for a new-user limited-time package offer.
 */
package com.garrenex.android.framework.bean

class NewUserLimitPackageData {
    var show: Boolean = false
    var showSurplusTime: Long = 0;
    var price: Double? = null
    var reducePrice: Double? = null
    var showImg: String? = null
}
