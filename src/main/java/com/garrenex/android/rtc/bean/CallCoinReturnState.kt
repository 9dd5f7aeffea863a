/*
 * Sealed, so every implementation shares this module and package, allowing exhaustive when.
 */
package com.garrenex.android.rtc.bean

sealed interface CallCoinReturnState
