/*
 * Shows the IM conversation list using the adapter and data owned by ConversationListController.
 * This fragment only wires the RecyclerView and refresh layout to it. The fragment stays the
 * controller's listener from initView until onDestroyView. It is the static behavior listener only
 * between onResume and onPause, so taps are handled only while the page is visible. An adapter
 * observer toggles the empty icon whenever the item count changes. It also shows the real-person
 * auth guide on first visibility and again when auth success is announced.
 */
package com.garrenex.android.ui.main.fragment

import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.databinding.FragmentConversationListBinding
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.im.conversationlist.ConversationListControlListener
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.im.listener.HiConversationListBehaviorListener
import com.garrenex.android.ui.main.view.ConversationControlDialog
import com.garrenex.android.utils.NewUserGuideHelperUtil
import com.therouter.TheRouter
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Conversation.ConversationType

class ConversationListFragment : BaseFragment<FragmentConversationListBinding>(),
    HiConversationListBehaviorListener, ConversationListControlListener {

    private val controller: ConversationListController = ConversationListController.with()

    /**
     * Uses the nullable binding, so a call arriving after the view is gone does nothing.
     */
    private fun updateEmptyState() {
        bindingNull?.emptyIcon?.isVisible = controller.adapter.itemCount == 0
    }
    
    /**
     * Count-changing events are covered here; moves and in-place item changes leave the count
     * unchanged, so they are not overridden.
     */
    private val emptyStateObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateEmptyState()
        }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerConversationList.run {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            adapter = controller.adapter
            setHasFixedSize(true)
        }

        binding.rcRefresh.run {
            setNestedScrollingEnabled(false)
            // Pulling and load-more both start disabled here. When load-more does fire it calls
            // controller.loadMoreData, and loadMoreEnd later stops the footer.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setRefreshHeader(RongRefreshHeader(context))
            setRefreshFooter(RongRefreshHeader(context))
            setOnLoadMoreListener {
                controller.loadMoreData()
            }
        }

        // The observer only reports later changes, so the empty state is computed once right after
        // registering.
        controller.adapter.registerAdapterDataObserver(emptyStateObserver)
        updateEmptyState()

        controller.setListener(this)
    }

    override fun onFirstVisible() {
        NewUserGuideHelperUtil.checkAndShowRealAuthGuideTipsFloatWindow(
            binding.realPersonAuthTips.goAuthLayout
        )
    }

    override fun onResume() {
        super.onResume()
        controller.onPageResumed()
        // Cleared again in onPause, so a hidden fragment gets no click callbacks.
        ConversationListController.setBehaviorListener(this)
    }

    override fun registerIssueKeys(): MutableList<IssueKey> {
        return mutableListOf(IssueKey.REAL_PERSON_AUTH_SUCCESS)
    }

    override fun onDataChanged(issue: IssueKey, obj: Any?) {
        super.onDataChanged(issue, obj)
        when (issue) {
            IssueKey.REAL_PERSON_AUTH_SUCCESS ->
                NewUserGuideHelperUtil.checkAndShowRealAuthGuideTipsFloatWindow(
                    binding.realPersonAuthTips.goAuthLayout
                )
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        controller.onPagePaused()
        ConversationListController.setBehaviorListener(null)
    }

    override fun onDestroyView() {
        // Unregisters the observer and detaches the adapter before the view is destroyed. Without
        // this the controller's adapter would keep calling back into a destroyed view.
        controller.adapter.unregisterAdapterDataObserver(emptyStateObserver)
        binding.recyclerConversationList.adapter = null
        controller.setListener(null)
        super.onDestroyView()
    }

    override fun onConversationPortraitClick(
        context: Context?,
        type: ConversationType?,
        targetId: String?
    ) {
        // Customer-service conversations and non-private conversations do nothing on a portrait
        // tap.
        if (!CsManager.instance.isCS(type, targetId)) {
            if (type == ConversationType.PRIVATE) {
                val appId = targetId.toAppId() ?: return
                // Only ids of at least 1,000,000 open the user detail page. For example, 999,999
                // returns here, while 1,000,000 is passed as USER_ID. An unparsable target id
                // returns one line earlier.
                if (appId < 1_000_000) return
                TheRouter
                    .build("https://app.example/router/native/userdetailpage")
                    .withLong("USER_ID", appId)
                    .navigation(this)
            }
        }
    }

    override fun onConversationClick(context: Context?, conversation: Conversation?) {
        conversation ?: return

        // These two target ids are never navigated; any other conversation opens through
        // navigateConversation.
        if (conversation.targetId != "TF:23392" &&
            conversation.targetId != "TF:23393"
        ) {
            context?.navigateConversation(
                conversation.targetId,
                conversation.conversationType
            )
            if (conversation.targetId == "TF:2339") {
            }
        }
    }

    override fun onConversationPortraitLongClick(
        context: Context?,
        type: ConversationType?,
        targetId: String?
    ): Boolean {
        // Returning true consumes the long press without any action.
        return true
    }

    /**
     * Always returns true, so every long press is consumed. The control dialog appears only for
     * non-customer-service conversations whose target id parses to at least 1,000,000. A null
     * conversation or unparsable id shows nothing.
     */
    override fun onConversationLongClick(context: Context?, conversation: Conversation?): Boolean {
        if (conversation == null) {
            return true
        }
        if (CsManager.instance.isCS(conversation.conversationType, conversation.targetId)) {
            return true
        }

        val targetId = conversation.targetId.toAppId()
        if (targetId != null && targetId >= 1_000_000) {
            ConversationControlDialog(context ?: return true, conversation).show()
        }
        return true
    }

    override fun loadMoreEnd() {
        // Called through the controller listener to stop the load-more footer. It does nothing
        // once the binding is gone.
        bindingNull?.rcRefresh?.finishLoadMore()
    }

}
