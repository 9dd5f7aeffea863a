/*
 * Records at most one owner object, compared by identity: acquire succeeds when no owner is set or
 * the same object acquires again, and release clears the owner only for that same holder.
 */
package com.garrenex.android.rtc.zego

class RtcRoomOwnership {
    private var owner: Any? = null

    fun getActive(): Boolean {
        return owner != null
    }

    fun owns(candidate: Any): Boolean {
        return owner === candidate
    }

    fun acquire(candidate: Any): Boolean {
        if (getActive() && !owns(candidate)) {
            return false
        }
        owner = candidate
        return true
    }

    fun release(candidate: Any): Boolean {
        if (!owns(candidate)) {
            return false
        }
        owner = null
        return true
    }
}
