/*
 * List result holding gift wall items, with no parsing of its own.
 */
package com.garrenex.android.framework.bean

class TFGiftWallListReslut:BaseResult() {
    var items: List<GiftWallItem>? = null
}
