/*
 * Per-call price settings; accept defaults to true and the numbers to zero.
 */
package com.garrenex.android.framework.bean

class CallConfig {
    var price = 0
    var unitIncomeCny = 0.0
    var unitIncomeIntegral: Long = 0
    var vipCoinReturn = 0
    var accept = true
}
