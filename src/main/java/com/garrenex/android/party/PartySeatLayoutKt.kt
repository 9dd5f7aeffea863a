/*
 * Shared helpers for building seat views: a dp-to-pixel conversion, a centered white TextView and
 * a filled rounded drawable.
 */
@file:JvmName("PartySeatLayoutKt")

package com.garrenex.android.party

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView

/**
 * The product is truncated, so 1 dp at density 0.75 gives 0 pixels.
 */
fun Context.dp(value: Int) = (resources.displayMetrics.density * value).toInt()
fun Context.label(value: String, size: Float = 13f) = TextView(this).apply { text = value; textSize = size; setTextColor(Color.WHITE); gravity = Gravity.CENTER }
// The same two helpers in the plain form, with the context as the first argument.
@JvmName("dpOf") fun dp(context: Context, value: Int) = context.dp(value)
@JvmName("labelOf") fun label(context: Context, value: String, size: Float = 13f) = context.label(value, size)
fun rounded(color: Int, radius: Float = 8f) = GradientDrawable().apply { setColor(color); cornerRadius = radius }
