/*
 * Empty-state placeholder. It is a vertical, centered LinearLayout inflated with an image, a
 * message and an optional "more" link, with setters for the text, the image, the image's top
 * offset and the link.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garrenex.android.databinding.LayoutEmptyDefaultBinding

class EmptyDefaultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding: LayoutEmptyDefaultBinding
    fun setEmptyText(text: String) {
        binding.textEmpty.text = text
    }

    fun setEmptyImg(resId: Int) {
        binding.ivEmpty.setImageResource(resId)
    }

    /**
     * y is a pixel top margin. The params are assigned back so that a new layout is requested. The
     * cast relies on the image sitting directly inside this LinearLayout.
     */
    fun setVerticalLocation(y: Int) {
        val layoutParams = binding.ivEmpty.layoutParams as LayoutParams
        layoutParams.topMargin = y
        binding.ivEmpty.layoutParams = layoutParams
    }

    /**
     * This is the only place that makes textMore visible, and nothing here hides it again.
     */
    fun setMoreText(text: String, listener: OnClickListener) {
        binding.textMore.visibility = VISIBLE
        binding.textMore.text = text
        binding.textMore.setOnClickListener(listener)
    }

    init {
        binding = LayoutEmptyDefaultBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // A fully transparent ARGB color, so whatever lies behind the placeholder shows through.
        background = ColorDrawable(0x00000000)
    }
}
