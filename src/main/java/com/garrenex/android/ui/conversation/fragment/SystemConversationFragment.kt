/*
 * Shows the system notification conversation as a list of history messages, newest first, fetched
 * from the IM client in pages of eight. A time of zero reloads the newest page and replaces the
 * list; any other time appends the page at that sent time to sourceList. The receive listener,
 * registered in initView, reloads the first page when a private message from the system id
 * arrives. onDestroyView unregisters the listener and clears that conversation's unread status.
 * Taps with click type 1000 on system content messages open a page through JumpUtil.
 */
package com.garrenex.android.ui.conversation.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentSystemConversationBinding
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.im.listener.MessageViewClick
import com.garrenex.android.im.listener.RongMessageReceiveWrapperListener
import com.garrenex.android.im.messages.HiSystemContentMessage
import com.garrenex.android.ui.conversation.adapter.HiMessageListAdapter
import com.garrenex.android.utils.JumpUtil
import com.garrenex.android.view.widget.wrapStatusTitleView
import io.rong.imkit.IMCenter
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.refresh.api.RefreshLayout
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HistoryMessageOption
import io.rong.imlib.model.Message

class SystemConversationFragment : BaseFragment<FragmentSystemConversationBinding>(), IViewProviderListener<UiMessage>, OnLoadMoreListener {

    private val mAdapter by lazy { HiMessageListAdapter(this) }

    override fun wrapRootView(view: View): View = wrapStatusTitleView(view, "系统通知") {
        activity?.finish()
    }

    /**
     * Kept newest to oldest, so onLoadMore uses the sentTime of its last item as the cursor for
     * the next older page.
     */
    private var sourceList: List<UiMessage> = emptyList()

    private val mOnReceiveMessageListener = object : RongMessageReceiveWrapperListener() {
        override fun onReceived(messages: List<Message>) {
            // One matching message in a batch is enough; the whole first page is fetched again
            // instead of inserting the new message.
            val isContainer = messages.any { message -> message.targetId == SYSTEM_ID && message.conversationType == Conversation.ConversationType.PRIVATE }
            if (isContainer) {
                loadMessageList(0)
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar
            .with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        activity?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F5F5F5")))
        binding.recyclerList.run {

            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = mAdapter
        }
        binding.rcRefresh.run {
            setNestedScrollingEnabled(false)
            setRefreshFooter(RongRefreshHeader(context))
            // Pull-down refresh is off, so the layout only drives loading more at the bottom,
            // which calls onLoadMore.
            setEnableRefresh(false)
            setOnLoadMoreListener(this@SystemConversationFragment)
        }
        // Paired with the removal in onDestroyView, so there is one registration per view
        // lifetime.
        IMCenter.getInstance().addOnReceiveMessageListener(mOnReceiveMessageListener)
    }

    override fun onFirstVisible() {
        loadMessageList(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IMCenter.getInstance().removeOnReceiveMessageListener(mOnReceiveMessageListener)
        IMCenter.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, SYSTEM_ID, null)
    }

    private fun loadMessageList(time: Long) {
        val option = HistoryMessageOption().apply {
            dataTime = time
            count = 8
            order = HistoryMessageOption.PullOrder.DESCEND
        }
        RongCoreClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, SYSTEM_ID, option) { list, _ ->
            if (!list.isNullOrEmpty()) {
                val dataCollection: List<UiMessage> = list.map { message -> UiMessage(message) }.toList()
                // A zero time drops pages loaded so far. For example, with 24 messages shown, a
                // new system message resets the list to the newest 8.
                if (time == 0L) {
                    sourceList = dataCollection
                    mAdapter.setDataCollection(sourceList)
                    // The callback is asynchronous, so the nullable binding guards against a
                    // destroyed view, and the delay lets the new data lay out before scrolling to
                    // the top.
                    bindingNull?.recyclerList?.postDelayed({
                        bindingNull?.recyclerList?.scrollToPosition(0)
                    }, 500)
                } else {
                    val list = sourceList.toMutableList()
                    list.addAll(dataCollection)
                    mAdapter.setDataCollection(list)
                    sourceList = list
                }
            }
            // Also runs on a null or empty result, so the load-more indicator stops when no older
            // messages remain.
            bindingNull?.rcRefresh?.finishLoadMore()
        }
    }

    override fun onViewClick(clickType: Int, data: UiMessage?) {
        // Other click types and messages with no content are ignored.
        if (clickType != MessageViewClick.SYSTEM_MESSAGE_ITEM_CLICK) return

        val content = data?.content ?: return

        if (content is HiSystemContentMessage) {
            JumpUtil.toPage(content.jumpType, content.jumpPage, content.extra)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With nothing loaded yet, this falls back to 0 and fetches the first page.
        val time = if (sourceList.isNullOrEmpty()) {
            0L
        } else {
            sourceList.last().sentTime
        }
        loadMessageList(time)
    }

    override fun onViewLongClick(clickType: Int, data: UiMessage?): Boolean {
        // Long clicks are consumed and do nothing.
        return true
    }

    companion object {
        // Target id of the system notification conversation
        private const val SYSTEM_ID = "TF:2339"
    }
}
