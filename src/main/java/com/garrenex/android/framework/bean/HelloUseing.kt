/*
 * Immutable holder for an id, content, content type and audio time, all nullable.
 */
package com.garrenex.android.framework.bean

data class HelloUseing(
    val id: String?,
    val content: String?,
    val contentType: String?,
    val audioTime: Int?
)
