/*
 * Holds a tag's name and two color strings, all nullable.
 */
package com.garrenex.android.framework.bean

data class DynamicTag(
    var name: String?,
    var tagColor: String?,
    var contentColor: String?
)
