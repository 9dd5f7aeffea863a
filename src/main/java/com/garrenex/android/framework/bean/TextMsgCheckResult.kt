/*
 * Check outcome where pass defaults to 0 and failDesc to null.
 */
package com.garrenex.android.framework.bean

class TextMsgCheckResult {
    var pass: Int = 0
    var failDesc: String? = null
}
