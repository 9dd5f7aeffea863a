/*
 * One promotion tier with its price, diamonds, purchased flag and item list, all Serializable.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class SproutTier (
    var tier: Int = 0,
    var price: Int = 0,
    var diamonds: Int = 0,
    var purchased: Boolean = false,
    var items: List<SproutTierItem>? = null
): Serializable
