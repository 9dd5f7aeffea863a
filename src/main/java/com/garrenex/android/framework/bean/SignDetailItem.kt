/*
 * One entry of the sign-in detail list; every field is nullable.
 */
package com.garrenex.android.framework.bean

data class SignDetailItem(
        var state: Int?,
        var signTitle: String?,
        var current: Boolean?,
        var type: String?,
        var count: Int?
)
