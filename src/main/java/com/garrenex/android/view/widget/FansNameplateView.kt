/*
 * Inflates a fan nameplate layout into itself through view binding. It keeps a type flag, starting
 * at FANS_TRUE_LOVE_TYPE, whose values are the two companion constants. updateViewsFromData takes
 * a room-entry result that may be null.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garrenex.android.databinding.FansNameplateViewBinding
import com.garrenex.android.framework.bean.PreEnterRoomResult

class FansNameplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: FansNameplateViewBinding =
        FansNameplateViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var uiType = FANS_TRUE_LOVE_TYPE

    fun updateViewsFromData(data: PreEnterRoomResult?) {}

    companion object {
        const val FANS_TRUE_LOVE_TYPE = 1
        const val FANS_GUARD_TYPE = 2
    }
}
