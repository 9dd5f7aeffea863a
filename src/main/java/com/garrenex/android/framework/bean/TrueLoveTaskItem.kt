/*
 * Describes one task in a list, with its completion state.
 */
package com.garrenex.android.framework.bean

data class TrueLoveTaskItem(
    val id: String,
    val title: String,
    val desc: String,
    val done: Boolean
)
