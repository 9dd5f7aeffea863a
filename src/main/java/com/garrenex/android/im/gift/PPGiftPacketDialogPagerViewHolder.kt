/*
 * Holds the eight gift slot views of one pager page, looked up once when the holder is created.
 * PPGiftPacketDialogPagerAdapter.convert fills them in this listed order from a page's gift list,
 * and any slot without a gift is left invisible.
 */
package com.garrenex.android.im.gift

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R

class PPGiftPacketDialogPagerViewHolder(root: View): BaseViewHolder(root) {

    val itemList = listOf<PPGiftItemView>(
        root.findViewById(R.id.gift_item_11),
        root.findViewById(R.id.gift_item_12),
        root.findViewById(R.id.gift_item_13),
        root.findViewById(R.id.gift_item_14),
        root.findViewById(R.id.gift_item_21),
        root.findViewById(R.id.gift_item_22),
        root.findViewById(R.id.gift_item_23),
        root.findViewById(R.id.gift_item_24)
    )
}
