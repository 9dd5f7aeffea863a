/*
 * Immutable holder for a fan setting's name, which defaults to null.
 */
package com.garrenex.android.framework.bean

data class FansSetting(val name: String? = null)
