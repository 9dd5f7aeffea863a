/*
 * Shows one of four contact lists (intimate friends, friends, followed users or fans), chosen by
 * an integer index passed in through the fragment arguments. The index picks which LiveData of the
 * activity-scoped MessageFriendsVM is observed, the empty-state text, and whether refresh,
 * load-more and long-press are available. Each emission replaces the adapter data and ends any
 * running refresh or load-more. Refresh, paging and unfollow requests all go back to the view
 * model together with the same index.
 */
package com.garrenex.android.ui.main.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentFriendListBinding
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.ui.main.adapter.FriendsListAdapter
import com.garrenex.android.ui.main.view.FriendControlDialog
import com.garrenex.android.ui.main.vm.MessageFriendsVM
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.therouter.TheRouter

/**
 * @ClassName FriendListFragment
 * @Description 好友 关注 粉丝 密友
 */
class FriendListFragment :
    BaseFragment<FragmentFriendListBinding>(),
    OnLoadMoreListener {
    companion object {
        @JvmStatic
        fun newInstance(index: Int): FriendListFragment {
            val fragment = FriendListFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once on first access; missing arguments give 0, which selects the intimate-friends
     * behaviour.
     */
    private val index: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt("index") ?: 0 }

    /**
     * Scoped to the activity, so every tab shares one view model instance and only the observed
     * LiveData differs.
     */
    private val viewModel: MessageFriendsVM by activityViewModels()

    private val mAdapter = FriendsListAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        var hintText = "你还没有好友哦~"
        if (index == 0) {
            ConversationListController.with().intimateListController.intimateFriendsListLiveData.observe(viewLifecycleOwner) {
            }
            hintText = "你还没有密友哦~"
        } else if (index == 1) {
            viewModel.friendsListLiveData.observe(viewLifecycleOwner) {
                // The same observer serves both refresh and paging, so both indicators are stopped
                // on every emission whichever request caused it.
                mAdapter.setDiffNewData(it.toMutableList())
                binding.viewRefresh.finishRefresh()
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            hintText = "你还没有好友哦~"
        } else if (index == 2) {
            viewModel.followFriendsListLiveData.observe(viewLifecycleOwner) {
                mAdapter.setDiffNewData(it.toMutableList())
                binding.viewRefresh.finishRefresh()
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            hintText = "你还没有关注过别人哦~"
        } else if (index == 3) {
            viewModel.fansFriendsListLiveData.observe(viewLifecycleOwner) {
                mAdapter.setDiffNewData(it.toMutableList())
                binding.viewRefresh.finishRefresh()
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            hintText = "你还没有粉丝哦~"
        }
        binding.recyclerFriends.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
            it.setHasFixedSize(true)
            it.itemAnimator = null
        }
        // 密友不让刷新
        if (index == 0) {
            binding.viewRefresh.isEnableRefresh = false
        }
        // Registered for every tab, but tab 0 has refresh disabled just above, so there the
        // gesture never fires it.
        binding.viewRefresh.setOnRefreshListener { viewModel.refreshData(index) }

        mAdapter.setEmptyView(
            EmptyDefaultView(requireContext()).apply {
                setEmptyText(hintText)
            }
        )

        mAdapter.addChildClickViewIds(R.id.imageAvatar)

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter.getItem(position)
            when (view.id) {
                R.id.imageAvatar -> {
                    TheRouter
                        .build("https://jiuyuanwangluo.com/router/native/userdetailpage")
                        .withLong("USER_ID", data.id)
                        .navigation(this)
                }
            }
        }

        // The user id is converted with toRongId before opening the conversation, so conversations
        // are keyed by that converted id.
        mAdapter.setOnItemClickListener { _, view, position ->
            val data = mAdapter.getItem(position)
            view.context.navigateConversation(data.id.toRongId())
        }
        mAdapter.setOnItemLongClickListener { _, view, position ->
            if (index == 1 || index == 2) {
                val data = mAdapter.getItem(position)
                FriendControlDialog(view.context) {
                    // The view model drops the user from its list; the observer takes the row away.
                    viewModel.cancelFollow(data.id)
                }.show()
            }
            true
        }

        mAdapter.loadMoreModule.let {
            it.isAutoLoadMore = true
            it.setOnLoadMoreListener(this)
            // Tab 0 never pages; with isEnableLoadMoreIfNotFullPage false, a first page that does
            // not fill the screen triggers no load-more either.
            it.isEnableLoadMore = index != 0
            it.isEnableLoadMoreIfNotFullPage = false
            it.loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }
    }

    override fun onLoadMore() {
        // Passing the index lets the view model pick which list to extend; the new page arrives
        // through the observer set up in initView.
        viewModel.loadMore(index)
    }

    override fun onFirstVisible() {
    }
}
