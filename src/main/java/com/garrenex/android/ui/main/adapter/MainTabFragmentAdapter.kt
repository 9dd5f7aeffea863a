/*
 * Supplies a ViewPager2 with the three main tab fragments, creating a new fragment for each
 * position on demand; the count is fixed at three.
 */
package com.garrenex.android.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrenex.android.ui.main.fragment.MainMessageFragment
import com.garrenex.android.ui.main.fragment.MainMineFragment
import com.garrenex.android.ui.main.fragment.MainPageFragment

class MainTabFragmentAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        // Positions 0, 1 and 2 map to the three tabs, and any other position falls back to
        // MainPageFragment.
        return when (position) {
            0 -> MainPageFragment()
            1 -> MainMessageFragment()
            2 -> MainMineFragment()
            else -> MainPageFragment()
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
