/*
 * Shows a two-column grid of live rooms for one category, fetched page by page from the room-list
 * API. For the PAGE_HOT and PAGE_NEW categories, loadLoopPage fetches real pages and gathers
 * unique rooms in realRooms until the server signals the end. After that, appendLoopRooms keeps
 * load-more going by appending reshuffled copies of those rooms, for up to MAX_LOOP_ROUNDS rounds.
 * Other categories use loadListData with currentPage and hand results to a paging helper. The
 * shared loading flag blocks overlapping requests, and requestGeneration lets callbacks notice a
 * reset, a refresh or view destruction that happened after they were sent.
 */
package com.garrenex.android.ui.main.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.databinding.RoomListFragmentBinding
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.framework.bean.RoomInfo
import com.garrenex.android.framework.bean.TFRoomListResult
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.main.adapter.RoomListAdapter
import com.garrenex.android.ui.main.vm.MainViewModel
import com.garrenex.android.utils.EnterRoomUtils
import com.garrenex.android.utils.HCMutiPageHelperUtil
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.rong.imkit.picture.decoration.GridSpacingItemDecoration

class RoomListFragment : BaseFragment<RoomListFragmentBinding>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * One-based page number, used only by the non-loop path.
     */
    private var currentPage = 1
    /**
     * Page size sent to the server; it is also the largest batch one appendLoopRooms call adds.
     */
    private var pageSize = 80
    private var pageCategory: String? = PAGE_HOT
    private val mAdapter = RoomListAdapter()

    /**
     * 服务端无更多数据后，循环追加：将真实页中的房间插为列表项，顺序随机。
     * 同一轮内不插入重复房间；完成 [MAX_LOOP_ROUNDS] 轮后完全结束。
     */
    private val realRooms = mutableListOf<RoomInfo>()
    /**
     * Shuffled snapshot of realRooms for the current round; it is reshuffled each time loopCursor
     * returns to 0.
     */
    private var shuffledLoopRooms = emptyList<RoomInfo>()
    /**
     * Next index into shuffledLoopRooms; it carries over between appendLoopRooms calls, so one
     * round can span several batches.
     */
    private var loopCursor = 0
    private var completedLoopRounds = 0
    /**
     * Last real page loaded successfully; 0 means nothing has loaded yet, which onResume checks
     * before the first load.
     */
    private var lastLoadedPage = 0
    /**
     * Becomes true on an empty page or when total_page is reached; it switches onLoadMore from
     * fetching to looping.
     */
    private var realPagesEnded = false
    /**
     * Shared by both paths; while true, new load calls return at once.
     */
    private var loading = false

    /** 重置循环数据、刷新或销毁视图时递增，用于作废上一轮仍在执行的请求回调 */
    private var requestGeneration = 0

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onDestroyView() {
        // Bumping the generation makes any pending loop callback drop its result instead of
        // touching the old view's binding; clearing loading lets the next view request again.
        if (supportsLoop) {
            requestGeneration++
            loading = false
        }
        super.onDestroyView()
    }

    private val supportsLoop: Boolean
        get() = pageCategory == PAGE_HOT || pageCategory == PAGE_NEW

    companion object {
        const val TYPE_TAG: String = "TYPE_TAG"
        const val PAGE_HOT: String = "热门"
        const val PAGE_NEW: String = "新人"

        /**
         * After six full passes over realRooms, load-more ends for good.
         */
        private const val MAX_LOOP_ROUNDS = 6

        @JvmStatic
        fun newInstance(type: String): RoomListFragment {
            val fragment = RoomListFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_TAG, type)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onResume() {
        super.onResume()
        // Loop categories fetch only when nothing has been loaded, so coming back keeps the grown
        // list; other categories reload currentPage on every resume.
        if (supportsLoop) {
            if (lastLoadedPage == 0) {
                loadLoopPage()
            }
        } else {
            loadListData()
        }
    }

    override fun onFirstVisible() {
    }


    override fun initView(savedInstanceState: Bundle?) {
        // pageCategory must be set before initRecyclerView, because supportsLoop decides the
        // preload count there.
        pageCategory = arguments?.getString(TYPE_TAG)
        initRecyclerView()
        if (supportsLoop) {
            resetLoopData()
        }
        // A non-null create-room result reloads the list from page one.
        mainViewModel.createRoomResult.observe(viewLifecycleOwner) {
            if (it != null) {
                doRefresh()
                goMyLiveRoom()
            }
        }
    }

    private fun doRefresh() {
        if (supportsLoop) {
            resetLoopData()
            loadLoopPage()
        } else {
            requestGeneration++
            loading = false
            currentPage = 1
            loadListData()
        }
    }

    override fun onLoadMore() {
        if (supportsLoop) {
            // Once the real pages have ended, load-more appends looped rooms locally without any
            // network call.
            if (realPagesEnded) {
                appendLoopRooms()
            } else {
                loadLoopPage()
            }
        } else {
            if (loading) return
            currentPage++
            loadListData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        doRefresh()
    }


    private fun initRecyclerView() {
        with(binding.mSmartAnchor) {
            setOnRefreshListener(this@RoomListFragment)
        }

        with(binding.mRVAnchor) {
            layoutManager = GridLayoutManager(this@RoomListFragment.context, 2)
            setHasFixedSize(true)
            itemAnimator = null
            adapter = mAdapter
        }
        binding.mRVAnchor.addItemDecoration(GridSpacingItemDecoration(2, dp2px(8), false))
        mAdapter.setEmptyView(
            EmptyDefaultView(requireContext()).apply {
                setVerticalLocation(-dp2px(240))
            }
        )
        // preLoadNumber 6 starts loading before the bottom is reached, and
        // isEnableLoadMoreIfNotFullPage lets load-more fire even when the first page does not fill
        // the screen.
        mAdapter.loadMoreModule.run {
            isAutoLoadMore = true
            if (supportsLoop) {
                preLoadNumber = 6
            }
            setOnLoadMoreListener(this@RoomListFragment)
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }

        mAdapter.setOnItemChildClickListener { _, _, position ->
            val roomInfo = mAdapter.getItem(position)

        }

        mAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            var roomInfo = mAdapter.getItem(position)
            roomInfo.id?.let {
                // Loop categories pass realRooms rather than adapter data, so looped copies are
                // left out; distinctBy keeps the first room for each id.
                val sourceRooms = if (supportsLoop) realRooms else mAdapter.data
                val uniqueRooms = sourceRooms.distinctBy { info -> info.id }
                val mItems = uniqueRooms.map { info ->
                    RoomID().apply {
                        id = info.id
                        cover = info.cover
                        live = info.live
                    }
                }
                EnterRoomUtils.enterRoom(it, mItems)
                LogUtils.i("cbbxxx", "mAdapter.data.size = ${sourceRooms.size}, list.size = ${mItems.size}")
            }
        }

        binding.mRVAnchor.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })


    }

    /**
     * Clears all loop state; the generation bump voids in-flight callbacks, and loadMoreComplete
     * resets the footer so load-more can fire again.
     */
    private fun resetLoopData() {
        requestGeneration++
        loading = false
        lastLoadedPage = 0
        realPagesEnded = false
        loopCursor = 0
        completedLoopRounds = 0
        shuffledLoopRooms = emptyList()
        realRooms.clear()
        mAdapter.setList(emptyList())
        mAdapter.loadMoreModule.run {
            isEnableLoadMore = true
            loadMoreComplete()
        }
    }

    private fun loadLoopPage() {
        if (loading) return
        loading = true
        val nextPage = lastLoadedPage + 1
        // The generation is captured now so the callback can tell whether a reset happened while
        // the request was in flight.
        val generation = requestGeneration
        val call = RetrofitService.getMainApiService()
            .getMainPageRoomList(nextPage, pageSize, pageCategory)
        call.enqueue(viewLifecycleOwner, object : RequestCallback<TFRoomListResult> {
            override fun onRequestSuccess(result: TFRoomListResult?) {
                if (generation != requestGeneration) return
                // A null result goes through the failure path; its generation check passes because
                // it is the same generation.
                if (result == null) {
                    onRequestFailure(null)
                    return
                }
                loading = false
                binding.mSmartAnchor.finishRefresh()
                val items = result.items ?: emptyList()
                if (pageCategory == PAGE_HOT && nextPage == 1) {
                    items.firstOrNull()?.first = true
                }
                // add returns false for ids already seen, so the filter drops both rooms already
                // in realRooms and repeats within the page. Example: existing ids {1,2}, page ids
                // [2,3,3,4] gives newItems [3,4].
                val existingIds = realRooms.mapTo(mutableSetOf()) { it.id }
                val newItems = items.filter { existingIds.add(it.id) }
                realRooms.addAll(newItems)
                lastLoadedPage = nextPage
                val totalPage = result.total_page
                // Example: with total_page 3, loading page 3 ends the real pages. If total_page is
                // null or 0, only an empty page ends them.
                realPagesEnded = items.isEmpty() || (totalPage != null && totalPage > 0 && nextPage >= totalPage)
                if (nextPage == 1) {
                    // Page one replaces the list, even when it is empty; later pages append only
                    // rooms not seen before.
                    mAdapter.setList(newItems)
                } else if (newItems.isNotEmpty()) {
                    mAdapter.addData(newItems)
                }
                // With no rooms at all the footer ends; when pages have just ended, looping starts
                // right away so the list keeps growing.
                if (realRooms.isEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else if (realPagesEnded) {
                    appendLoopRooms()
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }

            override fun onRequestFailure(result: TFRoomListResult?) {
                if (generation != requestGeneration) return
                loading = false
                binding.mSmartAnchor.finishRefresh(false)
                mAdapter.loadMoreModule.loadMoreFail()
            }
        })
    }

    /**
     * Example: 30 real rooms and pageSize 80 give a batch of round 1 (30), round 2 (30) and 20
     * rooms of round 3, with the cursor left at 20. No room repeats within a round, but rooms do
     * repeat across rounds. In total at most 6 × realRooms.size rooms are appended.
     */
    private fun appendLoopRooms() {
        // The empty check also keeps the loop below from indexing into an empty shuffled list.
        if (realRooms.isEmpty() || completedLoopRounds >= MAX_LOOP_ROUNDS) {
            mAdapter.loadMoreModule.loadMoreEnd()
            return
        }

        val batch = mutableListOf<RoomInfo>()
        while (batch.size < pageSize && completedLoopRounds < MAX_LOOP_ROUNDS) {
            if (loopCursor == 0) {
                shuffledLoopRooms = realRooms.shuffled()
            }
            batch.add(shuffledLoopRooms[loopCursor])
            loopCursor++
            if (loopCursor == shuffledLoopRooms.size) {
                loopCursor = 0
                completedLoopRounds++
            }
        }

        mAdapter.addData(batch)
        // The footer ends only when the round cap is reached; otherwise the next load-more
        // continues from loopCursor.
        if (completedLoopRounds >= MAX_LOOP_ROUNDS) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun loadListData() {
        if (loading) {
            return
        }
        loading = true
        val generation = requestGeneration
        // Non-loop categories request currentPage, which onLoadMore has already advanced.
        val call = RetrofitService.getMainApiService().getMainPageRoomList(currentPage, pageSize, pageCategory)
        call.enqueue(viewLifecycleOwner, object : RequestCallback<TFRoomListResult> {
            override fun onRequestSuccess(result: TFRoomListResult?) {
                if (generation != requestGeneration) return
                loading = false
                // The first room is flagged only when the server reports page 1 for the hot
                // category.
                if (pageCategory == PAGE_HOT && result!= null && result.page == 1 && result.items?.isNotEmpty() == true) {//标记第一个房间
                    result?.items?.get(0)?.first = true
                }
                setData(result?.items)
            }

            override fun onRequestFailure(result: TFRoomListResult?) {
                if (generation != requestGeneration) return
                loading = false
                setErrorView(result?.items)
            }
        })
    }

    private fun setData(list: List<RoomInfo>?) {
        binding.mSmartAnchor.finishRefresh()
        // The helper receives currentPage and decides from it how to apply the list to the
        // adapter.
        HCMutiPageHelperUtil.setDataForUserListV2(list, mAdapter, currentPage)
    }

    private fun setErrorView(list: List<RoomInfo>?) {
        binding.mSmartAnchor.finishRefresh()
        if (context == null) return
        // A failure on page one only stops the refresh. On later pages, a null list ends
        // load-more; otherwise currentPage steps back so the retry asks for the same page again.
        if (currentPage == 1) return
        if (list == null) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            if (currentPage > 1) --currentPage
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    private fun goMyLiveRoom() {}


}
