/*
 * Shows a live room's true-love member list and the current user's own entry below it. Each load
 * fetches the room's fans team from the main API, puts every entry except the last into the
 * adapter and draws the last entry in a separate "mine" panel. Loading runs on every resume and on
 * pull-to-refresh. The host supplies a close callback, which runs when the notification bus
 * reports ISSUE_AT_WHO or ISSUE_LIVE_OFF and after either button action in the mine panel. Bus
 * observers are added while the view is built and removed in onDestroyView, so they last only as
 * long as the view.
 */
package com.garrenex.android.ui.liveroom.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.bean.GiftPanelBean
import com.garrenex.android.databinding.TrueLoveUserListFragmentBinding
import com.garrenex.android.framework.bean.TrueLoveUser
import com.garrenex.android.framework.bean.TrueLoveUserListResult
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.adapter.TrueLoveUserListAdapter
import com.garrenex.android.ui.liveroom.dialog.TrueLoveTaskDialog
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.utils.PropsCacheManager
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class TrueLoveUserListFragment : BaseFragment<TrueLoveUserListFragmentBinding>(), OnRefreshListener,
    OnDataChangeObserver {

    companion object {
        @JvmStatic
        fun newInstance(): TrueLoveUserListFragment = TrueLoveUserListFragment()
    }

    private val mAdapter: TrueLoveUserListAdapter = TrueLoveUserListAdapter()
    private var loading = false

    /**
     * Null until the host calls setOnCloseListener; every call site uses ?. so without a listener
     * the close step is simply skipped.
     */
    private var onClose: (() -> Unit)? = null

    fun setOnCloseListener(close: () -> Unit) {
        this.onClose = close
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onFirstVisible() {
    }

    private fun initViews() {
        initRecyclerView()
        // Both observers are removed together in onDestroyView, so each created view registers
        // this fragment once.
        DataChangeNotification.instance.addObserver(IssueKey.ISSUE_AT_WHO, this)
        DataChangeNotification.instance.addObserver(IssueKey.ISSUE_LIVE_OFF, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DataChangeNotification.instance.removeObserver(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not only the first, refreshes both the list and the mine
        // panel each time the fragment returns to the foreground.
        loadListData()
    }

    override fun onDataChanged(issue: IssueKey, value: Any?) {
        super.onDataChanged(issue, value)
        when (issue) {
            // Both issues close the host the same way; every other issue key is ignored.
            IssueKey.ISSUE_AT_WHO -> onClose?.invoke()
            IssueKey.ISSUE_LIVE_OFF -> onClose?.invoke()
            else -> {}
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadListData()
    }

    private fun initRecyclerView() {
        with(binding.mSmartAnchor) {
            // Pull-to-refresh calls onRefresh, which reruns the same request as onResume.
            setOnRefreshListener(this@TrueLoveUserListFragment)
        }
        with(binding.mRVAnchor) {
            layoutManager = LinearLayoutManager(this@TrueLoveUserListFragment.context)
            setHasFixedSize(true)
            // With no item animator, replacing the whole list through setList does not animate
            // each row.
            itemAnimator = null
            adapter = mAdapter
        }
        with(mAdapter) {
            setEmptyView(EmptyDefaultView(requireContext()).apply {
                setEmptyText("房间中暂无真爱团成员，\n去邀请好友们进房来玩吧")
            })
            // Sets up the footer shown at the end of the list, with its fixed end-of-list label.
            with(loadMoreModule) {
                isAutoLoadMore = true
                isEnableLoadMore = true
                isEnableLoadMoreIfNotFullPage = true
                loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
            }

            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                // Publishes the clicked row's user id on the bus; the id is null when the entry
                // has no nested user.
                DataChangeNotification.instance.notifyValue(
                    IssueKey.ISSUE_SHOW_USER_CARD,
                    item.user?.user?.id
                )
            }
        }
    }

    private fun loadListData() {
        RetrofitService.getMainApiService().getUserFansTeam(
            LiveRoomInfoManager.instance.currentRoomId.toString(),
            LiveRoomInfoManager.instance.currRoomOwner?.id.toString()
        ).enqueue(viewLifecycleOwner, object : RequestCallback<TrueLoveUserListResult> {
            override fun onRequestSuccess(response: TrueLoveUserListResult?) {
                // The refresh indicator stops before the items are checked, so a null response or
                // null items still ends the refresh but leaves the list and panel as they were.
                binding.mSmartAnchor.finishRefresh()
                response?.items?.let {
                    // The last entry is the current user's own record
                    if (it.isNotEmpty()) {
                        // With 5 items, index 4 fills the mine panel and items 0 to 3 go to the
                        // adapter; with exactly 1 item the adapter gets an empty list and shows
                        // its empty view.
                        val me = it[it.size - 1]
                        val list = it.toMutableList()
                        list.removeAt(it.size - 1)
                        mAdapter.setList(list)
                        setMineViews(me)
                    } else {
                        // An empty result hides the panel and lets the adapter show its empty
                        // view.
                        showMineViews(false)
                        mAdapter.setList(it)
                    }
                }
            }

            override fun onRequestFailure(response: TrueLoveUserListResult?) {
                binding.mSmartAnchor.finishRefresh(false)
            }
        })
    }

    private fun showMineViews(show: Boolean) {
        binding.mineViewsLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setMineViews(me: TrueLoveUser) {
        showMineViews(true)

        val headFrameUrl =
            PropsCacheManager.instance.getUrlFromHeadFrameId(me.user?.user?.avatar_frame_id)
        binding.pic.setHeadData(me.user?.user?.pic, headFrameUrl, dp2px(60), dp2px(10))
        binding.nickName.text = me.user?.user?.nickName

        // Missing fans_info selects the non-member layout, with tips and a button that asks for
        // the gift panel. Otherwise the level tags are shown and the button opens the task dialog
        // instead.
        if (me.user?.fans_info == null) {
            binding.img.visibility = View.VISIBLE
            binding.tips.visibility = View.VISIBLE
            binding.userLevelTag.visibility = View.GONE
            binding.goSndGift.text = "去送礼"
            binding.goSndGift.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.goSndGift.setOnDebouncingClickListener {
                val giftPanelBean = GiftPanelBean("热门", 1)
                DataChangeNotification.instance.notifyValue(
                    IssueKey.ISSUE_SHOW_GIFT_PANEL,
                    giftPanelBean
                )
                // Runs after the gift-panel notification is posted, so the request goes out before
                // the host is closed.
                onClose?.invoke()
            }
        } else {
            binding.goSndGift.setOnDebouncingClickListener {
                val dialog = TrueLoveTaskDialog()
                // The cast requires the fragment's context to be a FragmentActivity; the dialog is
                // added to the activity's manager rather than this fragment's child manager.
                val manager: FragmentManager = (context as FragmentActivity).supportFragmentManager
                dialog.show(manager, "TrueLoveTaskDialog")
                onClose?.invoke()
            }
            binding.goSndGift.text = "加速升级"
            binding.goSndGift.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.huojian_icon,
                0,
                0,
                0
            )
            binding.img.visibility = View.GONE
            binding.tips.visibility = View.GONE
            binding.userLevelTag.visibility = View.VISIBLE

            // Missing values fall back to pay level 0 and rich level 1.
            LevelDispUtil.setPayLevel(binding.payLevel, me.user?.user?.pay_level ?: 0)
            LevelDispUtil.setRichLevel(binding.userLevel, me.user?.user?.level?.level ?: 1)
            LevelDispUtil.setTrueLoveLevel(binding.nameplate, me.user?.fans_info)
        }
        // A rank of 0 or below hides the badge; a rank of 3 shows the text "3".
        if (me.rank > 0) {
            binding.sort.visibility = View.VISIBLE
            binding.sort.text = me.rank.toString()
        } else {
            binding.sort.visibility = View.GONE
        }
        binding.nickName.text = me.user?.user?.nickName
    }
}
