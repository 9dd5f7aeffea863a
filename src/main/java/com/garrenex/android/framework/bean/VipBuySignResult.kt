/*
 * A result wrapper whose data carries the signed payment body, or null.
 */
package com.garrenex.android.framework.bean

class VipBuySignResult : BaseResult() {
    var data: VipBuySignData? = null
}
