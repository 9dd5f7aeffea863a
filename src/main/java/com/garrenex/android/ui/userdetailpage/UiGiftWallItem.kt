/*
 * Holds one row of the gift wall, which is either a price-group title or a gift, with itemType
 * choosing which one.
 */
package com.garrenex.android.ui.userdetailpage

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.garrenex.android.framework.bean.GiftWallItem

class UiGiftWallItem(itemType: Int, var price_group: Int?, val item : GiftWallItem?) : MultiItemEntity {
    override val itemType: Int = itemType;

    companion object {
        const val TITLE = 1;
        const val NORMAL = 2;
    }
}
