/*
 * Holds a titled log whose list of text lines may be null.
 */
package com.garrenex.android.framework.bean

data class UpdateLog(
        val title: String,
        val texts: List<String>?
)
