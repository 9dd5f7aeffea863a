/*
 * An entry of the activity centre: title, picture and the page it opens.
 */
package com.garrenex.android.framework.bean

class ActivityCenterItem {
    var title: String? = null
    var pic: String? = null
    var url: String? = null
}
