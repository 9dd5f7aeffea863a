/*
 * Drives the overlay of a live-streaming room: the chat feed, gift and entrance animations, the
 * title and input bars, the gift combo button, the banner and an embedded web page. The room
 * lifecycle callbacks (roomStartLoad, roomDataLoad, roomDestoryLoad) reset the shared singletons,
 * subscribe mListener to socket topics and later tear everything down. Views are initialised once,
 * on first attach. From then on each pre-enter room result runs onRealEnterRoomHandle, which sets
 * the layout, joins the message and video rooms and starts playback for viewers. State lives in
 * LiveRoomInfoManager, RoomVideoManager and LiveStreamConnMicManager. DataChangeNotification
 * carries events both into and out of the view, and most methods branch on whether the current
 * user owns the room.
 */
package com.garrenex.android.ui.liveroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.faceunity.nama.FURenderer
import com.github.bellavik.poplayer.PopLayerView
import com.github.bellavik.poplayer.config.LayerConfig
import com.github.bellavik.poplayer.pop.Popi
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.LiveRoomControlViewBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.bean.PkInviteMember
import com.garrenex.android.framework.bean.PreEnterRoomResult
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.framework.bean.TFBannerItem
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.image.loadBlur
import com.garrenex.android.framework.utils.KeyboardUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.px2dp
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.im.gift.GiftAnimPlayManager
import com.garrenex.android.im.gift.NormalMediaPlayManager
import com.garrenex.android.roommsg.BaseRoomMessage
import com.garrenex.android.roommsg.GiftNotifyMessage
import com.garrenex.android.roommsg.GlobalShutUpMessage
import com.garrenex.android.roommsg.GlobalUnShutUpMessage
import com.garrenex.android.roommsg.KickOffMessage
import com.garrenex.android.roommsg.NewAdminMessage
import com.garrenex.android.roommsg.OpenGuardNotifyMessage
import com.garrenex.android.roommsg.PlayMediaMessage
import com.garrenex.android.roommsg.RemoveAdminMessage
import com.garrenex.android.roommsg.RoomChangeMessage
import com.garrenex.android.roommsg.RoomHistoryMessages
import com.garrenex.android.roommsg.RoomLiveMessage
import com.garrenex.android.roommsg.RoomMessageManager
import com.garrenex.android.roommsg.RoomMessageSend
import com.garrenex.android.roommsg.RoomOffMessage
import com.garrenex.android.roommsg.RoomTemplateMessage
import com.garrenex.android.roommsg.RoomTxtMessageRecv
import com.garrenex.android.roommsg.RoomUserEnterMessage
import com.garrenex.android.roommsg.RoomVisitorChangeMessage
import com.garrenex.android.roommsg.ShutUpMessage
import com.garrenex.android.roommsg.TrueLoveLevelUpdateMessage
import com.garrenex.android.roommsg.UnShutUpMessage
import com.garrenex.android.roommsg.UserJoinFansNotifyMessage
import com.garrenex.android.tfrtc.RoomVideoManager
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.LiveStreamConnMicManager
import com.garrenex.android.ui.liveroom.dialog.FUBeautyConfigDialog
import com.garrenex.android.ui.liveroom.dialog.GuardListDialog
import com.garrenex.android.ui.liveroom.dialog.LiveConnStreamingPanelDialog
import com.garrenex.android.ui.liveroom.dialog.PKWaitingDialog
import com.garrenex.android.ui.liveroom.dialog.TrueLoveTaskDialog
import com.garrenex.android.ui.liveroom.roomrouter.ControllerProxy
import com.garrenex.android.ui.liveroom.roomrouter.RoomRouter
import com.garrenex.android.ui.liveroom.viewsr.StarLiveControlWidget
import com.garrenex.android.ui.liveroom.vm.LiveRoomViewModel
import com.garrenex.android.ui.liveroom.vm.NotifyChannelVM
import com.garrenex.android.ui.web.dialog.WebDialog
import com.garrenex.android.ui.web.fragment.WebContainerFragment
import com.garrenex.android.utils.LocalPreferenceManager
import com.garrenex.android.utils.PropsCacheManager
import com.garrenex.android.view.dialog.BasePopDialog
import com.garrenex.android.view.dialog.BottomListOperPanelDialog
import com.garrenex.android.view.dialog.BottomListOperPanelDialogV2
import com.garrenex.android.view.dialog.GuardUpdateDialog
import com.garrenex.android.view.dialog.HCTipsDialog
import com.garrenex.android.view.dialog.OpenGuardNotifyDialog
import com.garrenex.android.view.dialog.TrueLoveUpdateDialog
import com.garrenex.android.view.widget.RecyclerViewAtViewPager2
import com.garrenex.android.view.widget.combo.ComboClickView
import com.therouter.TheRouter
import io.rong.imkit.widget.FixedLinearLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.LiveRoomFeedListAdapter
import unnamed.UiRoomMessage

/**
 * Plays three roles: ControllerProxy for room lifecycle callbacks, LiveRoomControlListener for the
 * title and bottom bars (registered with setListener(this)), and OnDataChangeObserver for bus
 * events. The context is cast unconditionally to ViewModelStoreOwner, LifecycleOwner and
 * FragmentActivity, so it must be an activity that is all of these, or construction and many
 * methods throw ClassCastException.
 */
class LiveRoomControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ControllerProxy, LiveRoomControlListener, OnDataChangeObserver {
    /**
     * The adapter is built over this same list instance, so the adapter and the view share one
     * message list.
     */
    val msgList = mutableListOf<UiRoomMessage>()
    val feedListAdapter = LiveRoomFeedListAdapter(msgList)
    var viewModel: LiveRoomViewModel
    var notifyVM: NotifyChannelVM
    private val binding: LiveRoomControlViewBinding
    /**
     * Incremented once for every message that addFeedMessage actually converts and adds, including
     * each entry of a history batch.
     */
    var newMsgCount = 0
    private var starLiveControl: StarLiveControlWidget? = null
    /**
     * Guards initViews so that re-attaching the view does not register the LiveData observers, bus
     * subscriptions and keyboard listener a second time.
     */
    private var initFlag = false
    /**
     * Set when showLiveRoomWebView commits the fragment and cleared by destroyLiveRoomWebView;
     * socket forwarding to the web page only runs while it is non-null.
     */
    private var liveRoomWebFragment: WebContainerFragment? = null
    private var liveRoomWebTopLayer = false
    /**
     * The web page's own show or close request. The web container is visible only when this is
     * true and isClearScreenMode is false, so both start in the state where the container is
     * hidden.
     */
    private var liveRoomWebWindowVisible = true
    private var isClearScreenMode = true
    /**
     * Socket action names the web page asked to receive via "subscribeSocketAction". Cleared on
     * every roomStartLoad and in onFinishViews so subscriptions do not carry over to the next
     * room.
     */
    private val liveRoomWebSubscribedActions = mutableSetOf<String>()

    /**
     * Dispatches incoming room messages by runtime type. It is registered in roomDataLoad for a
     * fixed list of topics and removed in roomDestoryLoad, and it returns false whatever the
     * message is.
     */
    private val mListener = object : RoomMessageManager.OnTFMessageListener {
        override fun onRecvMessage(msg: BaseRoomMessage): Boolean {
            when (msg) {
                is RoomTxtMessageRecv -> {
                    addFeedMessage(msg)
                }
                is RoomChangeMessage -> {
                    addFeedMessage(msg)
                }
                is RoomTemplateMessage -> {
                    // Template messages of type "PD" go to the runway banner; every other template
                    // type is shown as a feed line.
                    if (msg.type == "PD") {
                        showRunWayAnim(msg)
                    } else {
                        addFeedMessage(msg)
                    }
                }
                is KickOffMessage -> {
                    exitRoom()
                }
                is ShutUpMessage, is UnShutUpMessage -> {
                    // One branch serves both messages; the mute flag is true exactly when the
                    // message is the shut-up variant, so an un-shut-up message passes false.
                    LiveRoomInfoManager.getInstance().setSelfMute(msg is ShutUpMessage)
                }
                is GlobalShutUpMessage, is GlobalUnShutUpMessage -> {
                    LiveRoomInfoManager.getInstance().setGlobalMute(msg is GlobalShutUpMessage)
                }
                is NewAdminMessage -> {
                    LiveRoomInfoManager.getInstance().setRoomAdmin(true)
                }
                is RemoveAdminMessage -> {
                    LiveRoomInfoManager.getInstance().setRoomAdmin(false)
                }
                is GiftNotifyMessage -> {
                    showGiftAnimEffect(msg)
                }
                is RoomLiveMessage -> {
                    // Only viewers re-fetch room info when the room goes live, and the adapter's
                    // props are refreshed inside the callback once that info arrives. Both owner
                    // and viewer then clear the closed-room UI.
                    if (!LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
                        LogUtils.i("ccbbcc", "getRoomInfo()")
                        LiveRoomInfoManager.getInstance().getRoomInfo {
                            feedListAdapter.refreshProps()
                        }
                    }
                    showCloseUiState(false)
                }
                is RoomOffMessage -> {
                    onRoomOff()
                }
                is RoomHistoryMessages -> {
                    // Each history entry goes through addFeedMessage, so it counts toward
                    // newMsgCount and can raise the new-message tip. A non-null entry whose msg is
                    // not a BaseRoomMessage makes the cast throw ClassCastException.
                    msg.data?.forEach {
                        addFeedMessage(it.msg as BaseRoomMessage?)
                    }
                }
                is PlayMediaMessage -> {
                    onHandlePlayAnim(msg)
                }
                is RoomVisitorChangeMessage -> {
                    LiveRoomInfoManager.getInstance().getRoomVisitors()
                }
                is RoomUserEnterMessage -> {
                    // Guard fans get their own enter-animation view; any other fans_type, or
                    // missing data, uses the ordinary one.
                    if (msg.data?.fans_type == "GUARD") {
                        binding.guardUserEnterAnimView.setMessage(msg)
                    } else {
                        binding.userEnterAnimView.setMessage(msg)
                    }
                }
                is TrueLoveLevelUpdateMessage -> {
                    showTrueLoveLevelUpdateDlg(msg)
                }
                is OpenGuardNotifyMessage -> {
                    showOpenGuardDlg(msg)
                }
                is UserJoinFansNotifyMessage -> {

                }
                else -> {}
            }
            return false
        }

    }
    /**
     * Keeps the adapter's "stuck to bottom" flag in step with the user's scrolling, which
     * addFeedMessage reads to decide between silently appending and showing the new-message tip.
     */
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // When scrolling settles at the bottom, the feed re-sticks and the tip hides. When it
            // settles elsewhere, the flag is cleared so later messages raise the tip instead.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (feedListAdapter.isSlideToBottom(recyclerView)) {
                    feedListAdapter.scrollToBottom { showNewTips(false) }
                } else {//表示显示新加入的消息列表
                    feedListAdapter.slideBottomFlag = false
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            LogUtils.i("cccccc", "dx=$dx, dy=$dy")
        }
    }

    /**
     * Both view models come from the hosting activity's store, so they are the same instances
     * other components of that activity get. The binding is inflated last, with this view as
     * parent, so the layout is attached directly into this FrameLayout.
     */
    init {
        RoomRouter.addRoomRouter(1, this)
        viewModel = ViewModelProvider(context as ViewModelStoreOwner)[LiveRoomViewModel::class.java]
        notifyVM = ViewModelProvider(context as ViewModelStoreOwner)[NotifyChannelVM::class.java]
        // Events from NotifyChannelVM are keyed by the pair's first element;
        // "closeLivePublishPage" and "leaveRoom" both exit, and unknown keys are ignored.
        notifyVM.eventLD.observe(context as LifecycleOwner) {
            when (it.first) {
                "closeLivePublishPage" -> {
                    exitRoom()
                }
                "leaveRoom" -> {
                    exitRoom()
                }
                "onStartLive" -> {
                    onStartLive()
                }
            }
        }
        liveRoomWebWindowVisible = true
        isClearScreenMode = true
        binding =
            LiveRoomControlViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Viewers stop pulling the stream, and the owner keeps its publisher. Both switch to the
     * closed-room UI, and the off event is published on the bus for other listeners.
     */
    private fun onRoomOff() {
        if (!LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
            RoomVideoManager.getInstance().stopPlayStream()
        }
        showCloseUiState(true)
        DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_LIVE_OFF)
    }

    /**
     * Resets everything left from a previous room before binding the new one. It clears the view
     * model, hides the chrome, clears the closed state, empties the animation queues, stops the
     * combo button and leaves the video room. It then releases both managers and only afterwards
     * binds the new id. If roomID or its id is null, the managers stay released and unbound.
     */
    override fun roomStartLoad(roomID: RoomID?) {
        viewModel.clearState()
        showClearScreenState(true)
        showCloseUiState(false)
        resetAnimLayout()
        resetEnterRoomAnimLayout()
        stopComboView()
        RoomVideoManager.getInstance().leaveRoom()
        LiveRoomInfoManager.getInstance().release()
        liveRoomWebSubscribedActions.clear()
        LiveStreamConnMicManager.getInstance().release()
        roomID?.id?.also {
            LiveRoomInfoManager.getInstance().bindRoomId(it)
            LiveStreamConnMicManager.getInstance().init()
        }
        LogUtils.i(TAG, "roomStartLoad()")
    }

    override fun roomDataLoad(refresh: Boolean) {
        LogUtils.i(TAG, "roomDataLoad()")
        // The feed is emptied before subscribing, so messages of the previous room never mix with
        // the new room's history.
        feedListAdapter.clear()
        // Each string is a socket topic name handed to RoomMessageManager together with mListener;
        // messages arriving on these topics are dispatched by type in mListener.
        RoomMessageManager.getInstance().addListener(
            mutableListOf(
                "room.tf_text_msg",
                "room.change",
                "template.message",
                "room.fuck_off",
                "room.shut_up",
                "room.un_shut_up",
                "room.un_global_shut_up",
                "room.global_shut_up",
                "gift.notify",
                "room.live",
                "room.off",
                "history.list",
                "room.new_admin",
                "room.remove_admin",
                "play.media",
                "room.visitor_change",
                "user.fans_level_up",
                "room.user_enter",
                "user.buy_guard",
                "user.join_fans"
            ), mListener
        )
    }

    /**
     * Ends an owner's live broadcast first through closeLive, while the managers still hold room
     * state. It then releases the beauty renderer (owner only), both managers and the pre-enter
     * observers. Finally it undoes the view registrations and leaves the message and video rooms.
     */
    override fun roomDestoryLoad(roomInfo: RoomID?) {
        LogUtils.i(TAG, "roomDestoryLoad()")
        closeLive()
        if (LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
            FURenderer.getInstance().release()
        }
        LiveRoomInfoManager.getInstance().release()
        LiveStreamConnMicManager.getInstance().release()
        // removeObservers(owner) drops every observer this activity holds on that LiveData,
        // including the one added in updateViews.
        LiveRoomInfoManager.getInstance().getPreEnterRoomLiveData()
            .removeObservers(context as FragmentActivity)
        onFinishViews()
        RoomMessageManager.getInstance().removeListener(mListener)
        RoomVideoManager.getInstance().leaveRoom()
    }

    override fun roomStopLoad(roomInfo: RoomID?) {
        LogUtils.i(TAG, "roomStopLoad()")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtils.i(TAG, "onAttachedToWindow()")
        // Views are set up on the first attach only; later attaches just log, since initFlag is
        // never cleared in this class.
        if (!initFlag) {
            initFlag = true
            initViews()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.i(TAG, "onDetachedFromWindow()")
    }

    /**
     * Empties the runway and gift-banner queues, then registers the full-screen animation root
     * with GiftAnimPlayManager. It runs at room start and when the user turns gift effects off.
     */
    private fun resetAnimLayout() {
        binding.viewRunWay.clearQueue()
        binding.giftAnim.clearGiftQueue()
        GiftAnimPlayManager.getInstance().register(binding.flAnimRoot)
    }

    private fun resetEnterRoomAnimLayout() {
        NormalMediaPlayManager.getInstance().register(binding.normalAnimRoot)
    }

    private fun showRunWayAnim(msg: RoomTemplateMessage?) {
        msg?.apply {
            binding.viewRunWay.addMessage(this)
        }
    }

    /**
     * Messages that are null, or whose toUiMessage() returns null, are dropped without counting.
     * Otherwise the message is appended, and the tip appears only when the adapter says the list
     * is not stuck to the bottom.
     */
    private fun addFeedMessage(msg: BaseRoomMessage?) {
        msg?.apply {
            toUiMessage()?.apply {
                feedListAdapter.addMessage(this)
                ++newMsgCount
                if (!feedListAdapter.slideBottomFlag) {
                    showNewTips(true)
                }
            }
        }
    }

    /**
     * For the owner, it hides the chrome and replaces the pre-live StarLiveControlWidget so that
     * only one is attached. It then disables vertical room paging through the bus and starts the
     * camera preview into multiVideo. For a viewer, it re-enables paging, shows the chrome and
     * drops any widget.
     */
    fun checkAndShowLiveControlViews() {
        if (LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
            showClearScreenState(true)
            if (starLiveControl?.parent != null) {
                binding.starView.removeView(starLiveControl)
                starLiveControl = null
            }
            starLiveControl = StarLiveControlWidget(context as FragmentActivity, null)
            // Width and height are MATCH_PARENT, so the widget fills starView.
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            binding.starView.addView(starLiveControl, params)
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_KEY_LIVE_ROOM_VERTICAL_SCROLL_ENABLE, false)
            RoomVideoManager.getInstance().previewCamera(binding.multiVideo)
        } else {
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_KEY_LIVE_ROOM_VERTICAL_SCROLL_ENABLE, true)
            showClearScreenState(false)
            if (starLiveControl?.parent != null) {
                binding.starView.removeView(starLiveControl)
                starLiveControl = null
            }
        }
    }

    /**
     * Entrance animations play only when the local preference allows them and the room is live.
     * The car_amt_type picks the player, and only the "vap" player also gets the sender's avatar
     * and nickname. A null or unrecognised type plays nothing.
     */
    fun onHandlePlayAnim(msg: BaseRoomMessage?) {
        if (!LocalPreferenceManager.isShowEnterRoomEffect()) {
            return
        }
        when (msg) {
            is PlayMediaMessage -> {
                if (LiveRoomInfoManager.getInstance().isLiveState()) {
                    val carAmtType = msg.data?.resources?.car_amt_type
                    val carAmtUrl = msg.data?.resources?.car_amt_url
                    when (carAmtType) {
                        "svga" -> {
                            NormalMediaPlayManager.getInstance().playAnim("svga", carAmtUrl)
                        }
                        "vap" -> {
                            NormalMediaPlayManager.getInstance()
                                .playAnim("vap", carAmtUrl, msg.data?.avatar_url, msg.data?.nickname)
                        }
                        "mp4" -> {
                            NormalMediaPlayManager.getInstance().playAnim("mp4", carAmtUrl)
                        }
                    }
                }

            }
            else -> {}
        }
    }

    /**
     * The gift banner always gets the message, even when the effects preference is off. The
     * full-screen animation then uses the first non-empty URL in the order mp4, vap, svga. For
     * example, an empty mp4_url with both vap_url and svga_url set plays the vap file.
     */
    fun showGiftAnimEffect(msg: BaseRoomMessage?) {
        if (msg is GiftNotifyMessage) {
            binding.giftAnim.put(msg)
            if (!LocalPreferenceManager.isShowGiftEffect()) {
                return
            }
            if (!msg.data?.gift?.mp4_url.isNullOrEmpty()) {
                GiftAnimPlayManager.getInstance().playAnim("mp4", msg.data?.gift?.mp4_url, msg.data)
            } else if (!msg.data?.gift?.vap_url.isNullOrEmpty()) {
                GiftAnimPlayManager.getInstance().playAnim("vap", msg.data?.gift?.vap_url, msg.data)
            } else if (!msg.data?.gift?.svga_url.isNullOrEmpty()) {
                GiftAnimPlayManager.getInstance().playAnim("svga", msg.data?.gift?.svga_url, msg.data)
            }
        }
    }

    /**
     * Runs on every pre-enter result. The video layout is adapted before the controls are shown,
     * because adatperVideoLayout reads the same pre-enter LiveData that just delivered preData.
     */
    private fun onRealEnterRoomHandle(preData: PreEnterRoomResult) {
        binding.roomBg.loadBlur(preData.room?.cover)
        adatperVideoLayout()
        checkAndShowLiveControlViews()
        LiveRoomInfoManager.getInstance().getLiveRoomBanners()
        showLiveRoomWebView(preData)
        preData.room?.id?.also {
            RoomMessageManager.getInstance().bindRoomId(it)
            // The callback after joining the video room only acts for viewers. If multi_play_data
            // is present, the conn-mic manager decides the streams; otherwise the single room
            // stream plays into multiVideo. The owner does not publish here, because publishing
            // starts in onStartLive.
            RoomVideoManager.getInstance().enterRoom(it) {
                if (!LiveRoomInfoManager.getInstance()
                        .isCurrRoomOwner()
                ) {
                    val multiPlayData =
                        LiveRoomInfoManager.getInstance().getPreEnterRoomLiveData().value?.multi_play_data
                    if (multiPlayData != null) {
                        LiveStreamConnMicManager.getInstance()
                            .setMultiRoomStatusForNormalUser(multiPlayData)
                    } else {
                        RoomVideoManager.getInstance().playStream(binding.multiVideo)
                    }
                }
            }
        }
        preData.room?.also { room ->
            binding.viewTitle.setPreRoomData(preData)
            // A viewer entering a room that is not live, or whose live flag is null, sees the
            // closed state at once; the owner never does here.
            if (room.live != true && !LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
                showCloseUiState(true)
            }
        }
        binding.viewBottomInput.checkAndSetMicStyle()
        binding.viewBottomInput.checkAndSetPKPanelStyle()
        binding.viewBottomInput.checkAndFunnyGame()
        feedListAdapter.scrollToBottom { showNewTips(false) }
        // Props are refreshed only if the cache load succeeded and the view is still attached when
        // the callback arrives.
        PropsCacheManager.getInstance().cache { success ->
            if (success && isAttachedToWindow) {
                feedListAdapter.refreshProps()
            }
        }
    }

    /**
     * A null or empty list hides the banner. The keyboard handler relies on this by passing null
     * while the keyboard is open.
     */
    private fun showBannerFloatViews(tpList: List<TFBannerItem>?) {
        if (!tpList.isNullOrEmpty()) {
            binding.liveBannerView.visibility = View.VISIBLE
            binding.liveBannerView.bindShow((context as FragmentActivity).lifecycle, tpList)
        } else {
            binding.liveBannerView.visibility = View.GONE
        }
    }

    /**
     * All observers are bound to the activity's lifecycle, not the view's, and the method runs
     * once through initViews.
     */
    private fun addObserver() {
        //未读消息数
        ConversationListController.unreadCountLiveData()
            .observe(context as FragmentActivity) { totalUnread ->
                binding.viewBottomInput.setUnreadCount(totalUnread)
            }
        //在线人员列表
        LiveRoomInfoManager.getInstance().roomOnlineTopUsersLiveData.observe(context as FragmentActivity) {
            // Entries with a null user are dropped before the list reaches the title bar.
            binding.viewTitle.setViewersData(it?.mapNotNull { u -> u.user })
        }
        //在线人员总数
        LiveRoomInfoManager.getInstance().roomVisitorCountLiveData.observe(context as FragmentActivity) {
            binding.viewTitle.setViewersCount(it)
        }
        //热度值信息
        LiveRoomInfoManager.getInstance().roomHotValueCountLiveData.observe(context as FragmentActivity) {
            binding.viewTitle.setHotValue(it)
        }
        //主播的关注信息
        LiveRoomInfoManager.getInstance().followUserStatus.observe(context as FragmentActivity) {
            binding.viewTitle.followStatus()
        }
        //是否需要更新真爱值
        LiveRoomInfoManager.getInstance().trueLoveStateLiveData.observe(context as FragmentActivity) {
            // The true-love views update only on a true emission, and only when pre-enter data is
            // already present.
            if (it) {
                LiveRoomInfoManager.getInstance().getPreEnterRoomLiveData().value?.apply {
                    binding.viewTitle.updateTrueLoveViews(this)
                }
            }
        }
        //是否被踢出直播间
        LiveRoomInfoManager.getInstance().kickOffLiveData.observe(context as FragmentActivity) {
            if (it == true) {
                exitRoom()
            }
        }
        //全局禁言
        LiveRoomInfoManager.getInstance().globalMuteStatusLiveData.observe(context as FragmentActivity) {
            binding.viewBottomInput.setUpdateMuteStatus(
                it,
                LiveRoomInfoManager.getInstance().muteStatusLiveData.value ?: false
            )
        }
        //个人禁言
        LiveRoomInfoManager.getInstance().muteStatusLiveData.observe(context as FragmentActivity) {
            binding.viewBottomInput.setUpdateMuteStatus(
                LiveRoomInfoManager.getInstance().globalMuteStatusLiveData.value ?: false, it
            )
        }
        //关闭直播
        viewModel.closeLiveRet.observe(context as FragmentActivity) {
            // Any emission of closeLiveRet hides the live button, whatever value it carries.
            binding.viewTitle.showLiveBtn(false)
        }
        //PK消息
        LiveStreamConnMicManager.getInstance().multiPlayInviteLd.observe((context as FragmentActivity)) {
            // Every non-null invite emission opens a new PKWaitingDialog.
            it?.apply {
                val dialog = PKWaitingDialog(it)
                dialog.show((getContext() as FragmentActivity).supportFragmentManager, "PKWaitingDialog")
            }
        }
        // Null or empty member lists are ignored, so the current stream layout stays as it is
        // until a real member list arrives.
        LiveStreamConnMicManager.getInstance().streamChangeLd.observe(context as FragmentActivity) { members ->
            if (!members.isNullOrEmpty()) {
                onPlayStreams(members)
            }
        }
        // Only a true emission returns to the single-stream layout.
        LiveStreamConnMicManager.getInstance().restoreNormalLd.observe(context as FragmentActivity) {
            if (it) {
                restoreNormal()
            }
        }
        LiveStreamConnMicManager.getInstance().stageDataLd.observe(context as FragmentActivity) {
            it?.apply {
                binding.multiVideo.setStage(it)
            }
        }
        LiveStreamConnMicManager.getInstance().inviteMemberUpdateLd.observe(context as FragmentActivity) { members ->
            if (!members.isNullOrEmpty()) {
                binding.multiVideo.updateUsersViews(members)
            }
        }
        LiveRoomInfoManager.getInstance().roomLiveBannerLD.observe(context as FragmentActivity) {
            showBannerFloatViews(it)
        }
    }

    /**
     * Each new pre-enter value re-runs the full enter handling. By LiveData rules, a value already
     * present is delivered as soon as the activity is at least started.
     */
    private fun updateViews() {
        LogUtils.i(TAG, "updateViews()")
        LiveRoomInfoManager.getInstance().getPreEnterRoomLiveData().observe(context as FragmentActivity) {
            if (it != null) {
                onRealEnterRoomHandle(it)
            }
        }
        addObserver()
        initGiftCombo()
    }

    /**
     * The combo button starts hidden. Clicks count only while it is visible, and each counted
     * click animates and publishes the current giftCount on the combo-hit key. When the button's
     * own animation ends, it is hidden through stopComboView.
     */
    private fun initGiftCombo() {
        binding.sndComboClick.visibility = View.GONE
        binding.sndComboClick.addListener(object : ComboClickView.OnComboViewListener {
            override fun onComboClick(isLongClick: Boolean) {
                if (binding.sndComboClick.visibility == View.VISIBLE) {
                    binding.sndComboClick.clickComboAnimation()
                    DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_KEY_GIFT_COMBOL_HIT, binding.sndComboClick.giftCount)
                }
            }

            override fun onComboStop() {
                stopComboView()
            }
        })
    }

    private fun stopComboView() {
        binding.sndComboClick.stopComboAnimation()
        binding.sndComboClick.visibility = View.GONE
    }

    /**
     * The button is shown and raised at once, and its animation starts 200 ms later. It is raised
     * again at that point, since sibling reordering in between (for example by
     * setLiveRoomWebTopLayer) could otherwise cover it.
     */
    private fun showComboView(giftCount: Int) {
        binding.sndComboClick.setGiftCount(giftCount)
        binding.sndComboClick.visibility = View.VISIBLE
        bringComboClickToFront()
        binding.sndComboClick.postDelayed({
            binding.sndComboClick.startComboAnimation()
            bringComboClickToFront()
        }, 200)
    }

    /**
     * The 30 dp translationZ is above the 20 dp the web container gets as top layer, so the combo
     * button stays over the web page. A hidden button is left untouched.
     */
    private fun bringComboClickToFront() {
        if (binding.sndComboClick.visibility == View.VISIBLE) {
            binding.sndComboClick.bringToFront()
            binding.sndComboClick.translationZ = 30.dp2px().toFloat()
        }
    }

    /**
     * Clear-screen mode (flag true) hides both the chrome and the web container. When the mode is
     * left, the chrome shows, and the web container shows only if the page has not asked to close
     * its window.
     */
    private fun showClearScreenState(flag: Boolean) {
        isClearScreenMode = flag
        binding.clearScreenContainer.visibility = if (flag) View.GONE else View.VISIBLE
        binding.liveRoomWebContainer.visibility = when {
            flag -> View.GONE
            !liveRoomWebWindowVisible -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * 开始和未开始直播要显示不同的，开始直播后关闭显示关闭直播的状态
     * 如果是看直播的软件显示直播关闭的提示
     */
    private fun showCloseUiState(flag: Boolean) {
        // The closeLiveState container is emptied on every call before the branch, so at most one
        // CloseLiveStateView exists. A viewer's video is made INVISIBLE rather than GONE, which
        // keeps its layout space.
        val isCurrRoomOwner = LiveRoomInfoManager.getInstance().isCurrRoomOwner()
        binding.multiVideo.visibility = if (flag && !isCurrRoomOwner) View.INVISIBLE else View.VISIBLE
        binding.closeLiveState.removeAllViews()
        if (flag) {
            binding.liveOffTips.visibility = if (isCurrRoomOwner) View.GONE else View.VISIBLE
            if (isCurrRoomOwner) {
                binding.closeLiveState.addView(CloseLiveStateView(context, null))
            }
            // With the room closed, vertical paging is enabled for viewers and disabled for the
            // owner.
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_KEY_LIVE_ROOM_VERTICAL_SCROLL_ENABLE, !isCurrRoomOwner)
        } else {
            // When leaving the closed state, only the owner publishes a paging change, disabling
            // it; the viewer's paging setting is left as it was.
            if (LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
                DataChangeNotification.getInstance()
                    .notifyValue(IssueKey.ISSUE_KEY_LIVE_ROOM_VERTICAL_SCROLL_ENABLE, false)
            }
            binding.liveOffTips.visibility = View.GONE
        }
    }

    /**
     * The adapter's data is emptied first and item animations are switched off, so the frequent
     * inserts into the feed appear without animation.
     */
    private fun initFeedView() {
        val recyclerView: RecyclerViewAtViewPager2 =
            binding.feedLayout.feedListView
        feedListAdapter.data.clear()
        recyclerView.layoutManager = FixedLinearLayoutManager(recyclerView.context)
        recyclerView.itemAnimator = null
        recyclerView.adapter = feedListAdapter
        val decoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        // The divider is applied only if the drawable resolves; otherwise the decoration keeps its
        // default.
        recyclerView.context.getDrawable(R.drawable.divider_space)?.apply {
            decoration.setDrawable(this)
        }
        recyclerView.addItemDecoration(decoration)
        recyclerView.addOnScrollListener(mScrollListener)
    }

    /**
     * The feed is set up before the observers in updateViews, so the adapter is attached before
     * any message or pre-enter data arrives. The bus keys registered here are handled in
     * onDataChanged.
     */
    private fun initViews() {
        initFeedView()
        initBottomInputView()
        updateViews()
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_AT_WHO, this)
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_FORCE_CLOSE_LIVE, this)
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_GIFT_COMBOL, this)
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_KEY_CLOSE_GIFT_COMBOL, this)
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_ROOM_WEB_PUBLISH_MESSAGE, this)
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_ROOM_SOCKET_RAW_MESSAGE, this)
    }

    /**
     * The feed takes 33% of the parent height for a vertical single-stream layout and 45%
     * otherwise. For example, getUiType() 2 with isVertical true gives flag false and 0.45.
     */
    private fun adapterFeedLayoutHeight(isVertical: Boolean) {
        // multi-stream layouts always use the taller feed area
        val flag = if (binding.multiVideo.uiType > 1) false else isVertical
        val params = (binding.feedLayout.layoutParams) as ConstraintLayout.LayoutParams
        params.matchConstraintPercentHeight = if (flag) 0.33F else 0.45F
        binding.feedLayout.layoutParams = params
        LogUtils.i("ccbbbb", "flag=$flag,adapterFeedLayoutHeight($isVertical)")
    }

    /**
     * Undoes what initViews and initBottomInputView registered. It disconnects the message socket,
     * clears the bar and combo listeners and the keyboard listener, stops the gift banner and the
     * video timer, and removes the web fragment. It then unregisters both animation roots and
     * leaves the bus.
     */
    private fun onFinishViews() {
        RoomMessageManager.getInstance().disConnect()
        binding.viewTitle.listener = null
        binding.viewBottomInput.listener = null
        binding.sndComboClick.removeListener()
        (context as? FragmentActivity)?.also {
            it.window?.apply {
                KeyboardUtils.unregisterSoftInputChangedListener(this)
            }
        }
        binding.giftAnim.onDestroy()
        binding.multiVideo.stopTimer()
        liveRoomWebSubscribedActions.clear()
        destroyLiveRoomWebView()
        NormalMediaPlayManager.getInstance().unregister(binding.normalAnimRoot)
        GiftAnimPlayManager.getInstance().unregister(binding.flAnimRoot)
        DataChangeNotification.getInstance().removeObserver(this)
    }

    /**
     * The keyboard listener keeps the input above the keyboard. When the keyboard opens, the
     * bottom spacer grows to its height, a tap-catching mask appears, the banner hides and the off
     * tip moves up 20 dp. When it closes, edit mode ends, the spacer returns to 4 dp and the
     * banner is restored from the current LiveData value.
     */
    private fun initBottomInputView() {
        binding.viewTitle.listener = this
        binding.viewBottomInput.listener = this
        binding.viewEditInputMask.setOnClickListener {
            KeyboardUtils.hideSoftInput((context as? FragmentActivity)?.window)
        }
        (context as? FragmentActivity)?.also { activity ->
            activity.window?.apply {
                KeyboardUtils.registerSoftInputChangedListener(this) { height ->
                    binding.liveOffTips.translationY =
                        if (height > 0) -20.dp2px().toFloat() else 0F
                    if (height > 0) {
                        binding.viewBottomSpace.updateLayoutParams {
                            this.height = height
                        }
                        binding.viewEditInputMask.visibility = View.VISIBLE
                        showBannerFloatViews(null)
                    } else {
                        binding.viewBottomInput.switchEditInput(false, null)
                        binding.viewEditInputMask.visibility = View.GONE
                        binding.viewBottomSpace.updateLayoutParams {
                            this.height = 4.dp2px()
                        }
                        showBannerFloatViews(LiveRoomInfoManager.getInstance().roomLiveBannerLD.value)
                    }
                    // On every keyboard change the feed is scrolled to the bottom and the
                    // new-message tip is hidden, since the visible area has just changed size.
                    feedListAdapter.scrollToBottom { showNewTips(false) }
                }
            }
        }
    }

    /**
     * Both branches check visibility first, so repeated calls do nothing. Showing the tip also
     * clears the stuck-to-bottom flag and installs a click that scrolls down and hides the tip
     * again. Hiding it removes the click handler.
     */
    fun showNewTips(flag: Boolean) {
        if (flag) {
            if (binding.newMsgTips.visibility != View.VISIBLE) {
                binding.newMsgTips.visibility = View.VISIBLE
                feedListAdapter.slideBottomFlag = false
                binding.newMsgTips.setOnDebouncingClickListener {
                    feedListAdapter.scrollToBottom { showNewTips(false) }
                }
            }
        } else {
            if (binding.newMsgTips.visibility != View.GONE) {
                binding.newMsgTips.visibility = View.GONE
                binding.newMsgTips.setOnDebouncingClickListener(500, null)
            }
        }
    }

    /**
     * The sender info is whatever the login LiveData holds at that moment, which may be null, and
     * mentionUserInfo is null for a plain message.
     */
    override fun sendFeedText(text: String, mentionUserInfo: OtherUserInfo?) {
        val sendMessage = RoomMessageSend(
            text, TFLoginInfoManager.getInstance().getCurrentInfoLiveData()
                .value, mentionUserInfo
        )
        RoomMessageManager.getInstance().sendMessage(sendMessage)
    }

    override fun showGiftDefaultDialog() {
        DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_SHOW_GIFT_PANEL)
    }

    override fun showGiftUserDialog(userInfo: UserVisitInfo, userRoomRole: Int) {

    }

    override fun showUserDataCard(userId: Int) {
        DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_SHOW_USER_CARD, userId)
    }

    /**
     * Only an owner who is currently live is affected, so exitRoom and roomDestoryLoad can call
     * this for any user.
     */
    override fun closeLive() {
        if (LiveRoomInfoManager.getInstance().isCurrRoomOwner() && LiveRoomInfoManager.getInstance().isLiveState()) {
            doCloseLive()
        }
    }

    override fun showGuardListDlg() {
        val dialog = GuardListDialog()
        dialog.show((getContext() as FragmentActivity).supportFragmentManager, "RoomGuardListDialog")
    }

    /**
     * Sends the close request for the current room, stops the camera preview and the publisher,
     * and shows the closed UI. ISSUE_FORCE_CLOSE_LIVE calls it directly, without the owner and
     * live checks of closeLive.
     */
    fun doCloseLive() {
        viewModel.closeLive(LiveRoomInfoManager.getInstance().getCurrentRoomId())
        RoomVideoManager.getInstance().stopPreviewCamera()
        RoomVideoManager.getInstance().stopPublishStream()
        showCloseUiState(true)
    }

    override fun toImList() {
        DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_SHOW_ROOM_IM_DLG)
    }

    override fun showRoomRankPage() {
        val dialog = WebDialog()
        // The rank page URL is built for the current room id and shown in a WebDialog rather than
        // a new screen.
        val url = RoutePath.H5.getLiveRankPageUrlForDialog(LiveRoomInfoManager.getInstance().getCurrentRoomId())
        dialog.show(url, null, 520, "#ee7afd", "#ba46f2", (getContext() as FragmentActivity).supportFragmentManager, "WebDialog")
    }

    override fun exitRoom() {
        // The broadcast is closed before the activity finishes. If the context is not a
        // FragmentActivity, only closeLive runs.
        closeLive()
        (context as? FragmentActivity)?.apply {
            finish()
        }
    }

    override fun followOwner() {
        LiveRoomInfoManager.getInstance().followRoomOwner()
    }

    override fun showOnlineViewersListDialog(tabIndex: Int) {
        DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_SHOW_AUDINCES_DLG, tabIndex)
    }

    override fun shareRoom() {
        DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_SHOW_SHARE_DLG)
    }

    override fun clickMoreAction() {
        showMoreActionDlg()
    }

    override fun showFunnyGameDlg() {
        DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_SHOW_FUNNY_GAME_DLG)
    }

    override fun showPKPanel() {
        val dialog = LiveConnStreamingPanelDialog()
        dialog.show((getContext() as FragmentActivity).supportFragmentManager, "LiveConnStreamingPanelDialog")
    }

    override fun showBeautyControl() {
        val dialog = FUBeautyConfigDialog()
        dialog.show((getContext() as FragmentActivity).supportFragmentManager, "FUBeautyConfigDialog")
    }

    override fun micSwitch() {
        RoomVideoManager.getInstance().micSwitch()
    }

    override fun showTrueLoveTaskDlg() {
        TrueLoveTaskDialog().show((getContext() as FragmentActivity).supportFragmentManager, "TrueLoveTaskDialog")
    }

    override fun filterTemplateMsg(filterFlag: Boolean) {
        // switchFilterMsg flips the adapter's filter on each call, so repeated calls alternate
        // between filtered and unfiltered.
        feedListAdapter.switchFilterMsg()
    }

    override fun collapseRoom() {

    }

    /**
     * As top layer, the web container is raised with a 20 dp translationZ and made clickable and
     * focusable so it receives touches, and the combo button is re-raised above it. When lowered,
     * Z and focus are reset and the siblings are brought to front in a fixed order. The last call
     * ends on top, so the chrome, tips, input, mask and banner sit above the web container.
     */
    private fun setLiveRoomWebTopLayer(topLayer: Boolean) {
        liveRoomWebTopLayer = topLayer
        binding.liveRoomWebContainer.setTopLayer(topLayer)
        if (topLayer) {
            binding.liveRoomWebContainer.apply {
                bringToFront()
                translationZ = 20.dp2px().toFloat()
                isClickable = true
                isFocusable = true
                requestFocus()
            }
            bringComboClickToFront()
        } else {
            binding.liveRoomWebContainer.translationZ = 0F
            binding.liveRoomWebContainer.isFocusable = false
            with(binding) {
                viewTitle.bringToFront()
                liveRoomWebContainer.bringToFront()
                newMsgTips.bringToFront()
                viewBottomInput.bringToFront()
                viewBottomSpace.bringToFront()
                viewEditInputMask.bringToFront()
                liveBannerView.bringToFront()
                bringComboClickToFront()
            }
        }
    }

    /**
     * Parses a message published by the web page; text that is not a JSON object makes JSONObject
     * throw JSONException. Unknown actions are ignored. For example,
     * {"action":"subscribeSocketAction","data":{"socketAction":"gift.notify"}} adds "gift.notify"
     * to the subscribed set, and an empty socketAction adds nothing.
     */
    private fun handleLiveRoomWebMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        val msgJson = JSONObject(message)
        when (msgJson.optString("action")) {
            "setTopLayer" -> setLiveRoomWebTopLayer(msgJson.optBoolean("data", false))
            "subscribeSocketAction" -> {
                msgJson.optJSONObject("data")?.optString("socketAction")?.takeIf { it.isNotEmpty() }?.let {
                    liveRoomWebSubscribedActions.add(it)
                }
            }
            "showWindow" -> {
                // "showWindow" records the request but still respects clear-screen mode, so the
                // container may stay hidden until showClearScreenState(false).
                liveRoomWebWindowVisible = true
                binding.liveRoomWebContainer.visibility = if (isClearScreenMode) View.GONE else View.VISIBLE
                bringComboClickToFront()
            }
            "closeWindow" -> {
                liveRoomWebWindowVisible = false
                binding.liveRoomWebContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Forwards a raw socket message to the page only when the web fragment exists and the page
     * subscribed to that action. For example, {"action":"a","data":{"x":1}} becomes
     * {"action":"socketMsg","data":{"socketAction":"a","socketData":{"x":1}}}, and a missing data
     * object becomes {}.
     */
    private fun notifyLiveRoomSocketMessage(rawMessage: String?) {
        if (rawMessage.isNullOrEmpty() || liveRoomWebFragment == null) return
        val socketMessage = JSONObject(rawMessage)
        val action = socketMessage.optString("action")
        if (action.isEmpty() || !liveRoomWebSubscribedActions.contains(action)) return
        val payload = JSONObject().apply {
            put("action", "socketMsg")
            put("data", JSONObject().apply {
                put("socketAction", action)
                put("socketData", socketMessage.optJSONObject("data") ?: JSONObject())
            })
        }
        DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, payload.toString())
    }

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            // A payload that is not an OtherUserInfo opens the input without a mention.
            IssueKey.ISSUE_AT_WHO -> binding.viewBottomInput.switchEditInput(true, o as? OtherUserInfo)
            IssueKey.ISSUE_FORCE_CLOSE_LIVE -> {
                // The forced close applies only when the payload is a Long equal to the current
                // room id; any other payload type yields null and is ignored.
                val roomId = o as? Long
                if (roomId != null && roomId == LiveRoomInfoManager.getInstance().getCurrentRoomId()) {
                    doCloseLive()
                    LogUtils.i("cceebb", "ISSUE_FORCE_CLOSE_LIVE")
                }
            }
            IssueKey.ISSUE_KEY_SHOW_GIFT_COMBOL -> {
                // A payload that is not a Long counts as 1. The running combo is stopped before
                // the new one starts, so its count and animation restart; toInt keeps only the low
                // 32 bits of a larger count.
                val count = o as? Long ?: 1L
                stopComboView()
                showComboView(count.toInt())
            }
            IssueKey.ISSUE_KEY_CLOSE_GIFT_COMBOL -> stopComboView()
            IssueKey.ISSUE_LIVE_ROOM_WEB_PUBLISH_MESSAGE -> {
                handleLiveRoomWebMessage(o as? String)
            }
            IssueKey.ISSUE_LIVE_ROOM_SOCKET_RAW_MESSAGE -> {
                notifyLiveRoomSocketMessage(o as? String)
            }
            else -> {}
        }
    }

    /**
     * Starts the broadcast: the chrome shows, the pre-live widget is removed, and publishing and
     * room-info polling begin.
     */
    private fun onStartLive() {
        showClearScreenState(false)
        if (starLiveControl != null) {
            binding.starView.removeView(starLiveControl)
            starLiveControl = null
        }
        RoomVideoManager.getInstance().publishStream()
        LiveRoomInfoManager.getInstance().startRoomInfoPooling()
    }

    /**
     * Resets multiVideo to the single-stream style, then sizes it. A viewer of a PC broadcast in
     * "horizontal" or any unknown mode gets (360 × 0.75 = 270) dp of height placed 126 dp from the
     * top, with the 45% feed. "vertical" mode, the owner and every non-PC room fill the parent.
     * multiVideo's layout params must be LinearLayout.LayoutParams, or the cast throws.
     */
    fun adatperVideoLayout() {
        binding.multiVideo.setUiStyle(MultiVideoView.VIDEO_1)
        val isCurrRoomOwner = LiveRoomInfoManager.getInstance().isCurrRoomOwner()
        val liveExtra =
            LiveRoomInfoManager.getInstance().getPreEnterRoomLiveData().value?.room?.live_extra
        // is_pc_live must be the Boolean true; a string "true" or any other value takes the
        // full-screen branch.
        if (!isCurrRoomOwner && liveExtra != null && liveExtra.contains("is_pc_live")
            && liveExtra["is_pc_live"] == true
        ) {
            val params = binding.multiVideo.layoutParams as LinearLayout.LayoutParams
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            if (liveExtra["live_mode"] as? String == "horizontal") {
                params.height = (360 * 0.75F).toInt().dp2px()
                params.topMargin = 126.dp2px()
                binding.multiVideo.layoutParams = params
                adapterFeedLayoutHeight(false)
            } else if (liveExtra["live_mode"] as? String == "vertical") {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                params.height = FrameLayout.LayoutParams.MATCH_PARENT
                params.topMargin = 0.dp2px()
                binding.multiVideo.layoutParams = params
                adapterFeedLayoutHeight(true)
            } else {
                params.height = (360 * 0.75F).toInt().dp2px()
                params.topMargin = 126.dp2px()
                binding.multiVideo.layoutParams = params
                adapterFeedLayoutHeight(false)
            }

        } else {
            val params = binding.multiVideo.layoutParams as LinearLayout.LayoutParams
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
            params.topMargin = 0.dp2px()
            binding.multiVideo.layoutParams = params
            adapterFeedLayoutHeight(true)
        }
    }

    private fun showMoreActionDlg() {
        // Builds (icon, label) pairs by role: owner settings first, then admin tools for non-owner
        // admins, then effect and runway toggles and share, with report for viewers only. The
        // click handler matches on the label text, so a label changed here must be changed in the
        // when below too.
        val actionsMap = mutableListOf<Pair<Int, String>>()
        val isCurrRoomOwner = LiveRoomInfoManager.getInstance().isCurrRoomOwner()
        if (isCurrRoomOwner) {
            actionsMap.add(Pair(R.drawable.true_love_setting_title_icon, "真爱团头衔"))
            actionsMap.add(Pair(R.drawable.live_data_icon, "查看开播数据"))
            actionsMap.add(Pair(R.drawable.beauty_setting_icon, "美颜设置"))
            // The global-mute entry shows the opposite of the current state; a null state counts
            // as not muted.
            if (LiveRoomInfoManager.getInstance().globalMuteStatusLiveData.value != true) {
                actionsMap.add(Pair(R.drawable.shup_up_all_icon, "全场禁言"))
            } else {
                actionsMap.add(Pair(R.drawable.shup_up_all_icon, "取消全场禁言"))
            }
            actionsMap.add(Pair(R.drawable.admin_setting_icon, "管理员设置"))
            actionsMap.add(Pair(R.drawable.shut_up_icon, "禁言用户管理"))
            actionsMap.add(Pair(R.drawable.kick_off_room_icon, "被踢用户管理"))
        } else {
            if (LiveRoomInfoManager.getInstance().isRoomAdmin) {
                actionsMap.add(Pair(R.drawable.shut_up_icon, "禁言用户管理"))
                actionsMap.add(Pair(R.drawable.kick_off_room_icon, "被踢用户管理"))
            }
        }
        if (LocalPreferenceManager.isShowGiftEffect()) {
            actionsMap.add(Pair(R.drawable.snd_gift_effect, "关闭送礼特效"))
        } else {
            actionsMap.add(Pair(R.drawable.snd_gift_effect, "开启送礼特效"))
        }
        if (LocalPreferenceManager.isShowEnterRoomEffect()) {
            actionsMap.add(Pair(R.drawable.enter_room_effect, "关闭进场特效"))
        } else {
            actionsMap.add(Pair(R.drawable.enter_room_effect, "开启进场特效"))
        }
        if (!LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
            val userData = TFLoginInfoManager.getInstance().getCurrentInfoLiveData().value
            val switchData = userData?.switch_data
            // The second runway label appears whenever user data or switch data is missing, or
            // sendGiftGlobalNotice is true; the first only when both are present and the notice is
            // off.
            if (userData != null && switchData != null && !switchData.sendGiftGlobalNotice) {
                actionsMap.add(Pair(R.drawable.snd_gift_pd_icon, "送礼上跑道"))
            } else {
                actionsMap.add(Pair(R.drawable.snd_gift_pd_icon, "屏蔽送礼上跑道"))
            }
        }
        actionsMap.add(Pair(R.drawable.share_icon_black, "分享"))
        if (!LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
            actionsMap.add(Pair(R.drawable.report_icon, "举报本场直播"))
        }
        val dlg = BottomListOperPanelDialogV2(actionsMap) {
            when (it?.second) {
                "开启进场特效" -> {
                    LocalPreferenceManager.setEnterRoomEffect(true)
                    PromptUtils.showToast("已打开进场特效")
                }
                "关闭进场特效" -> {
                    // The entrance animation root is re-registered before the preference is
                    // switched off.
                    resetEnterRoomAnimLayout()
                    LocalPreferenceManager.setEnterRoomEffect(false)
                    PromptUtils.showToast("已经关闭进场特效")
                }
                "开启送礼特效" -> {
                    LocalPreferenceManager.setGiftEffect(true)
                    PromptUtils.showToast("已打开送礼特效")
                }
                "关闭送礼特效" -> {
                    // The gift queues are emptied and the root re-registered before the preference
                    // is switched off.
                    resetAnimLayout()
                    LocalPreferenceManager.setGiftEffect(false)
                    PromptUtils.showToast("已经关闭送礼特效")
                }
                "查看开播数据" -> {
                    // identity is null when no login info is loaded, and is passed to the URL
                    // builder as is.
                    val identity = TFLoginInfoManager.getInstance().getCurrentInfoLiveData().value?.identity
                    TheRouter.build("https://jiuyuanwangluo.com/router/web")
                        .withString("url", RoutePath.H5.getAvatarDataPageUrlFromRoom(identity))
                        .navigation(getContext())
                }
                "分享" -> {
                    DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_SHOW_SHARE_DLG)
                }
                "全场禁言" -> {
                    viewModel.roomGlobalShutUp(LiveRoomInfoManager.getInstance().getCurrentRoomId())
                }
                "取消全场禁言" -> {
                    viewModel.roomCancelGlobalShutUp(LiveRoomInfoManager.getInstance().getCurrentRoomId())
                }
                "管理员设置" -> {
                    TheRouter.build(RoutePath.H5.getAdminListUrl(LiveRoomInfoManager.getInstance().getCurrentRoomId()))
                        .navigation(getContext())
                }
                "禁言用户管理" -> {
                    TheRouter.build(RoutePath.H5.getShutupListUrl(LiveRoomInfoManager.getInstance().getCurrentRoomId()))
                        .navigation(getContext())
                }
                "被踢用户管理" -> {
                    TheRouter.build(RoutePath.H5.getKickOutListUrl(LiveRoomInfoManager.getInstance().getCurrentRoomId()))
                        .navigation(getContext())
                }
                "屏蔽送礼上跑道" -> {
                    // Both runway entries send the same switch key, differing only in the boolean.
                    viewModel.userSwitch("SEND_GIFT_GLOBAL_NOTICE", false)
                }
                "送礼上跑道" -> {
                    viewModel.userSwitch("SEND_GIFT_GLOBAL_NOTICE", true)
                }
                "美颜设置" -> {
                    showBeautyControl()
                }
                "真爱团头衔" -> {
                    HCTipsDialog(getContext(), object : HCTipsDialog.OnGetInitDataListener() {
                        override fun onInputTypeDlgUIType() = HCTipsDialog.InputTypeDlgData(title = "真爱团头衔",
                            editHintText = "请输入真爱团头衔", leftBtnText = "取消", rightBtnText = "确定", maxLen = 3)

                    }, { tips, dialog ->
                        // The right button hands the typed name on; an empty name changes nothing.
                        (dialog as? String)?.takeIf { tips == HCTipsDialog.RIGHT_BTN && it.isNotBlank() }
                            ?.let { LiveRoomInfoManager.getInstance().setFansName(it) }
                    }).show()
                }
                "举报本场直播" -> {
                    roomReport()
                }
            }
        }
        dlg.show((getContext() as FragmentActivity).supportFragmentManager, "BottomListOperPanelDialogV2")
    }

    private fun roomReport() {
        // The report reasons are shown as a plain list, and the chosen text itself is submitted as
        // the reason.
        val data = mutableListOf("政治谣言", "低俗色情", "侮辱谩骂", "教唆传销", "暴力犯罪", "垃圾广告")
        BottomListOperPanelDialog(getContext(), data) { item ->
            item?.apply {
                // A null or empty selection submits nothing.
                if (!TextUtils.isEmpty(this)) {
                    viewModel.roomReport(LiveRoomInfoManager.getInstance().getCurrentRoomId(), item)
                }
            }
        }.show()
    }

    /**
     * Acts only when multiVideo is not already in single-stream style 1. The owner leaves conn-mic
     * mode, stops remote playback and resets the layout. A viewer resets the layout, stops
     * playback and replays the room stream after 200 ms on androidScope.
     */
    private fun restoreNormal() {
        if (binding.multiVideo.uiType != MultiVideoView.VIDEO_1) {
            if (LiveRoomInfoManager.getInstance().isCurrRoomOwner()) {
                RoomVideoManager.getInstance().setLianmaiMode(false)
                RoomVideoManager.getInstance().stopPlayStream()
                adatperVideoLayout()

            } else {
                RoomVideoManager.getInstance().setLianmaiMode(false)
                adatperVideoLayout()
                RoomVideoManager.getInstance().stopPlayStream()
                androidScope.launch {
                    delay(200)
                    RoomVideoManager.getInstance().playStream(binding.multiVideo)
                }
            }
        }
    }

    /**
     * The member count decides the layout: when the number of texture views differs, playback
     * stops and multiVideo is restyled, with the 45% feed for more than one stream.
     */
    private fun onPlayStreams(memberList: List<PkInviteMember>) {
        var members = memberList
        val streamType = members.size
        if (binding.multiVideo.getVideoViews() != members.size) {
            RoomVideoManager.getInstance().stopPlayStream()
            binding.multiVideo.setUiStyle(streamType)
            if (streamType > 1) {
                adapterFeedLayoutHeight(false)
            } else {
                adapterFeedLayoutHeight(true)
            }
        }
        // For a normal user, the room's own member is moved to index 0 and the others follow in
        // order. For example, with current room 100 and members [A(room 200), B(room 100)], B
        // plays into texture 0 and A into texture 1. If no member belongs to the current room, the
        // list starts with the others.
        if (LiveStreamConnMicManager.getInstance().isNormalUser()) {
            binding.multiVideo.setUiStyle(streamType)
            if (streamType > 1) {
                adapterFeedLayoutHeight(false)
            } else {
                adapterFeedLayoutHeight(true)
            }
            members = members.filter {
                it.room_id != LiveRoomInfoManager.getInstance().getCurrentRoomId()
            }
            val streamList = mutableListOf<PkInviteMember>()
            streamList.addAll(members)
            val hostInfo = memberList.find { it.room_id == LiveRoomInfoManager.getInstance().getCurrentRoomId() }
            hostInfo?.apply {
                streamList.add(0, hostInfo)
            }
            streamList.forEachIndexed { index, pkInviteMember ->
                RoomVideoManager.getInstance().playSteamV3(
                    binding.multiVideo.getValidTextureView(index, pkInviteMember.user.id),
                    pkInviteMember.room_id.toString(),
                    pkInviteMember.user.id.toString()
                )
            }
        } else {
            // For a conn-mic participant, the local user is filtered out by login id and the
            // others are placed from texture index 1, so index 0 is never assigned here.
            RoomVideoManager.getInstance().setLianmaiMode()
            val othersList = members.filter {
                it.user.id != TFLoginInfoManager.loginId()
            }
            if (!othersList.isNullOrEmpty()) {
                othersList.forEachIndexed { index, pkInviteMember ->
                    RoomVideoManager.getInstance().playSteamV3(
                        binding.multiVideo.getValidTextureView(index + 1, pkInviteMember.user.id),
                        pkInviteMember.room_id.toString(),
                        pkInviteMember.user.id.toString()
                    )
                }
            }
        }
    }

    private fun showLiveRoomWebView(preData: PreEnterRoomResult) {
        // Returns at once if the pre-enter data has no room id.
        val roomId = preData.room?.id ?: return
        // Posted so the bottom bars are laid out and have real heights when the safe height is
        // measured.
        binding.liveRoomWebContainer.post {
            val bottomSafeHeight = getBottomSafeHeightDp()
            val screenWidth = resources.displayMetrics.widthPixels.px2dp()
            val ownerParam = if (LiveRoomInfoManager.getInstance().isCurrRoomOwner()) "&userType=roomOwner" else ""
            // The page URL carries the room id, the bottom safe height and screen width in dp, and
            // an owner flag that is added only for the room owner.
            val url = AppUrl.getH5HostUrl() + "app/live/room?roomId=$roomId" + "&bottomSafeHeight=$bottomSafeHeight" +
                "&screenWidth=$screenWidth" + ownerParam
            val activity = context as? FragmentActivity ?: return@post
            val fragment = WebContainerFragment.newInstance(url, null, false)
            // replace swaps out any fragment already in the container, so entering again does not
            // stack pages; commitAllowingStateLoss lets the commit go through even after the
            // activity saved its state.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.liveRoomWebContainer, fragment as Fragment, "LiveRoomWebFragment")
                .commitAllowingStateLoss()
            liveRoomWebFragment = fragment
        }
    }

    /**
     * Unmeasured views fall back to 46 dp for the input bar and to the system navigation bar
     * height for the spacer. For example, at density 3 an input of 138 px plus a spacer of 12 px
     * gives 150 px, which is 50 dp.
     */
    private fun getBottomSafeHeightDp(): Int {
        val inputHeight = binding.viewBottomInput.height.takeIf { it > 0 } ?: 46.dp2px()
        val navigationHeight = binding.viewBottomSpace.height.takeIf { it > 0 } ?:
            ImmersionBar.getNavigationBarHeight(context)
        return (inputHeight + navigationHeight).px2dp()
    }

    private fun destroyLiveRoomWebView() {
        // Does nothing when no fragment was created or the context is not an activity; otherwise
        // the reference is cleared after the removal is committed.
        val fragment = liveRoomWebFragment ?: return
        val activity = context as? FragmentActivity ?: return
        activity.supportFragmentManager.beginTransaction()
            .remove(fragment as Fragment)
            .commitAllowingStateLoss()
        liveRoomWebFragment = null
    }

    private fun showTrueLoveLevelUpdateDlg(msg: TrueLoveLevelUpdateMessage) {
        // fans_type "NORMAL" gets the true-love dialog; any other value, or null data, gets the
        // guard dialog.
        val dialog = if (msg.data?.fans_type == "NORMAL") TrueLoveUpdateDialog(context as FragmentActivity, msg) else GuardUpdateDialog(context as FragmentActivity, msg)
        val layerView = PopLayerView<BasePopDialog>(context as FragmentActivity, dialog)
        // The pop id is the current time in milliseconds masked to its low 24 bits, giving 0 to
        // 16777215. The dialog is queued at priority 1 and shown through the pop-layer queue, not
        // directly.
        Popi.getBuilder().setmPopId(System.currentTimeMillis() and 0xffffff)
            .setmPriority(0X01)//优先级
            .setmCancelType(LayerConfig.TRIGGER_CANCEL)
            .setLayerView(layerView)
            .build()
            .pushToQueue()
            .show()
    }

    private fun showOpenGuardDlg(msg: OpenGuardNotifyMessage) {
        // Same queued pop-layer display as the true-love dialog, with an id from the masked
        // current time and priority 1.
        val dialog = OpenGuardNotifyDialog(context as FragmentActivity, msg)
        val layerView = PopLayerView<BasePopDialog>(context as FragmentActivity, dialog)
        Popi.getBuilder().setmPopId(System.currentTimeMillis() and 0xffffff)
            .setmPriority(0X01)//优先级
            .setmCancelType(LayerConfig.TRIGGER_CANCEL)
            .setLayerView(layerView)
            .build()
            .pushToQueue()
            .show()
    }

    companion object {
        /**
         * Tag for this view's lifecycle log lines.
         */
        const val TAG = "LiveRoomControlView"
    }
}
