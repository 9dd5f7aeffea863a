/*
 * Feeds a ViewPager2 from a list of ready-made fragment instances, using each fragment's hash code
 * as its page id. createFragment records handed-out ids so containsItem can tell the pager which
 * pages still belong to the data.
 */
package com.garrenex.android.ui.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeMainAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val data = ArrayList<Fragment>()
    // Item ids (fragment hash codes) of fragments created since the last setNewData
    private val mFragmentHashCodes = ArrayList<Long>()
    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = data[position]
        mFragmentHashCodes.add(fragment.hashCode().toLong())
        return fragment
    }

    /**
     * Each instance gets its own id, so a replaced fragment counts as a new page.
     */
    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return mFragmentHashCodes.contains(itemId)
    }

    fun setNewData(data: List<Fragment>) {
        this.data.clear()
        this.data.addAll(data)
        // With the ids cleared, the pager treats every old page as gone and removes those
        // fragments on refresh.
        mFragmentHashCodes.clear()
        notifyDataSetChanged()
    }

    fun addFragment(fragment: Fragment) {
        data.add(fragment)
        notifyItemInserted(data.size - 1)
    }


}
