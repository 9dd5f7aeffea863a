/*
 * Hosts one chat screen and picks which fragment fills R.id.fragment_container from two intent
 * extras, "targetId" and "ConversationType". commitFragment is the single path for this: it runs
 * on creation, on a new intent, and after showNextConversation rewrites the extras, so switching
 * conversation always means replacing the fragment. chatFragment keeps the hosted fragment only
 * when it is a BaseChatFragment that should receive back presses and gift-dialog queries.
 */
package com.garrenex.android.ui.conversation

import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.lzy.ninegrid.NineGridView
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityConversationBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.im.RongHelper
import com.garrenex.android.ui.conversation.fragment.BaseChatFragment
import com.garrenex.android.ui.conversation.fragment.CsConversationFragment
import com.garrenex.android.ui.conversation.fragment.PrivateChatFragment
import com.garrenex.android.ui.conversation.fragment.SystemConversationFragment
import com.garrenex.android.utils.NineGridImageLoader
import io.rong.imlib.model.Conversation

class ConversationActivity : BaseActivity<ActivityConversationBinding>() {

    /**
     * Null before the first commit, while the system fragment is shown, or when a group is not CS;
     * back handling and isGiftDialogShow fall back to defaults when it is null.
     */
    private var chatFragment: BaseChatFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor("#b3000000")
            .init()
        RongHelper.checkConnect()
        commitFragment()
        NineGridView.setImageLoader(NineGridImageLoader.getInstance())
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getTargetId and getConversationType read the new
        // extras before the fragment is swapped.
        setIntent(intent)
        commitFragment()
    }

    override fun onBackPressed() {
        // The fragment gets the first chance at the back press; returning true consumes it and the
        // activity stays open.
        chatFragment?.let {
            if (it.onBackPressed()) return
        }
        super.onBackPressed()
    }

    // 切换聊天会话列表
    fun showNextConversation(conversation: Conversation) {
        // Writes into the current intent rather than starting a new activity; the type is stored
        // lowercased, e.g. GROUP becomes "group", and getConversationType uppercases it back.
        intent.putExtra("targetId", conversation.targetId)
        intent.putExtra("ConversationType", conversation.conversationType.name.lowercase())
        commitFragment()
    }

    private fun commitFragment() {
        // Skips fragment transactions once the activity is going away.
        if (isDestroyed || isFinishing) return
        val targetId = getTargetId()
        if (targetId.isNullOrEmpty()) {
            PromptUtils.showToast("用户ID,会话类型获取失败")
            finish()
            return
        }
        // Cleared first so that a stale reference never survives a switch to a fragment that does
        // not set it.
        chatFragment = null
        // 根据会话类型切换 Fragment
        when (getConversationType()) {
            Conversation.ConversationType.PRIVATE -> {
                // This one fixed target id is shown with SystemConversationFragment, which is not
                // tracked in chatFragment.
                if (targetId == "TF:2339") {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, SystemConversationFragment())
                        .commitAllowingStateLoss()
                } else {
                    val fragment = PrivateChatFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commitAllowingStateLoss()
                    chatFragment = fragment
                }

            }
            Conversation.ConversationType.GROUP -> {
                // A group that is not CS commits nothing, so any earlier fragment stays on screen
                // while chatFragment is already null.
                if (CsManager.instance.isCS(Conversation.ConversationType.GROUP, targetId)) {
                    val fragment = CsConversationFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commitAllowingStateLoss()
                    chatFragment = fragment
                }
            }
            else -> {
                PromptUtils.showToast("不支持的会话类型")
                finish()
            }
        }
    }

    fun getTargetId(): String? = intent.getStringExtra("targetId")

    private fun getConversationType(): Conversation.ConversationType {
        // A missing extra defaults to PRIVATE, and valueOf throws IllegalArgumentException when
        // the uppercased text names no ConversationType.
        val type = intent.getStringExtra("ConversationType")
            ?: Conversation.ConversationType.PRIVATE.name.lowercase()
        return Conversation.ConversationType.valueOf(type.uppercase())
    }

    fun isGiftDialogShow(): Boolean {
        // Only PrivateChatFragment can report an open gift dialog; every other case answers false.
        val fragment = chatFragment ?: return false
        return if (fragment is PrivateChatFragment) {
            fragment.isGiftDialogShow()
        } else {
            false
        }
    }
}
