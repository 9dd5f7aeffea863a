/*
 * Exposes three app-wide typefaces from bundled asset fonts; each one is created on first access
 * and then reused.
 */
package com.garrenex.android.utils

import android.graphics.Typeface
import com.garrenex.android.App

@get:JvmName("dinProMediumTypeface")
val dinProMediumTypeface: Typeface by lazy {
    Typeface.createFromAsset(App.instance.assets, "font/DINPro-M.ttf")
}

fun getDinProMediumTypeface(): Typeface = dinProMediumTypeface

val unNamedRegularTypeface: Typeface by lazy {
    Typeface.createFromAsset(App.instance.assets, "font/unnamed_regular.ttf")
}

@get:JvmName("dinCondensedTypeface")
val dinCondensedTypeface: Typeface by lazy {
    Typeface.createFromAsset(App.instance.assets, "font/dincondensed.ttf")
}

fun getDinCondensedTypeface(): Typeface = dinCondensedTypeface
