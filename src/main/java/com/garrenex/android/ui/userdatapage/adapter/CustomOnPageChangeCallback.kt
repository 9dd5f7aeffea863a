/*
 * Splits ViewPager2 page selections into two callbacks: one for pages reached by a finger drag,
 * one for every other change, such as setCurrentItem. A drag turns on a flag that stays on until
 * the pager goes idle, and onPageSelected reads that flag to pick the callback.
 */
package com.garrenex.android.ui.userdatapage.adapter

import androidx.viewpager2.widget.ViewPager2

/*
 * Registers a new CustomOnPageChangeCallback on the pager after the given block has set its tap
 * and scroll handlers.
 */
fun ViewPager2.registerOnPageChangeCallbackDls(init: CustomOnPageChangeCallback.() -> Unit) {

    registerOnPageChangeCallback(CustomOnPageChangeCallback().also(init))
}

class CustomOnPageChangeCallback : ViewPager2.OnPageChangeCallback() {

    var mIsScroll: Boolean = false

    var mTapPageSelected: ((Int) -> Unit)? = null
    var mScrollPageSelected: ((Int) -> Unit)? = null

    fun onTapPageSelected(tapPageSelected: ((Int) -> Unit)? = null) {
        mTapPageSelected = tapPageSelected
    }

    fun onScrollPageSelected(scrollPageSelected: ((Int) -> Unit)? = null) {
        mScrollPageSelected = scrollPageSelected
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (mIsScroll) mScrollPageSelected?.invoke(position) else mTapPageSelected?.invoke(
            position
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // SETTLING leaves the flag as it is. A smooth programmatic scroll settles without
        // dragging, so it still counts as a tap.
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> mIsScroll = false
            ViewPager2.SCROLL_STATE_DRAGGING -> mIsScroll = true
        }
    }
}
