/*
 * Holds an id in Data, and onHandle only returns true.
 */
package com.garrenex.android.roommsg

class MultiPlayEndMessage : BaseRoomMessage() {
    var data: Data? = null

    override fun onHandle(): Boolean {
        return true
    }

    data class Data(val id: String?)
}
