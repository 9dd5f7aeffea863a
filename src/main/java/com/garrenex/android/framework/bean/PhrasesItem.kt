/*
 * A saved chat phrase, when it was made, and whether it is still being reviewed.
 */
package com.garrenex.android.framework.bean

class PhrasesItem {
    var id: String? = null
    var text: String? = null
    var reviewing: Boolean = false
    var createdTime: Long = 0
}
