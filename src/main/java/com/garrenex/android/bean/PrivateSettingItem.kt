/*
 * Groups three required boolean flags, black, top and follow, with no defaults.
 */
package com.garrenex.android.bean

data class PrivateSettingItem(val black:Boolean,val top:Boolean,val follow:Boolean)
