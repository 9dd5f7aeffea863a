/*
 * Holds a nickname and picture, both mutable, nullable and null by default.
 */
package com.garrenex.android.bean

data class PPSeMessage(
    var nickName:String? = null,
    var pic:String? = null
)
