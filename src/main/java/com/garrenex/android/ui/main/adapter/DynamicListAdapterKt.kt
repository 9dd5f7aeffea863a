/*
 * Shared view-type constant for picture posts in the post list.
 */
package com.garrenex.android.ui.main.adapter

const val PP_PIC = 0
