/*
 * Serializable holder for a user's guild id, owner id, type and time.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class TFCurrentUserGuildInfo(
    var id: Long? = null,
    var owner_user_id: Long? = null,
    var type: String? = null,
    var time: String? = null
) : Serializable
