/*
 * Shows a user's follow state as a follow label, a guard or true-love icon with a level, or
 * nothing, and reports which state is shown when tapped. updateViewsFromData picks the state and
 * stores it in uiType. Both tap targets then pass that stored value to the lambda set through
 * setOnClickListener.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garrenex.android.R
import com.garrenex.android.databinding.AddFollowViewBinding
import com.garrenex.android.framework.bean.PreEnterRoomResult
import com.garrenex.android.framework.utils.setOnDebouncingClickListener

class AddFollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = AddFollowViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts as the follow type, so taps before any update report CLICK_FOLLOW_TYPE.
     */
    private var uiType = CLICK_FOLLOW_TYPE
    private var clickListener: ((click: Int) -> Unit)? = null

    init {
        binding.textFollow.setOnDebouncingClickListener {
            clickListener?.invoke(uiType)
        }
        binding.imgIcon.setOnDebouncingClickListener {
            clickListener?.invoke(uiType)
        }
    }

    /**
     * This overload takes a lambda, and only the label and the icon call it; taps on the rest of
     * the frame do not reach it.
     */
    fun setOnClickListener(onClick: (click: Int) -> Unit) {
        clickListener = onClick
    }

    companion object {
        //关注
        const val CLICK_FOLLOW_TYPE = 1

        //加入真爱团
        const val CLICK_ADD_TRUE_LOVE_TYPE = 2

        //已加入真爱团
        const val CLICK_TRUE_LOVE_TYPE = 3

        //守护
        const val CLICK_GUARD_TYPE = 4
    }

    fun updateViewsFromData(data: PreEnterRoomResult?) {
        // Checks run in priority order: guard, then true-love member, then followed with no
        // fans_info, then not followed. A null data falls through to the last branch and hides
        // everything.
        if (data?.fans_info?.isGuard == true) {
            //已守护
            binding.imgIcon.setImageResource(R.drawable.guard_level_icon)
            binding.imgIcon.visibility = View.VISIBLE
            binding.level.visibility = View.VISIBLE
            binding.level.text = data.fans_info?.level?.level.toString()
            binding.textFollow.visibility = View.GONE
            uiType = CLICK_GUARD_TYPE
        } else {
            if (data?.fans_info?.isTrueLoveMember == true) {
                //已加入真爱团
                binding.imgIcon.setImageResource(R.drawable.true_love_level_icon)
                binding.imgIcon.visibility = View.VISIBLE
                binding.level.visibility = View.VISIBLE
                binding.textFollow.visibility = View.GONE
                binding.level.text = data.fans_info?.level?.level.toString()
                uiType = CLICK_TRUE_LOVE_TYPE
            } else if (data?.follow == true && data.fans_info == null) {
                //已关注
                binding.imgIcon.setImageResource(R.drawable.add_true_love_icon)
                binding.imgIcon.visibility = View.VISIBLE
                binding.level.visibility = View.GONE
                binding.textFollow.visibility = View.GONE
                uiType = CLICK_ADD_TRUE_LOVE_TYPE
            } else if (data?.follow == false) {
                //未关注
                binding.imgIcon.visibility = View.GONE
                binding.level.visibility = View.GONE
                binding.textFollow.visibility = View.VISIBLE
                uiType = CLICK_FOLLOW_TYPE
            } else {
                // uiType is not changed here, so a later tap reports whatever state was set
                // before.
                binding.imgIcon.visibility = View.GONE
                binding.level.visibility = View.GONE
                binding.textFollow.visibility = View.GONE
            }
        }
    }
}
