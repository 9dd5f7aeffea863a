/*
 * Holds an id and a fail_reason string, and onHandle only returns true.
 */
package com.garrenex.android.roommsg

class MultiPlayFailMessage : BaseRoomMessage() {
    var data: Data? = null
    override fun onHandle(): Boolean {
        return true
    }
    data class Data(val id: String?, val fail_reason: String?)
}
