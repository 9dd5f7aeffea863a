/*
 * Builds a full-width popup that shows the user's intimacy level, current value, remaining gap, a
 * progress bar and a timeline of level perks. Callers chain setIntimacyLevelInfo to bind data and
 * then show to attach the popup to the top of a window's decor view. Binding fills the header
 * texts, computes the progress and then inflates one perk row per config entry into llContent.
 * Each row's colors depend on whether its level is reached and on whether the row before it was
 * reached.
 */
package com.garrenex.android.view.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutIntimacyLevelInfoPopBinding
import com.garrenex.android.databinding.LayoutLevelPermissionItemBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.IntimacyLevelConfigData
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.setStatusBarHeight
import com.therouter.TheRouter

class IntimacyLevelInfoPopWindow(private val context: Context) : PopupWindow(context) {

    private val binding = LayoutIntimacyLevelInfoPopBinding.inflate(LayoutInflater.from(context))

    init {
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //透明背景
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isTouchable = true
        setInputMethodMode(INPUT_METHOD_NEEDED)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        //点击外部关闭。
        isOutsideTouchable = true
        isFocusable = true
        // With clipping off the popup may extend into the status bar area, which viewStatus is
        // sized to cover.
        isClippingEnabled = false

        binding.viewStatus.setStatusBarHeight()

        binding.imageQuestionMark.setOnDebouncingClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.INTIMACY_LEVEL_URL)).navigation(it.context)
        }
    }

    /**
     * A null info leaves every view unchanged and still returns this, so a chained show call still
     * runs.
     */
    fun setIntimacyLevelInfo(info: IntimacyLevelConfigData?): IntimacyLevelInfoPopWindow {
        if (info == null) {
            return this
        }
        binding.textIntimacyLevel.text = String.format("亲密度 %d级", info.currLevel)

        // The description is four spans appended in order, alternating label color and value
        // color, so the numbers stand out from the labels.
        val builder = SpannableStringBuilder()
        SpannableString("当前亲密度：").run {
            setSpan(ForegroundColorSpan(Color.parseColor("#7B0034")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(this)
        }
        SpannableString(String.format("%d℃", info.currValue)).run {
            setSpan(ForegroundColorSpan(Color.parseColor("#ff347f")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(this)
        }
        SpannableString("，距离下一级还差：").run {
            setSpan(ForegroundColorSpan(Color.parseColor("#7B0034")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(this)
        }
        SpannableString(String.format("%d℃", info.nextLevelDiff)).run {
            setSpan(ForegroundColorSpan(Color.parseColor("#ff347f")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(this)
        }
        binding.textIntimacyDesc.text = builder

        val currValue = info.currValue
        val total = currValue + info.nextLevelDiff

        // Progress is 0 when currValue is not positive; otherwise it is floored to an int and
        // raised to at least 1. For example, currValue 50 and nextLevelDiff 100 give total 150,
        // then 50 * 0.1 / 150 * 100 = 3.33, which becomes 3.
        binding.progressIntimacy.progress = if (currValue > 0)(currValue * 0.1 / total * 100).toInt().takeIf { it > 0 } ?: 1 else 0

        // Rows are appended to llContent and no existing children are removed, so each call adds a
        // full set of rows.
        addLevelPermissionView(info)

        return this
    }

    /**
     * A null window makes this a no-op, so the popup is only shown when the caller has a live
     * window.
     */
    fun show(window: Window?): IntimacyLevelInfoPopWindow {
        if (window == null) {
            return this
        }
        this.showAtLocation(window.decorView, Gravity.TOP, 0, 0)
        return this
    }

    /**
     * Any exception stops the loop and is printed; rows already added remain in llContent.
     */
    private fun addLevelPermissionView(info: IntimacyLevelConfigData) {
        try {
            if (info.config.isNullOrEmpty()) {
                return
            }
            // Rows are ordered by ascending intimacyLevel so the timeline reads from the lowest to
            // the highest level whatever the server order.
            val configs = info.config!!.sortedWith { o1, o2 -> o1.intimacyLevel - o2.intimacyLevel }

            // Starts true so a first row that is not reached still gets its top line in the
            // reached color.
            var preLevelIsCheck = true

            configs.forEachIndexed { index, value ->
                val isCheck = value.intimacyLevel <= info.currLevel

                val color = if (isCheck) {
                    Color.WHITE
                } else {
                    Color.parseColor("#FF3E7B")
                }

                val childBinding = LayoutLevelPermissionItemBinding.inflate(LayoutInflater.from(context), binding.llContent, false)
                childBinding.textLevel.text = String.format("Lv.%s", value.intimacyLevel)
                childBinding.textLevel.setTextColor(color)
                childBinding.textPermission.text = value.desc
                childBinding.textPermission.setTextColor(color)

                if (isCheck) {
                    childBinding.imageCheck.isVisible = true
                    childBinding.imageLevelTag.setImageResource(R.drawable.ic_level_pop_check)
                    if (index != 0) {
                        childBinding.viewLineTop.setBackgroundColor(Color.parseColor("#FF3E7B"))
                    }
                    // The last row keeps its default bottom line, and the first row keeps its
                    // default top line, so the timeline does not run past either end.
                    if (index != configs.size - 1) {
                        childBinding.viewLineBottom.setBackgroundColor(Color.parseColor("#FF3E7B"))
                    }
                } else {
                    childBinding.imageLevelTag.setImageResource(R.drawable.ic_level_pop_uncheck)
                    childBinding.imageCheck.isGone = true
                    childBinding.llLevelInfo.shapeDrawableBuilder.setSolidColor(Color.WHITE).intoBackground()
                    childBinding.flLevelTag.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFDBE6")).intoBackground()
                    if (index != configs.size - 1) {
                        childBinding.viewLineBottom.setBackgroundColor(Color.parseColor("#FFDBE6"))
                    }
                    // The first unreached row after a reached one takes the reached color on its
                    // top line, joining it to the reached part of the timeline. Later unreached
                    // rows use the light color, except at index 0.
                    if (preLevelIsCheck) {
                        childBinding.viewLineTop.setBackgroundColor(Color.parseColor("#FF3E7B"))
                    } else {
                        if (index != 0) {
                            childBinding.viewLineTop.setBackgroundColor(Color.parseColor("#FFDBE6"))
                        }
                    }
                }
                binding.llContent.addView(childBinding.root)
                preLevelIsCheck = isCheck
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
