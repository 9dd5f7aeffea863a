/*
 * Gift wall page for one user, with two tabs: lit and unlit. Each tab is backed by a
 * GiltWallSubChildFragment created with 1 or 2 and the user id from the arguments. initView builds
 * the pager and attaches a TabLayoutMediator that gives every tab a custom view. It then styles
 * and selects the remembered tab. A tab label is its title followed by a count, and the count has
 * two sources. One is a TabCount stored by setTabCount, applied only when onInitTab runs. The
 * other is the count each child fragment reports through its listener. Whichever reaches a tab
 * last wins.
 */
package com.garrenex.android.ui.userdetailpage

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.shape.layout.ShapeRelativeLayout
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentGiftWallChildBinding
import com.garrenex.android.framework.bean.TabCount
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.ui.main.adapter.HomeMainAdapter

class GiftWallChildFragment : BaseFragment<FragmentGiftWallChildBinding>(),
    TabLayout.OnTabSelectedListener {
    /**
     * Fixed order: index 0 is the lit tab and index 1 the unlit tab; onInitTab casts both entries
     * back to attach count listeners.
     */
    private val fragments = ArrayList<Fragment>()

    companion object {
        const val TO_USER_ID = "TO_USER_ID"
        const val TAB_COUNT = "TAB_COUNT"

        @JvmStatic
        fun newInstance(toUserId: Long = 0): GiftWallChildFragment {
            val fragment = GiftWallChildFragment()
            val args = Bundle()
            args.putLong(TO_USER_ID, toUserId)
            fragment.arguments = args
            return fragment
        }
    }

    private var toUserId: Long = 0
    /**
     * Position selected when the tabs are built; onTabSelected keeps it current.
     */
    private var tabIndex: Int = 0
    private var tabCount: TabCount? = null

    /**
     * Only stores the value; the tab labels show it only if this is called before onInitTab runs.
     */
    fun setTabCount(data: TabCount?) {
        this.tabCount = data
    }

    /**
     * 更新tab的数字
     */
    private fun doUpdateTabCount() {
        // Each count is applied only if non-null, so a missing one leaves the label at 0 or at a
        // count a child has already reported.
        tabCount?.lightCount?.let { updateTabText(binding.mTabLayout.getTabAt(0),0, it) }
        tabCount?.unLightCount?.let { updateTabText(binding.mTabLayout.getTabAt(1),1, it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 0 when there are no arguments; Bundle.getLong also returns 0 for an absent
        // key.
        toUserId = arguments?.getLong(TO_USER_ID) ?: 0
        onInitTab()
    }

    /**
     * Indexed by tab position, matching the order of fragments.
     */
    private var tabTitle = mutableListOf("已点亮","未点亮")
    private fun onInitTab() {
        // Created with 1 and 2 in the same order as tabTitle, so position 0 pairs with the first
        // title.
        fragments.add(GiltWallSubChildFragment.newInstance(GiltWallSubChildFragment.GIFT_LIGHT, toUserId))
        fragments.add(GiltWallSubChildFragment.newInstance(GiltWallSubChildFragment.GIFT_NON_LIGHT, toUserId))
        // Uses the child fragment manager and the view lifecycle, so the pages are tied to this
        // fragment's view rather than the activity.
        val fragmentAdapter = HomeMainAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.mViewPager2.adapter = fragmentAdapter
        fragmentAdapter.setNewData(fragments)
        // The mediator's callback runs for each position as tabs are created, giving every tab the
        // unselected look and a label of its title plus 0.
        TabLayoutMediator(
            binding.mTabLayout, binding.mViewPager2
        ) { tab, position ->
            val customTabView =
                View.inflate(requireContext(), R.layout.pp_unify_custom_tab_v2, null)
            val customTextView = customTabView.findViewById<TextView>(R.id.mTVUnityTitle)
            val customTextBg = customTabView.findViewById<ShapeRelativeLayout>(R.id.tabItemBg)
            customTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_888888))
            customTextBg.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(requireContext(), R.color.transparent)).intoBackground()
            customTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            customTabView.layoutParams = ViewGroup.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            )
            tab.customView = customTabView

            updateTabText(tab,position,0)
        }.attach()
        binding.mTabLayout.addOnTabSelectedListener(this)
        // The tab at tabIndex is styled directly because it may already be selected before this
        // listener existed, and select() on an already selected tab triggers no onTabSelected.
        binding.mTabLayout.getTabAt(tabIndex).apply {
            setTabStatus(this,true)
            this?.select()
        }



        (fragments[0] as GiltWallSubChildFragment).setOnItemCountListener {
            updateTabText(binding.mTabLayout.getTabAt(0),0,it)
        }
        (fragments[1] as GiltWallSubChildFragment).setOnItemCountListener {
            updateTabText(binding.mTabLayout.getTabAt(1),1,it)
        }
        //刷新tab的数字
        doUpdateTabCount()
    }

    /**
     * Restyles a tab's custom view and returns quietly if the tab, its custom view or either child
     * view is missing. Text size stays 14sp in both states, so only the colours change.
     */
    private fun setTabStatus(tab: TabLayout.Tab?, isSelect: Boolean) {
        val customView = tab?.customView ?: return
        val customTextView = customView.findViewById<TextView>(R.id.mTVUnityTitle) ?: return
        val customTextBg = customView.findViewById<ShapeRelativeLayout>(R.id.tabItemBg) ?: return
        customTextView.isSelected = isSelect
        if (isSelect) {
            customTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            customTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            customTextBg.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(requireContext(), R.color.color_222222)).intoBackground()
        } else {
            customTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            customTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_888888))
            customTextBg.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(requireContext(), R.color.transparent)).intoBackground()
        }
    }

    /**
     * 修改tab的内容
     */
    private fun updateTabText(tab: TabLayout.Tab?,position: Int, count: Int) {
        // Does nothing for a tab without the custom view set up by the mediator; position must be
        // 0 or 1 to index tabTitle.
        val customView = tab?.customView ?: return
        val customTextView = customView.findViewById<TextView>(R.id.mTVUnityTitle) ?: return
        customTextView.text = "${tabTitle[position]} $count"
    }

    /**
     * Subscribes to PUBLISH_DYNAMIC_SUCCESS, but onDataChanged below only hands it to the base
     * class.
     */
    override fun registerIssueKeys(): List<IssueKey> {
        return listOf(
            IssueKey.PUBLISH_DYNAMIC_SUCCESS
        )
    }

    override fun onDataChanged(issue: IssueKey, data: Any?) {
        super.onDataChanged(issue, data)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFirstVisible() {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabStatus(tab,true)
        // Falls back to 0 when the tab is null.
        tabIndex = tab?.position ?: 0
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabStatus(tab,false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
