/*
 * Shows the current matchmaking room's pending mic applications in a pull-to-refresh list, where
 * the host can accept or reject each applicant, open a dialog from an avatar, or switch automatic
 * approval on and off. The list is fetched on first visibility, on a pull and whenever the shared
 * activity view model reports a handled application, and each result fills the adapter and sets
 * the view model's pending count. The auto-approve checkbox is flipped before its update request,
 * and the view model's boolean reply either stores that state in the room info held by RoomManager
 * or flips it back.
 */
package com.garrenex.android.ui.matchmaking.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.databinding.MicApplyListFragmentBinding
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.MatchmakingApplySeatItem
import com.garrenex.android.framework.bean.MatchmakingApplySeatList
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.matchmaking.adapter.MicApplyListAdapter
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel
import com.garrenex.android.view.widget.EmptyDefaultView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MicApplyListFragment : BaseFragment<MicApplyListFragmentBinding>(), OnRefreshListener {
    private val mAdapter = MicApplyListAdapter()

    private val model: MatchMakingRoomViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
        // Starts from the room info cached in RoomManager, and shows unchecked when no room info
        // is loaded yet.
        binding.autoPassApply.isChecked =
            RoomManager.matchMakingRoom.currentRoomInfo.value?.autoPassApplyStream
                ?: false

        binding.autoPassApply.setOnClickListener {
            binding.autoPassApply.isChecked = !binding.autoPassApply.isChecked
            // Sends the checkbox state as it stands after the flip above; the observer below
            // relies on that same state to confirm or undo it.
            model.matchmakingUpdateAutoPassApplyStream(
                model.curRoomId,
                binding.autoPassApply.isChecked
            )
        }

        model.autoPassApplyStreamLiveData.observe(viewLifecycleOwner) {
            if (!it) {
                // Update failed: revert the checkbox to its previous state
                binding.autoPassApply.isChecked = !binding.autoPassApply.isChecked
            } else {
                // Saving the confirmed value into the shared room info lets a recreated fragment
                // start from it.
                RoomManager.matchMakingRoom.currentRoomInfo.value?.autoPassApplyStream =
                    binding.autoPassApply.isChecked
            }
        }
        // After an accept or reject has been handled, the list is fetched again so the answered
        // applicant drops out and the count stays current.
        model.handleApplyStreamLiveData.observe(viewLifecycleOwner) {
            loadListData()
        }
    }

    override fun onFirstVisible() {
        loadListData()
    }

    private fun initRecyclerView() {
        binding.mSmartAnchor.setOnRefreshListener(this)
        binding.mRVAnchor.apply {
            layoutManager = LinearLayoutManager(this@MicApplyListFragment.context)
            setHasFixedSize(true)
            itemAnimator = null
            adapter = mAdapter
        }
        mAdapter.setEmptyView(EmptyDefaultView(requireContext()))

        mAdapter.apply {
            // Only these child ids reach the item child click listener below.
            addChildClickViewIds(R.id.rejectBtn, R.id.acceptBtn, R.id.mIVAvatar)
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.acceptBtn -> {
                        model.matchmakingApplyStream(item.index, item.userId, true)
                    }
                    R.id.rejectBtn -> {
                        model.matchmakingApplyStream(item.index, item.userId, false)
                    }
                    R.id.mIVAvatar -> {
                        // Builds seat data from the applicant with index -1 and the applicant's
                        // room role, and posts it as a single event.
                        model.showGiftUserDialogSingleEvent.value = MatchmakingRoomSeatData(
                            -1,
                            userInfo = item.toVisitUserInfo(),
                            userRoomRole = item.roomRole
                        )
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadListData()
    }

    /**
     * Guards against overlapping fetches; a pull made while a fetch is running is dropped, and
     * that running fetch still ends the refresh animation.
     */
    private var loading = false
    private fun loadListData() {
        if (loading) return
        loading = true
        // The call is tied to the view lifecycle, so the callbacks below work with the view's
        // binding.
        RetrofitService.getMainApiService().matchmakingApplySeatList(model.curRoomId, false)
            .enqueue(viewLifecycleOwner, object :
                RequestCallback<CallResult<MatchmakingApplySeatList>> {
                override fun onRequestSuccess(result: CallResult<MatchmakingApplySeatList>?) {
                    loading = false
                    setData(result?.data?.applyList)
                    // An empty or missing list publishes a count of 0.
                    model.micApplyCountLiveData.value = result?.data?.applyList?.size ?: 0
                }

                override fun onRequestFailure(result: CallResult<MatchmakingApplySeatList>?) {
                    loading = false
                    setErrorView(result)
                }
            })
    }

    private fun setData(list: List<MatchmakingApplySeatItem>?) {
        binding.mSmartAnchor.finishRefresh()
        mAdapter.setList(list)
    }

    private fun setErrorView(result: CallResult<MatchmakingApplySeatList>?) {
        binding.mSmartAnchor.finishRefresh()
        // The refresh indicator is always stopped before this early return, so it never keeps
        // spinning after a detached failure.
        if (context == null) return
        // A result marked successful that still came through the failure path ends load-more; any
        // other failure shows the load-more failure state.
        if (result?.isSuccess == true) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MicApplyListFragment {
            return MicApplyListFragment()
        }
    }
}
