/*
 * Shows a bottom sheet with two tabs, a true-love ranking list and an online-users list, each a
 * child fragment paged by a ViewPager2. The active tab lives in selectIndex, which show sets
 * before the view exists and which tab clicks and page swipes both update. updateSelectData then
 * restyles both labels and moves the pager to match. Either child list can close the whole dialog.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.AudinceListDialogBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.ui.liveroom.fragment.RoomUserOnlineListFragment
import com.garrenex.android.ui.liveroom.fragment.TrueLoveUserListFragment
import com.garrenex.android.ui.main.adapter.HomeMainAdapter

class AudinceListDialog : BaseDialogFragment() {

    private var binding: AudinceListDialogBinding? = null
    /**
     * Index of the active tab: 0 is the true-love list, and updateSelectData treats any other
     * value as the online-users list.
     */
    private var selectIndex = 0
    val fragments: ArrayList<Fragment> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AudinceListDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    /**
     * Opens the dialog on the given tab. DialogFragment.show only commits a transaction that runs
     * later, so selectIndex is set before initViews reads it. For example, show(fm, 1, tag) opens
     * on the online list, and show(fm, 5, tag) lands there too because only 0 is checked.
     */
    fun show(manager: FragmentManager, tabIndex: Int = 0, tag: String?) {
        super.show(manager, tag)
        selectIndex = tabIndex
    }

    private fun initViews() {

        val homeMainAdapter = HomeMainAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding?.let {
            it.mViewPager2.adapter = homeMainAdapter
        }
        fragments.add(TrueLoveUserListFragment.newInstance().apply {
            setOnCloseListener {
                dismissAllowingStateLoss()
            }
        })
        fragments.add(RoomUserOnlineListFragment.newInstance().apply {
            setOnCloseListener {
                dismissAllowingStateLoss()
            }
        })
        homeMainAdapter.setNewData(fragments)
        // A click on the tab that is already selected is ignored, so no restyle or page jump
        // happens.
        binding?.trueLoveTab?.setOnClickListener {
            if (selectIndex != 0) {
                selectIndex = 0
                updateSelectData()
            }
        }

        binding?.onlineUsersTab?.setOnClickListener {
            if (selectIndex != 1) {
                selectIndex = 1
                updateSelectData()
            }
        }

        // Swipes keep selectIndex in step with the pager. The setCurrentItem in updateSelectData
        // then targets the page just selected, so the callback does not cycle.
        binding?.mViewPager2?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectIndex = position
                updateSelectData()
            }
        })
        updateSelectData()

    }

    private fun updateSelectData() {
        binding?.let {
            val mipmap =
                ContextCompat.getDrawable(App.getInstance(), R.drawable.line_topics_tab)
            // mutate gives this underline its own state, so it does not change other users of the
            // same drawable resource. The selected tab gets it as a bottom compound drawable, and
            // the other tab has its drawable cleared.
            val tabDrawable = mipmap?.mutate()
            if (selectIndex == 0) { // 真爱值榜
                it.trueLoveTab.setTypeface(null, Typeface.BOLD) //加粗
                it.onlineUsersTab.setTypeface(null, Typeface.NORMAL) // 正常
                it.trueLoveTab.setTextColor(Color.parseColor("#333333"));
                it.onlineUsersTab.setTextColor(Color.parseColor("#aaaaaa"));
                it.trueLoveTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabDrawable)
                it.onlineUsersTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                it.mViewPager2.setCurrentItem(0, false)

            } else { // 在线用户
                it.trueLoveTab.setTypeface(null, Typeface.NORMAL) //正常
                it.onlineUsersTab.setTypeface(null, Typeface.BOLD) // 加粗
                it.onlineUsersTab.setTextColor(Color.parseColor("#333333"));
                it.trueLoveTab.setTextColor(Color.parseColor("#aaaaaa"));
                it.onlineUsersTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, tabDrawable)
                it.trueLoveTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                it.mViewPager2.setCurrentItem(1, false)

            }
        }

    }

    override fun onResume() {
        super.onResume()
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding. Every later access uses safe calls, so a late callback does nothing.
        binding = null
    }

    /**
     * Anchors the window to the bottom at full width and content height, with no window animation
     * and half dimming behind. The ColorDrawable of 0 is fully transparent, so the layout's own
     * background shows.
     */
    private fun setWindowAttr() {
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(0)
            setDimAmount(0.5f)
            setBackgroundDrawable(ColorDrawable(0x0000000))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
