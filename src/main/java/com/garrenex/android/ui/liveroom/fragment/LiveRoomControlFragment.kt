/*
 * Hosts a vertical ViewPager2 of live rooms and opens the room's dialogs when observed issue keys
 * arrive. initView builds the adapter from the room list arguments and registers the page
 * callback, and onFirstVisible then jumps to the entered room and marks the pager ready. Page
 * selection and idle scroll states call schedulePageCommit. It waits, one frame at a time, for
 * stable layout, then moves the room view from RoomRouter into the current page's controlerView
 * and starts that room. onDestroyView cancels the pending commit and clears all of this state
 * before every room is destroyed.
 */
package com.garrenex.android.ui.liveroom.fragment

import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.garrenex.android.R
import com.garrenex.android.bean.GiftPanelBean
import com.garrenex.android.databinding.LiveRoomControlFragmentBinding
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.TFLiveRoomActivity
import com.garrenex.android.ui.liveroom.adapter.LiveRoomFragmentAdapter
import com.garrenex.android.ui.liveroom.dialog.AudinceListDialog
import com.garrenex.android.ui.liveroom.dialog.GamePanelDialog
import com.garrenex.android.ui.liveroom.dialog.LiveRoomGiftPanelDialog
import com.garrenex.android.ui.liveroom.dialog.RoomImDialog
import com.garrenex.android.ui.liveroom.dialog.UserDataCardDialog
import com.garrenex.android.ui.liveroom.roomrouter.RoomRouter
import com.garrenex.android.ui.liveroom.roomrouter.RoomRouterCacher
import com.garrenex.android.view.dialog.ShareInviteLinkDialog

import java.io.Serializable

import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch

class LiveRoomControlFragment : BaseFragment<LiveRoomControlFragmentBinding>(), OnDataChangeObserver {

    /**
     * Falls back to 0 when the fragment has no arguments. NONE skips synchronization, since it is
     * read only from this fragment's main-thread callbacks.
     */
    private val roomId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getLong(TFLiveRoomActivity.ROOM_ID) ?: 0L
    }

    private var mAdapter: LiveRoomFragmentAdapter? = null
    /**
     * Stays false until update has moved the pager to its initial item. schedulePageCommit does
     * nothing before then, so callbacks fired while the adapter is attached cannot commit a room.
     */
    private var pagerInitialized = false
    /**
     * At most one commit is pending, because every schedule cancels the previous job.
     */
    private var pageCommitJob: Job? = null
    /**
     * Holds the adapter item id whose room was last attached and started. A repeated selected or
     * idle event for the same page therefore does not start the room again.
     */
    private var committedItemId: Long? = null
    private var giftDialog: LiveRoomGiftPanelDialog? = null

    private val childSupportFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * Creates the dialog once with the login id and reuses it afterwards. Every call, including
     * one with a null bean, updates the preselected gift.
     */
    private fun initGiftDialog(giftPanelBean: GiftPanelBean? = null): LiveRoomGiftPanelDialog? {
        if (giftDialog == null) {
            giftDialog = kotlin.run{
                val instance = LiveRoomGiftPanelDialog.newInstance(TFLoginInfoManager.loginId())
                instance.setResultListener {

                }
                return@run instance
            }
        }
        giftDialog?.setShowSelectItem(giftPanelBean)
        return giftDialog
    }
    override fun onDataChanged(issue: IssueKey, value: Any?) {
        super.onDataChanged(issue, value)
        when(issue) {
            IssueKey.ISSUE_SHOW_GIFT_PANEL -> {
                // A value that is not a GiftPanelBean opens the panel with null as the selection.
                val giftDialog = initGiftDialog(value as? GiftPanelBean)
                giftDialog?.show(childFragmentManager, "TFGiftPanelDialog")
            }

            IssueKey.ISSUE_SHOW_USER_CARD -> {
                UserDataCardDialog(value as? Long).show(childFragmentManager, "UserDataCardDialog")
            }

            IssueKey.ISSUE_SHOW_AUDINCES_DLG -> {
                // A missing or non-Int value shows the list with a count of 0.
                val audCnt = (value as? Int) ?: 0
                AudinceListDialog().show(childFragmentManager, audCnt, "AudinceListDialog")
            }
            IssueKey.ISSUE_SHOW_SHARE_DLG -> ShareInviteLinkDialog(requireContext(),null, true).show()
            IssueKey.ISSUE_SHOW_FUNNY_GAME_DLG -> GamePanelDialog().show(childFragmentManager, "GamePanelDialog")
            IssueKey.ISSUE_SHOW_ROOM_IM_DLG -> {
                RoomImDialog().show(childFragmentManager, "RoomImDialog")
            }
            IssueKey.ISSUE_KEY_LIVE_ROOM_VERTICAL_SCROLL_ENABLE -> {
                val canScrollVertical = (value as? Boolean) ?: false
                val pagerControler = kotlin.run{
                    // Returns from onDataChanged entirely when the view is already gone.
                    return@run bindingNull?.roomPager ?: return
                }
                // Swiping is allowed only when requested and the current user is not the room
                // owner, so an owner can never swipe between rooms.
                pagerControler.isUserInputEnabled = canScrollVertical && !LiveRoomInfoManager.getInstance().isCurrRoomOwner()
            }
            IssueKey.ISSUE_KEY_GIFT_COMBOL_HIT -> {
                // Combo hits are dropped if the gift panel has never been created.
                giftDialog?.sendGiftAction(value as? Int)

            }

            else -> {}
        }
    }

    override fun registerIssueKeys(): MutableList<IssueKey> {
        return mutableListOf(IssueKey.ISSUE_SHOW_GIFT_PANEL,
            IssueKey.ISSUE_SHOW_USER_CARD,
            IssueKey.ISSUE_SHOW_AUDINCES_DLG,
            IssueKey.ISSUE_SHOW_ROOM_MORE_ACTION_DLG,
            IssueKey.ISSUE_SHOW_SHARE_DLG,
            IssueKey.ISSUE_SHOW_FUNNY_GAME_DLG,
            IssueKey.ISSUE_SHOW_ROOM_IM_DLG,
            IssueKey.ISSUE_KEY_LIVE_ROOM_VERTICAL_SCROLL_ENABLE,
            IssueKey.ISSUE_KEY_GIFT_COMBOL_HIT
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        RoomRouterCacher.initRoomRouterCacheHelper()

        // 获取房间列表（如果有）
        val roomList = arguments?.getSerializable(TFLiveRoomActivity.ROOM_LIST) as? List<RoomID> ?: emptyList()
        // 筛选所有上播的房间
        val liveRooms = roomList.toList().filter { it.live == true }
        // With at least two live rooms only those are paged; otherwise the whole list is used. For
        // example, 5 rooms with 1 live gives all 5.
        val finalAllRooms = if(liveRooms.size >= 2) liveRooms else roomList.toList()
        
        // 找到跳入房间的角标 不在房间列表中时将该房间单独提供给adapter
        var topRoom = roomList.find { it.id == roomId }
        
         var firstRoomIndex = finalAllRooms.indexOfFirst { it.id == roomId }

        // Starts near the middle of the Int range at a multiple of the list size plus the room's
        // index. For size 4: 1073741823 % 4 = 3, so the base is 1073741820, and index 1 gives
        // 1073741821. A missing room (index -1) is clamped to index 0.
        var firstPosition = if(finalAllRooms.isEmpty()) 0 else(Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % finalAllRooms.size + firstRoomIndex.coerceAtLeast(0))
        // Reset because initView runs again for every new view, and stale values would block or
        // skip the next commit.
        pagerInitialized = false
        committedItemId = null
        mAdapter = LiveRoomFragmentAdapter(requireActivity(), finalAllRooms, firstPosition, topRoom.takeIf{ firstRoomIndex < 0 })
        binding.roomPager.offscreenPageLimit = 1
        binding.roomPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Input starts disabled and is switched on only by
        // ISSUE_KEY_LIVE_ROOM_VERTICAL_SCROLL_ENABLE.
        binding.roomPager.isUserInputEnabled = false

        binding.roomPager.adapter = mAdapter
        setListener()
    }

    override fun onDestroyView() {
        // The job is cancelled first so its loop cannot touch the pager or adapter while they are
        // being released.
        pageCommitJob?.cancel()
        pageCommitJob = null
        pagerInitialized = false
        committedItemId = null
        mAdapter = null
        bindingNull?.roomPager?.unregisterOnPageChangeCallback(pagerCallback)
        // Dismissal is wrapped because it may throw depending on the dialog's state, and teardown
        // must continue anyway.
        try {
            giftDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) { }
        giftDialog = null
        super.onDestroyView()
        // Runs after super, so rooms are destroyed only after the view hierarchy has been torn
        // down.
        RoomRouter.destoryAllRoom()
    }
    private fun setListener(){

        val pagerControler = kotlin.run{
            binding.roomPager
        }
        pagerControler.registerOnPageChangeCallback(pagerCallback)
    }

    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            schedulePageCommit()
        }

        // Any state other than idle (dragging or settling) cancels the pending commit, so a room
        // is never attached mid-scroll.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                schedulePageCommit()
            } else {
                pageCommitJob?.cancel()
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            LogUtils.i("xxxccbb", "position=$position, positionOffset = $positionOffset, positionOffsetPixels=$positionOffsetPixels")
        }
    }

    // 等待页面布局稳定后，将房间视图挂载到当前页并启动房间
    private fun schedulePageCommit() {
        pageCommitJob?.cancel()
        val pagerControler = kotlin.run{
            return@run bindingNull?.roomPager ?: return
        }

        val adapter = mAdapter ?: return
        // Every guard returns after the previous job was already cancelled, so an early exit
        // leaves nothing pending.
        if (!pagerInitialized || adapter.itemCount == 0 || pagerControler.scrollState != ViewPager2.SCROLL_STATE_IDLE) return

        // Snapshots the page and its item id. The coroutine abandons the commit if either changes,
        // and a newer schedule then takes over.
        val targetPosition = pagerControler.currentItem
        val targetItemId = adapter.getItemId(targetPosition)
        pageCommitJob = viewLifecycleOwner.lifecycleScope.launch {
            // Yields at least one frame so the layout pass caused by the page change can run
            // first.
            repeat(1) { awaitFrame() }
            while (true) {
                val currentPager = bindingNull?.roomPager
                val stillTarget = currentPager === pagerControler &&
                    mAdapter === adapter &&
                    pagerControler.scrollState == ViewPager2.SCROLL_STATE_IDLE &&
                    pagerControler.currentItem == targetPosition &&
                    adapter.getItemId(targetPosition) == targetItemId
                if (!stillTarget) break

                // ViewPager2's first child is its internal RecyclerView. Without one the commit is
                // abandoned.
                val recyclerView = pagerControler.getChildAt(0) as? RecyclerView ?: break
                val layoutStable = pagerControler.isLaidOut &&
                    !pagerControler.isLayoutRequested &&
                    !recyclerView.isComputingLayout &&
                    !recyclerView.hasPendingAdapterUpdates()

                if (layoutStable) {
                    // Called on every stable frame. Pending updates are checked again right after
                    // it, so if the call queued adapter changes the loop waits another frame.
                    adapter.releaseInitialRoom(targetPosition)
                    if (!recyclerView.hasPendingAdapterUpdates()) {
                        val targetHolder = recyclerView.layoutManager?.findViewByPosition(targetPosition)
                        val controlerView = targetHolder?.findViewById<FrameLayout>(R.id.controlerView)
                        val finalControlerView = controlerView
                        // The container must be attached and fully laid out before the room view
                        // is placed in it; otherwise the loop retries on the next frame.
                        if (finalControlerView != null && finalControlerView.isAttachedToWindow && finalControlerView.isLaidOut && !finalControlerView.isLayoutRequested) {
                            // An already committed page ends the job without attaching or starting
                            // anything again.
                            if (committedItemId != targetItemId) {
                                val targetId = adapter.roomAt(targetPosition)
                                val currentActiveRoomId = RoomRouter.getViewAndCache(targetId, requireContext())

                                // The cached view may still sit in another page's container. It is
                                // moved only when its parent differs, and a FrameLayout parent
                                // releases it first.
                                val isConflict: Boolean = currentActiveRoomId.parent != finalControlerView
                                if (isConflict) {
                                    if (currentActiveRoomId.parent is FrameLayout) {
                                        (currentActiveRoomId.parent as ViewGroup).removeView(currentActiveRoomId)
                                    }
                                    // Both width and height are MATCH_PARENT, so the room fills
                                    // the container.
                                    finalControlerView.addView(currentActiveRoomId, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                                }
                                // Recorded before the room starts, so an event arriving during the
                                // start sees the page as committed.
                                committedItemId = targetItemId
                                RoomRouter.startRoomAndLoadData(1,targetId)
                            }
                            return@launch
                        }
                    }
                }

                // The loop ends only on success, a changed target, a missing RecyclerView or
                // cancellation. Otherwise it retries every frame.
                awaitFrame()
            }
        }
    }

    override fun onFirstVisible() {
        update()
    }

    private fun update() {
        val adapter = mAdapter ?: return
        if (adapter.itemCount == 0) return
        // Jumps to the initial position without animation before the pager is marked ready. The
        // schedule that follows then passes its guard.
        binding.roomPager.setCurrentItem(adapter.initialPosition, false)
        pagerInitialized = true
        schedulePageCommit()
    }

    companion object {
        @JvmStatic
        fun newInstance(list: List<RoomID>, roomID: Long): LiveRoomControlFragment {
            return LiveRoomControlFragment().apply {
                    arguments = Bundle().apply {
                        // A list that is not Serializable is stored as null, and initView then
                        // reads an empty room list.
                        putSerializable(TFLiveRoomActivity.ROOM_LIST, list as? Serializable)
                        putLong(TFLiveRoomActivity.ROOM_ID, roomID)
                    }
                }
        }
    }

}
