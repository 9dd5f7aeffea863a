/*
 * Shows, as a bottom dialog, the PK contribution ranking for the room of the given invited member,
 * with the current user's own entry pinned outside the list. initViews sets the title and list,
 * observes the manager's rankUserListLd, then asks the manager to fetch the ranking; results come
 * back only through that LiveData. Pull-to-refresh repeats the same request. The dialog subscribes
 * to two DataChangeNotification keys that close it, and drops that subscription and the binding in
 * onDestroyView, so every view access goes through a null-checked binding.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.databinding.PkRankListDlgBinding
import com.garrenex.android.framework.bean.PkInviteMember
import com.garrenex.android.framework.bean.RankUser
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.liveroom.LiveStreamConnMicManager
import com.garrenex.android.ui.liveroom.adapter.PkRankListAdapter
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class PKRankListDialog(val pkInviteMember: PkInviteMember) : BaseDialogFragment(),
    OnRefreshListener, OnDataChangeObserver {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that may run after the view is
     * gone reads it with ?.
     */
    private var binding: PkRankListDlgBinding? = null
    /**
     * Held for the fragment's whole life, so the same adapter is reattached if the view is
     * recreated.
     */
    private val mAdapter = PkRankListAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PkRankListDlgBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding?.run {
            // The nickname is passed through StringUtils.formatStringMaxLength with a limit of 6
            // before going into the title.
            title.text = "${StringUtils.formatStringMaxLength(pkInviteMember.user.nickName, 6)} 的本场PK贡献榜"
        }
        initRecyclerView()
        // Tied to viewLifecycleOwner, so no emission reaches the view after onDestroyView. The
        // refresh spinner is stopped on every emission, even an empty one.
        LiveStreamConnMicManager.getInstance().rankUserListLd.observe(
            viewLifecycleOwner,
            Observer {
                binding?.mSmartAnchor?.finishRefresh()
                if (!it.isNullOrEmpty()) {
                    // the last entry is the current user's own ranking
                    val list = it.toMutableList()
                    // For a list of 4 entries, rows 1 to 3 go to the adapter and the 4th fills the
                    // pinned "mine" views. A single entry leaves an empty list, so the empty view
                    // shows.
                    val removeAt = list.removeAt(list.size - 1)
                    mAdapter.setList(list)
                    setMineViews(removeAt)
                } else mAdapter.setList(it)
            })
        // Issued after the observer is registered, so the reply is not missed.
        loadListData()
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_AT_WHO, this)
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_OFF, this)
    }

    @SuppressLint("SetTextI18n")
    private fun setMineViews(mine: RankUser?) {
        binding?.run {
            pic.loadPicUrl(mine?.user?.pic, dp2px(48))
            rank.text = "当前第 ${mine?.rank} 名"
            // A null rank or a rank of 0 or below shows the not-ranked text; rank 3 shows the
            // "current position 3" text.
            if ((mine?.rank ?: 0) <= 0) rank.text = "暂未上榜" else rank.text = "当前第 ${mine?.rank} 名"
            nickName.text = mine?.user?.nickName
            scoreValue.text = mine?.rank_score.toString()
        }
    }


    /**
     * Keys other than these two are ignored. Going off air uses dismissAllowingStateLoss, so it
     * can close even after state is saved.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            IssueKey.ISSUE_AT_WHO -> dismiss()
            IssueKey.ISSUE_LIVE_OFF -> {
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Run on every resume, when the dialog's window exists, so the bottom placement and full
        // width are reapplied.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters this observer from both keys added in initViews, so a recreated view does
        // not register twice.
        DataChangeNotification.getInstance().removeObserver(this)
        binding = null
    }

    private fun setWindowAttr() {
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AnimationDialog)
            window.setDimAmount(0.5f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Only resends the request; finishRefresh is called from the LiveData observer when data
     * arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadListData()
    }

    private fun initRecyclerView() {
        binding?.run {
            mSmartAnchor.setOnRefreshListener(this@PKRankListDialog)
            mRVAnchor.layoutManager = LinearLayoutManager(context)
            mRVAnchor.setHasFixedSize(true)
            mRVAnchor.itemAnimator = null
            mRVAnchor.adapter = mAdapter
        }
        mAdapter.setEmptyView(EmptyDefaultView(requireContext()).apply {
            setEmptyText("本房间中暂无排行榜，\n去邀请好友们进房来玩吧")
        })
        // Auto load-more stays on even when rows do not fill the screen, and PPRoomListMoreView is
        // used as the footer.
        mAdapter.loadMoreModule.run {
            isAutoLoadMore = true
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }
        // Clicking a row only broadcasts ISSUE_SHOW_USER_CARD with the row user's id, which may be
        // null. Opening the card is left to whoever observes that key.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            DataChangeNotification.getInstance().notifyValue(
                IssueKey.ISSUE_SHOW_USER_CARD,
                item.user?.id
            )
        }
    }

    private fun loadListData() {
        // Always asks for the room of the member passed to the constructor, for the first load and
        // for every refresh.
        LiveStreamConnMicManager.getInstance().roomMultiPlayRank(pkInviteMember.room_id)
    }
}
