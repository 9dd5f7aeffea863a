/*
 * The dynamics square: tabs over a pager of two DynamicListFragment feeds (0 recommended, 1
 * friends) and a publish button. The button, and SHOW_PUBLISH_DYNAMIC_PAGE from an empty feed,
 * open the publish page (a woman once real-person verified); setTablePage moves the pager to a feed.
 */
package com.garrenex.android.ui.main.fragment

import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.garrenex.android.databinding.FragmentPlazaMainBinding
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.utils.setStatusBarHeight
import com.garrenex.android.ui.main.adapter.HomeMainAdapter
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import com.therouter.TheRouter

class PlazaMainFragment : BaseFragment<FragmentPlazaMainBinding>() {

    private val titles = arrayOf("推荐", "好友")

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewStatus.setStatusBarHeight()
        binding.viewPager.adapter = HomeMainAdapter(childFragmentManager, viewLifecycleOwner.lifecycle).apply {
            setNewData(listOf(DynamicListFragment.newInstance(DynamicListFragment.PAGE_RECOMM),
                DynamicListFragment.newInstance(DynamicListFragment.PAGE_FRIEND)))
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = titles[position] }.attach()
        binding.publishDynamic.setOnClickListener { toPublish() }
    }

    override fun onFirstVisible() {
    }

    fun setTablePage(index: Int) {
        bindingNull?.viewPager?.setCurrentItem(index, false)
    }

    private fun toPublish() {
        UnRealPersonAuthRestrictionsUtil.publishDynamic { isAuthSuc ->
            if (isAuthSuc) TheRouter.build("https://app.example/router/native/publishdynamic")
                .withInt("MOOD_TYPE", 1).withInt("PUBLISH_TYPE", 1).navigation(this)
        }
    }

    override fun registerIssueKeys(): List<IssueKey> = listOf(IssueKey.SHOW_PUBLISH_DYNAMIC_PAGE)

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        super.onDataChanged(issue, o)
        if (issue == IssueKey.SHOW_PUBLISH_DYNAMIC_PAGE) toPublish()
    }
}
