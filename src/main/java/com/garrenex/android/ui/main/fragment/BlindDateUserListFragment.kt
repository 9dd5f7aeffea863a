/*
 * Shows live rooms in a two-column grid, fetched page by page with a cursor. Resume,
 * pull-to-refresh and the adapter's load-more all go through loadListData, and the loading flag
 * keeps only one load-more in flight at a time; a reload supersedes any request still running.
 * A null cursor marks the first page. On success the
 * rows go to HCMutiPageHelperUtil.setDataV2 along with the cursor that was used, plus a lambda
 * that saves the next cursor. On failure the refresh stops and load-more is marked failed or
 * ended. Tapping an item opens that room through RoomManager.matchMakingRoom.
 */
package com.garrenex.android.ui.main.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.framework.bean.LiveRoomListResult
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.databinding.RoomListFragmentBinding
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.main.adapter.BlindDateUserListAdapter
import com.garrenex.android.utils.HCMutiPageHelperUtil
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.rong.imkit.picture.decoration.GridSpacingItemDecoration

class BlindDateUserListFragment : BaseFragment<RoomListFragmentBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Sent as the first argument of liveRoomList; it holds PAGE_RECOMM or PAGE_FRIEND.
     */
    private var pageType: Int = PAGE_RECOMM
    /**
     * Set to true while a request runs. Both callbacks clear it; if one never ran, no further page
     * could load.
     */
    private var loading: Boolean = false
    /**
     * Null means the next request fetches the first page; otherwise it holds the cursor returned
     * by the previous page.
     */
    private var nextCursor: String? = null
    /**
     * Incremented for every request; callbacks from an earlier request are ignored.
     */
    private var requestSeq = 0
    private val mAdapter = BlindDateUserListAdapter()

    companion object {

        const val PAGE_RECOMM = 0
        const val PAGE_FRIEND = 1
        const val TYPE_TAG = "TYPE_TAG"

        @JvmStatic
        fun newInstance(type: Int): BlindDateUserListFragment {
            return BlindDateUserListFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE_TAG, type)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // getInt returns 0 when the key is absent, and 0 equals PAGE_RECOMM, so a missing type
        // also falls back to the recommended list.
        pageType = arguments?.getInt(TYPE_TAG) ?: PAGE_RECOMM

        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()

        // The list reloads from its first page every time the fragment resumes.
        nextCursor = null
        loading = false
        loadListData()
    }

    override fun onFirstVisible() {

    }


    override fun onLoadMore() {
        loadListData()
    }

    /**
     * Resets the cursor so a pull reloads from the first page. If a request is already running,
     * its result is ignored and the new first-page request replaces it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        nextCursor = null
        loading = false
        loadListData()
    }

    private fun initRecyclerView() {
        binding.mSmartAnchor.setOnRefreshListener(this)

        binding.mRVAnchor.layoutManager = GridLayoutManager(context, 2)
        val decoration = GridSpacingItemDecoration(2, 14.dp2px(), false)
        binding.mRVAnchor.addItemDecoration(decoration)
        binding.mRVAnchor.setHasFixedSize(true)
        binding.mRVAnchor.itemAnimator = null

        binding.mRVAnchor.adapter = mAdapter

        val emptyView = EmptyDefaultView(requireContext()).apply {
            setEmptyText("当前还没有相亲房间哦～")
        }
        mAdapter.setEmptyView(emptyView)

        mAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            setOnLoadMoreListener(this@BlindDateUserListFragment)
            isEnableLoadMore = true
            // Lets load-more fire even when the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val roomInfoModel = mAdapter.getItem(position)
        }

        mAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val roomInfoModel = mAdapter.getItem(position)
            RoomManager
                .matchMakingRoom
                .navigation(roomInfoModel.roomId, activity)
        }
    }

    private fun loadListData() {
        if (loading) return
        loading = true
        val seq = ++requestSeq

        // The third argument is true only for a first-page request, because it is derived from the
        // same null cursor.
        RetrofitService
            .mainApiService
            .liveRoomList(
                pageType,
                nextCursor,
                nextCursor == null
            )
            .enqueue(viewLifecycleOwner, object : RequestCallback<LiveRoomListResult> {
                // The result may be null here, so setErrorView handles a missing response.
                override fun onRequestFailure(result: LiveRoomListResult?) {
                    if (seq != requestSeq) return
                    loading = false
                    setErrorView(result)
                }

                override fun onRequestSuccess(result: LiveRoomListResult) {
                    if (seq != requestSeq) return
                    loading = false
                    setData(result)
                }
            })
    }

    private fun setData(result: LiveRoomListResult?) {
        // Stops the pull-to-refresh indicator whether this was a first page or a later one.
        binding.mSmartAnchor.finishRefresh()
        HCMutiPageHelperUtil
            .setDataV2(
                result?.data?.content,
                mAdapter,
                nextCursor
            ) {
                // The cursor is stored inside this lambda, so setDataV2 saw the previous cursor
                // when it decided how to apply the rows.
                nextCursor = result?.data?.nextCursor
            }
    }

    private fun setErrorView(result: LiveRoomListResult?) {
        binding.mSmartAnchor.finishRefresh()
        // If the fragment is detached, the refresh is stopped but load-more state is left
        // untouched.
        context ?: return

        // A failed later page (cursor set) marks load-more as failed so the user can retry. A
        // failed first page only stops the refresh. A result that reports success yet arrives on
        // this path ends load-more.
        if (result?.isSuccess != true) {
            if (nextCursor != null) {
                mAdapter.loadMoreModule.loadMoreFail()
            }
        } else {
            mAdapter.loadMoreModule.loadMoreEnd()
        }
    }

}
