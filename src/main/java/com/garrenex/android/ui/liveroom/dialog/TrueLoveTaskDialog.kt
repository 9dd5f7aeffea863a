/*
 * Bottom dialog that shows the viewer's standing in the room owner's fan team, or a prompt to send
 * a gift when the viewer has no fan info yet. When the view is created, updateStatus picks one of
 * these two layouts from the pre-enter room data in LiveRoomInfoManager. loadListData then
 * requests the fan team detail for the current room and owner, and updateViews fills the header,
 * level section and task list from the response. Pull-to-refresh and a successful check-in repeat
 * that request. Task rows and the gift button hand off to the rest of the room by posting
 * DataChangeNotification events and closing; the dialog listens for room events only in the member
 * layout.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.bean.GiftPanelBean
import com.garrenex.android.databinding.TrueLoveTaskDialogBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.FansInfo
import com.garrenex.android.framework.bean.Level
import com.garrenex.android.framework.bean.TrueLoveDetialInfoResult
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.adapter.TrueLoveTaskListAdapter
import com.garrenex.android.ui.web.dialog.WebDialog
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.therouter.TheRouter

class TrueLoveTaskDialog : BaseDialogFragment(), OnRefreshListener, OnDataChangeObserver {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every later access uses safe calls and
     * a callback that arrives after the view is gone writes to nothing.
     */
    private var binding: TrueLoveTaskDialogBinding? = null

    private var curRoomId: String? = null
    /**
     * Created with the fragment rather than the view, and attached to the RecyclerView only in the
     * member branch of updateStatus.
     */
    private val mAdapter = TrueLoveTaskListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = TrueLoveTaskDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Both branches go on to loadListData, so the header and level views are requested even
        // for non-members, while the task list is filled only when fans_info exists.
        updateStatus()
        loadListData()
    }

    private fun updateStatus() {
        val preEnterRoom =
            LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value
        // A non-null fans_info means the viewer already belongs to the fan team, so the level and
        // task section is shown; otherwise only the send-gift prompt is visible.
        if (preEnterRoom?.fans_info != null) {
            binding?.sndGiftLayout?.visibility = View.GONE
            binding?.levelUpdateLayout?.visibility = View.VISIBLE
            initRecyclerView()
            // Registration happens only in this branch, but removeObserver(this) in onDestroyView
            // runs in both cases.
            DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_AT_WHO, this)
            DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_OFF, this)
        } else {
            binding?.levelUpdateLayout?.visibility = View.GONE
            binding?.sndGiftLayout?.visibility = View.VISIBLE
            binding?.sndGift?.setOnDebouncingClickListener {
                val giftPanelBean =
                    GiftPanelBean("热门", 0)
                // An observer elsewhere is expected to open the gift panel;
                // dismissAllowingStateLoss closes this dialog without throwing if the host state
                // was already saved.
                DataChangeNotification.getInstance()
                    .notifyValue(IssueKey.ISSUE_SHOW_GIFT_PANEL, giftPanelBean)
                dismissAllowingStateLoss()
            }
        }
        binding?.helpBtn?.setOnDebouncingClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.TRUE_LOVE_INTRODUCE_URL))
                .navigation(context)
        }
    }

    /**
     * Closes the dialog when an at-someone request or a live-off event is posted; live-off uses
     * the state-loss variant so it does not throw if it arrives after state was saved.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            IssueKey.ISSUE_AT_WHO -> {
                dismiss()
            }
            IssueKey.ISSUE_LIVE_OFF -> {
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Window settings are applied here, where dialog.window exists: full width, content
        // height, pinned to the bottom, half dim, and a transparent background so the layout draws
        // its own shape.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DataChangeNotification.getInstance().removeObserver(this)
        binding = null
    }

    private fun setWindowAttr() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.run {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.AnimationDialog)
                setDimAmount(0.5f)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh only refetches the detail; the refresh header is finished in the success and
        // failure callbacks.
        loadListData()
    }

    private fun initRecyclerView() {
        binding?.mSmartAnchor?.setOnRefreshListener(this)
        binding?.mRVAnchor?.layoutManager = LinearLayoutManager(context)
        binding?.mRVAnchor?.setHasFixedSize(true)
        // With no item animator, setList replaces rows without change animations.
        binding?.mRVAnchor?.itemAnimator = null
        binding?.mRVAnchor?.adapter = mAdapter

        val emptyDefaultView = EmptyDefaultView(requireContext())
        emptyDefaultView.setEmptyText("房间中暂无观众，\n去邀请好友们进房来玩吧")
        mAdapter.setEmptyView(emptyDefaultView)
        mAdapter.loadMoreModule.run {
            isAutoLoadMore = true
            isEnableLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            val moreView = PPRoomListMoreView("—— 已经到底了 ——")
            loadMoreView = moreView
        }
        mAdapter.addChildClickViewIds(R.id.action)
        // Only views with id action report clicks, and the row's task id picks the handler; an id
        // matched by no branch does nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            when (item.id) {
                "SEND_GIFT" -> {
                    val giftPanelBean =
                        GiftPanelBean("热门", 0)
                    DataChangeNotification.getInstance()
                        .notifyValue(IssueKey.ISSUE_SHOW_GIFT_PANEL, giftPanelBean)
                    // SEND_GIFT and SEND_FANS_GIFT differ only in the tab title given to
                    // GiftPanelBean; both close the dialog after posting.
                    dismiss()
                }
                "SPEAK" -> {
                    // Posts ISSUE_AT_WHO with no payload for the room to handle, then closes.
                    DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_AT_WHO, null)
                    dismiss()
                }
                "SEND_FANS_GIFT" -> {
                    val giftPanelBean =
                        GiftPanelBean("真爱团", 0)
                    DataChangeNotification.getInstance()
                        .notifyValue(IssueKey.ISSUE_SHOW_GIFT_PANEL, giftPanelBean)
                    dismiss()
                }
                "DAILY_CHECK_IN" -> {
                    // Check-in stays inside the dialog; its success path reloads the detail so exp
                    // and task rows update.
                    dailyCheckIn()
                }
                "OPEN_GUARD" -> {
                    val webDailog = WebDialog()
                    val roomId =
                        LiveRoomInfoManager.getInstance().currentRoomId
                    val anchorId = LiveRoomInfoManager.getInstance().currRoomOwner?.id
                    val data = RoutePath.H5.getLiveGuardUrl(roomId, anchorId)
                    // The page URL is built from the current room id and owner id, and the dialog
                    // is shown on the activity's fragment manager rather than this dialog's, so it
                    // remains after this one is dismissed.
                    webDailog.show(
                        data,
                        null,
                        520,
                        "#ffffff",
                        "#ffffff",
                        (context as FragmentActivity).supportFragmentManager,
                        "WebDialog"
                    )
                    dismiss()
                }
            }
        }
    }

    private fun dailyCheckIn(){
        // Room id and owner id are sent as strings built with toString.
        RetrofitService.getMainApiService().fansTeamdailyCheckIn(
            LiveRoomInfoManager.getInstance().currentRoomId.toString(),
            LiveRoomInfoManager.getInstance().currRoomOwner?.id.toString()
        ).enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult>{
            override fun onRequestSuccess(result: BaseResult?) {
                PromptUtils.showToast("签到成功")
                loadListData()
            }

            override fun onRequestFailure(result: BaseResult?) {

            }
        })
    }

    /**
     * The fields are assigned independently, so a missing anchor_user, fans_user or level affects
     * only the views that use it.
     */
    private fun updateViews(result: TrueLoveDetialInfoResult) {
        binding?.title?.text =
            StringBuilder().append(result.anchor_user?.nickName).append("的真爱团").toString()
        binding?.pic1?.loadPicUrl(result.fans_user?.avatar, dp2px(80))
        binding?.pic2?.loadPicUrl(result.anchor_user?.avatar, dp2px(80))
        // LevelDispUtil derives the exp shown as the true-love value, and formatBigNum shortens
        // large numbers.
        val exp = LevelDispUtil.getCurrExp(result.level)
        binding?.trueLoveValue?.text = StringUtils.formatBigNum(exp)
        binding?.trueLoveNameplate?.let { nameplate ->
            LevelDispUtil.setTrueLoveLevel(
                nameplate,
                FansInfo().apply {
                    level = result.level
                    type = result.type
                })
        }
        if(result.type == "GUARD"){
            // A null exp_multiple counts as 1: a multiple of 2 shows 200%, and null shows 100%.
            binding?.trueLoveUpdatetips?.text = "守护${100 * (result.exp_multiple ?: 1)}%加速中"
            binding?.trueLoveUpdatetips?.visibility = View.VISIBLE
        }else{
            binding?.trueLoveUpdatetips?.visibility = View.GONE
        }
        updateLevelViews(result.level)

        // The list is touched only when fans_info exists, the same case in which the adapter was
        // attached; a null tasks list leaves the current rows in place.
        LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value?.fans_info?.let {
            // only tasks with a known action are listed
            val datas = result.tasks?.filter { TrueLoveTaskListAdapter.taskIDS.find { v -> v.id == it.id } != null }
            if (datas != null) {
                mAdapter.setList(datas)
            }
        }
    }

    private fun updateLevelViews(level: Level?) {
        // Falls back to level 0 in the label; when level is null, the other level views keep their
        // previous text.
        binding?.trueLoveLevel?.text = StringBuilder("Lv.").append(level?.level ?: 0).toString()
        level?.run {
            binding?.level1?.text = "Lv.${level.level}"
            binding?.level2?.text = "Lv.${level.next_level}"
            // Missing values count as 0; for example, total 500, now 200 and upgrade 100 give 500
            // − 200 − 100 = 200.
            val currExp =
                (level.level_total_exp ?: 0L) - (level.now_level_exp ?: 0L) - (level.level_upgrade_exp ?: 0L)
            binding?.currExp?.text = "当前经验:$currExp"
            binding?.updateExp?.text = "还差 ${level.level_upgrade_exp} 升级"
            // Bar progress comes from LevelDispUtil.getNextLevelProgress with the same level
            // object.
            binding?.levelProgress?.progress = LevelDispUtil.getNextLevelProgress(level)
        }
    }

    private fun loadListData() {
        RetrofitService.getMainApiService().getFansTeamDetailInfo(
            LiveRoomInfoManager.getInstance().currentRoomId.toString(),
            LiveRoomInfoManager.getInstance().currRoomOwner?.id.toString()
        ).enqueue(viewLifecycleOwner, object : RequestCallback<TrueLoveDetialInfoResult> {
            // A null result still stops the refresh animation but leaves every view unchanged.
            override fun onRequestSuccess(result: TrueLoveDetialInfoResult?) {
                binding?.mSmartAnchor?.finishRefresh()
                result?.run { updateViews(this) }
            }

            override fun onRequestFailure(result: TrueLoveDetialInfoResult?) {
                binding?.mSmartAnchor?.finishRefresh(false)
            }
        })
    }
}
