/*
 * Drives the message and control layer drawn over a matchmaking room: a chat-room message feed, a
 * title bar, a bottom input bar, gift animations and the room's action dialogs. Room state comes
 * from the shared matchmaking room business object and the activity-scoped view model, while the
 * fragment-scoped message view model owns the chat-room conversation and pushes message lists,
 * unread counts and page events into the feed. Listeners are paired with lifecycle callbacks: gift
 * listeners run from onStart to onStop, the Rong conversation click listener from onResume to
 * onPause, and forever-observers from initFeedView to onDestroyView. Title and input views report
 * user actions back through the MatchmakingControlListener methods, which open dialogs or hand
 * work to MatchmakingRoomActivity.
 */
package com.garrenex.android.ui.matchmaking.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrenex.android.bean.MatchMakingGiftUserItem
import com.garrenex.android.bean.MatchmakingFullRoomGiftData
import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.bean.PPSeMessage
import com.garrenex.android.databinding.FragmentMatchMakingRoomFeedControlBinding
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.OkWebSocket
import com.garrenex.android.framework.manager.SocketMessageListener
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.KeyboardUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.im.gift.GiftAnimPlayManager
import com.garrenex.android.im.gift.GiftPacketDialog
import com.garrenex.android.im.listener.GlobalMessageReceive
import com.garrenex.android.im.messages.HiGiftFeedsMessage
import com.garrenex.android.rtc.bean.MatchmakingRoomValue
import com.garrenex.android.rtc.bean.MatchmakingThroneData
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.matchmaking.MatchmakingRoomActivity
import com.garrenex.android.ui.matchmaking.adapter.MatchMakingFeedListAdapter
import com.garrenex.android.ui.matchmaking.dialog.MicSeatOperDialog
import com.garrenex.android.ui.matchmaking.dialog.OnlineUserOperDialog
import com.garrenex.android.ui.matchmaking.dialog.ShareLiveRoomDialog
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomMessageViewModel
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel
import com.garrenex.android.ui.matchmaking.widget.MatchmakingControlListener
import com.garrenex.android.view.dialog.KingSeatOperDialog
import com.garrenex.android.view.pop.PPFamilyGiftPopWindow
import com.garrenex.android.view.widget.SimpleMessageDialog
import com.therouter.TheRouter

import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.event.Event
import io.rong.imkit.event.uievent.PageDestroyEvent
import io.rong.imkit.event.uievent.PageEvent
import io.rong.imkit.event.uievent.ScrollEvent
import io.rong.imkit.event.uievent.ScrollMentionEvent
import io.rong.imkit.event.uievent.ScrollToEndEvent
import io.rong.imkit.event.uievent.ShowWarningDialogEvent
import io.rong.imkit.event.uievent.SmoothScrollEvent
import io.rong.imkit.event.uievent.ToastEvent
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.FixedLinearLayoutManager
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

/**
 * 配对-房间-消息控制层
 */
class MatchMakingRoomControlFragment :
    BaseFragment<FragmentMatchMakingRoomFeedControlBinding>(),
    IViewProviderListener<UiMessage>,
    ConversationClickListener,
    MatchmakingControlListener {

    /**
     * Read once from the hosting activity's intent; an absent extra or activity yields an empty
     * string, which initView treats as fatal and answers by finishing the activity.
     */
    private val roomId by lazy(LazyThreadSafetyMode.NONE) {
        activity?.intent?.getStringExtra("roomId") ?: ""
    }

    /**
     * Scoped to this fragment, so the chat-room conversation binding and message state live and
     * die with the fragment, unlike viewModel below, which is shared with the activity.
     */
    private val roomMessageViewModel by viewModels<MatchMakingRoomMessageViewModel>()

    private val viewModel by activityViewModels<MatchMakingRoomViewModel>()

    /**
     * Created on first use with requireContext(), so it must only be touched while attached; NONE
     * locking assumes main-thread access only.
     */
    private val mFamilyGiftShowPopWindow by lazy(LazyThreadSafetyMode.NONE) {
        PPFamilyGiftPopWindow(requireContext())
    }

    // 房间核心业务
    private val roomBusiness = RoomManager.matchMakingRoom

    /**
     * Passes this fragment as the view-provider listener, so item clicks come back to onViewClick
     * and onViewLongClick.
     */
    private val feedListAdapter: MatchMakingFeedListAdapter = MatchMakingFeedListAdapter(this)

    /**
     * Funnels every new message list through refreshList, which may defer it while the feed is
     * scrolling.
     */
    private val mListObserver: Observer<List<UiMessage>> = Observer<List<UiMessage>> { list ->
        this.refreshList(list)
    }

    /**
     * Shows the count of new messages that arrived while the user was not at the bottom of the
     * feed.
     */
    private val mNewMessageUnreadObserver: Observer<Int> =
        Observer<Int> { integer -> binding.feedLayout.updateNewMessageUnread(integer) }

    private val mHistoryMessageUnreadObserver: Observer<Int> = Observer<Int> { }

    /**
     * Shows the count of unread messages that mention the current user.
     */
    private val mNewMentionMessageUnreadObserver: Observer<Int> =
        Observer<Int> { integer -> binding.feedLayout.updateNewMentionMessageUnread(integer) }

    /**
     * Set when refreshList had to skip an update; the scroll listener clears it and applies the
     * latest list once scrolling stops.
     */
    private var onScrollStopRefreshList = false

    /**
     * Reports every scroll to the message view model together with the adapter's header and footer
     * counts, so it can map visible rows to message positions.
     */
    private val mScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                roomMessageViewModel.onScrolled(
                    recyclerView,
                    dx,
                    dy,
                    feedListAdapter.getHeadersCount(),
                    feedListAdapter.getFootersCount(),
                )
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only an idle state with a pending skipped update triggers a refresh, so ordinary
                // scroll stops cost nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onScrollStopRefreshList) {
                    onScrollStopRefreshList = false
                    // Uses the LiveData's current value rather than the skipped list, so any
                    // updates that arrived during the scroll collapse into one refresh with the
                    // newest data.
                    roomMessageViewModel.getUiMessageLiveData().value?.let { refreshList(it) }
                }
            }
        }

    /**
     * Routes one-off UI commands from the message view model (toasts, scrolls, page close) to
     * handlePageEvent.
     */
    private val mPageObserver: Observer<PageEvent> = Observer<PageEvent> { event ->
        handlePageEvent(event)
    }

    /**
     * Kept so a still-open default gift dialog can be dismissed before a new one is shown and when
     * the view is destroyed.
     */
    private var giftMatchmakingDefaultDialog: GiftPacketDialog? = null

    /**
     * Keyboard height the video spacer currently gives up, or 0 while the keyboard is closed.
     */
    private var videoSpaceKeyboardHeight = 0

    override fun onFirstVisible() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no room id nothing can be bound, so the activity is closed and none of the views or
        // observers are set up.
        if (roomId.isEmpty()) {
            activity?.finish()
            return
        }
        // initFeedView must run before initLiveData, because binding a conversation in
        // initLiveData starts emissions that the feed observers need to catch.
        this.initTitleView()
        this.initFeedView()
        this.initBottomInputView()
        this.initLiveData()
    }

    override fun onStart() {
        super.onStart()
        // Gift listeners are only active while the fragment is started and are removed in onStop,
        // so gift animations are not played on a hidden screen.
        GlobalMessageReceive.getInstance().addListener(listOf("TF:GiftXxlMsg"), messageReceiveListener)
        OkWebSocket.instance.addMessageListener("LIVE_ROOM_SEND_GIFT_PD", socketMessageListener)
    }

    override fun onResume() {
        super.onResume()
        roomMessageViewModel.onResume()
        // The Rong conversation config holds one global click listener, so it is set on every
        // resume and cleared on pause to keep another screen's clicks from landing here.
        RongConfigCenter.conversationConfig().setConversationClickListener(this)
        // A longer delay than the default 300 ms gives the list time to lay out restored messages
        // before jumping to the newest one.
        scrollToBottom(500)
    }

    override fun onPause() {
        super.onPause()
        roomMessageViewModel.onPause()
        // Clearing here pairs with setting it in onResume; leaving it set would send portrait
        // clicks to a paused fragment.
        RongConfigCenter.conversationConfig().setConversationClickListener(null)
        // Hides the keyboard so it does not stay open over the next screen.
        InputMethodUtils.hideSoftInput(activity)
    }

    override fun onStop() {
        super.onStop()
        roomMessageViewModel.onStop()
        GlobalMessageReceive.getInstance().removeListener(messageReceiveListener)
        OkWebSocket.instance.removeMessageListener(socketMessageListener)
    }

    override fun onDestroyView() {
        binding.viewTitle.listener = null
        binding.viewBottomInput.listener = null
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        binding.feedLayout.getFeedListView().removeOnScrollListener(mScrollListener)
        // These three LiveData were observed with observeForever or need explicit removal, because
        // no lifecycle owner would detach them and they would keep updating a destroyed binding.
        roomMessageViewModel.getPageEventLiveData().removeObserver(mPageObserver)
        roomMessageViewModel.getUiMessageLiveData().removeObserver(mListObserver)
        roomMessageViewModel.getNewMentionMessageUnreadLiveData().removeObserver(
            mNewMentionMessageUnreadObserver,
        )
        // Lets the message view model release its conversation work before the view goes away.
        roomMessageViewModel.onDestroy()
        super.onDestroyView()
        // 释放礼物弹窗
        giftMatchmakingDefaultDialog?.dismissAllowingStateLoss()
        // The popup is a lazy value, so this first use creates it if it was never shown before
        // destroying it.
        mFamilyGiftShowPopWindow.destroy()
    }

    private fun initTitleView() {
        binding.viewTitle.listener = this
    }

    private fun initFeedView() {
        binding.feedLayout.getFeedListView().let { feedListView ->
            feedListView.layoutManager = FixedLinearLayoutManager(feedListView.context)
            // With no item animator, each setDataCollection refresh replaces rows without change
            // animations.
            feedListView.itemAnimator = null
            feedListView.adapter = feedListAdapter
            feedListView.addOnScrollListener(mScrollListener)
        }
        // observeForever keeps these two alive across view lifecycle pauses; they are removed by
        // hand in onDestroyView.
        roomMessageViewModel.getPageEventLiveData().observeForever(mPageObserver)
        roomMessageViewModel.getUiMessageLiveData().observeForever(mListObserver)
        // These use viewLifecycleOwner, so they detach on their own when the view is destroyed.
        roomMessageViewModel.getNewMessageUnreadLiveData()
            .observe(viewLifecycleOwner, mNewMessageUnreadObserver)
        roomMessageViewModel.getHistoryMessageUnreadLiveData()
            .observe(viewLifecycleOwner, mHistoryMessageUnreadObserver)
        roomMessageViewModel.getNewMentionMessageUnreadLiveData()
            .observe(viewLifecycleOwner, mNewMentionMessageUnreadObserver)
        // Tapping the new-message bar or the mention bar asks the view model to jump; the jump
        // comes back as a ScrollEvent or ScrollToEndEvent page event.
        binding.feedLayout.getNewMessageTextView().setOnDebouncingClickListener {
            roomMessageViewModel.newMessageBarClick()
        }
        binding.feedLayout.getNewMentionedTextView().setOnDebouncingClickListener {
            roomMessageViewModel.newMentionMessageBarClick()
        }
    }

    private fun initBottomInputView() {
        binding.viewBottomInput.listener = this
        // A tap on the mask shown over the screen while typing closes the keyboard, which then
        // runs the hidden branch below.
        binding.viewEditInputMask.setOnClickListener { KeyboardUtils.hideSoftInput(activity?.window) }
        activity?.window?.let { mainWindow ->
            // 监听软键盘开关状态变化,适配键盘遮挡
            KeyboardUtils.registerSoftInputChangedListener(mainWindow) { height: Int ->

                if (height > 0) { // 软键盘弹出状态
                    // 修改底部填充高度,对齐输入条中心
                    val paramsBottom = binding.viewBottomSpace.layoutParams
                    // The bottom spacer takes the keyboard height so the input bar rides just
                    // above the keyboard; for example, an 800 px keyboard makes the spacer 800 px
                    // tall.
                    paramsBottom.height = height
                    binding.viewBottomSpace.layoutParams = paramsBottom

                    val paramsVideoSpace = binding.viewVideoSpace.layoutParams
                    // The video spacer gives up the same height, less any it already gave up, so
                    // the total layout height stays within the screen; with the 800 px keyboard it
                    // shrinks by 800 px.
                    paramsVideoSpace.height += videoSpaceKeyboardHeight - height
                    videoSpaceKeyboardHeight = height
                    binding.viewVideoSpace.layoutParams = paramsVideoSpace

                    binding.viewEditInputMask.visibility = View.VISIBLE

                    val enterAnimViewParams =
                        binding.userEnterAnimView.layoutParams as ConstraintLayout.LayoutParams
                    // The entry animation sits 15 dp above the input while typing and goes back to
                    // 115 dp when the keyboard closes.
                    enterAnimViewParams.bottomMargin = 15.dp2px()
                    binding.userEnterAnimView.layoutParams = enterAnimViewParams
                } else { // 软键盘收起状态
                    // 关闭打字状态
                    binding.viewBottomInput.switchEditInput(false, null)

                    binding.viewEditInputMask.visibility = View.GONE

                    // 修改底部填充高度,对齐输入条中心
                    val paramsBottom = binding.viewBottomSpace.layoutParams
                    // The spacer's height at this point is the keyboard height set in the shown
                    // branch, so adding it back returns the video spacer to its earlier size; in
                    // the 800 px case the video spacer grows by 800 px and the bottom spacer drops
                    // to 20 dp.
                    val heightReduce = paramsBottom.height
                    paramsBottom.height = 20.dp2px()
                    binding.viewBottomSpace.layoutParams = paramsBottom

                    val paramsVideoSpace = binding.viewVideoSpace.layoutParams
                    paramsVideoSpace.height += heightReduce
                    videoSpaceKeyboardHeight = 0
                    binding.viewVideoSpace.layoutParams = paramsVideoSpace

                    val enterAnimViewParams =
                        binding.userEnterAnimView.layoutParams as ConstraintLayout.LayoutParams
                    enterAnimViewParams.bottomMargin = 115.dp2px()
                    binding.userEnterAnimView.layoutParams = enterAnimViewParams
                }
                // Either change resizes the feed area, so the newest message is scrolled back into
                // view after each keyboard change.
                scrollToBottom()
            }
        }
    }

    private fun initLiveData() {

        // The conversation is bound only once the room info carries a room id, a zego room id and
        // a chat-room id, and only when the chat-room id differs from the bound target, so
        // repeated room-info updates do not rebind and reload the feed.
        roomBusiness.currentRoomInfo.observe(viewLifecycleOwner) { info ->
            // 房间正常后获取房间数据
            val infoRoomId = info.roomId
            val zegoRoomId = info.zegoRoomId
            val chatroomId = info.chatroomId
            if (!infoRoomId.isNullOrEmpty() && !zegoRoomId.isNullOrEmpty()) {
                if (!chatroomId.isNullOrEmpty()) {
                    if (roomMessageViewModel.getCurTargetId() != chatroomId) {
                        val extras = activity?.intent?.extras ?: Bundle()
                        roomMessageViewModel.bindConversation(
                            Conversation.ConversationType.CHATROOM,
                            chatroomId,
                            extras,
                        )
                    }
                }
            }
            // 渲染标题
            binding.viewTitle.setRoomData(info)
        }

        roomBusiness.onlineViewersLiveData.observe(viewLifecycleOwner) { data ->
            // 渲染在线观众
            binding.viewTitle.setViewersData(data)
            // Each update of the online viewers list also re-requests the current user's viewer
            // info.
            viewModel.matchmakingMyViewerInfo()
        }

        roomBusiness.roomValueLiveData.observe(viewLifecycleOwner) { data: MatchmakingRoomValue ->
            binding.viewTitle.setEmperorData(data.throneData)
        }

        // Only matchmakers and female users get the live IM unread badge; everyone else gets a
        // fixed zero.
        if (LoginInfoManager.instance.hasMatchmaker() || LoginInfoManager.instance.isFemale()) {
            ConversationListController.unreadCountLiveData().observe(viewLifecycleOwner) { unreadCount: Int ->
                binding.viewBottomInput.setUnreadCount(unreadCount)
            }
        } else {
            binding.viewBottomInput.setUnreadCount(0)
        }

        // The shared view model emits gift items sent from other parts of the room screen, so
        // their animation is played in this overlay.
        viewModel.showGiftPopEvent.observe(viewLifecycleOwner) { item ->
            // 展示送礼动画
            showSendGiftPopup(item)
        }
    }

    private fun refreshList(data: List<UiMessage>) {
        // Replacing adapter data while RecyclerView is laying out or scrolling can cause layout
        // errors or jumps, so the update is postponed and the flag marks it for the scroll
        // listener.
        if (binding.feedLayout.getFeedListView().isComputingLayout ||
            binding.feedLayout.getFeedListView().scrollState != RecyclerView.SCROLL_STATE_IDLE
        ) {
            onScrollStopRefreshList = true
            return
        }
        feedListAdapter.setDataCollection(data)
    }

    private fun handlePageEvent(event: PageEvent) {
        // ScrollMentionEvent feeds the view model the current list position with zero deltas, as
        // if a scroll had happened, so it can re-evaluate what is visible.
        when (event) {
            is Event.RefreshEvent -> return
            is ToastEvent -> {
                if (!event.message.isNullOrEmpty()) {
                    PromptUtils.showToast(event.message)
                }
            }
            is ScrollToEndEvent -> scrollToBottom()
            is ScrollMentionEvent -> roomMessageViewModel.onScrolled(
                binding.feedLayout.getFeedListView(),
                0,
                0,
                feedListAdapter.getHeadersCount(),
                feedListAdapter.getFootersCount(),
            )
            is ScrollEvent -> {
                // Event positions count messages only, so the adapter's header count is added to
                // get the RecyclerView position; with 1 header, message 5 is row 6.
                val layoutManager = binding.feedLayout.getFeedListView().layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(
                        feedListAdapter.getHeadersCount() + event.position,
                        0,
                    )
                }
            }
            is SmoothScrollEvent -> {
                // Same header-adjusted jump as ScrollEvent, placing the row at the top with no
                // offset.
                val layoutManager = binding.feedLayout.getFeedListView().layoutManager
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(
                        feedListAdapter.getHeadersCount() + event.position,
                        0,
                    )
                }
            }
            is PageDestroyEvent -> {
                // Pops this fragment's own child back stack when it holds entries; otherwise the
                // whole room activity is closed.
                val fragmentManager = childFragmentManager
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                } else {
                    activity?.finish()
                }
            }
            is ShowWarningDialogEvent -> {
                PromptUtils.showToast(event.message)
            }
            else -> {
                // Any page event type not handled above only produces a debug toast with its class
                // name.
                PromptUtils.showDebugToast("UnknownEvent:" + event.javaClass.simpleName)
            }
        }
    }

    /**
     * The scroll is posted with a delay so the adapter and layout have taken in new data first; it
     * does nothing when the view or list is gone.
     */
    private fun scrollToBottom(delay: Long = 300) {
        // 延迟滑动到底部
        bindingNull?.feedLayout?.getFeedListView()?.postDelayed(
            {
                // The binding is read again inside the delayed block because the view may have
                // been destroyed during the delay.
                val feedListView = bindingNull?.feedLayout?.getFeedListView()
                val totalItemCount = feedListAdapter.itemCount
                if (feedListView != null && totalItemCount > 0) {
                    val position = totalItemCount - 1
                    val layoutManager = feedListView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // A large negative offset puts the last row's top far above the list's
                        // top, so even a tall last message is scrolled to its end; the layout
                        // manager stops at the end of the list.
                        layoutManager.scrollToPositionWithOffset(position, -999999)
                    }
                }
            },
            delay,
        )
    }

    override fun onUserPortraitClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        user: UserInfo?,
        targetId: String?,
    ): Boolean {
        // Returning false leaves portrait clicks to the library's default handling.
        return false
    }

    override fun onUserPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        user: UserInfo?,
        targetId: String?,
    ): Boolean {
        // @功能
        if (RongCoreClient.getInstance().currentUserId != user?.userId) {
            // Long-pressing another user's portrait opens the input bar in edit mode with that
            // user set for a mention; pressing one's own portrait does nothing.
            binding.viewBottomInput.switchEditInput(true, user)
        }
        // Returning true marks the long press as handled in every case, including on one's own
        // portrait.
        return true
    }

    override fun onMessageClick(context: Context?, view: View?, message: Message?): Boolean {
        // Message clicks and long clicks return false and pass through to the library's default
        // handling.
        return false
    }

    override fun onMessageLinkClick(
        context: Context?,
        link: String?,
        message: Message?,
    ): Boolean {
        // Link clicks and read-receipt clicks return true and are consumed here without any
        // action.
        return true
    }

    override fun onMessageLongClick(context: Context?, view: View?, message: Message?): Boolean {
        return false
    }

    override fun onReadReceiptStateClick(context: Context?, message: Message?): Boolean {
        return true
    }

    override fun onViewClick(clickType: Int, data: UiMessage?) {
    }

    override fun onViewLongClick(clickType: Int, data: UiMessage?): Boolean {
        // Every long press on a feed item is consumed here and starts no action.
        return true
    }

    /**
     * 设置视频区域占位高度
     */
    fun setSeatViewHeight(seatHeight: Int) {
        // Lets the room activity size the transparent area over the video seats; does nothing when
        // the view does not exist.
        bindingNull?.viewVideoSpace?.let { view ->
            val params = view.layoutParams
            params.height = seatHeight
            view.layoutParams = params
        }
    }

    /**
     * 房间人员进出通知
     */
    fun setUserEnterData(data: PPSeMessage) {
        // Forwards an enter or leave notice to the entry animation view; does nothing when the
        // view is gone.
        bindingNull?.userEnterAnimView?.setMessage(data)
    }

    /**
     * The popup is placed above the feed: its offset is the feed height plus 144 dp plus 65 dp
     * when the keyboard is open or 165 dp when closed, negated to move upward.
     */
    fun showSendGiftPopup(ppGiftItem: PPGiftItem) {
        val feedLayout = bindingNull?.feedLayout
        val triggerActivity = activity
        // Both the feed layout and an activity are needed to place the popup and check the
        // keyboard, so the call does nothing without them.
        if (feedLayout == null || triggerActivity == null) return
        // 赠送礼物动画
        val height: Int =
            feedLayout.height +
                144.dp2px() +
                (
                    if (KeyboardUtils.isSoftInputVisible(
                            triggerActivity,
                        )
                    ) {
                        65
                    } else {
                        165
                    }
                    )
                    .dp2px()
        // With a 600 px feed at 3x density and no keyboard, the height is 600 + 432 + 495 = 1527
        // px, so the popup is shown 1527 px up from the feed; the full animation is then played
        // from the item's format and URL.
        mFamilyGiftShowPopWindow.showGiftInfo(ppGiftItem, feedLayout, height * -1)
        GiftAnimPlayManager.getInstance().playAnim(ppGiftItem.animationFormat, ppGiftItem.animationUrl)
    }

    // ==== 来自MatchmakingControlListener的回调 start ====/

    /**
     * 发送文本消息
     */
    override fun sendFeedText(text: String, mentionUserInfo: UserInfo?) {
        // 检查禁言状态
        val muteTips = roomBusiness.checkMuteStatus()
        // A non-empty message from checkMuteStatus means the user is muted, so it is shown and
        // nothing is sent.
        if (muteTips.isNotEmpty()) {
            PromptUtils.showToast(muteTips)
            return
        }
        val viewerInfo = viewModel.myViewerInfoLiveData.value
        // When viewer info is missing a refresh is requested, but this send still goes ahead with
        // the current, possibly null, value.
        if (viewerInfo?.userId == null) {
            viewModel.matchmakingMyViewerInfo()
        }

        // The message view model builds and sends the chat-room message with the mention and
        // viewer info attached.
        roomMessageViewModel.sendFeedText(text, mentionUserInfo, viewerInfo)
    }

    /**
     * 显示礼物弹窗：默认选中目标
     */
    override fun showGiftDefaultDialog() {
        // 之前弹窗实例未释放，主动释放
        giftMatchmakingDefaultDialog?.dismissAllowingStateLoss()
        // 根据当前用户性别确定麦位顺序，排除自己
        val giftUserList = arrayListOf<MatchMakingGiftUserItem>()
        // Female users see the matchmaker, then the male guest, then the female guest; others see
        // the female guest first, then the matchmaker, then the male guest.
        if (LoginInfoManager.instance.isFemale()) {
            convertMatchMakingGiftUserItem(roomBusiness.roomMatchmakerSeatLiveData.value)?.let { giftUserList.add(it) }
            convertMatchMakingGiftUserItem(roomBusiness.roomMaleGuestSeatLiveData.value)?.let { giftUserList.add(it) }
            convertMatchMakingGiftUserItem(roomBusiness.roomFemaleGuestSeatLiveData.value)?.let { giftUserList.add(it) }
        } else {
            convertMatchMakingGiftUserItem(roomBusiness.roomFemaleGuestSeatLiveData.value)?.let { giftUserList.add(it) }
            convertMatchMakingGiftUserItem(roomBusiness.roomMatchmakerSeatLiveData.value)?.let { giftUserList.add(it) }
            convertMatchMakingGiftUserItem(roomBusiness.roomMaleGuestSeatLiveData.value)?.let { giftUserList.add(it) }
        }
        // 之后依次添加语音麦位
        convertMatchMakingGiftUserItem(roomBusiness.roomOneVoiceSeatLiveData.value)?.let { giftUserList.add(it) }
        // Voice seats follow in order one to six; empty seats and the current user's seat are
        // dropped by convertMatchMakingGiftUserItem.
        convertMatchMakingGiftUserItem(roomBusiness.roomTwoVoiceSeatLiveData.value)?.let { giftUserList.add(it) }
        convertMatchMakingGiftUserItem(roomBusiness.roomThreeVoiceSeatLiveData.value)?.let { giftUserList.add(it) }
        convertMatchMakingGiftUserItem(roomBusiness.roomFourVoiceSeatLiveData.value)?.let { giftUserList.add(it) }
        convertMatchMakingGiftUserItem(roomBusiness.roomFiveVoiceSeatLiveData.value)?.let { giftUserList.add(it) }
        convertMatchMakingGiftUserItem(roomBusiness.roomSixVoiceSeatLiveData.value)?.let { giftUserList.add(it) }

        // Falls back to the room owner only when no seat yields a receiver, and only if the owner
        // has a positive id that is not the current user.
        if (giftUserList.isEmpty()) {
            // 没有符合条件的麦位，取房主信息
            roomBusiness.currentRoomInfo.value?.let { info ->
                info.owner?.let { user ->
                    val receiverId = user.userId
                    if (receiverId != null && receiverId > 0 && receiverId != LoginInfoManager.loginId()) {
                        val avatar = user.pic
                        // The owner entry uses fixed values because it has no seat: index 100 and
                        // an empty sex string.
                        val index = 100
                        val sex = ""
                        val userName = user.nickName ?: ""
                        giftUserList.add(
                            MatchMakingGiftUserItem(
                                receiverId,
                                avatar,
                                index,
                                sex,
                                userName,
                            ),
                        )
                    }
                }
            }
        }

        // 创建礼物弹窗
        val dialog = GiftPacketDialog.newInstanceMatchMakingDefault(roomId, giftUserList)
        // A successful send from the dialog plays the same popup and animation as gifts received
        // over IM.
        dialog.setResultListener { ppGiftItem ->
            // 展示送礼动画
            showSendGiftPopup(ppGiftItem)
        }
        dialog.show(childFragmentManager, "GiftDialog")
        // Kept so the next call or onDestroyView can dismiss it.
        giftMatchmakingDefaultDialog = dialog
    }

    /**
     * 交由房间页显示指定用户的礼物弹窗
     */
    override fun showGiftUserDialog(userInfo: UserVisitInfo, userRoomRole: Int) {
        // Gift dialogs for a specific user are opened by the hosting room activity; with any other
        // host, or no activity, nothing is shown.
        val triggerActivity = activity ?: return
        if (triggerActivity is MatchmakingRoomActivity) {
            triggerActivity.showGiftUserDialog(userInfo, userRoomRole)
        }
    }

    override fun toImList() {
        // The room is moved to its floating window before leaving for the IM list, so the call
        // stays running in the background.
        roomBusiness.showFloatRoom()
        TheRouter.build("https://jiuyuanwangluo.com/router/native/main")
            .withInt("pageIndex", 1)
            .navigation(context)
    }

    override fun collapseRoom() {
        // Collapsing closes the room screen but keeps the room running as a floating window
        // instead of leaving it.
        activity?.finish()
        roomBusiness.showFloatRoom()
    }

    override fun exitRoom() {
        // Users without owner rights leave the room at once, with no confirmation.
        if (!roomBusiness.hasRoomOwnerPermission()) {
            activity?.finish()
            roomBusiness.leaveRoom()
            return
        }

        val triggerActivity = activity ?: return
        // The owner is asked to choose: the positive button minimizes to the floating window and
        // keeps the room, the negative one closes the screen and leaves the room.
        val dialog = SimpleMessageDialog.Builder(triggerActivity)
            .setTitle("是否要关闭房间并退出")
            .setMessage("如您不想关闭房间，可以将房间最小化")
            .setPositiveButton("最小化") { _, _ ->
                activity?.finish()
                roomBusiness.showFloatRoom()
            }
            .setNegativeButton("仍要关闭") { _, _ ->
                activity?.finish()
                roomBusiness.leaveRoom()
            }
            .build()
        dialog.show()
    }

    override fun followOwner() {
        roomBusiness.followOwner()
    }

    override fun showOnlineViewersListDialog() {
        // Picking a viewer in the list opens the gift dialog aimed at that viewer with their room
        // role.
        val dialog = OnlineUserOperDialog(roomId) { viewer ->
            showGiftUserDialog(viewer.toVisitUserInfo(), viewer.getRoomRole())
        }
        dialog.show(childFragmentManager, "OnlineUserOperDialog")
    }

    override fun showEmperorDialog(data: MatchmakingThroneData) {
        // The emperor seat dialog's action opens the default gift dialog rather than a
        // user-specific one.
        val operDialog = KingSeatOperDialog(data) {
            showGiftDefaultDialog()
        }
        operDialog.show(childFragmentManager, "KingSeatOperDialog")
    }

    override fun shareRoom() {
        // The share dialog only receives the room id from the intent.
        val dialog = ShareLiveRoomDialog.newInstance(roomId)
        dialog.show(childFragmentManager, "ShareLiveRoomDialog")
    }

    /**
     * 更多操作
     */
    override fun clickMoreAction() {
        // Managers get the mic seat management dialog; other users' actions depend on whether they
        // hold a seat.
        if (roomBusiness.hasManagerPermission()) {
            val dialog = MicSeatOperDialog()
            dialog.show(childFragmentManager, "MicSeatOperDialog")
        } else {
            // getCurrentSeat gives the user's seat index, with a negative or null value meaning no
            // seat.
            val module = roomBusiness.currentRoomInfo.value?.currentSeat
            if (module != null && module >= 0) {
                // getOrNull ignores an index outside the seat list, in which case no dialog
                // appears.
                val mySeat = roomBusiness.getSeatDataList().getOrNull(module)
                val triggerActivity = activity
                if (triggerActivity is MatchmakingRoomActivity && mySeat != null) {
                    triggerActivity.showMySeatControlDialog(mySeat)
                }
            } else {
                // 申请上麦
                val triggerActivity = activity
                if (triggerActivity is MatchmakingRoomActivity) {
                    // A user without a seat sends a mic request through the room activity.
                    triggerActivity.applyMicDirect()
                }
            }
        }
    }

    // ==== 来自MatchmakingControlListener的回调 end ====/

    // ==== 礼物动画 start ====/

    private fun convertMatchMakingGiftUserItem(data: MatchmakingRoomSeatData?): MatchMakingGiftUserItem? {
        // Returns null for an empty seat, a non-positive user id or the current user's own seat,
        // so the caller can simply skip nulls.
        if (data == null) return null
        var giftUserItem: MatchMakingGiftUserItem? = null
        val receiverId = data.userId
        // Missing avatar or sex stay null, while a missing nickname becomes an empty string.
        if (receiverId != null && receiverId > 0 && receiverId != LoginInfoManager.loginId()) {
            val avatar = data.userInfo?.pic
            val sex = data.userInfo?.sex
            val userName = data.userInfo?.nickName ?: ""
            giftUserItem = MatchMakingGiftUserItem(
                receiverId,
                avatar,
                data.index,
                sex,
                userName,
            )
        }
        return giftUserItem
    }

    private val messageReceiveListener: RongIMClient.OnReceiveMessageWrapperListener =
        object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(
                message: Message?,
                left: Int,
                hasPackage: Boolean,
                offline: Boolean,
            ): Boolean {
                // Every IM message received while the fragment is started goes through
                // handleReceiveMessage, which filters by type and room.
                message?.let { handleReceiveMessage(it) }
                // Returns false for every message, including the gift messages handled here.
                return false
            }
        }

    private val socketMessageListener: SocketMessageListener = object : SocketMessageListener {
        override fun onMessage(type: String, text: String) {
            // Only room gift notices of this type are shown, as a runway message across the room.
            if (type == "LIVE_ROOM_SEND_GIFT_PD") { // 房间礼物
                showGiftFullRoomRunWayView(text)
            }
        }
    }

    private fun handleReceiveMessage(message: Message) {
        // Without a view or activity the popup cannot be placed, so the message is dropped.
        val feedLayout = bindingNull?.feedLayout ?: return
        val triggerActivity = activity ?: return
        if (message.objectName == "TF:GiftXxlMsg") {
            // The target id only has to contain the room id, so the gift is shown only for this
            // room's chat room and ignored for others.
            if (message.targetId?.contains(roomId) != true) return
            val content = message.content
            if (content is HiGiftFeedsMessage) {
                // 解析赠送对象并展示
                val ppGiftItem = PPGiftItem(
                    0,
                    content.getGiftId(),
                    content.getGiftName(),
                    0L,
                    0L,
                    0L,
                    content.getGiftImg(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    content.getGiftCount().toLong(),
                ).apply {
                    // Sender and receiver fields default to 0 or an empty string when the message
                    // leaves them out, and the timestamp is the local receive time.
                    val sendUser = content.getSendUser()
                    sendUserId = sendUser?.getId() ?: 0L
                    sendUserAvatar = sendUser?.getPic() ?: ""
                    sendUserName = sendUser?.getNickName() ?: ""
                    val sendToUser = content.getToUser()
                    sendToUserId = sendToUser?.getId() ?: 0L
                    sendToUserName = sendToUser?.getNickName() ?: ""
                    timestamp = System.currentTimeMillis()
                }
                // 赠送礼物动画
                val height: Int =
                    feedLayout.height +
                        144.dp2px() +
                        (
                            if (KeyboardUtils.isSoftInputVisible(
                                    triggerActivity,
                                )
                            ) {
                                65
                            } else {
                                165
                            }
                            )
                            .dp2px()
                // Placed with the same offset as in showSendGiftPopup, then the animation named in
                // the message content is played.
                mFamilyGiftShowPopWindow.showGiftInfo(ppGiftItem, feedLayout, height * -1)
                GiftAnimPlayManager.getInstance().playAnim(
                    content.getAnimationFormat(),
                    content.getAnimationUrl(),
                )
            }
        }
    }

    /**
     * 渲染房间活动送礼
     */
    private fun showGiftFullRoomRunWayView(text: String?) {
        if (text.isNullOrEmpty()) return
        // Empty text or JSON that fails to parse is ignored; valid data is added to the runway
        // view.
        val data = JSONUtils.fromJsonString(text, MatchmakingFullRoomGiftData::class.java) ?: return
        binding.viewRunWay.addMessage(data)
    }

    // ==== 礼物动画 end ====/
}
