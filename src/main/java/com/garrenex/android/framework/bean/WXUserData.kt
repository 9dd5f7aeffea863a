/*
 * Serializable data class with three nullable identity strings, any of which may be null.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class WXUserData(
        val open_id: String?,
        val union_id: String?,
        val nickname: String?
) : Serializable
