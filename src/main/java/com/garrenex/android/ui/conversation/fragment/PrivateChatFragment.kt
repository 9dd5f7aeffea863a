/*
 * Runs the private one-to-one chat screen on top of BaseChatFragment. It binds the activity-scoped
 * PrivateConversationViewModel to the current conversation and observes its LiveData and the
 * LoginInfoManager LiveData. Those observers fill in the title bar, the blurred background, the
 * float banner, the topic chips, and whether the gift button shows. User actions such as sending
 * text, picking an image, tapping message bubbles, long presses and portrait taps go to the view
 * models, to popups, or to TheRouter pages. Registrations are paired: the global message listener
 * lives from onStart to onStop, and the data-change observer and popups from onViewCreated to
 * onDestroyView.
 */
package com.garrenex.android.ui.conversation.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.XXPermissions
import androidx.recyclerview.widget.LinearLayoutManager
import com.effective.android.panel.PanelSwitchHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionUtil
import com.garrenex.android.R
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallConfig
import com.garrenex.android.framework.bean.ChatCommonConfigData
import com.garrenex.android.framework.bean.CurrentUserData
import com.garrenex.android.framework.bean.ImFloatBannerItem
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.bean.SendGiftBody
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.image.loadBlur
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.GlideEngine
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.isTestApp
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.im.gift.GiftAnimPlayManager
import com.garrenex.android.im.gift.GiftPacketDialog
import com.garrenex.android.im.listener.GlobalMessageReceive
import com.garrenex.android.im.listener.MessageViewClick
import com.garrenex.android.im.messages.HiCallInviteLaunchMessage
import com.garrenex.android.im.messages.HiIntimateLowMessage
import com.garrenex.android.im.messages.MatchmakingRoomShareMessage
import com.garrenex.android.im.refreshRongUserInfo
import com.garrenex.android.rtc.bean.MEDIA_TYPE_AUDIO
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.conversation.adapter.ConversationTopicsAdapter
import com.garrenex.android.ui.conversation.vm.PrivateConversationViewModel
import com.garrenex.android.ui.userdatapage.vm.UserDataPageInfoModel
import com.garrenex.android.utils.NewUserGuideHelperUtil
import com.garrenex.android.view.dialog.CallStartDialog
import com.garrenex.android.view.dialog.ConversationTopicsDialog
import com.garrenex.android.view.dialog.NewUserGiftPackageDialog
import com.garrenex.android.view.dialog.PrivateIntimacyLevelNotDialog
import com.garrenex.android.view.dialog.PrivateIntimacyLevelNotDialogListener
import com.garrenex.android.view.dialog.PrivateIntimacyLevelUpdateDialog
import com.garrenex.android.view.pop.GiftStreakPopWindow
import com.garrenex.android.view.pop.IntimacyLevelInfoPopWindow
import com.garrenex.android.view.pop.PPMessageControlPop
import com.garrenex.android.view.pop.PrivateIMUserInfoPop
import com.garrenex.android.view.pop.VipConversationOpenTipsPop
import com.therouter.TheRouter
import io.rong.imkit.event.uievent.PageEvent
import io.rong.imkit.model.UiMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch

/**
 * Also implements OnDataChangeObserver so DataChangeNotification can push issue keys to it; only
 * the new-user time-limit pay key is acted on.
 */
class PrivateChatFragment : BaseChatFragment(), OnDataChangeObserver {
    /**
     * Scoped to the activity, so every fragment in the same ConversationActivity shares this
     * instance and its LiveData. Its values can be older than this fragment's view.
     */
    private val conversationViewModel by activityViewModels<PrivateConversationViewModel>()

    /** The call prices of both sides, for the call dialog. */
    private val callPriceModel by viewModels<UserDataPageInfoModel>()

    private var intimacyInfoPop: IntimacyLevelInfoPopWindow? = null
    private var mPanelHelper: PanelSwitchHelper? = null
    private var userInfoPop: PrivateIMUserInfoPop? = null
    private var vipOpenTipsPop: VipConversationOpenTipsPop? = null

    /**
     * Built on first access with requireContext(), so the first access must happen while the
     * fragment is attached; onDestroyView touches both windows, which is still inside that window
     * of time.
     */
    private val sendGiftStreakPopWindow: GiftStreakPopWindow by lazy(LazyThreadSafetyMode.PUBLICATION) {
        GiftStreakPopWindow(requireContext())
    }
    private val receiveGiftStreakPopWindow: GiftStreakPopWindow by lazy(LazyThreadSafetyMode.PUBLICATION) {
        GiftStreakPopWindow(requireContext())
    }

    /**
     * Registered with GlobalMessageReceive for the two TF message object names only between
     * onStart and onStop.
     */
    private val messageReceiveListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(
            message: Message?,
            left: Int,
            hasPackage: Boolean,
            offline: Boolean
        ): Boolean {
            // A gift or a level-up in this chat changes the intimacy the title shows.
            if (message?.targetId == targetId) conversationViewModel.loadIntimacyLevelInfo()
            return false
        }
    }

    private var firstShowInfoPop = true

    /**
     * Binding comes first and observing second, so every LiveData below reads data for this
     * conversationType and targetId. All observers use viewLifecycleOwner, so they detach when the
     * view is destroyed and are added again if the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the observers and before onResume's getConversationTop, which act on the
        // bound conversation.
        conversationViewModel.bindConversation(conversationType, targetId)

        conversationViewModel.targetUserInfo.observe(viewLifecycleOwner) {
            setTargetUserInfo(it)
        }

        // The title shows the partner's name until the two have intimacy, then the intimacy panel.
        conversationViewModel.intimacyLevelInfoLiveData.observe(viewLifecycleOwner) {
            binding.viewTitle.setPrivateTitleShowStatus(if ((it?.currLevel ?: 0) > 0) 2 else 1, it)
        }

        conversationViewModel.eventLiveData.observe(viewLifecycleOwner) {
            handleEvent(it)
        }

        // Each chat config emission reruns setTopicsView, which can hide the gift button and
        // rebuild the topic chip list.
        LoginInfoManager.getInstance().chatConfigData.observe(viewLifecycleOwner) {
            setTopicsView(it)
        }

        LoginInfoManager.getInstance().currentInfoLiveData.observe(viewLifecycleOwner) {
            setCurrentUserInfo(it)
        }

        conversationViewModel.unreadCountLiveData.observe(viewLifecycleOwner) {
            handleNextConversation(it)
        }

        // 绑定 底部浮窗
        conversationViewModel.imFloatBannerItemList.observe(viewLifecycleOwner) { items ->
            binding.viewFeatureFloat.floatBannerView.bindShow(viewLifecycleOwner.lifecycle, items)
        }
        binding.viewFeatureFloat.floatBannerView.setActivityClickListener { handleFloatBannerClick(it) }
        binding.viewFeatureFloat.flNextConversation.setOnClickListener { conversationViewModel.showNextConversation() }

        // Every emission opens a new dialog. Because LiveData replays its last value to a new
        // observer, a recreated view shows the last package again.
        conversationViewModel.newUserLimitPackageData.observe(viewLifecycleOwner) {
            NewUserGiftPackageDialog(requireContext(), it, false).show()
        }

        // Hides both the gift icon and its spacer when the remote config turns the gift button
        // off. Nothing in this file makes them visible again, so setTopicsView can only hide them
        // further.
        if (!NacosManager.getNacosConfig().isShowGiftButton) {
            binding.viewBottomAction.imgSendGift.isVisible = false
            binding.viewBottomAction.viewGiftSpace.isVisible = false
        }

        binding.viewBottomAction.imageSnePic.setOnClickListener {
            selectPic()
        }
        binding.viewBottomAction.imageTopics.setOnClickListener { showTopicsDialog() }
        binding.viewBottomAction.imgSendGift.setOnClickListener { showGiftDialog() }
        binding.viewBottomAction.imageCallVideo.setOnClickListener { showCallDialog(MEDIA_TYPE_VIDEO) }
        binding.viewBottomAction.imageCallAudio.setOnClickListener { showCallDialog(MEDIA_TYPE_AUDIO) }

        // Paired with removeObserver in onDestroyView; registering on each view creation without
        // that removal would leave a stale fragment receiving callbacks.
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_NEW_USER_TIME_LIMIT_PAY, this)

        checkAndHiddenBottomInputViews()
        checkAndShowSettingFastMsgTips()
    }

    /**
     * 判断是否显示底部输入框布局
     */
    private fun checkAndHiddenBottomInputViews() {
        // The input container is hidden only for the two ids 10000 and 10001 and shown for every
        // other id, so a value such as 123 or TF:123 shows it.
        if (targetId.toLongOrNull() != 10000L && targetId.toLongOrNull() != 10001L) {
            binding.viewInputContainer.root.isVisible = true
        } else {
            binding.viewInputContainer.root.isVisible = false
        }
    }

    /**
     * Called by DataChangeNotification. Only ISSUE_NEW_USER_TIME_LIMIT_PAY reloads the float
     * banner data, which then reaches the screen through the imFloatBannerItemList observer; other
     * keys are ignored.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            IssueKey.ISSUE_NEW_USER_TIME_LIMIT_PAY -> {
                conversationViewModel.loadImFloatBannerData()
            }
            else -> {}
        }
    }

    private fun checkAndShowSettingFastMsgTips() {
        NewUserGuideHelperUtil.checkAndShowSettingFastMsgFloatTips(binding.viewBottomAction.imageTopics) {
            binding.viewBottomAction.imageTopics.performClick()
        }
    }

    /**
     * Built once and cached. While the fragment has no activity it returns null and leaves
     * mPanelHelper null, so a later call builds it. Panel switch logging is turned on only when
     * isTestApp() is true.
     */
    override val panelSwitchHelper: PanelSwitchHelper? get() {
        if (mPanelHelper == null && activity != null) {
            mPanelHelper = PanelSwitchHelper.Builder(this)
                .addContentScrollMeasurer { // 计算滚动位移
                    // Shrinks the default scroll by unfilledHeight. With a default distance of 600
                    // px and an unfilledHeight of 200 px, the content scrolls 400 px when a panel
                    // or the keyboard opens.
                    it.getScrollDistance { defaultDistance: Int ->
                        defaultDistance - unfilledHeight
                    }
                    // The scroll offset is applied to the message list view, so changing its id
                    // breaks the scroll adjustment.
                    it.getScrollViewId { R.id.rc_message_list }
                }
                .addPanelChangeListener {
                    // Both the keyboard and a panel opening scroll to the bottom, so the newest
                    // message stays above the input area.
                    onKeyboard {
                        scrollToBottom()
                    }

                    onPanel {
                        scrollToBottom()
                        it?.bindingTriggerViewId
                    }
                }
                .logTrack(isTestApp())
                .build()
        }
        return mPanelHelper
    }

    override fun onStart() {
        super.onStart()
        // The listener receives only the two named message types, and only while the fragment is
        // started. onStop removes it with the same listener instance, which is why it is a single
        // field and not a new object per call.
        GlobalMessageReceive.getInstance()
            .addListener(
                listOf(
                    "TF:GiftXxlMsg",
                    "TF:IntimateUpMessage"
                ), messageReceiveListener
            )
    }

    /**
     * Asks the view model for the conversation's top status on every resume, including after
     * returning from the settings or user pages.
     */
    override fun onResume() {
        super.onResume()
        // 将会话置顶
        conversationViewModel.getConversationTop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        GlobalMessageReceive.getInstance().removeListener(messageReceiveListener)
    }

    /**
     * Dismisses the popups in a set order. The user info pop's dismiss listener is cleared before
     * dismiss, so its layout code, which touches binding, does not run during teardown. The
     * references are nulled so the next view creates fresh popups. The streak windows and the
     * data-change observer are released here, matching the setup done for this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 关闭输入法
        InputMethodUtils.hideSoftInput(activity)
        intimacyInfoPop?.dismiss()
        userInfoPop?.setOnDismissListener(null)
        userInfoPop?.dismiss()
        userInfoPop = null
        vipOpenTipsPop?.dismiss()
        vipOpenTipsPop = null

        sendGiftStreakPopWindow.destroy()
        receiveGiftStreakPopWindow.destroy()
        DataChangeNotification.getInstance().removeObserver(this)
    }

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    /**
     * Text from the base input bar is sent through the shared view model, not through the base
     * message view model.
     */
    override fun clickSendButton(text: String) {
        conversationViewModel.sendTextMessage(text)
    }

    override fun clickTitleMore() {
        // Does nothing until the target user info has loaded. Otherwise it opens the chat settings
        // page with the user id, nickname and avatar, and a null name or picture becomes an empty
        // string.
        val value = conversationViewModel.targetUserInfo.value ?: return
        TheRouter.build("https://jiuyuanwangluo.com/router/native/privatechatsetting")
            .withString("userId", value.id.toString() ?: "")
            .withString("name", value.nickName ?: "")
            .withString("pic", value.pic ?: "")
            .navigation(this)
    }

    /**
     * Dispatches custom bubble clicks by clickType; any type not listed falls through to the base
     * fragment.
     */
    override fun onViewClick(clickType: Int, data: UiMessage?) {
        when (clickType) {
            MessageViewClick.CALL_VIDEO_GUIDE_MESSAGE_CLICK -> showCallDialog(MEDIA_TYPE_VIDEO)
            MessageViewClick.INTIMACY_LEVEL_UPGRADE_ITEM_CLICK -> {
                // 亲密度达到弹窗
                val message = data?.message ?: return
                // Opens the intimacy level dialog with the raw Message, and returns without a
                // dialog when the UiMessage or its message is null.
                PrivateIntimacyLevelUpdateDialog(requireContext(), message, false)
                    .show()
            }
            MessageViewClick.CALL_INVITE_LAUNCH_ITEM_CLICK -> {
                // 视频来电邀请
                val content = data?.message?.content
                // Acts only when the content is a HiCallInviteLaunchMessage. encode() produces
                // bytes that are read back as a UTF-8 string, so the call-receive page gets the
                // same serialized content as a String extra, with type INVITE_LAUNCH and the
                // ringing turned off.
                if (content != null && content is HiCallInviteLaunchMessage) {
                    val contentStr = content.encode()
                    val contentStr2 = String(contentStr, StandardCharsets.UTF_8)
                    TheRouter.build("https://jiuyuanwangluo.com/router/native/callreceive")
                        .withString("type", "INVITE_LAUNCH")
                        .withString("content", contentStr2) // 透传的内容
                        .withBoolean("callingBellOpen", false) // 铃声开关
                        .navigation(this)
                }
            }
            MessageViewClick.MATCHMAKING_ROOM_INVITE_ITEM_CLICK -> {
                // roomId is null when the content is not a MatchmakingRoomShareMessage, and a null
                // or empty id opens no room.
                val roomId =
                    (data?.content as? MatchmakingRoomShareMessage)?.roomId
                if (!roomId.isNullOrEmpty()) {
                    RoomManager.getMatchMakingRoom().navigation(roomId, activity)
                }
            }

            MessageViewClick.MESSAGE_VOICE_TO_TEXT_CLICK -> {
                // This and VOICE_TO_TEXT_VIEW_COLLAPSE_CLICK go to the base message view model: the
                // first passes the inner Message for voice-to-text, the second passes the whole
                // UiMessage to collapse that text.
                mMessageViewModel.voiceToText(data?.message)
            }

            MessageViewClick.VOICE_TO_TEXT_VIEW_COLLAPSE_CLICK -> {
                mMessageViewModel.voiceToTextCollapse(data)
            }

            else -> super.onViewClick(clickType, data)
        }
    }

    /**
     * Always returns true, so the long press counts as consumed even when view or message is null.
     * In that case no menu appears and the default one stays suppressed.
     */
    override fun onMessageLongClick(context: Context?, view: View?, message: Message?): Boolean {
        if (view != null && message != null) {
            val pop = PPMessageControlPop(
                message,
                view,
                targetId,
                this
            )
            pop.show()
        }
        return true
    }

    override fun handlePageEvent(event: PageEvent) {
        super.handlePageEvent(event)
    }

    /**
     * Always returns true, which blocks the default portrait behaviour for every conversation. It
     * navigates only when none of this.targetId, the clicked userId or the passed targetId is
     * "10000", and the clicked user is the chat partner. If toAppId() gives null for that id,
     * nothing opens.
     */
    override fun onUserPortraitClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        user: UserInfo?,
        targetId: String?
    ): Boolean {
        // 屏蔽融云默认头像点击事件，10000 的会话不跳转
        if (this.targetId != "10000" && user?.userId != "10000" && targetId != "10000") {
            if (user?.userId == targetId && targetId != null) {
                // 点击的是 对方用户
                val longValue = targetId.toAppId() ?: return true
                TheRouter.build("https://jiuyuanwangluo.com/router/native/userdetailpage")
                    .withLong("USER_ID", longValue)
                    .navigation(this)
            }
        }
        return true
    }

    /**
     * Refreshes the partner's cached Rong user info before the title update, then sets a blurred
     * background from the partner's picture.
     */
    private fun setTargetUserInfo(currentUserInfo: TFCurrentUserData) {
        currentUserInfo.refreshRongUserInfo()
        binding.viewTitle.setPrivateTargetInfo(currentUserInfo)
        setConversationBg(currentUserInfo)
    }

    /**
     * Emissions with no current user are skipped; otherwise the own side of the title and the
     * cached Rong info are updated.
     */
    private fun setCurrentUserInfo(currentUserInfo: CurrentUserData?) {
        currentUserInfo ?: return
        currentUserInfo.refreshRongUserInfo()
        binding.viewTitle.setPrivateCurrentInfo(currentUserInfo)
    }

    /**
     * Events are key and payload pairs. Only SHOW_NEXT_CONVERSATION is handled, and only when the
     * payload is a Conversation and the host is a ConversationActivity; other keys and payloads
     * are dropped.
     */
    private fun handleEvent(pair: Pair<String, Any?>) {
        when (pair.first) {
            "SHOW_NEXT_CONVERSATION" -> pair.second?.let {
                if (it is Conversation) {
                    (activity as? ConversationActivity)?.showNextConversation(it)
                }
            }
        }
    }

    private fun selectPic() {
        if (!PermissionUtil.hasPermissions(requireContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            PromptUtils.showToast("需获取存储访问权限，才能使用图片发送功能")
        }
        // Opens an image-only gallery with no camera tile, using Glide to load thumbnails.
        // Selection mode 1 is paired with taking only the first result below.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isCameraForegroundService(true)
            .setSelectionMode(1)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {

                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // A null or empty result sends nothing; otherwise only the first picked item
                    // goes to sendImage, and cancelling does nothing.
                    if (!result.isNullOrEmpty()) {
                        mMessageViewModel.sendImage(result[0])
                    }
                }

                override fun onCancel() {}
            })
    }

    private fun checkShowGiftStreakView(ppGiftItem: PPGiftItem) {
        if (sendGiftStreakPopWindow.isShowing) {
            sendGiftStreakPopWindow.pushGiftItem(ppGiftItem, false)
        } else {
            val user = LoginInfoManager.getInstance().currentInfoLiveData.value
            val imgUrl = user?.pic ?: ""
            sendGiftStreakPopWindow.setAvatar(imgUrl)
            sendGiftStreakPopWindow.showAtLocation(binding.panelSwitchLayout, Gravity.BOTTOM or Gravity.LEFT, 0, dp2px(370))
            sendGiftStreakPopWindow.pushGiftItem(ppGiftItem, true)
        }
    }

    /**
     * A null or empty picture leaves the existing background as it is, and no blur load is
     * started.
     */
    private fun setConversationBg(currentUserInfo: TFCurrentUserData) {
        val pic = currentUserInfo.pic
        if (pic.isNullOrEmpty()) return
        binding.imageContentBg.loadBlur(pic)
    }

    /*
     * 显示或关闭用户资料 pop，面板处于收起状态时为内容区增加上边距
     */
    private fun showUserInfoPop(tag: Int) {
        if (tag != 0) {
            return
        }
        try {
            if (userInfoPop != null) {
                userInfoPop?.setOnDismissListener(null)
                userInfoPop?.dismiss()
                userInfoPop = null
            } else {
                val currentUserInfo = conversationViewModel.targetUserInfo.value ?: return
                val pop = PrivateIMUserInfoPop(requireContext())
                pop.setUserInfo(currentUserInfo)
                pop.setOnDismissListener {
                    userInfoPop = null
                    if (!isVisible) return@setOnDismissListener

                    binding.viewTitle.setPrivateTitleShowStatus(
                        -1,
                        conversationViewModel.intimacyLevelInfoLiveData.value
                    )
                    val layoutParams = binding.layoutContent.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = 0
                    binding.layoutContent.layoutParams = layoutParams
                    scrollToBottom()
                }
                PopupWindowCompat.showAsDropDown(pop, binding.viewTitle, 0, 0, Gravity.BOTTOM)
                binding.viewTitle.setPrivateTitleShowStatus(
                    0,
                    conversationViewModel.intimacyLevelInfoLiveData.value
                )
                if (panelSwitchHelper?.isResetState == true) {
                    val layoutParams =
                        binding.layoutContent.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = pop.showHeight
                    binding.layoutContent.layoutParams = layoutParams
                    scrollToBottom()
                }
                userInfoPop = pop
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 显示 通话邀请
     */
    private fun showCallDialog(mediaType: Int) {
        val targetUserInfo = conversationViewModel.targetUserInfo.value ?: return
        val intimacyLevelConfigData = conversationViewModel.intimacyLevelInfoLiveData.value
        val currentIntimacyLevel = intimacyLevelConfigData?.currLevel
        // Calls wait for the intimacy level that the config requires for them.
        val callLevel = intimacyLevelConfigData?.requires?.get("call")?.intimacyLevel ?: 0
        if ((currentIntimacyLevel ?: 0) < callLevel) {
            PromptUtils.showToast("亲密度等级为${currentIntimacyLevel ?: 0}时不能进行通话。主动聊天可以提升亲密度哦~")
            return
        }
        // My prices (with the VIP return) load into the model. Her price, the one the call charges, is awaited
        // before the dialog is built: the model's request for it could answer after the visit info.
        callPriceModel.getCallPriceConfig(null)
        viewLifecycleOwner.lifecycleScope.launch {
            val api = RetrofitService.getMainApiService()
            val price = api.getUserCallPrice(targetUserInfo.id).execute().second?.data?.price
            val visitInfo = api.getVisitUserInfo(targetUserInfo.id).execute().second?.data ?: return@launch
            CallStartDialog(requireContext()) { params ->
                XXPermissions.with(this@PrivateChatFragment)
                    .interceptor(PermissionInterceptor(if (mediaType == MEDIA_TYPE_VIDEO) "视频功能" else "语音功能"))
                    .permission(params.permissions)
                    .request { _, all ->
                        if (all) {
                            RoomManager.get1v1Room().startCall(params)
                        } else {
                            PromptUtils.showToast("您拒绝了权限")
                        }
                    }
            }.setData(mediaType, visitInfo, callPriceModel.myPriceConfig,
                (price?.get("VIDEO") ?: CallConfig()) to (price?.get("AUDIO") ?: CallConfig())).show()
        }
    }

    /**
     * 显示亲密度等级说明 pop
     */
    private fun showIntimacyLevelInfoPop() {
        try {
            intimacyInfoPop?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            intimacyInfoPop = IntimacyLevelInfoPopWindow(requireContext())
                .setIntimacyLevelInfo(conversationViewModel.intimacyLevelInfoLiveData.value)
                .show(activity?.window)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showIntimacyLevelNotDialog(message: HiIntimateLowMessage) {
        try {
            val intimacyLevelConfigData = conversationViewModel.intimacyLevelInfoLiveData.value
            val currentIntimacyLevel = intimacyLevelConfigData?.currLevel ?: 0
            val currentImage = LoginInfoManager.getInstance().currentInfoLiveData.value?.pic ?: ""
            val targetImage = conversationViewModel.targetUserInfo.value?.pic ?: ""
            PrivateIntimacyLevelNotDialog(
                requireContext(),
                Pair(currentImage, targetImage),
                currentIntimacyLevel,
                message,
                object : PrivateIntimacyLevelNotDialogListener {
                    override fun toImVideo() {
                        showCallDialog(MEDIA_TYPE_VIDEO)
                    }

                    override fun sendGift(dialog: Dialog, giftId: Long) {
                        val targetAppId = targetId.toAppId()
                        if (targetAppId != null) {
                            val body = SendGiftBody.imGift(giftId, 1L, 0, listOf(targetAppId))
                            RetrofitService.getMainApiService().sendGift(body!!)
                                .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                                    override fun onRequestSuccess(result: BaseResult?) {
                                        dialog.dismiss()
                                    }

                                    override fun onRequestFailure(result: BaseResult?) {}
                                })
                        }
                    }

                    override fun toIm() {}

                    override fun toImGift() {}
                }
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
     * 聊天建议弹窗
     */
    private fun showTopicsDialog(selectType: Int = ConversationTopicsDialog.SELECT_HOT_TOPICS) {
        if (isAdded.not()) {
            return
        }

        ConversationTopicsDialog.newInstance(selectType).apply {
            listener = {
                conversationViewModel.sendTextMessage(it.text)
            }
        }.also {
            it.show(childFragmentManager, "conversationTopicsDialog")
        }

        LoginInfoManager.getInstance().getChatConfig()
    }
    private var conversationTopicsAdapter: ConversationTopicsAdapter? = null
    /**
     * Runs on every chat config emission. The gift check comes first, so the gift button is still
     * hidden after the topic row has been hidden.
     */
    private fun setTopicsView(data: ChatCommonConfigData) {
        if (!data.hasGiftWindow) {
            binding.viewBottomAction.imgSendGift.isVisible = false
            binding.viewBottomAction.viewGiftSpace.isVisible = false
        }

        // Once a chip tap hides the row, later configs no longer refill it.
        if (binding.recyclerTopics.isVisible.not()) return

        // The adapter and the horizontal layout manager are created once and reused, and setList
        // only replaces the data.
        if (conversationTopicsAdapter == null) {
            ConversationTopicsAdapter().apply {
                binding.recyclerTopics.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerTopics.adapter = this

                // Tapping a chip sends its text through the view model and then hides the chip
                // row.
                setOnItemClickListener { _, _, position ->
                    conversationTopicsAdapter?.getItem(position)?.let {
                        conversationViewModel.sendTextMessage(it)
                        binding.recyclerTopics.isVisible = false
                    }
                }
            }.also {
                conversationTopicsAdapter = it
            }
        }
        val list = arrayListOf<String>()
        // User phrases come first, newest createdTime first. Phrases still under review, and
        // phrases with null or empty text, are skipped.
        data.phrases?.sortedByDescending {
            it.createdTime
        }?.forEach {
            if (!it.reviewing) {
                it.text?.let { text ->
                    if (!text.isNullOrEmpty()) {
                        list.add(text)
                    }
                }
            }
        }
        // Shortcut messages are added after the phrases. With 15 shortcuts, 10 random ones are
        // added in shuffled order; with 7, all 7 are added in their given order.
        data.shortcutMessages?.let {
            if (it.isNotEmpty()) {
                if (it.size > 10) {
                    list.addAll(it.shuffled().subList(0, 10))
                } else {
                    list.addAll(it)
                }
            }
        }

        // The adapter gets the merged list even when it is empty, which clears any chips shown
        // earlier.
        conversationTopicsAdapter?.setList(list)
    }

    private fun showVipOpenTipsPop() {
        try {
            if (vipOpenTipsPop != null) {
                vipOpenTipsPop?.dismiss()
            }
            vipOpenTipsPop = VipConversationOpenTipsPop(
                requireContext(),
            )
                .show(binding.rlRoot)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleFloatBannerClick(imFloatBannerItem: ImFloatBannerItem) {
        try {
            when (imFloatBannerItem.action) {
                "web" -> {
                    val appendUrl = imFloatBannerItem.getAppendUrl(
                        "targetId",
                        targetId.toAppId()?.toString() ?: ""
                    )
                    TheRouter.build("https://jiuyuanwangluo.com/router/web")
                        .withString("url", appendUrl)
                        .navigation(activity)
                }

                "native" -> {
                    when (imFloatBannerItem.actionPath) {
                        "newUserLimitPackageDialog" -> {
                            // 获取限时礼包弹窗数据
                            conversationViewModel.getNewLimitPackageShow()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleNextConversation(unreadCount: Int) {
        binding.viewFeatureFloat.flNextConversation.isVisible = unreadCount > 0
    }

    /**
     * 是否显示礼物弹窗
     */
    fun isGiftDialogShow(): Boolean {
        return false
    }

    override fun showIntimateLevelPop() {
        showIntimacyLevelInfoPop()
    }

    override fun showUserInfoPop() {
        showUserInfoPop(0)
    }

    /** The gift panel for the chat partner; a sent gift plays its animation and joins the streak. */
    private fun showGiftDialog() {
        val targetAppId = targetId.toAppId() ?: return
        GiftPacketDialog.newInstanceIm(targetAppId).apply {
            setResultListener {
                GiftAnimPlayManager.getInstance().playAnim(it.animationFormat, it.animationUrl)
                checkShowGiftStreakView(it)
            }
        }.show(childFragmentManager, "giftPacketDialog")
    }
}
