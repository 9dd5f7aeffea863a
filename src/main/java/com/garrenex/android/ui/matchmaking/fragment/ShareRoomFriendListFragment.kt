/*
 * Shows one of three share-target lists in a pull-to-refresh RecyclerView and lets the user share
 * a room with a listed person. The list type comes from the "index" argument (0, 1 or 2). The list
 * data lives in an activity-scoped ShareRoomFriendsVM, so fragments in the same activity share one
 * view model, and each instance observes only the LiveData that matches its index. The first load
 * runs in onFirstVisible through refreshData, and later pages come through onLoadMore. Tapping a
 * row posts a share request for the "roomId" argument, and tapping the avatar opens the user
 * detail page. Create instances with newInstance so that both arguments are set.
 */
package com.garrenex.android.ui.matchmaking.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentShareRoomFriendListBinding
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.ui.matchmaking.adapter.ShareRoomFriendsListAdapter
import com.garrenex.android.ui.matchmaking.vm.ShareRoomFriendsVM
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.therouter.TheRouter
import kotlinx.coroutines.launch

/*
 * @describe:分享房间好友列表
 */
class ShareRoomFriendListFragment : BaseFragment<FragmentShareRoomFriendListBinding>(), OnLoadMoreListener {

    /**
     * 0代表密友列表、1代表好友列表、2代表粉丝列表
     */
    private val index: Int by lazy { arguments?.getInt("index") ?: 0 }

    /**
     * 所需数据
     */
    private val viewModel: ShareRoomFriendsVM by activityViewModels()

    /**
     * 列表适配器
     */
    private val mAdapter = ShareRoomFriendsListAdapter()


    override fun initView(savedInstanceState: Bundle?) {

        // This is the index-0 text. The index 1 and 2 branches replace it before it is passed to
        // the empty view below.
        var emptyText = "您当前还没有可分享房间的密友哦"

        // 观察数据
        if (index == 0) {
            // If index is outside 0..2, no branch runs, so no emission here ever ends the refresh
            // or load-more spinners.
            viewModel.run {
                intimateFriendsListLiveData.observe(viewLifecycleOwner) {
                    // Each emission replaces the whole adapter list through a diff, so for paging
                    // the view model must emit every loaded item, not just the newest page.
                    mAdapter.setDiffNewData(it.toMutableList())
                    // Both finish calls run on every emission, whether pull-to-refresh or
                    // load-more started it.
                    binding.viewRefresh.finishRefresh()
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }

        } else if (index == 1) {
            viewModel.run {
                friendsListLiveData.observe(viewLifecycleOwner) {
                    mAdapter.setDiffNewData(it.toMutableList())
                    binding.viewRefresh.finishRefresh()
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            emptyText = "您当前还没有可分享房间的好友哦"

        } else if (index == 2) {
            viewModel.run {
                fansFriendsListLiveData.observe(viewLifecycleOwner) {
                    mAdapter.setDiffNewData(it.toMutableList())
                    binding.viewRefresh.finishRefresh()
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            emptyText = "您当前还没有可分享房间的粉丝哦"
        }

        with(binding.recyclerFriends) {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            setHasFixedSize(true)
            // With no item animator, diff updates swap rows without animation.
            itemAnimator = null
        }

        // 下拉刷新
        binding.viewRefresh.setOnRefreshListener {
            // Pull-to-refresh reloads the same list type that this fragment observes.
            viewModel.refreshData(index)
        }

        // 设置空视图
        val emptyView = EmptyDefaultView(requireContext())
        emptyView.setEmptyText(emptyText)
        mAdapter.setEmptyView(emptyView)

        // 头像点击事件
        mAdapter.run {
            // Child-click callbacks fire only for registered ids, so the avatar id must be added
            // here for the listener below to receive it.
            addChildClickViewIds(R.id.imageAvatar)
            setOnItemChildClickListener { _, view, position ->
                val itemData = mAdapter.getItem(position)
                when (view.id) {
                    // If userId is null, tapping the avatar does nothing. The same holds for a row
                    // tap below.
                    R.id.imageAvatar -> itemData.userId?.let {
                        TheRouter.build("https://app.example/router/native/userdetailpage")
                            .withLong("USER_ID", it)
                            .navigation(this@ShareRoomFriendListFragment)
                    }
                }
            }
            // item点击分享房间
            setOnItemClickListener { _, _, position ->
                val item = mAdapter.getItem(position)
                item.userId?.let { userId -> shareRoom(userId) }
            }
        }

        // 上拉加载更多
        mAdapter.loadMoreModule.run {
            isAutoLoadMore = true
            setOnLoadMoreListener(this@ShareRoomFriendListFragment)
            isEnableLoadMore = true
            // Load-more is not triggered while the loaded items do not fill the screen.
            isEnableLoadMoreIfNotFullPage = false
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }
    }

    override fun onFirstVisible() {
        // The initial load runs here rather than in initView.
        viewModel.refreshData(index)
    }

    override fun onLoadMore() {
        viewModel.loadMore(index)
    }

    /**
     * 分享房间
     */
    private fun shareRoom(friendId: Long) {
        val roomId = arguments?.getString("roomId")
        // If roomId is missing or empty, the row tap is ignored with no message.
        if (roomId.isNullOrEmpty()) return

        // The request runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // 请求参数统一封装
            val params = mapOf(
                "roomId" to roomId,
                "toUserId" to friendId
            ).toRequestBody()

            // 接口请求
            val (success, result) = RetrofitService.mainApiService.matchmakingShareRoom(params).execute()
            if (success) {
                PromptUtils.showToast("分享成功")
            } else {
                // On failure, the server's message is shown if the result has one; otherwise the
                // generic failure text is shown.
                PromptUtils.showToast(result?.message ?: "分享失败")
            }
        }
    }

    companion object {
        /**
         * This lets Java callers call newInstance on the class directly.
         */
        @JvmStatic
        fun newInstance(index: Int, roomId: String): ShareRoomFriendListFragment {
            return ShareRoomFriendListFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read by the index property and shareRoom.
                    putInt("index", index)
                    putString("roomId", roomId)
                }
            }
        }
    }
}
