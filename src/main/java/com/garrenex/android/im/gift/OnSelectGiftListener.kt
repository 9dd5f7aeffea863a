/*
 * A single-method callback that receives the gift item the user selected.
 */
package com.garrenex.android.im.gift

import com.garrenex.android.framework.bean.PPGiftItem

fun interface OnSelectGiftListener {
    fun onSelect(data: PPGiftItem)
}
