/*
 * An open result wrapper that holds order data and can be subclassed.
 */
package com.garrenex.android.framework.bean

open class VipBuyOrderResult : BaseResult() {
    var data: VipBuyOrderData? = null
}
