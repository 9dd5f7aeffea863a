/*
 * Asks the server to start a call for the user after they stayed on a page: who and from where.
 */
package com.garrenex.android.framework.bean

class SystemLaunchCallRequest {
    var userId: Long? = null
    var source: String? = null
}
