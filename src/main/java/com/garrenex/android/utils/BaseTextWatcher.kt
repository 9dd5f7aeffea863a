/*
 * A TextWatcher with empty callbacks, for watchers that need only one of them.
 */
package com.garrenex.android.utils

import android.text.Editable
import android.text.TextWatcher

open class BaseTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit
}
