/*
 * Holds a stage key, its display text, a countdown and a duration.
 */
package com.garrenex.android.framework.bean

data class StageData(
    val stage: String,
    val stage_text: String,
    val countdown: Long,
    val duration: Long
)
