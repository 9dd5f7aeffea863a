/*
 * Bottom sheet with two pages in a ViewPager2: the mic application list and the seat manager list.
 * The two tab labels and the pager stay in step through selectIndex. A label tap sets the index
 * and calls updateSelectData, which restyles the labels and moves the pager. A swipe arrives
 * through the page callback, which sets the index and restyles the labels. The first label's count
 * comes from view model live data. Any emission of the more-action event closes the dialog.
 */
package com.garrenex.android.ui.matchmaking.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.MicSeatOperDialogBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.ui.main.adapter.HomeMainAdapter
import com.garrenex.android.ui.matchmaking.fragment.MicApplyListFragment
import com.garrenex.android.ui.matchmaking.fragment.MicSeatManagerListFragment
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel

class MicSeatOperDialog : BaseDialogFragment() {

    private var binding: MicSeatOperDialogBinding? = null
    /**
     * 0 means the application page and 1 means the seat manager page, matching the pager
     * positions.
     */
    private var selectIndex = 0
    val fragments = ArrayList<Fragment>()

    private val model: MatchMakingRoomViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MicSeatOperDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // The adapter is tied to the child fragment manager and the view lifecycle, so the page
        // fragments belong to this dialog and are released together with its view.
        val adapter = HomeMainAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding?.mViewPager2?.adapter = adapter

        fragments.add(MicApplyListFragment.newInstance())
        fragments.add(MicSeatManagerListFragment.newInstance())
        // The order of insertion fixes the page positions: 0 is the application list and 1 is the
        // seat manager list, which is what selectIndex refers to.
        adapter.setNewData(fragments)

        binding?.textCommonLanguage?.setOnClickListener {
            // Tapping the tab that is already selected does nothing, which avoids a redundant
            // restyle and page change.
            if (selectIndex != 0) {
                selectIndex = 0
                updateSelectData()
            }
        }
        binding?.textHotTopics?.setOnClickListener {
            if (selectIndex != 1) {
                selectIndex = 1
                updateSelectData()
            }
        }
        binding?.mViewPager2?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Handles swipes as well as the page changes made by updateSelectData, so the label
            // styling always follows the page actually shown.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectIndex = position
                updateSelectData()
            }
        })

        // Observed with the view lifecycle owner, so updates stop once the view is destroyed. For
        // example, a count of 3 gives the label "上麦申请(3)".
        model.micApplyCountLiveData.observe(viewLifecycleOwner){
            binding?.textCommonLanguage?.text = "上麦申请($it)"
        }
        // The emitted value is ignored; any emission while the view is alive closes the dialog.
        model.clickMoreActionSingleLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    private fun updateSelectData() {
        // Takes a non-null local copy and returns without doing anything if the view is already
        // gone.
        val binding = binding ?: return
        var drawable: Drawable? = ContextCompat.getDrawable(App.instance, R.drawable.line_topics_tab)
        // mutate gives this drawable its own state, so attaching it here does not change other
        // users of the same resource. The single instance goes under whichever label is selected.
        drawable = drawable?.mutate()
        // The selected label becomes bold, 18sp, dark and underlined; the other becomes normal,
        // 14sp, grey and plain. Any index other than 0 is treated as the second tab.
        if (selectIndex == 0) {
            binding.textCommonLanguage.setTypeface(null, Typeface.BOLD)
            binding.textHotTopics.setTypeface(null, Typeface.NORMAL)

            binding.textCommonLanguage.textSize = 18f
            binding.textCommonLanguage.setTextColor(Color.parseColor("#333333"))

            binding.textHotTopics.textSize = 14f
            binding.textHotTopics.setTextColor(Color.parseColor("#999999"))

            binding.textCommonLanguage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            binding.textHotTopics.setCompoundDrawablesWithIntrinsicBounds(null,null,null, null)

            // This is how a label tap changes the page; the pager's callback then sets the same
            // index again.
            binding.mViewPager2.currentItem = 0
        } else {
            binding.textCommonLanguage.setTypeface(null, Typeface.NORMAL)
            binding.textHotTopics.setTypeface(null, Typeface.BOLD)

            binding.textHotTopics.textSize = 18f
            binding.textHotTopics.setTextColor(Color.parseColor("#333333"))

            binding.textCommonLanguage.textSize = 14f
            binding.textCommonLanguage.setTextColor(Color.parseColor("#999999"))

            binding.textHotTopics.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            binding.textCommonLanguage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            binding.mViewPager2.currentItem = 1
        }
    }

    override fun onResume() {
        super.onResume()
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setWindowAttr() {
        dialog?.window?.apply {
            // Anchored to the bottom, full width and as tall as its content, over a 50% dim.
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationDialog)
            setDimAmount(0.5f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

}
