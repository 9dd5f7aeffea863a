/*
 * Coin return state carrying a flag and a Double income.
 */
package com.garrenex.android.rtc.bean

class CallCoinReturnFree(val myFree: Boolean, val income: Double) : CallCoinReturnState
