/*
 * Shows the current matchmaking room's nine seats in seat order on the second page of the mic seat
 * dialog, with what a host or manager can do at each. A seated user can have the camera or the mic
 * closed, be taken off the seat, or be opened in the participant card (more, which also closes the
 * dialog). An empty seat opens the viewer list of BaomaiOperDialog for that seat; once an invite
 * is sent from there, the seat's button stays disabled until the seats change. The list follows
 * the seat LiveData of RoomManager.matchMakingRoom, and a pull reads them again.
 */
package com.garrenex.android.ui.matchmaking.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.databinding.MicSeatManagerListFragmentBinding
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.matchmaking.adapter.MicSeatManagerListAdapter
import com.garrenex.android.ui.matchmaking.dialog.BaomaiOperDialog
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MicSeatManagerListFragment : BaseFragment<MicSeatManagerListFragmentBinding>(), OnRefreshListener {
    private val mAdapter = MicSeatManagerListAdapter()

    private val model: MatchMakingRoomViewModel by activityViewModels()

    private val roomBusiness = RoomManager.matchMakingRoom

    override fun initView(savedInstanceState: Bundle?) {
        binding.mSmartAnchor.setOnRefreshListener(this)
        binding.mRVAnchor.apply {
            layoutManager = LinearLayoutManager(this@MicSeatManagerListFragment.context)
            itemAnimator = null
            adapter = mAdapter
        }
        mAdapter.addChildClickViewIds(R.id.closeCamera, R.id.closeMic, R.id.kickDownMic, R.id.moreAction, R.id.baomai)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            val seat = item.data ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.closeCamera -> seat.userId?.let { model.updateCameraState(it, false) }
                R.id.closeMic -> seat.userId?.let { model.updateMicState(it, false) }
                R.id.kickDownMic -> model.matchmakingOperationDownStreamer(seat.userId)
                R.id.moreAction -> {
                    model.clickMoreActionSingleLiveData.value = true
                    model.showGiftUserDialogSingleEvent.value = seat
                }
                R.id.baomai -> BaomaiOperDialog(seat.index) {
                    item.clickBaomai = true
                    mAdapter.notifyItemChanged(position)
                }.show(childFragmentManager, "BaomaiOperDialog")
            }
        }
        // Any seat change redraws the whole list, which also clears the disabled invite buttons.
        listOf(
            roomBusiness.roomMatchmakerSeatLiveData, roomBusiness.roomMaleGuestSeatLiveData,
            roomBusiness.roomFemaleGuestSeatLiveData, roomBusiness.roomOneVoiceSeatLiveData,
            roomBusiness.roomTwoVoiceSeatLiveData, roomBusiness.roomThreeVoiceSeatLiveData,
            roomBusiness.roomFourVoiceSeatLiveData, roomBusiness.roomFiveVoiceSeatLiveData,
            roomBusiness.roomSixVoiceSeatLiveData
        ).forEach { it.observe(viewLifecycleOwner) { loadListData() } }
    }

    override fun onFirstVisible() {
        loadListData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadListData()
    }

    private fun loadListData() {
        mAdapter.setList(roomBusiness.getSeatDataList().map { MicSeatManagerListAdapter.InviteMatchmakingRoomSeatData(it) })
        binding.mSmartAnchor.finishRefresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MicSeatManagerListFragment {
            return MicSeatManagerListFragment()
        }
    }
}
