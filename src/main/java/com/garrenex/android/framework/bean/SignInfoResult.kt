/*
 * Server result wrapping the sign-in info in data, which is null when absent.
 */
package com.garrenex.android.framework.bean

class SignInfoResult : BaseResult() {
    var data: SignInfo? = null
}
