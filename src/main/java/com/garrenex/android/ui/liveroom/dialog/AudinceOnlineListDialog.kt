/*
 * Shows the room's online viewers in a bottom sheet list with pull-to-refresh. The list is filled
 * only by observing LiveRoomInfoManager's roomOnlineUsersLiveData. loadListData, called on open
 * and on every pull, just asks the manager to fetch visitors. Each emitted list stops the refresh
 * spinner and replaces the adapter contents. The dialog also listens on DataChangeNotification and
 * closes on an at-someone or live-off event, and tapping a viewer publishes a request to show that
 * user's card.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.databinding.AudinceOnlineListDialogBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.adapter.AudinceOnlineListAdapter
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class AudinceOnlineListDialog : BaseDialogFragment(), OnRefreshListener,OnDataChangeObserver {

    private var binding: AudinceOnlineListDialogBinding? = null

    /**
     * Created with the fragment rather than with the view, so the same adapter is reused if the
     * view is rebuilt.
     */
    private val mAdapter = AudinceOnlineListAdapter()

    private var curRoomId: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AudinceOnlineListDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {

        initRecyclerView()
        // Observed with the view lifecycle, so emissions stop after onDestroyView and never touch
        // a cleared binding.
        LiveRoomInfoManager.getInstance().roomOnlineUsersLiveData.observe(viewLifecycleOwner) { data ->
            binding?.mSmartAnchor?.finishRefresh()
            mAdapter.setList(data)
        }
        loadListData()

        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_AT_WHO, this)
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_OFF, this)
    }

    /**
     * ISSUE_AT_WHO closes with a normal dismiss. ISSUE_LIVE_OFF uses dismissAllowingStateLoss, so
     * it does not throw when the host state is already saved.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when(issue){
            IssueKey.ISSUE_AT_WHO ->{
                dismiss()
            }
            IssueKey.ISSUE_LIVE_OFF ->{
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the two addObserver calls in initViews, so this dialog stops receiving events
        // once its view is gone.
        DataChangeNotification.getInstance().removeObserver(this)
        binding = null
    }

    private fun setWindowAttr() {
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationDialog)
            setDimAmount(0.5f)
            setBackgroundDrawable(ColorDrawable(0x0000000))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadListData()
    }

    private fun initRecyclerView() {
        binding?.mSmartAnchor?.setOnRefreshListener(this)
        binding?.mRVAnchor?.layoutManager = LinearLayoutManager(context)
        binding?.mRVAnchor?.setHasFixedSize(true)
        // With no item animator, whole-list replacement by setList does not animate row changes.
        binding?.mRVAnchor?.itemAnimator = null
        binding?.mRVAnchor?.adapter = mAdapter

        // 设置空数据视图
        mAdapter.setEmptyView(EmptyDefaultView(requireContext()).apply {
            setEmptyText("房间中暂无观众，\n去邀请好友们进房来玩吧")
        })

        // 设置正常的加载层
        mAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }

        // 点击条目显示用户卡片
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The id is null when the item has no user. The receiver of ISSUE_SHOW_USER_CARD
            // handles that case.
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_SHOW_USER_CARD, item.user?.id)
        }
    }

    private fun loadListData() {
        LiveRoomInfoManager.getInstance().getRoomVisitors()
    }
}
