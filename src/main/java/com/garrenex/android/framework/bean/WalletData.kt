/*
 * Wallet balances default to zero, so an all-default no-argument instance can be created.
 */
package com.garrenex.android.framework.bean

data class WalletData(
        var coin: Long = 0,
        var integral: Long = 0,
        var integralCny: Double = 0.0
)
