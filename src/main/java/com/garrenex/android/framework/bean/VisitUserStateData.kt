/*
 * Who visited the user's profile: the number of visitors and the last one.
 */
package com.garrenex.android.framework.bean

class VisitUserStateData {
    var count: Int = 0
    var lastUser: UserVisitInfo? = null
}
