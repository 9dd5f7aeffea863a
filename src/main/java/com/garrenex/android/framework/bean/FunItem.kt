/*
 * Describes one listed entry with its name, picture, link, time window and numeric limits, and can
 * be passed around because it is Serializable.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class FunItem(
        var id: String? = null,
        var name: String? = null,
        var pic: String? = null,
        var url: String? = null,
        var start_time: String = "",
        var end_time: String = "",
        var level: Int? = null,
        var pay_level_limit: Int? = null,
        var day_consume_limit: Int? = null,
        var sort: Int? = null
) : Serializable
