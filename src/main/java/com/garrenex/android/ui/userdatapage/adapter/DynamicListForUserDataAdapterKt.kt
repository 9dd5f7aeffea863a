/*
 * View-type numbers for picture and video rows, plus one string key constant.
 */
@file:JvmName("DynamicListForUserDataAdapterKt")

package com.garrenex.android.ui.userdatapage.adapter

const val PP_PIC = 0
const val PP_VIDEO = 1
const val PP_DYNAMIC_THUMB = "PP_DYNAMIC_THUMB"
