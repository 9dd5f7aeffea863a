/*
 * Adds a nullable token to what BaseResult carries; it defaults to null.
 */
package com.garrenex.android.framework.bean

data class RongTokenResult(
    var token: String? = null
) : BaseResult()
