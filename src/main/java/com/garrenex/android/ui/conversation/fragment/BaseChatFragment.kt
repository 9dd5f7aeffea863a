/*
 * Runs a chat screen: it reads the conversation type and target id from the hosting activity's
 * intent, connects a HiMessageViewModel to a RecyclerView message list and a pull-to-refresh
 * wrapper, and hands the text typed in the input bar to subclasses through clickSendButton. The
 * view model pushes message lists and page events through LiveData, and refreshList and
 * handlePageEvent turn them into adapter updates, scrolls, toasts and navigation. A press-and-hold
 * voice button drives PPAudioRecordManager, with a full-screen popup and a main-thread Handler
 * that ticks once per second to show elapsed time. The binding, observers and handler messages
 * created in onCreateView and onViewCreated are all released in onDestroyView.
 */
package com.garrenex.android.ui.conversation.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.PanelSwitchHelper
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.databinding.BaseChatFragmentBinding
import com.garrenex.android.databinding.RcMyVoPopupBinding
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.ui.conversation.adapter.HiMessageListAdapter
import com.garrenex.android.ui.conversation.vm.HiMessageViewModel
import com.garrenex.android.view.widget.ConversationTitleListener
import com.garrenex.android.view.widget.EmoticonBoard
import io.rong.common.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.event.Event
import io.rong.imkit.event.uievent.InputBarEvent
import io.rong.imkit.event.uievent.PageDestroyEvent
import io.rong.imkit.event.uievent.PageEvent
import io.rong.imkit.event.uievent.ScrollEvent
import io.rong.imkit.event.uievent.ScrollMentionEvent
import io.rong.imkit.event.uievent.ScrollToEndEvent
import io.rong.imkit.event.uievent.ShowLongClickDialogEvent
import io.rong.imkit.event.uievent.ShowWarningDialogEvent
import io.rong.imkit.event.uievent.SmoothScrollEvent
import io.rong.imkit.event.uievent.ToastEvent
import io.rong.imkit.manager.PPAudioPlayManager
import io.rong.imkit.manager.PPAudioRecordManager
import io.rong.imkit.manager.hqvoicemessage.HQVoiceMsgDownloadManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.utils.PermissionCheckUtil
import io.rong.imkit.utils.RongUtils
import io.rong.imkit.widget.FixedLinearLayoutManager
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.refresh.constant.RefreshState
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener
import io.rong.imkit.widget.refresh.listener.OnRefreshListener
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader
import io.rong.imlib.IMLibExtensionModuleManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HardwareResource
import io.rong.imlib.model.UserInfo
import java.util.Locale

/*
 * Holds private constants: a log tag, a message code for recording time and a permission request
 * code.
 */
private const val TAG = "BaseConversationFragment"

// 发送语音更新最新计时
private const val WHAT_RECORD_TIME = 1001

private const val REQUEST_WRITE_PERMISSION = 1000

abstract class BaseChatFragment : Fragment(),
    IViewProviderListener<UiMessage>,
    ConversationTitleListener, ConversationClickListener {

    /**
     * Holds the binding from onCreateView until onDestroyView and is null outside that span, so
     * code that can run later, such as posted runnables, reads this field instead of binding.
     */
    var bindingNull: BaseChatFragmentBinding? = null
    /**
     * Throws when read outside the view's lifetime, because of the non-null assertion.
     */
    protected val binding: BaseChatFragmentBinding get() = bindingNull!!

    protected val mMessageViewModel: HiMessageViewModel by viewModels()

    /**
     * Created lazily on first use and passes this fragment in, so item clicks come back through
     * onViewClick and onViewLongClick.
     */
    protected val mAdapter: HiMessageListAdapter by lazy { HiMessageListAdapter(this) }

    private var mTargetId: String? = null
    /**
     * Non-null only after onViewCreated has read a non-empty targetId extra; reading it earlier
     * throws.
     */
    val targetId: String get() = mTargetId!!

    private var mConversationType: Conversation.ConversationType? = null
    val conversationType: Conversation.ConversationType
        get() = mConversationType!!

    /**
     * Supplied by the subclass; it is assigned to the content layout and is used to reset or
     * switch the emoji and keyboard panel state.
     */
    abstract val panelSwitchHelper: PanelSwitchHelper?

    protected var onScrollStopRefreshList = false
    /**
     * Space left empty below the last message, in pixels, as measured by scrollToBottom; it is 0
     * once the list holds more than 10 items.
     */
    protected var unfilledHeight = 0

    /**
     * Sends each new message list to refreshList, which may put off the adapter update until
     * scrolling stops.
     */
    private val mListObserver: Observer<List<UiMessage>> = Observer { this.refreshList(it) }
    private val mNewMessageUnreadObserver: Observer<Int> = Observer {}
    private val mHistoryMessageUnreadObserver: Observer<Int> = Observer {}
    private val mNewMentionMessageUnreadObserver: Observer<Int> = Observer { }
    private val mScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Passes header and footer counts along so the view model can turn visible adapter
                // positions into message indices.
                mMessageViewModel.onScrolled(
                    recyclerView,
                    dx,
                    dy,
                    mAdapter.headersCount,
                    mAdapter.footersCount
                )
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Applies a list update that refreshList put off while the list was scrolling or
                // laying out, using the latest LiveData value rather than the one that arrived
                // during the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onScrollStopRefreshList) {
                    onScrollStopRefreshList = false
                    RLog.d("BaseConversationFragment", "onScrollStateChanged refresh List")
                    mMessageViewModel.uiMessageLiveData.value?.let { refreshList(it) }
                }
            }
        }

    /**
     * A pull-down on the refresh wrapper asks the view model for older messages; load-more at the
     * bottom is turned off in onViewCreated.
     */
    private val mRefreshListener: OnRefreshListener = OnRefreshListener {
        mMessageViewModel.onRefresh()
    }
    private val mLoadMoreListener: OnLoadMoreListener = OnLoadMoreListener {
        mMessageViewModel.onLoadMore()
    }
    private val mPageObserver: Observer<PageEvent> = Observer { this.handlePageEvent(it) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingNull = BaseChatFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Finishes the activity and returns early when the intent, the target id or the conversation
     * type is missing, so nothing after those checks runs without both ids set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val intent = activity?.intent
        if (intent == null) {
            activity?.finish()
            return
        }
        mTargetId = intent.getStringExtra("targetId")
        if (mTargetId.isNullOrEmpty()) {
            PromptUtils.showToast("用户ID获取失败")
            activity?.finish()
            return
        }
        // The extra must match a Conversation.ConversationType constant name once upper-cased with
        // the root locale, so "private" becomes PRIVATE.
        intent.getStringExtra("ConversationType")
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                mConversationType =
                    Conversation.ConversationType.valueOf(it.uppercase(Locale.ROOT))
            }
        if (mConversationType == null) {
            PromptUtils.showToast("会话类型获取失败")
            activity?.finish()
            return
        }

        binding.rcMessageList.run {
            layoutManager = FixedLinearLayoutManager(context)
            // With no item animator, each adapter update is drawn at once with no change
            // animation.
            itemAnimator = null
            adapter = mAdapter
            addOnScrollListener(mScrollListener)
        }
        binding.rcRefresh.run {
            setNestedScrollingEnabled(false)
            setRefreshHeader(RongRefreshHeader(context))
            setRefreshFooter(RongRefreshHeader(context))
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener(mRefreshListener)
            setOnLoadMoreListener(mLoadMoreListener)
        }
        // Must follow the id checks, because bindConversation and initView read conversationType
        // and targetId through their non-null getters.
        bindConversation(intent.extras)
        initView(view)
        binding.layoutContent.mHelper = panelSwitchHelper


    }

    override fun onResume() {
        super.onResume()
        mMessageViewModel.onResume()
        // Registers this fragment as the global conversation click listener only while it is
        // resumed; onPause clears it so a paused screen gets no callbacks.
        RongConfigCenter.conversationConfig().setConversationClickListener(this)
        // The longer 500 ms delay gives the list time to lay out restored messages before jumping
        // to the end.
        scrollToBottom(500)
    }

    override fun onPause() {
        super.onPause()
        mMessageViewModel.onPause()
        RongConfigCenter.conversationConfig().setConversationClickListener(null)
        InputMethodUtils.hideSoftInput(activity)
    }

    override fun onStop() {
        super.onStop()
        mMessageViewModel.onStop()
        // Saves the current input text, trimmed, as the conversation's draft each time the screen
        // stops.
        val type = mConversationType
        val id = mTargetId
        if (type != null && id != null) {
            IMCenter.getInstance().saveTextMessageDraft(
                type, id,
                binding.viewInputContainer.editConversationPp.text.toString().trim(), null
            )
        }
    }

    override fun onDestroyView() {
        // Observers attached with observeForever are not tied to the view lifecycle, so they are
        // removed here by hand to stop callbacks into a destroyed view.
        binding.rcMessageList.removeOnScrollListener(mScrollListener)
        mMessageViewModel.pageEventLiveData.removeObserver(mPageObserver)
        mMessageViewModel.uiMessageLiveData.removeObserver(mListObserver)
        mMessageViewModel.newMentionMessageUnreadLiveData.removeObserver(
            mNewMentionMessageUnreadObserver
        )
        mMessageViewModel.releaseListeners()

        mMessageViewModel.onDestroy()
        // 重置面板状态
        panelSwitchHelper?.resetState()

        // 清除所有handler消息，停止播放录音
        mHandler.removeCallbacksAndMessages(null)
        if (mRecordWindow != null) {
            PPAudioRecordManager.getInstance().stopRecord()
            voiceRecordBinding?.viewAnim?.cancelRecordAnim()
            mRecordWindow?.dismiss()
            voiceRecordBinding = null
            mRecordWindow = null
        }
        // Any voice playback is stopped before the view goes, so audio does not continue after the
        // chat screen is closed.
        PPAudioPlayManager.getInstance().stopPlay(context)
        super.onDestroyView()
        // Cleared after super so that the calls above can still read binding.
        bindingNull = null
    }

    override fun activityFinish() {
        activity?.onBackPressed()
    }

    /**
     * Scrolls to the last item after a delay and measures any empty space below it into
     * unfilledHeight; it does nothing when the view has been destroyed or the adapter is empty.
     */
    fun scrollToBottom(delay: Long = 300) {
        bindingNull?.rcMessageList?.postDelayed({
            val listView = bindingNull?.rcMessageList
            val itemCount = mAdapter.itemCount
            if (listView != null && itemCount > 0) {
                val layoutManager = listView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // The very large negative offset places the last item's top far above the list
                    // top, so layout pulls it back and the list ends at the bottom of that item
                    // even when the item is taller than the view.
                    layoutManager.scrollToPositionWithOffset(itemCount - 1, -999999)
                    if (itemCount > 10) {
                        this.unfilledHeight = 0
                    } else {
                        val findViewByPosition =
                            layoutManager.findViewByPosition(itemCount - 1)
                        if (findViewByPosition != null) {
                            // For example, a list 1600 px high with no bottom padding whose last
                            // item ends at 900 px gives unfilledHeight 700.
                            this.unfilledHeight =
                                listView.height - listView.paddingBottom - findViewByPosition.bottom
                        }
                    }
                }
            }
        }, delay)
    }

    /**
     * Returns true when the back press was consumed. The panel helper is asked first, and then the
     * view model is always asked too, so both get a chance to close their own UI.
     */
    open fun onBackPressed(): Boolean {
        val context = context
        if (context == null) {
            return false
        }
        // 拦截用户回退事件，用来关闭扩展栏。
        val result = panelSwitchHelper?.hookSystemBackByPanelSwitcher() ?: false
        // The view model call comes first in the expression, so it runs even when the panel
        // already took the event.
        return mMessageViewModel.onBackPressed() || result
    }

    override fun onMessageClick(
        context: Context?,
        view: View?,
        message: io.rong.imlib.model.Message?
    ): Boolean {
        // Returning false lets the IM kit go on with its default handling; the methods that return
        // true here instead mark the event as handled.
        return false
    }

    override fun onMessageLinkClick(
        context: Context?,
        link: String?,
        message: io.rong.imlib.model.Message?
    ): Boolean {
        return true
    }

    override fun onMessageLongClick(
        context: Context?,
        view: View?,
        message: io.rong.imlib.model.Message?
    ): Boolean {
        return false
    }

    override fun onReadReceiptStateClick(
        context: Context?,
        message: io.rong.imlib.model.Message?
    ): Boolean {
        return true
    }

    override fun onUserPortraitClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        userInfo: UserInfo?,
        targetId: String?
    ): Boolean {
        return false
    }

    override fun onUserPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        userInfo: UserInfo?,
        targetId: String?
    ): Boolean {
        return false
    }

    override fun onViewClick(clickType: Int, data: UiMessage?) {
        // Item clicks from the adapter go straight to the view model, which decides what each
        // click type does.
        mMessageViewModel.onViewClick(clickType, data)
    }

    override fun onViewLongClick(clickType: Int, data: UiMessage?): Boolean {
        return mMessageViewModel.onViewLongClick(clickType, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Only a result for request code 104 is handled, and its intent is passed on unchanged
            // to forwardMessage.
            104 -> {
                mMessageViewModel.forwardMessage(intent)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // When the result arrays don't match the request, only a failure toast is shown and no
        // request code is checked.
        if (PermissionCheckUtil.checkPermissionResultIncompatible(permissions, grantResults)) {
            if (context != null) {
                PromptUtils.showToast(getString(R.string.rc_permission_request_failed))
            }
        } else {
            when (requestCode) {
                // For REQUEST_WRITE_PERMISSION, the high-quality voice download service resumes
                // once the permissions are held; if not, a failure dialog is shown.
                REQUEST_WRITE_PERMISSION -> if (PermissionCheckUtil.checkPermissions(
                        context,
                        permissions
                    )
                ) {
                    HQVoiceMsgDownloadManager.getInstance().resumeDownloadService()
                } else {
                    PermissionCheckUtil.showRequestPermissionFailedAlter(
                        context,
                        permissions, grantResults
                    )
                }
            }
        }
    }

    /**
     * Open so that subclasses can bind extra state, but an override must still lead to
     * subscribeUi, or no messages or page events reach this view.
     */
    open fun bindConversation(bundle: Bundle?) {
        mMessageViewModel.bindConversation(conversationType, targetId, bundle)
        subscribeUi()
    }

    private fun subscribeUi() {
        // Page events and message lists are observed forever rather than through the view
        // lifecycle, and onDestroyView removes them; the unread counters use viewLifecycleOwner
        // and are removed on their own.
        mMessageViewModel.pageEventLiveData.observeForever(mPageObserver)
        mMessageViewModel.uiMessageLiveData.observeForever(mListObserver)
        mMessageViewModel.newMessageUnreadLiveData.observe(viewLifecycleOwner,
            mNewMessageUnreadObserver)
        mMessageViewModel.historyMessageUnreadLiveData.observe(viewLifecycleOwner,
            mHistoryMessageUnreadObserver)
        mMessageViewModel.newMentionMessageUnreadLiveData.observe(viewLifecycleOwner,
            mNewMentionMessageUnreadObserver)
    }

    private fun initView(view: View) {
        binding.viewTitle.initView(conversationType, targetId, this)
        val layoutParams = binding.viewTitle.layoutParams
        // The title bar is 44 dp plus the status bar height, so its content sits below the status
        // bar.
        layoutParams.height = dp2px(44) + ImmersionBar.getStatusBarHeight(this)
        binding.viewTitle.layoutParams = layoutParams

        // The input is trimmed and cleared before clickSendButton is called, so a subclass
        // receives the text already removed from the field, which may be an empty string.
        binding.viewInputContainer.textSendAction.setOnClickListener {
            val text = binding.viewInputContainer.editConversationPp.text.toString().trim()
            binding.viewInputContainer.editConversationPp.editableText.clear()
            clickSendButton(text)
        }
        binding.viewInputContainer.editConversationPp.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val text = v.text.toString().trim()
                v.editableText.clear()
                clickSendButton(text)
            }
            // Returning false lets the editor go on with its default action handling after a send.
            false
        }
        binding.viewInputContainer.imageVoiceSwitch.setOnClickListener {

            // The button's selected state tracks the mode: selected means voice input is showing.
            if (it.isSelected) {
                hideVoiceInputView()
            } else {
                showVoiceInputView()
            }
            if (conversationType == Conversation.ConversationType.PRIVATE) {
            }
        }
        binding.viewInputContainer.btVoice.setOnTouchListener { v, event ->
            voiceInputTouch(v, event)
        }
        bindEmojiPanel()
    }

    /**
     * 数据刷新
     */
    protected open fun refreshList(data: List<UiMessage>) {
        if (!binding.rcMessageList.isComputingLayout && binding.rcMessageList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            mAdapter.setDataCollection(data)
        } else {
            onScrollStopRefreshList = true
        }
    }

    protected open fun handlePageEvent(event: PageEvent) {
        when (event) {
            is Event.RefreshEvent -> {
                when {
                    // Ends the matching refresh or load-more animation once the view model has
                    // loaded the data.
                    event.state === RefreshState.RefreshFinish -> binding.rcRefresh.finishRefresh()
                    event.state === RefreshState.LoadFinish -> binding.rcRefresh.finishLoadMore()
                }
            }
            is ToastEvent -> {
                val message = event.message
                if (message.isNullOrEmpty().not()) {
                    PromptUtils.showToast(message)
                }
            }
            is ScrollToEndEvent -> {
                scrollToBottom()
            }
            is ScrollMentionEvent -> {
                // @定位
                mMessageViewModel.onScrolled(
                    binding.rcMessageList,
                    0,
                    0,
                    mAdapter.headersCount,
                    mAdapter.footersCount
                )
            }
            is ScrollEvent -> {
                binding.rcMessageList.layoutManager.let {
                    if (it is LinearLayoutManager) {
                        // Event positions are message indices, so header rows are added; with one
                        // header, position 5 scrolls to adapter position 6. Both this and the
                        // smooth-scroll branch jump to the position with no animation.
                        it.scrollToPositionWithOffset(
                            mAdapter.headersCount + event.position,
                            0
                        )
                    }
                }
            }
            is SmoothScrollEvent -> {
                binding.rcMessageList.layoutManager.let {
                    if (it is LinearLayoutManager) {
                        it.scrollToPositionWithOffset(
                            mAdapter.headersCount + event.position,
                            0
                        )
                    }
                }
            }
            is ShowLongClickDialogEvent -> {
                Log.i("BaseConversationFragment", "receive ShowLongClickDialogEvent")
            }
            is PageDestroyEvent -> {
                // Pops a child fragment when one is stacked, and finishes the whole activity only
                // when none is left.
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    activity?.finish()
                }
            }
            is ShowWarningDialogEvent -> {
                Log.i("BaseConversationFragment", "receive ShowWarningDialogEvent")
            }

            is InputBarEvent -> {
                if (event.mType === InputBarEvent.Type.ReEdit) {
                    // A re-edit event puts the recalled text into the input at the cursor.
                    insertToEditText(event.mExtra)
                }
            }
            else -> {

            }
        }
    }

    private fun bindEmojiPanel() {
        val emoticonBoard: EmoticonBoard? =
            binding.panelEmotion.findViewById(R.id.emoticonBoard)
        // The board is looked up by id inside the emotion panel and bound only if it is found
        // there.
        emoticonBoard?.bindFragment(this)
    }

    abstract fun clickSendButton(text: String)

    /**
     * 点击切换到语音输入
     */
    protected open fun showVoiceInputView() {
        binding.viewInputContainer.imageVoiceSwitch.isSelected = true
        binding.viewInputContainer.llEditInput.visibility = View.GONE
        binding.viewInputContainer.textSendAction.visibility = View.GONE
        binding.viewInputContainer.btVoice.visibility = View.VISIBLE
        panelSwitchHelper?.resetState()
    }

    /**
     * 点击切换到文字输入
     */
    protected open fun hideVoiceInputView() {
        binding.viewInputContainer.imageVoiceSwitch.isSelected = false
        binding.viewInputContainer.llEditInput.visibility = View.VISIBLE
        binding.viewInputContainer.textSendAction.visibility = View.VISIBLE
        binding.viewInputContainer.btVoice.visibility = View.GONE
        panelSwitchHelper?.toKeyboardState()
        binding.viewInputContainer.editConversationPp.requestFocus()
        binding.viewInputContainer.editConversationPp.setSelection(binding.viewInputContainer.editConversationPp.text.length)
    }

    /**
     * 语音屏幕触摸
     */
    private fun voiceInputTouch(v: View, event: MotionEvent): Boolean {
        val permissions: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)
        val permissionDes = "请先开启麦克风权限"
        if (XXPermissions.isGranted(requireContext(), Manifest.permission.RECORD_AUDIO)) return doVoiceInputTouch(
            v, event)
        // Only the press asks, once a gesture (the listener sees its lift too).
        if (event.action != MotionEvent.ACTION_DOWN) return false
        val permissionsToRequest = permissions
        val permissionDescription = permissionDes
        XXPermissions.with(requireContext()).permission(permissionsToRequest)
            .interceptor(PermissionInterceptor("用户发送语音"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    PromptUtils.showToast(permissionDescription)
                }
            })
        return false
    }

    /**
     * 处理语音触摸事件
     */
    private fun doVoiceInputTouch(v: View, event: MotionEvent): Boolean {
        // The cancel distance is 70 dp in pixels; at a density of 3 that is 210 px.
        val Y_LENGTH = v.context.resources.displayMetrics.density * 70f

        if (event.action == MotionEvent.ACTION_DOWN) {
            binding.viewInputContainer.btVoice.text = "按住说话"
            if (PPAudioPlayManager.getInstance().isPlaying) {
                PPAudioPlayManager.getInstance().stopPlay(context)
            }

            // Recording does not start while a phone call is active or video or audio hardware is
            // in use; the press is still consumed, with a toast.
            if (RongUtils.phoneIsInUse(context)
                || IMLibExtensionModuleManager.getInstance().onRequestHardwareResource(
                    HardwareResource.ResourceType.VIDEO)
                || IMLibExtensionModuleManager.getInstance().onRequestHardwareResource(
                    HardwareResource.ResourceType.AUDIO)) {
                PromptUtils.showToast(getString(R.string.rc_voip_occupying))
                return true
            }
            // Starts the once-per-second timer in mHandler; startTime is set just below, and the
            // first tick reads it when it runs on the main thread.
            mHandler.sendEmptyMessage(WHAT_RECORD_TIME)
            PPAudioRecordManager.getInstance().startRecord(v.rootView, conversationType, targetId)
            // The press position is kept as the reference point for both the cancel and the resume
            // distance checks.
            mLastTouchY = event.y
            mUpDirection = false
            startTime = SystemClock.elapsedRealtime()
            binding.viewInputContainer.btVoice.text = "松开发送，上滑取消"
            initRecordAnimView()

        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // Swiping up more than Y_LENGTH from the press point switches to the will-cancel state
            // once. With Y_LENGTH 210 and a press at y=800, moving to y=550 (250 px up) does this.
            if (mLastTouchY - event.y > Y_LENGTH && !mUpDirection) {
                PPAudioRecordManager.getInstance().willCancelRecord()
                voiceRecordBinding?.textState?.text = "松开手指，取消发送"

                voiceRecordBinding?.textState?.setTextColor((Color.parseColor("#FF504D")))
                recordCancel()
                mUpDirection = true
                binding.viewInputContainer.btVoice.text = "松开手指，取消发送"

            } else if (event.y - mLastTouchY > -Y_LENGTH && mUpDirection) {
                PPAudioRecordManager.getInstance().continueRecord()
                voiceRecordBinding?.textState?.text = "松开发送，上滑取消"
                voiceRecordBinding?.textState?.setTextColor(Color.WHITE)
                showRecordAnim()
                mUpDirection = false
                binding.viewInputContainer.btVoice.text = "松开发送，上滑取消"
            }
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // When the manager reports a short recording, only a toast is added here; the same
            // stop sequence follows in every case.
            if (PPAudioRecordManager.getInstance().checkAudioTimeLength()) {
                PromptUtils.showToast("讲话时间太短")
            }
            // Stops the timer ticks before stopping the recording, so no tick updates a popup that
            // is about to be dismissed.
            mHandler.removeMessages(WHAT_RECORD_TIME)
            PPAudioRecordManager.getInstance().stopRecord()
            binding.viewInputContainer.btVoice.text = "按住说话"
            voiceRecordBinding?.viewAnim?.cancelRecordAnim()
            mRecordWindow?.dismiss()
            // Both references are dropped, so the next press builds a new popup.
            voiceRecordBinding = null
            mRecordWindow = null
        }
        // Every event is consumed, so the button keeps receiving the rest of the gesture.
        return true
    }

    /**
     * 初始化录音动画
     */
    private fun initRecordAnimView() {
        // Skips the popup when the activity is gone or finishing, since a window cannot be shown
        // for it; the recording itself has already started.
        if (activity == null || activity!!.isFinishing) {
            return
        }
        voiceRecordBinding = RcMyVoPopupBinding.inflate(LayoutInflater.from(context))
        mRecordWindow =
            PopupWindow(
                voiceRecordBinding!!.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // The popup covers the whole screen and is marked not touchable, so it only shows the
        // recording state and time.
        mRecordWindow!!.showAtLocation(voiceRecordBinding!!.root, Gravity.CENTER, 0, 0)
        mRecordWindow!!.isFocusable = true
        mRecordWindow!!.isOutsideTouchable = false
        mRecordWindow!!.isTouchable = false

        showRecordAnim()
    }

    private fun showRecordAnim() {
        voiceRecordBinding?.viewAnim?.showRecordAnim()
    }

    private fun recordCancel() {
        voiceRecordBinding?.viewAnim?.showCancelImage()
    }

    private fun insertToEditText(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        // Inserts at the cursor and moves the cursor past the insert; with the cursor at 3 and a
        // 4-character text, it ends at 7.
        val index = binding.viewInputContainer.editConversationPp.selectionStart
        binding.viewInputContainer.editConversationPp.editableText.insert(index, text)
        binding.viewInputContainer.editConversationPp.setSelection(index + text.length)
    }

    /**
     * Recording gesture state shared by doVoiceInputTouch and mHandler; the binding and window
     * exist only between a press and its release or time-out.
     */
    private var mLastTouchY: Float = 0f
    private var mUpDirection: Boolean = false
    private var startTime: Long = 0
    private var voiceRecordBinding: RcMyVoPopupBinding? = null
    private var mRecordWindow: PopupWindow? = null

    /**
     * Runs on the main looper, so its ticks can touch views. onDestroyView clears its queue, and a
     * finished recording removes only message WHAT_RECORD_TIME.
     */
    protected val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_RECORD_TIME) {
                // Whole seconds since the press; 12,500 ms gives 12, shown as "00:12".
                val i = ((SystemClock.elapsedRealtime() - startTime).toInt()) / 1000
                // Below 59 seconds the next tick is queued one second later; at 59 seconds or
                // more, the recording stops and the popup closes without waiting for the finger to
                // lift.
                if (i < 59) {
                    voiceRecordBinding?.textTime?.setText(String.format(Locale.getDefault(),
                        "00:%02d", i))
                    sendEmptyMessageDelayed(WHAT_RECORD_TIME, 1000)
                } else {
                    PPAudioRecordManager.getInstance().stopRecord()
                    voiceRecordBinding?.viewAnim?.cancelRecordAnim()
                    mRecordWindow?.dismiss()
                    voiceRecordBinding = null
                    mRecordWindow = null
                }
            }
        }
    }

}
