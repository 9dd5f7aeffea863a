/*
 * Adds the received-call data, null when absent, to the BaseResult fields.
 */
package com.garrenex.android.framework.bean

class ReceiveCallResult : BaseResult() {
    var data: ReceiveCallData? = null
}
