package com.garrenex.android.ui.main.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentMessageMainBinding
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.utils.setStatusBarHeight
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.ui.main.adapter.MessageMainAdapter
import com.garrenex.android.ui.main.view.MoreActionDialog
import com.garrenex.android.ui.main.vm.MainViewModel
import com.garrenex.android.ui.main.vm.MessageFriendsVM
import com.garrenex.android.view.widget.SimpleMessageDialog
import com.therouter.TheRouter
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation

class MainMessageFragment : BaseFragment<FragmentMessageMainBinding>(), TabLayout.OnTabSelectedListener {

    private val tabText = arrayOf("消息", "好友", "粉丝", "关注", "通话记录")

    private val viewModel: MainViewModel by activityViewModels()
    private val msgFriendsVM: MessageFriendsVM by activityViewModels()

    override fun onFirstVisible() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewStatus.setStatusBarHeight()
        binding.pagerMessageMain.adapter = MessageMainAdapter(this)
        TabLayoutMediator(binding.tabMessageMain, binding.pagerMessageMain, true) { tab, position ->
            val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_tab_custom, null)
            val textTab = tabView.findViewById<TextView>(R.id.textView)
            textTab.text = tabText[position]
            textTab.setTypeface(null, Typeface.BOLD)
            textTab.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.message_main_tab_color))
            if (position == 0) {
                textTab.textSize = 20F
            } else {
                textTab.textSize = 14F
            }
            tabView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            tab.customView = tabView
        }.attach()
        binding.tabMessageMain.addOnTabSelectedListener(this)

        binding.imageClearUnread.setOnClickListener {
            showClearDialog(it.context)
        }

        binding.imageConversationSetting.setOnClickListener {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/messagesetting")
                .navigation(this)
        }
    }

    override fun onResume() {
        super.onResume()
        msgFriendsVM.refreshData(-1)
    }

    override fun onDestroyView() {
        binding.tabMessageMain.removeOnTabSelectedListener(this)
        super.onDestroyView()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabTextSelected = tab?.customView?.findViewById<TextView>(R.id.textView) ?: return
        tabTextSelected.textSize = 20F

        when (tab.position) {
            0 -> {

            }

            1 -> {

            }

            2 -> {

            }

            3 -> {

            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabTextUnSelected = tab?.customView?.findViewById<TextView>(R.id.textView) ?: return
        tabTextUnSelected.textSize = 14F
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    val viewPager2: ViewPager2?
        get() = bindingNull?.pagerMessageMain

    /** 清除未读消息 */
    private fun showClearDialog(context: Context) {
        MoreActionDialog.Builder(context)
            .addAction("一键全部已读") {
                SimpleMessageDialog.Builder(it.context)
                    .setTitle("是否忽略所有未读提醒？")
                    .setMessage("消息的未读红点会清除，\n忽略未读不会删除你的聊天记录")
                    .setPositiveButton("确认") { _, _ ->
                        ConversationListController.with().clearConversationUnread()
                    }
                    .setNegativeButton("取消") { _, _ ->

                    }
                    .build()
                    .show()
            }
            .addAction("清空所有会话") {
                SimpleMessageDialog.Builder(it.context)
                    .setTitle("是否清除所有会话")
                    .setMessage("此操作将清空你的会话列表，但不会删除你的聊天记录")
                    .setPositiveButton("确认") { _, _ ->
                        IMCenter.getInstance()
                            .clearConversations(null, Conversation.ConversationType.PRIVATE)
                    }
                    .setNegativeButton("取消") { _, _ ->

                    }
                    .build()
                    .show()
            }
            .create()
            .show()
    }

}
