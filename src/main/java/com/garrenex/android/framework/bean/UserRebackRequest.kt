/*
 * A request body that pairs a required type string with content text.
 */
package com.garrenex.android.framework.bean

data class UserRebackRequest(
        var type: String,
        var content: String
)
