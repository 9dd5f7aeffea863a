/*
 * Result with a required people count, a nullable users list, and mutable self and expired_at
 * fields.
 */
package com.garrenex.android.framework.bean

data class GuardListResult(
    val people: Int,
    val users: List<OtherUserInfo>? = null,
    var self: OtherUserInfo? = null,
    var expired_at: String? = null
):BaseResult()
