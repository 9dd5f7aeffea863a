/*
 * Groups a named list of gifts with a sort value. Every field may be null.
 */
package com.garrenex.android.framework.bean

data class PPGiftPacketItem(var id: Int? = null, var name: String? = null, var sort: Int? = null, var gifts: List<PPGiftItem>? = null, var localType: Int? = null)
