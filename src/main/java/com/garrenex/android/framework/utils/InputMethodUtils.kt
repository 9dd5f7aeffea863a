/*
 * Shows and hides the soft keyboard for a view or an activity, and tells whether it is open.
 */
package com.garrenex.android.framework.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garrenex.android.framework.BaseApp

object InputMethodUtils {

    /**
     * The manager comes from the application context, so these helpers need no activity of their
     * own.
     */
    private fun imm(): InputMethodManager =
        BaseApp.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @JvmStatic
    fun hideSoftInput(view: View?) {
        view ?: return
        imm().hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        val window = activity?.window ?: return
        // When nothing in the window has focus, the decor view lends its window token, so hiding
        // can still go ahead.
        hideSoftInput(window.currentFocus ?: window.decorView)
    }

    @JvmStatic
    fun showSoftInput(view: View?) {
        view ?: return
        // The view is made focusable before requestFocus, because the keyboard is shown for the
        // view that holds focus.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * This reports whether the input method is connected to an editor that accepts text, and that
     * is what is taken as the keyboard being open.
     */
    @JvmStatic
    fun isInputMethodShowing(): Boolean = imm().isAcceptingText
}
