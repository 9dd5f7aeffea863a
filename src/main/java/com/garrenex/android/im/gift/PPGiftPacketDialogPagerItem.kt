/*
 * Describes one pager page: the gifts on it, its category id, its page position within that
 * category and the category's total page count.
 */
package com.garrenex.android.im.gift

import com.garrenex.android.framework.bean.PPGiftItem

data class PPGiftPacketDialogPagerItem(
    /**
     * 当前礼物所属分类id
     */
    val categoryId: Int,
    /**
     * 当前礼物所属分类的分页位置
     */
    val categoryPagePosition: Int,
    /**
     * 当前分类总共的分页数
     */
    val categoryPageSize: Int,
    val list: List<PPGiftItem>
)
