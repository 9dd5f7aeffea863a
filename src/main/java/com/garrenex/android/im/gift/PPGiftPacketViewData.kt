package com.garrenex.android.im.gift

/**
 * 礼包弹窗显示数据
 */
data class PPGiftPacketViewData(
    val categoryList: MutableList<PPGiftPacketCategoryItem>,
    val pagerList: MutableList<PPGiftPacketDialogPagerItem>
)
