/*
 * Adds a selection flag to TFSimpleUser; data-class equality compares only select.
 */
package com.garrenex.android.framework.bean

data class OnlineActor(var select: Boolean = false) : TFSimpleUser()
