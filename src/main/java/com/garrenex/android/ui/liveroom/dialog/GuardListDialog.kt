/*
 * Shows a bottom-anchored dialog listing the current live room's guard members, loaded from the
 * network and reloadable by pull-down. On view creation it wires the list, subscribes to the
 * shared change notifier, sets the button handlers, switches between join and renew controls from
 * the cached pre-enter-room fans info, then requests the list. Each successful response replaces
 * the adapter contents and fills the title, count and self-info views. Room and owner ids come
 * from the LiveRoomInfoManager singleton rather than from fragment arguments, and the observer and
 * binding are released in onDestroyView.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.databinding.RoomGuardListDialogBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.FansInfo
import com.garrenex.android.framework.bean.GuardListResult
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.adapter.GuardUserListAdapter
import com.garrenex.android.ui.web.dialog.WebDialog
import com.garrenex.android.utils.HCTimeFormatUtil
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.therouter.TheRouter

class GuardListDialog : BaseDialogFragment(), OnRefreshListener, OnDataChangeObserver {

    /**
     * Set in onCreateView and cleared in onDestroyView, so listeners and network callbacks reach
     * views through safe calls and simply do nothing once the view is gone.
     */
    private var binding: RoomGuardListDialogBinding? = null
    private var curRoomId: String? = null
    /**
     * Created with the fragment instance, so it outlives a view recreation; initRecyclerView
     * attaches it to each new RecyclerView.
     */
    private val mAdapter = GuardUserListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RoomGuardListDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        initRecyclerView()
        // Registered on every view creation and removed in onDestroyView; both issues close the
        // dialog through onDataChanged.
        DataChangeNotification.instance.addObserver(IssueKey.ISSUE_AT_WHO, this)
        DataChangeNotification.instance.addObserver(IssueKey.ISSUE_LIVE_OFF, this)
        binding?.guardDetail?.setOnDebouncingClickListener {
            // Opens the guard introduction agreement page through the router, using the dialog's
            // context.
            val agreementUrl = RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.TRUE_LOVE_INTRODUCE_URL)
            TheRouter.build(agreementUrl).navigation(context)
        }
        binding?.goJoin?.setOnDebouncingClickListener {
            // The WebDialog is shown on the activity's fragment manager, not this dialog's child
            // manager, so it is not tied to this dialog's lifecycle; the cast requires the host
            // context to be a FragmentActivity.
            WebDialog().show(
                RoutePath.H5.getLiveGuardUrl(
                    LiveRoomInfoManager.instance.currentRoomId,
                    LiveRoomInfoManager.instance.currRoomOwner?.id
                ), null,
                520, "#ffffff", "#ffffff",
                (context as FragmentActivity).supportFragmentManager, "WebDialog"
            )
            // Closing this dialog after the web page opens leaves only the guard page on screen.
            dismiss()
        }
        // The renew button, visible only to existing guards, opens the same guard page with
        // identical arguments.
        binding?.payGuard?.setOnDebouncingClickListener {
            WebDialog().show(
                RoutePath.H5.getLiveGuardUrl(
                    LiveRoomInfoManager.instance.currentRoomId,
                    LiveRoomInfoManager.instance.currRoomOwner?.id
                ),
                null,
                520, "#ffffff", "#ffffff",
                (context as FragmentActivity).supportFragmentManager, "WebDialog"
            )
            dismiss()
        }
        updateViews()
        loadListData()
    }

    private fun updateViews() {
        // If the pre-enter-room data has not arrived or has no fans_info, isGuard falls back to
        // false and the join button is shown.
        val preEnterRoomResult = LiveRoomInfoManager.instance.preEnterRoomLiveData.value
        // 已经是守护用户
        val user: FansInfo? = preEnterRoomResult?.fans_info
        val isGuard = user?.isGuard ?: false
        if (isGuard) {
            binding?.goJoin?.visibility = View.GONE
            binding?.payLayout?.visibility = View.VISIBLE
        } else {
            binding?.goJoin?.visibility = View.VISIBLE
            binding?.payLayout?.visibility = View.GONE
        }

    }

    /**
     * ISSUE_AT_WHO uses dismiss, while ISSUE_LIVE_OFF uses dismissAllowingStateLoss so closing
     * does not throw when the host state is already saved; every other issue is ignored.
     */
    override fun onDataChanged(issue: IssueKey, data: Any?) {
        when (issue) {
            IssueKey.ISSUE_AT_WHO -> {
                dismiss()
            }

            IssueKey.ISSUE_LIVE_OFF -> {
                dismissAllowingStateLoss()
            }

            else -> {


            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists by onResume, and reapplying here keeps bottom gravity, full
        // width, half dimming and the transparent background after each resume.
        setWindowAttr()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        DataChangeNotification.instance.removeObserver(this)
        binding = null
    }


    private fun setWindowAttr() {
        dialog?.let { dialog ->
            val window = dialog.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
                window.setWindowAnimations(R.style.AnimationDialog)
                window.setDimAmount(0.5f)
                // Color 0 is fully transparent, so only the inflated layout's own background is
                // drawn.
                window.setBackgroundDrawable(ColorDrawable(0))
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }


    /**
     * A pull-down repeats the whole request; the result replaces the list rather than appending to
     * it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadListData()
    }

    private fun initRecyclerView() {
        //SmartRefreshLayout下拉监听
        binding?.mSmartAnchor?.setOnRefreshListener(this)
        //RecyclerView
        binding?.mRVAnchor?.layoutManager = LinearLayoutManager(context)
        binding?.mRVAnchor?.setHasFixedSize(true)
        // Without an item animator, replacing every row through setList redraws without change
        // animations.
        binding?.mRVAnchor?.itemAnimator = null
        binding?.mRVAnchor?.adapter = mAdapter

        //空列表提示
        val view = EmptyDefaultView(requireContext())
        view.setEmptyText("房间中暂无守护，\n去邀请好友们进房来玩吧")
        // The adapter shows this view whenever the loaded list is empty.
        mAdapter.setEmptyView(view)

        // 设置加载更多
        with(mAdapter.loadMoreModule) {
            isAutoLoadMore = true
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The click only broadcasts the row's user id, which is null when the item has no
            // user; whichever observer handles ISSUE_SHOW_USER_CARD shows the card.
            DataChangeNotification.instance.notifyValue(IssueKey.ISSUE_SHOW_USER_CARD, item.user?.id)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadListData() {
        val roomVisitors = LiveRoomInfoManager.instance.getRoomVisitors()
        // Calling toString on a nullable id turns a missing room or owner id into the text "null"
        // instead of throwing.
        RetrofitService.mainApiService.getUserGuardList(
            LiveRoomInfoManager.instance.currentRoomId.toString(),
            LiveRoomInfoManager.instance.currRoomOwner?.id.toString()
        )
            .enqueue(viewLifecycleOwner, object : RequestCallback<GuardListResult> {
                override fun onRequestSuccess(result: GuardListResult?) {
                    // Placed before the null check so the pull indicator stops even when the
                    // result is null.
                    binding?.mSmartAnchor?.finishRefresh()
                    result?.let {
                        mAdapter.setList(it.users)
                        binding?.title?.text = "${LiveRoomInfoManager.instance.preEnterRoomLiveData.value?.owner?.nickName}的守护团"
                        // The count comes from result.people, independent of how many users the
                        // list holds.
                        binding?.guardCount?.text = "守护 (${result.people}人)"
                        binding?.pic?.loadPicUrl(
                            it.self?.user?.pic,
                            40.dp2px()
                        )
                        // A missing self user or pay_level is shown as level 0.
                        LevelDispUtil.setPayLevel(binding?.payLevel, it.self?.user?.pay_level ?: 0)
                        binding?.trueLovelevel?.let { levelView ->
                            LevelDispUtil.setTrueLoveLevel(levelView, it.self?.fans_info)
                        }
                        // The expiry text is set only when expired_at is present; otherwise the
                        // view keeps whatever text it had.
                        it.expired_at?.let { it1 ->
                            binding?.guardExpireTime?.text =
                                "守护到期日: " + HCTimeFormatUtil.getYYMMddText(it1)

                        }

                    }
                }

                override fun onRequestFailure(result: GuardListResult?) {
                    binding?.mSmartAnchor?.finishRefresh(false)
                }
            })
    }


}
