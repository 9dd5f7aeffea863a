package com.garrenex.android.im.gift

/**
 * 礼物包分类
 */
data class PPGiftPacketCategoryItem(
    val categoryId: Int,
    val categoryName: String,
    var selected: Boolean
)
