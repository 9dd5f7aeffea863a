/*
 * Registers a new CustomOnPageChangeCallback on the pager after the given block has set its tap
 * and scroll handlers.
 */
@file:JvmName("CustomOnPageChangeCallbackKt")

package com.garrenex.android.ui.userdatapage.adapter

import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.registerOnPageChangeCallbackDls(init: CustomOnPageChangeCallback.() -> Unit) {

    registerOnPageChangeCallback(CustomOnPageChangeCallback().also(init))
}
