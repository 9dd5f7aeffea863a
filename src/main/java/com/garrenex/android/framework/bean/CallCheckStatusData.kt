/*
 * The server's state of a call, such as CANCEL.
 */
package com.garrenex.android.framework.bean

class CallCheckStatusData {
    var status: String? = null
}
