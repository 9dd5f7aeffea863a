/*
 * Groups three required boolean flags, isBlack, isTop and isFollow, with no defaults.
 */
package com.garrenex.android.bean

data class PrivateSettingItem(val isBlack:Boolean,val isTop:Boolean,val isFollow:Boolean)
