/*
 * Bottom navigation bar with three tabs that stay in step with a ViewPager2. A tap on a tab's
 * container moves the pager to that index. The pager's page-selected callback, not the tap itself,
 * then repaints every tab's text colour and icon. The arrays clickViews, tabViews, tabDrawables
 * and checkResId are matched by position, so their order must stay aligned. setupViewPager2 must
 * be called after construction to link the pager.
 */
package com.garrenex.android.ui.main.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutMainNavBinding
import com.garrenex.android.framework.repo.image.setUnreadCount

class MainNavView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {
    private val binding = LayoutMainNavBinding
        .inflate(LayoutInflater.from(context), this)

    private val clickViews = arrayOf(
        binding.llHome,
        binding.llMessage,
        binding.llMine
    )

    private val tabViews = arrayOf(
        binding.textHome to binding.lottieHome,
        binding.textMessage to binding.lottieMessage,
        binding.textMine to binding.lottieMine,
    )

    private val tabDrawables = arrayOf(
        ContextCompat.getDrawable(context, R.drawable.ic_tab_home_main),
        ContextCompat.getDrawable(context, R.drawable.ic_tab_home_message),
        ContextCompat.getDrawable(context, R.drawable.ic_tab_home_mine),
    )

    private val checkResId = arrayOf(
        R.drawable.ic_tab_home_main_checked,
        R.drawable.ic_tab_home_message_checked,
        R.drawable.ic_tab_home_mine_checked,
    )

    init {
        for (view in clickViews) {
            view.setOnClickListener(this)
        }
    }

    /**
     * Stores the pager and registers pageCallback. It jumps to initPageIndex without animation
     * only when the index is 0, 1 or 2; any other index leaves the pager's current item alone.
     */
    fun setupViewPager2(viewPager: ViewPager2, initPageIndex: Int) {
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        if (initPageIndex in clickViews.indices) {
            viewPager.setCurrentItem(initPageIndex, false)
        }
    }

    private var viewPager: ViewPager2? = null

    /**
     * 设置未读消息数
     */
    fun setUnreadCount(count: Int) {
        binding.textUnread.setUnreadCount(count)
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Example: position 1 paints the message text #000000 and gives it its checked icon,
            // while home and mine get #7E7E7E and their default drawables from tabDrawables.
            for ((idx, pair) in tabViews.withIndex()) {
                if (idx == position) {
                    pair.first.setTextColor(Color.parseColor("#000000"))

                    checkTab(pair.second, idx)
                } else {
                    pair.first.setTextColor(Color.parseColor("#7E7E7E"))
                    pair.second.setImageDrawable(tabDrawables[idx])
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters on detach, so after reattaching, the tabs stop following the pager until
        // setupViewPager2 is called again.
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
    }

    private fun checkTab(imgView: ImageView, index: Int) {
        imgView.setImageResource(R.drawable.ic_tab_home_main_checked)
        imgView.setImageResource(checkResId[index])
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Only the three clickViews carry this listener, so the index here is always 0 to 2.
        val index: Int = clickViews.indexOf(v)
        viewPager?.setCurrentItem(index, false)
    }
}
