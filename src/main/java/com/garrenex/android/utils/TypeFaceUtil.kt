/*
 * Exposes three app-wide typefaces from bundled asset fonts; each one is created on first access
 * and then reused.
 */
package com.garrenex.android.utils

import android.graphics.Typeface
import com.garrenex.android.App

val dinProMediumTypeface: Typeface by lazy {
    Typeface.createFromAsset(App.instance.assets, "font/DINPro-M.ttf")
}

val unNamedRegularTypeface: Typeface by lazy {
    Typeface.createFromAsset(App.instance.assets, "font/unnamed_regular.ttf")
}

val dinCondensedTypeface: Typeface by lazy {
    Typeface.createFromAsset(App.instance.assets, "font/dincondensed.ttf")
}
