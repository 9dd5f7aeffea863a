/*
 * A clickable phrase in a rule text and the page it opens.
 */
package com.garrenex.android.framework.bean

class UrlClick {
    var key: String = ""
    var url: String? = null
}
