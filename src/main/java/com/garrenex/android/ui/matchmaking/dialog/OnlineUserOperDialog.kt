/*
 * Shows a bottom-sheet list of a room's online viewers, loaded page by page with a server cursor.
 * Users with the right role can invite a viewer to a seat, take them off a seat, mute them, make
 * them a manager or kick them out. loadListData fetches one page for curRoomId and nextCursor, and
 * setData hands it to HCMutiPageHelperUtil, which fills the adapter and moves the cursor forward.
 * Pull-to-refresh and the delayed refresh set the cursor back to null first. Actions go through
 * the shared activity view model, and their results come back through its LiveData observers,
 * which use selectIndex to find the affected row.
 */
package com.garrenex.android.ui.matchmaking.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.R
import com.garrenex.android.databinding.OnlineUserListDialogBinding
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.MatchmakingRoomOnlineViewer
import com.garrenex.android.framework.bean.MatchmakingRoomOnlineViewers
import com.garrenex.android.framework.bean.MatchmakingRoomRole
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.matchmaking.adapter.OnlineUserListAdapter
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel
import com.garrenex.android.utils.HCMutiPageHelperUtil
import com.garrenex.android.view.dialog.BottomListOperPanelDialog
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * roomId sets the first value of curRoomId used for list requests, and clickItem is called with
 * the viewer whose avatar was tapped.
 */
class OnlineUserOperDialog(val roomId: String?, val clickItem:(MatchmakingRoomOnlineViewer) -> Unit) :
    BaseDialogFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Shared with the host activity, so results of actions started here, such as mute status or a
     * manager change, arrive on its LiveData and are observed with viewLifecycleOwner.
     */
    private val viewModel: MatchMakingRoomViewModel by activityViewModels()
    /**
     * Set to null in onDestroyView and always read through ?., so a delayed runnable or a late
     * network callback after the view is gone changes no views.
     */
    private var binding: OnlineUserListDialogBinding? = null
    private val mAdapter = OnlineUserListAdapter()

    /**
     * List requests use this value, while the empty view's invite action reads viewModel.curRoomId
     * instead.
     */
    private var curRoomId: String? = roomId


    /**
     * A null value means the next request is for the first page. After each response it takes the
     * server's nextCursor. setDataV2 is given the old value before its callback replaces it.
     */
    private var nextCursor: String? = null
    /**
     * Allows only one list request at a time: a load-more that arrives while a request is pending
     * is dropped, not queued. A refresh that resets the cursor meanwhile reloads once it returns.
     */
    private var loading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnlineUserListDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        initRecyclerView()

        loadListData()
        //如果当前房间角色不是房主、管理或红娘
        RoomManager.matchMakingRoom.currentRoomInfo.value?.let {
            if (MatchmakingRoomRole.hasOwner(it.roomRole).not() && MatchmakingRoomRole.hasManagement(
                    it.roomRole
                ).not() && MatchmakingRoomRole.hasMatchMaker(it.roomRole).not()
            ) {
                //则不显示邀请上麦 及 设置按钮
                mAdapter.setShowOperBtnFlag(false)
            } else {
                mAdapter.setShowOperBtnFlag(true)
            }
        }

        // A non-zero restSeconds means the viewer is already muted, so only unmute is offered. For
        // example, 3600 falls in 0..86400 and needs manager permission, while a negative value or
        // more than a day needs owner-or-manager permission. A null restSeconds is not 0, and then
        // becomes 0 through ?:, so it takes the manager path. Zero gives the four mute lengths.
        viewModel.muteStatusLiveData.observe(viewLifecycleOwner) { muteStatus ->
            //根据禁言状态生成设置选项
            val settingList = mutableListOf<String>()
            muteStatus?.let {
                if (it.restSeconds != 0) {
                    if ((it.restSeconds ?: 0) in 0..86400) {
                        if (RoomManager.matchMakingRoom.hasManagerPermission()) {
                            settingList.add("解除禁言")
                        }
                    } else {
                        if (RoomManager.matchMakingRoom.hasOwnerOrManagerPermission()) {
                            settingList.add("解除禁言")
                        }
                    }
                } else {
                    settingList.add("禁言1小时")
                    settingList.add("禁言3小时")
                    settingList.add("禁言24小时")
                    settingList.add("永久禁言")
                }


                // The menu opens only if selectIndex still points at a row. After a reload, the
                // same index may refer to a different viewer, or to nothing.
                if (selectIndex in 0 until mAdapter.data.size) {
                    val item: MatchmakingRoomOnlineViewer =
                        mAdapter.getItem(selectIndex)
                    // Only the room owner sees the manager toggle, and the label depends on the
                    // target's current role.
                    if (RoomManager.matchMakingRoom.hasRoomOwnerPermission()) {
                        if (MatchmakingRoomRole.hasManagement(item.roomRole)) {
                            settingList.add("取消管理")
                        }else{
                            settingList.add("设为管理")
                        }

                    }

                    if (RoomManager.matchMakingRoom.hasManagerPermission()) {
                        settingList.add("踢出房间")
                    }

                    doShowSettingDlg(settingList, item)
                }

            }
        }

        //设置或取消管理后更新列表项角色
        viewModel.setManagerLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // Updates the role of the row at selectIndex in place. If the result has no role,
                // it falls back to 1.
                if (selectIndex in 0 until mAdapter.data.size) {
                    val item: MatchmakingRoomOnlineViewer =
                        mAdapter.getItem(selectIndex)
                    item.roomRole = it.targetUserRoomRole ?: 1
                    mAdapter.notifyItemChanged(selectIndex)
                }
            }
        }

        //下麦操作后刷新列表
        viewModel.operationDownStreamLiveData.observe(viewLifecycleOwner) {

            // Reloads the list after someone is taken off a seat.
            delayRefresh()
        }
    }

    fun delayRefresh() {
        // Posted on the RecyclerView, so nothing is scheduled if binding is already null. After
        // 1000 ms it resets the cursor and button states and loads the first page again.
        this.binding?.mRVAnchor?.postDelayed(Runnable {
            nextCursor = null
            mAdapter.clearBtnState()
            loadListData()
        }, 1000)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bottom gravity, dim and full-width layout are set again
        // after the dialog comes back.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * 设置dialog对应的属性值
     */
    private fun setWindowAttr() {
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimationDialog)
            it.setDimAmount(0.5f)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onLoadMore() {
        loadListData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Starts from the first page again and clears the disabled invite and sign-up button
        // states, so those buttons work again.
        nextCursor = null
        mAdapter.clearBtnState()
        loadListData()
    }

    /**
     * 初始化列表控件
     */
    @SuppressLint("RestrictedApi")
    private fun initRecyclerView() {
        binding?.mSmartAnchor?.let {
            it.setOnRefreshListener(this)
        }
        binding?.mRVAnchor?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        binding?.mRVAnchor?.setHasFixedSize(true)
        //取消item动画
        binding?.mRVAnchor?.itemAnimator = null
        binding?.mRVAnchor?.adapter = mAdapter
        // Shown when the list has no viewers. Its action opens the share dialog as a child
        // fragment.
        mAdapter.setEmptyView(EmptyDefaultView(requireContext()).apply {
            setEmptyText("房间中暂无符合条件的用户，\n去邀请好友们进房来玩吧")
            setMoreText("立即邀请") {
                val shareliveroomDialog =
                    ShareLiveRoomDialog.newInstance(viewModel.curRoomId)
                shareliveroomDialog.show(childFragmentManager, "ShareLiveRoomDialog")
            }
        })
        mAdapter.loadMoreModule.also {
            it.isAutoLoadMore = true
            it.setOnLoadMoreListener(this)
            it.isEnableLoadMore = true
            // Load-more also fires when the first page does not fill the screen, so short pages
            // still ask for the rest.
            it.isEnableLoadMoreIfNotFullPage = true
            it.loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }

        // Only the views registered here trigger the child click listener below.
        mAdapter.addChildClickViewIds(R.id.hostBtn)
        mAdapter.addChildClickViewIds(R.id.baomaiBtn)
        mAdapter.addChildClickViewIds(R.id.settingBtn)
        mAdapter.addChildClickViewIds(R.id.mIVAvatar)

        mAdapter.setOnItemChildClickListener { _, view, myselectIndex ->
            val item: MatchmakingRoomOnlineViewer =
                mAdapter.getItem(myselectIndex)
            // Saved before any request, because the mute-status and manager observers later use
            // this index to find the row.
            selectIndex = myselectIndex
            when (view.id) {
                R.id.hostBtn -> {
//                邀请上麦
                    mAdapter.setHostBtnDisable(item.userId)
                    viewModel.matchmakingRoomSendInviteUpStreamer(0, item.userId)
                }
                R.id.baomaiBtn -> {
//                邀请报名
                    if (item.sex == "FEMALE") {
                        // If the viewer is already seated, this button takes them off the seat.
                        // Otherwise it sends an invite with type 2 for "FEMALE", or type 1 for
                        // anyone else, and disables the button.
                        if (RoomManager.matchMakingRoom.hasUserOnSeat(item.userId)) {
                            viewModel.matchmakingOperationDownStreamer(item.userId)
                        } else {
                            viewModel.matchmakingRoomSendInviteUpStreamer(2, item.userId)
                            mAdapter.setBaomaiBtnDisable(item.userId)
                        }
                    } else {
                        if (RoomManager.matchMakingRoom.hasUserOnSeat(item.userId)) {
                            viewModel.matchmakingOperationDownStreamer(item.userId)
                        } else {
                            viewModel.matchmakingRoomSendInviteUpStreamer(1, item.userId)
                            mAdapter.setBaomaiBtnDisable(item.userId)
                        }
                    }
                }
                R.id.settingBtn -> {
                    showSettingDlg(item)
                }
                R.id.mIVAvatar -> {
                    clickItem.invoke(item)
                }
            }
        }
    }

    private fun showSettingDlg(
        data: MatchmakingRoomOnlineViewer
    ) {
        // Only asks for the mute status. The menu opens later, when muteStatusLiveData emits and
        // the observer builds the options.
        viewModel.matchmakingMuteStatus(data.userId)
    }

    private fun doShowSettingDlg(
        settingList: MutableList<String>,
        data: MatchmakingRoomOnlineViewer
    ) {
        val dlg = BottomListOperPanelDialog(requireContext(), settingList) {
            // Turns the chosen label back into an action, so each label must match exactly what
            // the observer added. Mute lengths are 1, 3 and 24 hours, and -1 for permanent.
            when (it) {
                "禁言1小时" -> {
                    viewModel.matchmakingMute(data.userId, 1)
                }
                "禁言3小时" -> {
                    viewModel.matchmakingMute(data.userId, 3)
                }
                "禁言24小时" -> {
                    viewModel.matchmakingMute(data.userId, 24)
                }
                "永久禁言" -> {
                    viewModel.matchmakingMute(data.userId, -1)
                }
                "解除禁言" -> {
                    viewModel.matchmakingCancelMute(data.userId)
                }
                "设为管理" -> {
                    viewModel.matchmakingSetManager(data.userId, true)
                }
                "取消管理" -> {
                    viewModel.matchmakingSetManager(data.userId, false)
                }
                "踢出房间" -> {
                    viewModel.matchmakingKickOut(data.userId)
                }

            }
        }
        // The title is a fixed prefix followed by the viewer's nickname, colored over its whole
        // length.
        val titleBuilder = SpannableStringBuilder("请选择将")
        val clickableText: Spannable = SpannableString(data.nickName)
        clickableText.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF504D")),
            0,
            clickableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleBuilder.append(clickableText)
        dlg.setDialogTitle(titleBuilder)
        dlg.show()
    }


    /**
     * 获取相关列表
     */
    private fun loadListData() {
        // The flag is cleared on both success and failure, so a failed request does not block
        // later loads.
        if (loading) return
        loading = true
        val requestCursor = nextCursor
        RetrofitService.getMainApiService().matchmakingRoomViewers(curRoomId, requestCursor)
            .enqueue(object :
                RequestCallback<CallResult<MatchmakingRoomOnlineViewers>> {
                override fun onRequestSuccess(result: CallResult<MatchmakingRoomOnlineViewers>?) {
                    loading = false
                    if (requestCursor != nextCursor) {
                        loadListData()
                        return
                    }
                    setData(result?.data)
                }

                override fun onRequestFailure(result: CallResult<MatchmakingRoomOnlineViewers>?) {
                    loading = false
                    if (requestCursor != nextCursor) {
                        loadListData()
                        return
                    }
                    setErrorView(result)
                }

            })
    }

    /**
     * Stays -1 until a row's child view is tapped, which keeps both observers from acting before
     * any selection.
     */
    private var selectIndex = -1

    /**
     * 更新列表
     */
    private fun setData(result: MatchmakingRoomOnlineViewers?) {
        // Stops the refresh spinner whether or not the page has any content.
        binding?.mSmartAnchor?.finishRefresh()

        val data = result?.content
        // The helper gets the cursor from before this response. The lambda then stores the
        // server's cursor for the next load-more.
        HCMutiPageHelperUtil.setDataV2(data, this.mAdapter, nextCursor) {
            nextCursor = result?.nextCursor
        }
    }

    private fun setErrorView(result: CallResult<MatchmakingRoomOnlineViewers>?) {
        this.binding?.mSmartAnchor?.finishRefresh()
        // A null context means the fragment is detached, so only the spinner is stopped.
        if (context == null) {
            //detached from activity.
            return
        }
        // A failed first page only stops the spinner. On later pages, a result marked as success
        // ends load-more, and anything else marks load-more as failed.
        if (nextCursor == null) {
            //first page
            if (result?.isSuccess == true) {
                //排除没有数据的情况
            }
            return
        } else {
            if (result?.isSuccess == true) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else if (nextCursor != null) {
                mAdapter.loadMoreModule.loadMoreFail()
            }
            return
        }
    }

}
