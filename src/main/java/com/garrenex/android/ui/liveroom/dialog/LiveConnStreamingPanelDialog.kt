/*
 * Shows a bottom panel with two buttons for a live room: one starts or ends a PK, the other starts
 * or ends a connected-mic session. Each button checks the cached pre-enter room result. If a
 * session of its kind is active, the button calls the exit endpoint; otherwise it opens a selector
 * child dialog with the type "PK" or "CONNECT". The button labels follow a separate source, the PK
 * and connect flags of LiveStreamConnMicManager, and refresh whenever that manager's
 * playing-single LiveData emits. The panel also listens for a live-off notification, which closes
 * it, and a show-PK-panel notification, which opens the selector; both registrations are removed
 * in onDestroyView.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.garrenex.android.R
import com.garrenex.android.databinding.LiveConnStreamingPanelDialogBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.LiveStreamConnMicManager

/**
 * @desc 直播间管理面板
 */
class LiveConnStreamingPanelDialog : BaseDialogFragment(),
    OnDataChangeObserver {


    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * window, so later code reaches views through safe calls.
     */
    private var binding: LiveConnStreamingPanelDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        binding = LiveConnStreamingPanelDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        // Sets the labels once before any LiveData emission, so the panel shows the current state
        // as soon as it opens.
        updateItemState()
        binding?.pk?.setOnDebouncingClickListener {
            // A missing result, missing multi_play_data or a null flag all count as "no PK", so in
            // each of those cases the tap opens the selector instead of ending a session.
            val isPK =
                LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value?.multi_play_data?.isPK() == true
            if (isPK) {
                endLiveStreamPkOrConnect()
            } else {
                showLiveConnStreamSelectActorDialog("PK")
            }
        }
        binding?.liveConnStreaming?.setOnDebouncingClickListener {
            // Uses the same rule for connected mic: only an explicit true leads to the exit call.
            val isK =
                LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value?.multi_play_data?.isLiveConnectMic() == true
            if (isK) {
                endLiveStreamPkOrConnect()
            } else {
                showLiveConnStreamSelectActorDialog("CONNECT")
            }
        }

        // These two registrations are undone together by removeObserver(this) in onDestroyView.
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_OFF, this)
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_PK_PANEL, this)
        // 观察串流连麦状态发生变化
        LiveStreamConnMicManager.getInstance().playingSingleLD
            .observe(this@LiveConnStreamingPanelDialog) { isSingleTag: Boolean? ->
                if (isSingleTag!!) {
                    // When the emission is true, labels refresh only for non-normal users; when it
                    // is false, they always refresh.
                    if (!LiveStreamConnMicManager.getInstance().isNormalUser()) {
                        updateItemState()
                    }
                } else {
                    updateItemState()
                }
            }
    }


    private fun updateItemState() {
        // PK takes priority: if both flags are true, the PK button shows its end label and the
        // connect button keeps its start label.
        if (LiveStreamConnMicManager.getInstance().isPk()) {
            binding?.pk?.text = "结束PK"
            binding?.liveConnStreaming?.text = "连麦聊天"
        } else {
            if (LiveStreamConnMicManager.getInstance().isLiveConnectMic()) {
                binding?.pk?.text = "发起PK"
                binding?.liveConnStreaming?.text = "结束连麦"
            } else {
                binding?.pk?.text = "发起PK"
                binding?.liveConnStreaming?.text = "连麦聊天"
            }
        }
    }


    //region 结束串流PK连麦
    private fun endLiveStreamPkOrConnect() {
        // One exit call ends whichever session is active; the current room id is sent as a string.
        RetrofitService.getMainApiService()
            .roomMultiPlayExit(LiveRoomInfoManager.getInstance().getCurrentRoomId().toString())
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    // Clears multi_play_data from the cached result so that the next tap on either
                    // button opens the selector. It then asks the manager to refresh the
                    // multi-play status for the current live id before closing the panel.
                    val response =
                        LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value
                    response?.multi_play_data = null
                    val liveId = LiveStreamConnMicManager.getInstance().getLiveId()
                    LiveStreamConnMicManager.getInstance().roomMultiPlayStatus(liveId)
                    // dismissAllowingStateLoss lets the close go through even if the response
                    // arrives after the fragment state has been saved.
                    dismissAllowingStateLoss()
                }

                override fun onRequestFailure(result: BaseResult) {

                }
            })
    }
    //endregion


    override fun onResume() {
        super.onResume()
        // Window attributes are applied on each resume, when the dialog window exists.
        setWindowAttr()
    }

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            IssueKey.ISSUE_LIVE_OFF -> dismissAllowingStateLoss()
            // The payload is used as the connection type only if it is a String; any other payload
            // is ignored.
            IssueKey.ISSUE_KEY_SHOW_PK_PANEL -> {
                (o as? String)?.let {
                    showLiveConnStreamSelectActorDialog(it)
                }
            }
            else -> {}
        }
    }

    private fun showLiveConnStreamSelectActorDialog(liveConnType: String) {
        // Uses the child fragment manager so the selector belongs to this panel.
        PKSelectActorDialog(liveConnType).show(childFragmentManager, "PKSelectActorDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is removed before the binding is cleared, so no later notification reaches
        // this panel's views.
        DataChangeNotification.getInstance().removeObserver(this)
        binding = null
    }

    private fun setWindowAttr() {
        dialog?.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AnimationDialog)
            window.setDimAmount(0.5f) // 设置黑暗度
            // Gives the window a transparent background, bottom gravity, full width and
            // wrap-content height, so only the layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
