/*
 * Holds a room menu entry: an optional title and a mutable, nullable default flag.
 */
package com.garrenex.android.framework.bean

data class RoomMenu(
        val title: String? = null,
        var default: Boolean? = null
) {

}
