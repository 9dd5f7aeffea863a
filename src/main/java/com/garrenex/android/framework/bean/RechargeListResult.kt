/*
 * Adds the recharge options, null when absent, to the BaseResult fields.
 */
package com.garrenex.android.framework.bean

class RechargeListResult : BaseResult() {
    var data: List<RechargeItem>? = null
}
