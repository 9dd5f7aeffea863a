/*
 * Shows the leading guard's avatar and a guard count label, both taken from a PreEnterRoomResult
 * that may be null.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garrenex.android.R
import com.garrenex.android.databinding.GuardTopViewBinding
import com.garrenex.android.framework.bean.PreEnterRoomResult
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px

class GuardTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = GuardTopViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var lis: (() -> Unit)? = null

    fun setOnClickListener(onClick: () -> Unit) {
        lis = onClick
        super.setOnClickListener { lis?.invoke() }
    }

    fun setData(data: PreEnterRoomResult?) {

        // Null data and a null or empty guard_tops both take this branch, which shows a
        // placeholder icon and a count of 0 whatever guard_people holds.
        if (data?.guard_tops.isNullOrEmpty()) {
            binding.guardTopUser.setImageResource(R.drawable.guard_empty_icon)
            binding.guardCount.text = "守护(0)"
        } else {
            // Only the first guard_tops entry is shown, loaded at 24 dp converted to pixels. The
            // count comes from guard_people, not the list size: 150 shows 99+, 7 shows 7, and null
            // shows 0.
            binding.guardTopUser.loadPicUrl(data?.guard_tops?.get(0)?.user?.pic, dp2px(24))
            binding.guardCount.text = if ((data?.guard_people ?: 0) > 99) {
                "守护(99+)"
            } else {
                "守护(${data?.guard_people ?: 0})"
            }
        }


    }
}
