/*
 * Holds dialog text plus two UrlClick lists; every field defaults to null.
 */
package com.garrenex.android.framework.bean

data class Regulation(
    val dialog_title: String? = null,
    var content: String? = null,
    var url_clicks: List<UrlClick>? = null,
    var content_clicks: List<UrlClick>? = null
)
