/*
 * Shows the viewers currently in the live room as a pull-to-refresh list. Each load only asks
 * LiveRoomInfoManager to fetch visitors. The result arrives through its roomOnlineUsersLiveData,
 * which fills the adapter and ends the refresh spinner. The fragment also listens on
 * DataChangeNotification for @-mention and live-ended events, both of which call the close
 * callback set by the host. From initView until onDestroyView it is registered there, and a tap on
 * a row broadcasts that user's id so another part can show a user card.
 */
package com.garrenex.android.ui.liveroom.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.databinding.RoomUserOnlineListFragmentBinding
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.adapter.AudinceOnlineListAdapter
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RoomUserOnlineListFragment : BaseFragment<RoomUserOnlineListFragmentBinding>(),
    OnRefreshListener, OnDataChangeObserver {

    /**
     * Stays null until the host calls setOnCloseListener, and a close event before then does
     * nothing.
     */
    private var onClose: (() -> Unit)? = null
    fun setOnCloseListener(close: () -> Unit) {
        onClose = close
    }
    private val mAdapter = AudinceOnlineListAdapter()
    companion object {
        @JvmStatic
        fun newInstance(): RoomUserOnlineListFragment {
            return RoomUserOnlineListFragment()
        }
    }

    override fun onFirstVisible() {
        loadListData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Together with onFirstVisible and pull-to-refresh, this refetches visitors each time the
        // fragment resumes, so the list tracks people joining or leaving.
        loadListData()
    }

    private fun initViews() {
        initRecyclerView()

        // Tied to viewLifecycleOwner, so it stops when the view is destroyed. Any emission, empty
        // or not, replaces the whole list and stops the refresh animation.
        LiveRoomInfoManager.getInstance().roomOnlineUsersLiveData.observe(viewLifecycleOwner) {
            binding.mSmartAnchor.finishRefresh()
            mAdapter.setList(it)
        }

        // This registration is matched by removeObserver in onDestroyView. Without that, each
        // recreated view would add another observer that keeps the old fragment alive.
        with(DataChangeNotification.getInstance()) {
            addObserver(IssueKey.ISSUE_AT_WHO, this@RoomUserOnlineListFragment)
            addObserver(IssueKey.ISSUE_LIVE_OFF, this@RoomUserOnlineListFragment)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        DataChangeNotification.getInstance().removeObserver(this)
    }

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        super.onDataChanged(issue, o)
        when (issue) {
            IssueKey.ISSUE_AT_WHO -> {
                onClose?.invoke()
            }
            IssueKey.ISSUE_LIVE_OFF -> {
                onClose?.invoke()
            }
            else -> {}
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadListData()
    }

    private var loading = false
    private fun initRecyclerView() {
        binding.mSmartAnchor.setOnRefreshListener(this)

        binding.mRVAnchor.layoutManager = LinearLayoutManager(context)
        binding.mRVAnchor.setHasFixedSize(true)
        // With no item animator, replacing the full list via setList does not animate every row.
        binding.mRVAnchor.itemAnimator = null
        binding.mRVAnchor.adapter = mAdapter

        val emptyView = EmptyDefaultView(requireContext())
        emptyView.setEmptyText("房间中暂无观众，\n去邀请好友们进房来玩吧")
        mAdapter.setEmptyView(emptyView)

        // Visitors come as one full list, so load-more here mainly shows the "reached the bottom"
        // footer.
        mAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The id is null when the row has no user, and receivers of ISSUE_SHOW_USER_CARD get
            // that null.
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_SHOW_USER_CARD, item.user?.id)
        }
    }

    private fun loadListData() {
        LiveRoomInfoManager.getInstance().getRoomVisitors()
    }
}
