/*
 * A custom view that renders one gift cell: image, name, price in diamonds, an optional corner tag
 * and, for one gift type, a count badge. It inflates its layout into itself and sets its own
 * background on construction. Callers only create it and call setItemData whenever the data
 * changes.
 */
package com.garrenex.android.im.gift

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutGiftPpItemBinding
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px

class PPGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = LayoutGiftPpItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.bg_gift_item_pp)
    }

    fun setItemData(data: PPGiftItem) {
        loadUrl(binding.imageGift, data.imgUrl, dp2px(48), dp2px(48))
        // A null name falls back to a default label, and a null price is shown as 0.
        binding.textGiftContent.text = data.name ?: "礼物"
        binding.textGiftPrice.text = "${(data.price ?: 0L)}钻石"
        if (data.corner_data != null) {
            binding.textGiftTag.visibility = VISIBLE
            binding.textGiftTag.text = data.corner_data?.text
            // When the colour string is empty, the tag keeps its previous or layout background.
            // Only a non-empty string builds a new drawable.
            if (data.corner_data?.color.orEmpty().isNotEmpty()) {
                binding.textGiftTag.background = createTagBg(data.corner_data?.color.orEmpty())
            }
        } else {
            binding.textGiftTag.visibility = View.GONE
        }
        // Only localGiftType 1 shows the number badge, which is blank when number is null. Every
        // other type hides the badge.
        when (data.localGiftType) {
            1 -> {
                binding.textNumber.visibility = VISIBLE
                binding.textNumber.text = data.number?.toString() ?: ""
            }
            else -> {
                binding.textNumber.visibility = View.GONE
            }
        }
    }

    private fun createTagBg(colorString: String): Drawable {
        return GradientDrawable().apply {
            // Only the first pair of radii, the top-left corner, is rounded to 8dp; the other
            // three corners stay square.
            cornerRadii = floatArrayOf(
                dp2px(8f), dp2px(8f),
                0f, 0f, 0f, 0f, 0f, 0f
            )
            // An unparsable colour string falls back to a fixed colour instead of throwing.
            val color = runCatching {
                Color.parseColor(colorString)
            }.getOrElse {
                Color.parseColor("#8833e8")
            }
            setColor(color)
        }
    }
}
