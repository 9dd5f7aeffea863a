/*
 * Pairs a url with a list of category strings; either may be null.
 */
package com.garrenex.android.framework.bean

data class GiftPlayMethodTip(
    val url: String?,
    val categorys: List<String>?
)
