/*
 * Gives a ViewPager2 owned by the given fragment five fixed pages, which FragmentStateAdapter
 * creates and restores as the pager needs them.
 */
package com.garrenex.android.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrenex.android.ui.main.fragment.ConversationListFragment
import com.garrenex.android.ui.main.fragment.FriendListFragment
import com.garrenex.android.ui.main.fragment.MessageCallRecordFragment

/**
 * 消息主页面的appAdapter
 */
class MessageMainAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 5
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ConversationListFragment()
            // Positions 1 to 3 are friend lists built with 1, 3 and 2, in that order.
            1 -> FriendListFragment.newInstance(1)
            2 -> FriendListFragment.newInstance(3)
            3 -> FriendListFragment.newInstance(2)
            4 -> MessageCallRecordFragment()
            else -> ConversationListFragment()
        }
    }
}
