/*
 * Response wrapper carrying nullable WalletData, so callers must handle a missing data value.
 */
package com.garrenex.android.framework.bean

class WalletResult : BaseResult() {
    var data: WalletData? = null
}
