/*
 * Shows one gift-wall entry's name, picture, price and origin text in a centered dialog with a
 * close button. Setup happens once in init: window styling, outside-tap cancel, then binding the
 * views from giftItem. The content is not refreshed afterwards.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import com.garrenex.android.R
import com.garrenex.android.databinding.GiftWallItemDetailDialogBinding
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.userdetailpage.UiGiftWallItem

class GiftWallItemDetailDialog(context: Context, private val giftItem: UiGiftWallItem) :
    BasePopDialog(context) {

    private val binding = GiftWallItemDetailDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setWindowsAttributes()
        // Tapping outside also closes it, in addition to the close button.
        setCanceledOnTouchOutside(true)
        updateViews()
    }

    private fun setWindowsAttributes() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.run {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            setWindowAnimations(R.style.AnimationDialogV2)
            setAttributes(lp)
        }
    }

    private fun updateViews() {
        binding.closeBtn.setOnDebouncingClickListener {
            dismiss()
        }
        // Every field reads through the nullable item and gift chain, so a missing item or gift
        // leaves the text null.
        binding.giftName.text = giftItem.item?.gift?.name
        val picUrl = giftItem.item?.gift?.pic_url
        // The picture is loaded at 160dp converted to pixels.
        loadPicUrl(binding.giftPic, picUrl, dp2px(160))
        binding.giftValue.text = giftItem.item?.gift?.price?.toString()
        binding.comeFrom.text = giftItem.item?.gift?.desc
    }

    override fun dismiss() {
        super.dismiss()
    }
}
