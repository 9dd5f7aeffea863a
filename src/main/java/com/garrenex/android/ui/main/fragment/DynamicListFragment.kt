/*
 * Shows a paged feed of posts in a RecyclerView with pull-to-refresh and automatic load-more. The
 * host picks the feed through newInstance arguments, which initView reads before building the
 * adapter, and the first request waits for onFirstVisible. Refresh and load-more, while no request
 * runs, adjust currentPage and call loadListData. loadListData chooses an endpoint from toUserId
 * and passes each response to setData or setErrorView. Row buttons send a greeting, toggle a like
 * or open a profile, and a successful response edits the DynamicInfo at that row in place before
 * redrawing it.
 */
package com.garrenex.android.ui.main.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.R
import com.garrenex.android.databinding.RoomListFragmentBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.DynamicInfo
import com.garrenex.android.framework.bean.DynamicListResult
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.main.adapter.DynamicListAdapter
import com.garrenex.android.utils.HCMutiPageHelperUtil
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.therouter.TheRouter

/**
 * Implements both listener interfaces so it can register itself with the refresh layout and with
 * the adapter's load-more module.
 */
class DynamicListFragment :
    BaseFragment<RoomListFragmentBinding>(),
    OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Set before a request is enqueued and cleared in both callbacks, so a loadListData call made
     * while a request is in flight returns without sending another.
     */
    private var loading = false

    var mAdapter: DynamicListAdapter? = null

    /**
     * Either PAGE_RECOMM or PAGE_FRIEND; it selects the empty-view text and action, the friend
     * flag sent with the request, and the issue keys registered.
     */
    private var pageType: Int = PAGE_RECOMM
    /**
     * Zero means one of the shared feeds; any other value lists that user's posts through
     * getDynamicList and shows a text-only empty view.
     */
    private var toUserId: Long = 0

    /**
     * One-based page index, sent with every request: onLoadMore increments it, doRefresh resets it
     * to 1, and setErrorView steps it back after a failed load-more so a retry asks for the same
     * page.
     */
    private var currentPage = 1
    private var pageSize = 20

    companion object {
        const val TYPE_TAG = "TYPE_TAG"
        const val TO_USER_ID = "TO_USER_ID"
        /**
         * Two distinct tags that the code only compares with ==.
         */
        const val PAGE_RECOMM = 0x1000
        const val PAGE_FRIEND = 0x1001

        @JvmStatic
        fun newInstance(type: Int, toUserId: Long = 0): DynamicListFragment {
            val rtnFragment = DynamicListFragment()
            val args = Bundle()
            args.putInt(TYPE_TAG, type)
            args.putLong(TO_USER_ID, toUserId)
            rtnFragment.arguments = args
            return rtnFragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing arguments fall back to 0 for both values.
        pageType = arguments?.getInt(TYPE_TAG) ?: 0
        toUserId = arguments?.getLong(TO_USER_ID) ?: 0
        // The adapter must exist before initRecyclerView, which attaches it and sets up its empty
        // view, load-more module and click listeners.
        mAdapter = DynamicListAdapter()
        initRecyclerView()
    }

    /**
     * The first page is requested when the fragment first becomes visible, not in initView.
     */
    override fun onFirstVisible() {
        loadListData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * After page 1 has loaded, the first call here requests page 2.
     */
    override fun onLoadMore() {
        if (loading) return
        currentPage++
        loadListData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        doRefresh()
    }

    /**
     * Resetting to page 1 makes setData hand page 1 to HCMutiPageHelperUtil, just as the first
     * load does.
     */
    private fun doRefresh() {
        if (loading) return
        currentPage = 1
        loadListData()
    }

    private fun initRecyclerView() {
        binding.mSmartAnchor.setOnRefreshListener(this)
        binding.mRVAnchor.layoutManager = LinearLayoutManager(context)
        binding.mRVAnchor.setHasFixedSize(true)
        // With no item animator, notifyItemChanged after a like or greeting redraws the row
        // without a change animation.
        binding.mRVAnchor.itemAnimator = null
        binding.mRVAnchor.adapter = mAdapter

        val emptyView = EmptyDefaultView(requireContext())
        // Only the two shared feeds get an action button; a single user's list gets just a
        // message.
        if (toUserId == 0L) {
            val emptyString =
                if (pageType == PAGE_RECOMM) "没人在广场发过动态\n去做第一个发动态的人吧！" else "暂时还没有好友发过动态哦\n在推荐页可以查看更多动态"
            emptyView.setEmptyText(emptyString)
            val moreString = if (pageType == PAGE_RECOMM) "发动态" else "查看更多"
            // On the recommended feed the button sends SHOW_PUBLISH_DYNAMIC_PAGE; otherwise it
            // switches MainActivity to tab 1 and, when the parent is PlazaMainFragment, moves that
            // parent to page 0.
            emptyView.setMoreText(moreString) {
                if (pageType == PAGE_RECOMM) {
                    DataChangeNotification.instance.notifyValue(IssueKey.SHOW_PUBLISH_DYNAMIC_PAGE)
                } else {
                    (activity as? MainActivity)?.switchTab(1)

                    val parentFragment = parentFragment
                    if (parentFragment is PlazaMainFragment) {
                        parentFragment.setTablePage(0)
                    }
                }
            }
        } else {
            emptyView.setEmptyText("TA暂时还没有发布动态哦")
        }
        mAdapter?.setEmptyView(emptyView)
        // isEnableLoadMoreIfNotFullPage lets load-more fire even when the first page does not fill
        // the screen.
        mAdapter?.loadMoreModule?.run {
            isAutoLoadMore = true
            setOnLoadMoreListener(this@DynamicListFragment)
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }
        mAdapter?.run {
            // Only these child views send callbacks to the child-click listener below.
            addChildClickViewIds(R.id.img_anchor_action, R.id.mIVAvatar, R.id.likeBtn)
            setOnItemChildClickListener { _, view, position ->
                val item = if (mAdapter != null) mAdapter!!.getItem(position) else null

                when (view.id) {
                    R.id.img_anchor_action -> {
                        // A buttonType of 1 opens the conversation directly; any other value sends
                        // a greeting, and a successful greeting sets buttonType to 1 so the next
                        // tap opens the conversation.
                        var enable = false
                        item?.let {
                            enable = it.buttonType == 1
                        }
                        if (enable) {
                            this@DynamicListFragment.context?.let { ctx ->
                                navigateConversation(ctx,  item?.userId?.toRongId())
                            }
                        }else{
                            chatUpSend(item?.userId, position)
                        }
                    }
                    R.id.likeBtn -> {
                        dynamicLike(item?.dynamicId, position)
                    }
                    R.id.mIVAvatar -> {
                        item?.userId?.run {
                            TheRouter.build("https://app.example/router/native/userdetailpage")
                                .withLong("USER_ID", this)
                                .navigation(this@DynamicListFragment)
                        }
                    }
                }
            }
            // A tap on the row itself opens the detail page with the whole DynamicInfo passed as a
            // Serializable extra.
            setOnItemClickListener { adapter, view, position ->
                val item = if (mAdapter != null) mAdapter!!.getItem(position) else null
                item?.run {
                    TheRouter.build("https://app.example/router/native/dynamicdetailactivity")
                            .withSerializable(
                                    "DYNAMIC_DETAIL",
                                    item
                            )
                            .navigation(this@DynamicListFragment)

                }

            }
        }
    }

    // 打招呼发送信息
    private fun chatUpSend(toId: Long?, index: Int) {
        // The request is sent only when the restriction helper calls back with true.
        UnRealPersonAuthRestrictionsUtil.chatUpSend { bool->
            if (bool){
                RetrofitService.getMainApiService().chatUpSend(toId).enqueue(this.viewLifecycleOwner, object : RequestCallback<BaseResult?> {
                    override fun onRequestFailure(result: BaseResult?) {
                        result?.message?.let { PromptUtils.showToast(it) }
                    }

                    override fun onRequestSuccess(result: BaseResult?) {
                        // The row is looked up again by the position captured at click time, so
                        // the list must not have changed in between.
                        val item = if (mAdapter != null) mAdapter!!.getItem(index) else null
                        item?.buttonType = 1
                        mAdapter?.notifyItemChanged(index)

                        // Tells other subscribers that a greeting was sent.
                        DataChangeNotification.instance.notifyValue(IssueKey.CHAT_UP_SEND_SUCCESS)
                    }
                })
            }
        }

    }

    // 给动态点赞
    private fun dynamicLike(id: String?, index: Int) {
        RetrofitService.getMainApiService().dynamicLike(id).enqueue(this.viewLifecycleOwner, object : RequestCallback<BaseResult?> {
            override fun onRequestFailure(result: BaseResult?) {
                result?.message?.let { PromptUtils.showToast(it) }
            }

            override fun onRequestSuccess(result: BaseResult?) {
                val item = if (mAdapter != null) mAdapter!!.getItem(index) else null
                // Without a known like state there is nothing to toggle, so the row is left
                // unchanged.
                if (item == null || item.hasLike == null) {
                    return
                }
                // Liking with likeCount 3 gives 4; unliking with likeCount null computes -1, which
                // is clamped to 0.
                item.run {
                    hasLike = hasLike!!.not()
                    if (hasLike == true) {
                        likeCount = (likeCount ?: 0) + 1
                    } else {
                        likeCount = ((likeCount ?: 0) - 1).let {
                            if (it > 0) it else 0
                        }
                    }
                }
                mAdapter?.notifyItemChanged(index)
            }
        })
    }

    private fun loadListData() {
        if (loading) return
        loading = true
        // A nonzero toUserId uses the per-user endpoint; otherwise the recommend endpoint is
        // called with a friend flag that is true only for PAGE_FRIEND.
        if (toUserId != 0L) {
            RetrofitService.getMainApiService().getDynamicList(
                    currentPage,
                    pageSize,
                    toUserId
            ).enqueue(this.viewLifecycleOwner, object : RequestCallback<DynamicListResult?> {
                override fun onRequestFailure(result: DynamicListResult?) {
                    loading = false
                    setErrorView(result)
                }

                override fun onRequestSuccess(result: DynamicListResult?) {
                    loading = false
                    setData(result)
                }
            })
        } else {
            RetrofitService.getMainApiService().getDynamicRecommentList(
                    currentPage,
                    pageSize,
                    pageType == PAGE_FRIEND
            ).enqueue(this.viewLifecycleOwner, object : RequestCallback<DynamicListResult?> {
                override fun onRequestFailure(result: DynamicListResult?) {
                    loading = false
                    setErrorView(result)
                }

                override fun onRequestSuccess(result: DynamicListResult?) {
                    loading = false
                    setData(result)
                }
            })
        }

    }

    private fun setData(result: DynamicListResult?) {
        // Stops the refresh spinner before the page data is handed on.
        binding.mSmartAnchor.finishRefresh()
        // A missing totalPage counts as 1.
        HCMutiPageHelperUtil.setData(
                list = result?.data?.content,
                adapter = mAdapter,
                currentPage = currentPage,
                totalPage = result?.data?.totalPage ?: 1
        )
    }

    private fun setErrorView(result: DynamicListResult?) {
        binding.mSmartAnchor.finishRefresh()
        // If the fragment is detached, only the spinner is stopped.
        if (context == null) return
        if (currentPage == 1) {
            if (result?.isSuccess != true) {
            } else {
            }
        } else {
            // This handles a failed load-more: an unsuccessful result undoes the page increment
            // and marks the load as failed, while a successful result routed here ends load-more.
            if (result?.isSuccess != true) {
                currentPage--
                mAdapter?.loadMoreModule?.loadMoreFail()
            } else {
                mAdapter?.loadMoreModule?.loadMoreEnd()
            }
        }
    }

    /**
     * Only the friend feed returns ADD_FOLLOW_CHANGE, so only that feed is refreshed by
     * onDataChanged below.
     */
    override fun registerIssueKeys(): List<IssueKey> {
        return if (pageType == PAGE_FRIEND) {
            listOf(IssueKey.ADD_FOLLOW_CHANGE)
        } else {
            listOf()
        }
    }

    /**
     * The refresh reloads from page 1, and it is skipped by the loading guard if a request is
     * already in flight.
     */
    override fun onDataChanged(issue: IssueKey, data: Any?) {
        super.onDataChanged(issue, data)
        when (issue) {
            IssueKey.ADD_FOLLOW_CHANGE -> {
                doRefresh()
            }
            else -> {}
        }
    }

}
