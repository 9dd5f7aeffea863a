/*
 * Shows a bottom-anchored dialog that shares a live room with friends, using three tabs over a
 * ViewPager2 of friend-list pages that all receive the same room id. The shared `selectIndex` is
 * changed by tab taps and by page swipes, and `updateSelectData` then restyles the tabs and moves
 * the pager to match. The dialog closes itself when the activity-scoped `MatchMakingRoomViewModel`
 * emits on `clickMoreActionSingleLiveData`.
 */
package com.garrenex.android.ui.matchmaking.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.garrenex.android.R
import com.garrenex.android.databinding.ShareLiveRoomDialogBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.ui.main.adapter.HomeMainAdapter
import com.garrenex.android.ui.matchmaking.fragment.ShareRoomFriendListFragment
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel

class ShareLiveRoomDialog : BaseDialogFragment() {

    /**
     * Non-null only between `onCreateView` and `onDestroyView`, so every later access uses safe
     * calls.
     */
    private var binding: ShareLiveRoomDialogBinding? = null

    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Tab index from 0 to 2, matching the order pages are added in `initViews`.
     */
    private var selectIndex = 0

    /**
     * Scoped to the host activity, so emissions from other screens of that activity reach this
     * dialog.
     */
    private val model by activityViewModels<MatchMakingRoomViewModel>()

    companion object {
        @JvmStatic
        fun newInstance(roomId: String): ShareLiveRoomDialog {
            val dialog = ShareLiveRoomDialog()
            val args = Bundle()
            args.putString("roomId", roomId)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareLiveRoomDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val roomId = arguments?.getString("roomId") ?: ""
        // The child fragment manager and view lifecycle tie the pages to this dialog's view rather
        // than the activity.
        val adapter = HomeMainAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding?.mViewPager2?.adapter = adapter
        // Page position equals list index here, and each page gets its type as 0, 1 or 2 plus the
        // room id.
        fragments.add(ShareRoomFriendListFragment.newInstance(0, roomId))
        fragments.add(ShareRoomFriendListFragment.newInstance(1, roomId))
        fragments.add(ShareRoomFriendListFragment.newInstance(2, roomId))
        adapter.setNewData(fragments)

        binding?.textFriendIntimate?.setOnClickListener {
            // Tapping the already selected tab does nothing.
            if (selectIndex != 0) {
                selectIndex = 0
                updateSelectData()
            }
        }
        binding?.textFriendMutualFollow?.setOnClickListener {
            if (selectIndex != 1) {
                selectIndex = 1
                updateSelectData()
            }
        }
        binding?.textFriendFan?.setOnClickListener {
            if (selectIndex != 2) {
                selectIndex = 2
                updateSelectData()
            }
        }
        // Swipes feed back into `selectIndex`. A tab tap fires this callback through
        // `setCurrentItem`, and the second `updateSelectData` pass asks for the same page again.
        binding?.mViewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectIndex = position
                updateSelectData()
            }
        })

        model.micApplyCountLiveData.observe(viewLifecycleOwner, Observer<Int> {
        })

        // Any emission closes the dialog, whatever its Boolean value.
        model.clickMoreActionSingleLiveData.observe(viewLifecycleOwner, Observer<Boolean> {
            dismiss()
        })
    }

    /**
     * Marks exactly one tab selected and fake-bold and moves the pager to that page. Index 2, or
     * any other value, falls to the last branch, so 5 would select the fan tab.
     */
    private fun updateSelectData() {
        // Callbacks can arrive after the view is gone, and then there is nothing to restyle.
        if (binding == null) {
            return
        }
        when (selectIndex) {
            0 -> {
                binding?.textFriendIntimate?.isSelected = true
                binding?.textFriendIntimate?.paint?.isFakeBoldText = true
                binding?.textFriendMutualFollow?.isSelected = false
                binding?.textFriendMutualFollow?.paint?.isFakeBoldText = false
                binding?.textFriendFan?.isSelected = false
                binding?.textFriendFan?.paint?.isFakeBoldText = false
                binding?.mViewPager2?.setCurrentItem(0)
            }
            1 -> {
                binding?.textFriendIntimate?.isSelected = false
                binding?.textFriendIntimate?.paint?.isFakeBoldText = false
                binding?.textFriendMutualFollow?.isSelected = true
                binding?.textFriendMutualFollow?.paint?.isFakeBoldText = true
                binding?.textFriendFan?.isSelected = false
                binding?.textFriendFan?.paint?.isFakeBoldText = false
                binding?.mViewPager2?.setCurrentItem(1)
            }
            else -> {
                binding?.textFriendIntimate?.isSelected = false
                binding?.textFriendIntimate?.paint?.isFakeBoldText = false
                binding?.textFriendMutualFollow?.isSelected = false
                binding?.textFriendMutualFollow?.paint?.isFakeBoldText = false
                binding?.textFriendFan?.isSelected = true
                binding?.textFriendFan?.paint?.isFakeBoldText = true
                binding?.mViewPager2?.setCurrentItem(2)
            }
        }
    }

    /**
     * Window attributes are reapplied on each resume, when the dialog window exists.
     */
    override fun onResume() {
        super.onResume()
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the dead view hierarchy is not kept alive.
        binding = null
    }

    private fun setWindowAttr() {
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.AnimationDialog)
        window.setDimAmount(0.5f)
        // A transparent window background lets the layout draw its own background, full width and
        // only as tall as its content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
