/*
 * Shows a bottom dialog that lists room viewers who can be invited onto one mic seat and sends an
 * invite for the user whose button is tapped. The list is fetched page by page from the main API
 * for the current room. While no request runs, refresh resets currentPage to 1 and load-more
 * raises it, and both go through loadListData, where the loading flag lets only one request run at
 * a time. Results go to setData or setErrorView, which stop the refresh spinner before they touch
 * the list.
 */
package com.garrenex.android.ui.matchmaking.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.R
import com.garrenex.android.databinding.BaomaiOperDialogBinding
import com.garrenex.android.framework.bean.InviteUpStreamerListResult
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.ui.matchmaking.adapter.BaomaiUserListAdapter
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel
import com.garrenex.android.utils.HCMutiPageHelperUtil
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * micIndex sets the seat named in the title and the seat sent with both the list request and the
 * invite; clickInvite runs before the invite is sent.
 */
class BaomaiOperDialog(private val micIndex: Int?,
                       private var clickInvite: () -> Unit) :
        BaseDialogFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so later uses go through safe calls and do
     * nothing once the view is gone, for example when a request returns after the dialog is
     * dismissed.
     */
    private var binding: BaomaiOperDialogBinding? = null
    private val model by activityViewModels<MatchMakingRoomViewModel>()
    /**
     * True while a list request is in flight; loadListData returns at once while it is set, and
     * both request callbacks clear it.
     */
    private var loading = false

    /**
     * 游标，不存在代表first page
     */
    private var nextCursor: String? = null
    private val mAdapter = BaomaiUserListAdapter()
    private var currentPage = 1
    private var pageSize = 20

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        this.binding = BaomaiOperDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        initRecyclerView()
        loadListData()
        updateTitle()
    }

    private fun updateTitle() {
       // Seats 0 to 2 have fixed names, and higher seats are numbered from 1, so micIndex 3 gives
       // 语音1麦位 and micIndex 5 gives 语音3麦位.
       val pos = when {
            micIndex == 0 -> {"主持麦位"}
            micIndex == 1 -> {"男嘉宾麦位"}
            micIndex == 2 -> {"女嘉宾麦位"}
            else -> "语音${(micIndex ?: 0) - 2}麦位"
        }
        binding?.textCommonLanguage?.setText("请选择用户上${pos}")
    }

    override fun onResume() {
        super.onResume()
        // Window attributes are applied here because the dialog's window exists by now, and they
        // are applied again on every resume.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setWindowAttr() {
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationDialog)
            setDimAmount(0.5f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is full width with wrap-content height, anchored to the bottom over a
            // transparent background with half dimming.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onLoadMore() {
        if (loading) return
        currentPage++
        loadListData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-to-refresh clears the cursor and restarts from page 1.
        if (loading) {
            refreshLayout.finishRefresh()
            return
        }
        nextCursor = null
        currentPage = 1
        loadListData()
    }

    private fun initRecyclerView() {
        binding?.mSmartAnchor?.setOnRefreshListener(this)
        binding?.mRVAnchor?.layoutManager = LinearLayoutManager(context)
        binding?.mRVAnchor?.setHasFixedSize(true)
        binding?.mRVAnchor?.itemAnimator = null
        binding?.mRVAnchor?.adapter = mAdapter
        val emptyDefaultView = EmptyDefaultView(requireContext()).also {
            it.setEmptyText("房间中暂无符合条件的用户，\n去邀请好友们进房来玩吧")
            it.setMoreText("立即邀请") {
                val dialog = ShareLiveRoomDialog.newInstance(model.curRoomId)
                dialog.show(childFragmentManager, "ShareLiveRoomDialog")
            }
        }
        mAdapter.setEmptyView(emptyDefaultView)
        val loadMoreModule = mAdapter.loadMoreModule
        // Load-more fires on its own near the end of the list, even when the first page does not
        // fill the screen, and it calls onLoadMore.
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.setOnLoadMoreListener(this)
        loadMoreModule.isEnableLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        loadMoreModule.loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        mAdapter.addChildClickViewIds(R.id.inviteBtn)
        // Only inviteBtn is registered above, so this handles that button; the row's userId goes
        // to the view model with micIndex, and then the dialog closes.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            val info = mAdapter.getItem(i)
            if (view.id == R.id.inviteBtn) {
                clickInvite.invoke()
                model.matchmakingRoomSendInviteUpStreamer(micIndex, info.userId)
                dismiss()
            }
        }
    }

    private fun loadListData() {
        if(loading) return
        loading = true
        RetrofitService.getMainApiService()
            .matchmakingInviteUpStreamerListViewers(model.curRoomId , micIndex , currentPage , pageSize)
            .enqueue(object : RequestCallback<InviteUpStreamerListResult> {
                override fun onRequestSuccess(result: InviteUpStreamerListResult) {
                    loading = false
                    setData(result)
                }

                override fun onRequestFailure(result: InviteUpStreamerListResult?) {
                    loading = false
                    setErrorView(result)
                }

            })
    }

    private fun setData(result: InviteUpStreamerListResult?) {
        binding?.mSmartAnchor?.finishRefresh()
        val data = result?.data
        // The helper receives the page content, the current page and the total page count, which
        // falls back to 1 when the response or its data is null.
        HCMutiPageHelperUtil.setData(data?.content , mAdapter , currentPage , data?.totalPage ?: 1)
    }

    private fun setErrorView(result: InviteUpStreamerListResult?) {
        // The spinner is stopped before the context check, so a failed refresh still ends its
        // animation even when the method returns early.
        binding?.mSmartAnchor?.finishRefresh()
        if (context ==null )return
        if (nextCursor == null) {
            if (currentPage > 1) {
                currentPage--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        } else {
            // With a cursor set, a response marked successful ends load-more, and any other result
            // marks load-more as failed.
            if (result != null && result.isSuccess) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else if (nextCursor != null) {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
