/*
 * Coin return state carrying a coin count as an Int.
 */
package com.garrenex.android.rtc.bean

class CallCoinReturning(val coin: Int) : CallCoinReturnState
