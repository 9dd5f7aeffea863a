/*
 * Supplies ViewPager2 with exactly four pages, each a FriendListFragment created from its page
 * position.
 */
package com.garrenex.android.ui.main.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class MessageFriendsAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Positions run from 0 to 3, matching getItemCount.
        return FriendListFragment.newInstance(position)
    }

    override fun getItemCount(): Int {
        return 4
    }

}
