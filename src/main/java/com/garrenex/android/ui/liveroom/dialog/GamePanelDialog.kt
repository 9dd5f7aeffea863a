/*
 * Shows a bottom dialog with a two-column grid of fun items loaded from the network, filtered by
 * time window and user level. Tapping an item opens its URL, with the current room id added,
 * through a web route. The user's coin balance comes from the login info live data and is
 * refreshed each time the dialog resumes. An observer registered in initViews and removed in
 * onDestroyView closes the dialog when the live ends.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garrenex.android.R
import com.garrenex.android.bean.GiftPanelBean
import com.garrenex.android.databinding.GamePanelDialogBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.FunItem
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.toFinanceFromat
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.adapter.GameListAdapter
import com.garrenex.android.utils.HCTimeFormatUtil
import com.therouter.TheRouter
import io.rong.imkit.picture.decoration.GridSpacingItemDecoration
import kotlinx.coroutines.launch

class GamePanelDialog : BaseDialogFragment(), OnDataChangeObserver {
    /**
     * Set in onCreateView and cleared in onDestroyView. Later uses go through safe calls, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: GamePanelDialogBinding? = null

    private var adapter: GameListAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GamePanelDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Paired with removeObserver in onDestroyView, which keeps the dialog from getting
        // live-off events after its view is destroyed.
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_OFF, this);
        adapter = GameListAdapter()

        // Move the footer out of the layout and into the adapter
        binding?.footerView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            // The footer must be detached first because an Android view can have only one parent.
            // Adding it while it is still in the layout would throw.
            adapter?.addFooterView(it)
        }
        binding?.gameList?.layoutManager = GridLayoutManager(activity, 2)
        binding?.gameList?.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            goActivityPage(adapter?.getItem(position))
        }
        val decoration = GridSpacingItemDecoration(2, dp2px(8), false)
        binding?.gameList?.addItemDecoration(decoration)
        loadData()
        binding?.apply {
            consumeDetail.setOnDebouncingClickListener {
                TheRouter.build(RoutePath.H5.PAY_FLOW_PAGE).navigation(this@GamePanelDialog)
            }
            goGet.setOnDebouncingClickListener {
                DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_SHOW_GIFT_PANEL, GiftPanelBean("趣味",1))
                dismiss()
            }
        }

        // Each change to the login info rewrites the balance text. The getUserInfo call in
        // onResume refreshes this data whenever the dialog comes back to the front.
        TFLoginInfoManager.getInstance()
            .currentInfoLiveData
            .observe(this) {
                it?.finance?.shallot?.let { showScallionCoin(it) }
            }
    }

    private fun goActivityPage(each: FunItem?) {
        each?.let {
            val url = it.url
            // Chooses the separator from the existing URL. With room 5, "page?a=1" becomes
            // "page?a=1&room_id=5" and "page" becomes "page?room_id=5".
            val targetUrl = if (url != null && url.contains("?")) {
                url + "&room_id=${LiveRoomInfoManager.getInstance().currentRoomId}"
            } else {
                url + "?room_id=${LiveRoomInfoManager.getInstance().currentRoomId}"
            }
            TheRouter.build("https://app.example/router/transparentweb")
                .withString("url", targetUrl)
                .navigation(context)
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            // execute() returns a pair of transport success and body. Both must hold, along with
            // the business status check, before the list is replaced. On failure the grid keeps
            // what it already had.
            val (isSuccess, result) = RetrofitService.getMainApiService().getFunList()
                .execute()
            if (isSuccess && result?.isBusinessOk() == true) {
                // Keep items that are currently active and allowed for the user's level, ordered by sort
                adapter?.setList(result.items.orEmpty()
                    .filter {
                        // An unknown user level counts as 0 and an item without a level counts as
                        // -1, so unleveled items always pass. A user at level 3 does not see an
                        // item at level 5. Items without a sort value are ordered as 0.
                        HCTimeFormatUtil.isCurrentDateBetween(
                            it.start_time,
                            it.end_time, "yyyy-MM-dd HH:mm:ss"
                        ) && (TFLoginInfoManager.getInstance().currentInfoLiveData.value?.level?.level
                            ?: 0) >= (it.level ?: -1)
                    }.sortedBy { it.sort ?: 0 })
            }
        }
    }

    private fun showScallionCoin(scallionCoin: Long) {
        val ss = StringBuilder()
        // Caps the displayed value. Any balance above 9999999999 shows as that amount formatted,
        // followed by "+".
        if (scallionCoin > 9999999999L) {
            ss.append(9999999999L.toFinanceFromat())
            ss.append("+")
        } else {
            ss.append(scallionCoin.toFinanceFromat())
        }
        binding?.scallionsCoin?.text = ss.toString()
    }


    override fun onResume() {
        super.onResume()
        // The window attributes are set here, when the dialog's window exists. They are applied
        // again on every resume.
        setWindowAttr()
        TFLoginInfoManager.getInstance().getUserInfo()
    }


    override fun onDataChanged(
        issue: IssueKey, data: Any?
    ) {
        when (issue) {
            // Uses the state-loss variant so the dialog can still close if the live ends after the
            // host has saved its state.
            IssueKey.ISSUE_LIVE_OFF -> dismissAllowingStateLoss()
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DataChangeNotification.getInstance().removeObserver(this);
        binding = null
    }

    private fun setWindowAttr() {
        // Anchors the dialog to the bottom at full width and content height, dimmed behind at 0.5.
        // The transparent background lets the layout's own background show.
        dialog?.window?.apply {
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
