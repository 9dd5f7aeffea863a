/*
 * Callback interface for passing a selected time value, as a Long, to a listener.
 */
package com.garrenex.android.view.pop

interface OnTimeCountSelectListener {
    fun onTimeSelect(time: Long)
}
