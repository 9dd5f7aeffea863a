/*
 * Soft keyboard helpers for windows: show or hide it, tell whether it is open, and report its
 * height to a listener each time it opens or closes (0 when closed). The keyboard height is the
 * part of the window its visible frame no longer covers.
 */
package com.garrenex.android.framework.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window

object KeyboardUtils {

    /**
     * Frames smaller than this (px) count as system bars rather than a keyboard.
     */
    private const val MIN_KEYBOARD_HEIGHT = 200

    private val listeners = HashMap<Window, ViewTreeObserver.OnGlobalLayoutListener>()

    @JvmStatic
    fun showSoftInput(view: View?) = InputMethodUtils.showSoftInput(view)

    @JvmStatic
    fun hideSoftInput(view: View?) = InputMethodUtils.hideSoftInput(view)

    @JvmStatic
    fun hideSoftInput(window: Window?) {
        window ?: return
        InputMethodUtils.hideSoftInput(window.currentFocus ?: window.decorView)
    }

    @JvmStatic
    @JvmOverloads
    fun isSoftInputVisible(activity: Activity, minHeight: Int = MIN_KEYBOARD_HEIGHT): Boolean =
        keyboardHeight(activity.window) >= minHeight

    @JvmStatic
    fun registerSoftInputChangedListener(window: Window, listener: (Int) -> Unit) {
        unregisterSoftInputChangedListener(window)
        var last = keyboardHeight(window)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = keyboardHeight(window)
            if (height != last) {
                last = height
                listener(height)
            }
        }
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        listeners[window] = layoutListener
    }

    @JvmStatic
    fun unregisterSoftInputChangedListener(window: Window) {
        listeners.remove(window)?.let { window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }

    private fun keyboardHeight(window: Window): Int {
        val decor = window.decorView
        val frame = Rect()
        decor.getWindowVisibleDisplayFrame(frame)
        val height = decor.rootView.height - frame.bottom
        return if (height >= MIN_KEYBOARD_HEIGHT) height else 0
    }
}
