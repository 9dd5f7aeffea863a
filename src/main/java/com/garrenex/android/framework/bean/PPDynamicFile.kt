/*
 * A file of a post: its link, kind and format.
 */
package com.garrenex.android.framework.bean

class PPDynamicFile {
    var url: String? = null
    var type: Int? = null
    var format: String? = null
}
