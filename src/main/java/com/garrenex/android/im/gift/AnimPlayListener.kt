/*
 * Declares a single no-argument callback, onComplete, that implementers receive with no result.
 */
package com.garrenex.android.im.gift

interface AnimPlayListener {
    fun onComplete()
}
