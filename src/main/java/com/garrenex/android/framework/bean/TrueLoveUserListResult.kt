/*
 * Wraps a ranked list of TrueLoveUser entries; the list may be null.
 */
package com.garrenex.android.framework.bean

data class TrueLoveUserListResult(
    val items: List<TrueLoveUser>? = null
) : BaseResult()
