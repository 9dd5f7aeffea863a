/*
 * Describes one game entry with its name, picture, link, time window and level.
 */
package com.garrenex.android.framework.bean

/**
 * Unlike FunItem, this is not Serializable, and check_regulation defaults to false.
 */
data class GameItem(
        var game_name: String? = null,
        var game_pic: String? = null,
        var game_url: String? = null,
        var check_regulation: Boolean = false,
        var start_time: String = "",
        var end_time: String = "",
        var level: Int? = null
)
