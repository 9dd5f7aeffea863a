/*
 * Shows one user's dynamics in a pull-to-refresh list with automatic paging, and lets the viewer
 * like a post, open a chat, open the author's page or open a post's detail. The target user id
 * travels in the fragment arguments. The list loads when the fragment first becomes visible, on
 * pull-to-refresh and on load-more, and again when a publish-success event arrives. Every load
 * goes through loadListData, which uses the loading flag to keep one request in flight and sends
 * the page number held in currentPage. The result goes to setData or setErrorView. Like and
 * chat-up taps send their own requests and then change the matching adapter item in place.
 */
package com.garrenex.android.ui.userdatapage.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.R
import com.garrenex.android.databinding.RoomListFragmentBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.DynamicListResult
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.ui.userdatapage.adapter.DynamicListForUserDataAdapter
import com.garrenex.android.utils.HCMutiPageHelperUtil
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.therouter.TheRouter

/**
 * 用户数据页动态
 */
class DynamicListForUserDataFragment : BaseFragment<RoomListFragmentBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    companion object {
        const val TO_USER_ID = "TO_USER_ID"

        /**
         * A toUserId of 0, which is also the default, makes loadListData send no request, so the
         * list stays empty.
         */
        @JvmStatic
        fun newInstance(toUserId: Long = 0): DynamicListForUserDataFragment {
            return DynamicListForUserDataFragment().apply {
                val args = Bundle()
                args.putLong(TO_USER_ID, toUserId)
                this.arguments = args
            }
        }
    }

    private var toUserId: Long = 0
    /**
     * Set while a list request is in flight, so overlapping load-more calls are dropped. A
     * refresh replaces the request in flight.
     */
    private var loading = false
    private var requestSeq = 0
    var mAdapter: DynamicListForUserDataAdapter? = null
    private var pageSize = 20
    /**
     * One-based page number. It is set back to 1 on refresh and moved forward before each
     * load-more.
     */
    private var currentPage = 1

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument reads as 0, the same value that turns off loading.
        toUserId = arguments?.getLong(TO_USER_ID) ?: 0
        mAdapter = DynamicListForUserDataAdapter()
        initRecyclerView()
    }

    override fun onFirstVisible() {
        loadListData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Moves the page forward before loading, so the request asks for the next page.
     */
    override fun onLoadMore() {
        if (loading) {
            mAdapter?.loadMoreModule?.loadMoreFail()
            return
        }
        currentPage++
        loadListData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        doRefresh()
    }

    private fun doRefresh() {
        currentPage = 1
        loading = false
        loadListData()
    }

    override fun registerIssueKeys(): List<IssueKey> {
        return listOf(IssueKey.PUBLISH_DYNAMIC_SUCCESS)
    }

    /**
     * A newly published dynamic sends the list back to page 1, so the new post appears.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {
        super.onDataChanged(issue, o)
        when (issue) {
            IssueKey.PUBLISH_DYNAMIC_SUCCESS -> {
                doRefresh()
            }
            else -> {}
        }
    }

    private fun initRecyclerView() {
        binding.mSmartAnchor.setOnRefreshListener(this)
        binding.mRVAnchor.apply {
            layoutManager = LinearLayoutManager(this@DynamicListForUserDataFragment.context)
            setHasFixedSize(true)
            // With no item animator, the notifyItemChanged calls after a like or chat-up redraw
            // the row without the change animation.
            itemAnimator = null
            adapter = mAdapter
        }
        val emptyDefaultView =
            EmptyDefaultView(requireContext()).apply {
                this.setEmptyText("TA暂时还没有发布动态哦")
                this.setVerticalLocation(-dp2px(220))
            }
        mAdapter?.setEmptyView(emptyDefaultView)
        mAdapter?.loadMoreModule?.apply {
            isAutoLoadMore = true
            setOnLoadMoreListener(this@DynamicListForUserDataFragment)
            isEnableLoadMore = true
            // Load-more stays on even when the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }
        mAdapter?.addChildClickViewIds(
            R.id.img_anchor_action,
            R.id.mIVAvatar,
            R.id.likeBtn,
        )
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter?.getItem(position)
            when (view.id) {
                R.id.img_anchor_action -> {
                    // A buttonType of 1 opens the conversation with the author. Any other value
                    // sends a chat-up first, and a successful chat-up sets the type to 1 so the
                    // next tap opens the chat.
                    if (item?.buttonType == 1) {
                        context?.let { it ->
                            navigateConversation(
                                it,
                                item?.userId?.toRongId()
                            )
                        }
                    } else {
                        //私聊脉冲
                        chatUpSend(item?.userId, position)
                    }
                }
                R.id.mIVAvatar -> {
                    TheRouter.build("https://app.example/router/native/userdetailpage")
                        .withLong("USER_ID", item?.userId ?: return@setOnItemChildClickListener)
                        .navigation(this@DynamicListForUserDataFragment)
                }
                R.id.likeBtn -> {
                    dynamicLike(item?.dynamicId, position)
                }
            }
        }
        mAdapter?.setOnItemClickListener { _, _, position ->
            val item = mAdapter?.getItem(position)
            item?.let {
                // The whole clicked item is passed as a serializable extra.
                TheRouter.build("https://app.example/router/native/dynamicdetailactivity")
                    .withSerializable("DYNAMIC_DETAIL", it)
                    .navigation(this@DynamicListForUserDataFragment)
            }
        }
    }

    private fun chatUpSend(toId: Long?, index: Int) {
        // The request is sent only when this check reports true through its callback.
        UnRealPersonAuthRestrictionsUtil.chatUpSend {
            if (it) {
                RetrofitService.getMainApiService().chatUpSend(toId).enqueue(viewLifecycleOwner,
                    object : RequestCallback<BaseResult> {
                        override fun onRequestFailure(result: BaseResult?) {
                            result?.message?.let { PromptUtils.showToast(it) }
                        }

                        override fun onRequestSuccess(result: BaseResult?) {
                            // The position captured at tap time is used. If the list reloaded in
                            // the meantime, it may point to a different item.
                            mAdapter?.getItem(index)?.buttonType = 1
                            mAdapter?.notifyItemChanged(index)
                            DataChangeNotification.instance.notifyValue(IssueKey.CHAT_UP_SEND_SUCCESS)
                        }
                    })
            }
        }
    }

    private fun dynamicLike(id: String?, index: Int) {
        RetrofitService.getMainApiService().dynamicLike(id).enqueue(viewLifecycleOwner,
            object : RequestCallback<BaseResult> {
                override fun onRequestFailure(result: BaseResult?) {
                    result?.message?.let { PromptUtils.showToast(it) }
                }

                override fun onRequestSuccess(result: BaseResult?) {
                    // The like state is flipped only when hasLike is known. The count then moves
                    // by one and never goes below zero. For example, unliking with likeCount 1
                    // gives 1 - 1 = 0, which is not above 0, so the count is 0. Liking with a null
                    // count gives 1.
                    mAdapter?.getItem(index)?.apply {
                        if (this.hasLike != null) {
                            this.hasLike = !hasLike!!
                            if (hasLike == true) {
                                this.likeCount = (this.likeCount ?: 0) + 1
                            } else {
                                this.likeCount = if ((this.likeCount ?: 0) - 1 > 0) {
                                    (this.likeCount ?: 0) - 1
                                } else {
                                    0
                                }
                            }
                            mAdapter?.notifyItemChanged(index)
                        }
                    }
                }
            })
    }


    //加载该用户的动态列表
    private fun loadListData() {
        if (loading) return
        loading = true
        val seq = ++requestSeq
        // The loading flag is set before this check.
        if (toUserId != 0L) {
            RetrofitService.getMainApiService()
                .getDynamicList(currentPage, pageSize, toUserId)
                .enqueue(viewLifecycleOwner, object : RequestCallback<DynamicListResult> {
                    override fun onRequestFailure(result: DynamicListResult?) {
                        if (seq != requestSeq) return
                        loading = false
                        setErrorView(result)
                    }

                    override fun onRequestSuccess(result: DynamicListResult?) {
                        if (seq != requestSeq) return
                        loading = false
                        setData(result)
                    }
                })
        }
    }

    private fun setData(result: DynamicListResult?) {
        binding.mSmartAnchor.finishRefresh()
        // The helper gets the page number so it can tell a first-page replace from an append. It
        // also gets totalPage, which is 1 when missing, so it can judge whether more pages exist.
        HCMutiPageHelperUtil.setData(
            result?.data?.content,
            mAdapter,
            currentPage,
            result?.data?.totalPage ?: 1
        )
    }

    private fun setErrorView(result: DynamicListResult?) {
        binding.mSmartAnchor.finishRefresh()
        // Returns early once the fragment is detached, leaving the adapter's load-more state as it
        // is.
        if (context == null) return
        if (currentPage == 1) {
            if (result?.isSuccess != true) {
                PromptUtils.showToast(result?.message ?: "加载失败，请下拉重试")
            }
        } else {
            // A later page that reports success but still lands here ends paging.
            if (result?.isSuccess == true) {
                mAdapter?.loadMoreModule?.loadMoreEnd()
            } else {
                // A real failure steps the page back, so the next load-more asks for the same page
                // again. If page 3 fails, it returns to 2, and a retry moves it back to 3.
                if (currentPage > 1) {
                    currentPage--
                }
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
        }
    }

}
