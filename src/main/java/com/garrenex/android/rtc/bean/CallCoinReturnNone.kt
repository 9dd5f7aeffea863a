/*
 * Stateless singleton case of CallCoinReturnState, carrying no data.
 */
package com.garrenex.android.rtc.bean

object CallCoinReturnNone : CallCoinReturnState
