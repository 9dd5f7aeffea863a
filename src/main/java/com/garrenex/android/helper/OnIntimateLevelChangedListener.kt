/*
 * Callback reporting a new intimacy level for a target Rong id.
 */
package com.garrenex.android.helper

interface OnIntimateLevelChangedListener {

    fun onIntimateLevelChanged(targetRongId: String, newIntimacyLevel: Int)
}
