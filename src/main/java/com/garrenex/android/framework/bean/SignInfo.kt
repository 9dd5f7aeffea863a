/*
 * Sign-in summary: the current state, the consecutive sign-in count and the detail entries.
 */
package com.garrenex.android.framework.bean

data class SignInfo(
        var currentState: Int?,
        var continueSignInCount: Int?,
        var detailList: MutableList<SignDetailItem>?
)
