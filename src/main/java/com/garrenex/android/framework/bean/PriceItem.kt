/*
 * A price the user may set for chat or calls, and the charm level needed for it.
 */
package com.garrenex.android.framework.bean

class PriceItem {
    var price: Int = 0
    var charmLevel: Int = 0
}
