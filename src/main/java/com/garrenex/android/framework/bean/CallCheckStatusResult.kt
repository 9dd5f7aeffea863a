/*
 * Result wrapper holding CallCheckStatusData, null until it is assigned.
 */
package com.garrenex.android.framework.bean

class CallCheckStatusResult : BaseResult() {
    var data: CallCheckStatusData? = null
}
