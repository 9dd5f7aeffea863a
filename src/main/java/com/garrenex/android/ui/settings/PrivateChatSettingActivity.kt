/*
 * Shows chat settings for a one-to-one conversation with a user whose id, avatar URL and display
 * name arrive as intent string extras. The view model is bound to that id, and its settings live
 * data drives the pin, block and follow controls through updateSetting. Each tap sends the
 * negation of the control's current selected state to the view model instead of changing the view
 * directly. Clearing messages first asks for confirmation in a dialog, and two rows route to the
 * user detail and report screens.
 */
package com.garrenex.android.ui.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.bean.PrivateSettingItem
import com.garrenex.android.databinding.ActivityPrivateChatSettingBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.settings.vm.PrivateSettingVM
import com.garrenex.android.view.widget.SimpleMessageDialog
import com.garrenex.android.view.widget.wrapStatusTitleView
import com.therouter.TheRouter

class PrivateChatSettingActivity : BaseActivity<ActivityPrivateChatSettingBinding>() {

    /**
     * Parsed once, on first access; a missing or non-numeric extra yields null, which initView
     * treats as fatal.
     */
    private val userId: Long? by lazy {
        intent.getStringExtra("userId")?.toLongOrNull()
    }

    private val viewModel by viewModels<PrivateSettingVM>()

    override fun initView(savedInstanceState: Bundle?) {
        // Returning before binding or adding listeners means every later use of userId, including
        // the non-null assertion in the user detail handler, sees a value.
        if (userId == null) {
            PromptUtils.showToast("id:Null")
            finish()
            return
        }

        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()

        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))

        viewModel.bind(userId)

        val pic = intent.getStringExtra("pic")
        binding.imageAvatar.loadPicUrl(pic, dp2px(64))

        val name = intent.getStringExtra("name")
        binding.textName.setText(name)

        // The observer is the only code here that sets the toggles' selected state, so what is
        // shown follows the view model's posted settings.
        viewModel.settingStateLiveData.observe(this) { it?.let(::updateSetting) }

        binding.textFollow.setOnClickListener {
            // A tap requests the opposite of what is shown: with follow selected it calls
            // updateFollow(false), and the label changes only when new state is observed.
            viewModel.updateFollow(!binding.textFollow.isSelected)
        }

        binding.llClearMessage.setOnClickListener {
            SimpleMessageDialog.Builder(this)
                .setTitle("确定要删除聊天记录吗")
                .setPositiveButton("清空") { _, _ ->
                    viewModel.clearMessage()
                }
                .setNegativeButton("取消", null)
                .build()
                .show()
        }

        binding.imageConversationTop.setOnClickListener {
            viewModel.updateConversationTop(!binding.imageConversationTop.isSelected)
        }

        binding.imageBlackState.setOnClickListener {
            viewModel.updateBlackState(!binding.imageBlackState.isSelected)
        }

        binding.llUserInfo.setOnClickListener {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/userdetailpage")
                .withLong("USER_ID", userId!!)
                .navigation(this)
        }

        binding.llReport.setOnClickListener {
            // The report route gets the id as a string, while the detail route gets it as a Long.
            TheRouter.build("https://jiuyuanwangluo.com/router/native/report")
                .withString("userId", userId.toString())
                .withString("name", name)
                .withString("pic", pic)
                .navigation(this)
        }
    }

    override fun wrapRootView(view: View): View {
        return view.wrapStatusTitleView("聊天设置") {
            finish()
        }
    }

    /**
     * When follow is true, the button is marked selected, shows the unfollow label and uses pink
     * text; otherwise it shows the follow label in white.
     */
    private fun updateSetting(data: PrivateSettingItem) {
        binding.imageConversationTop.isSelected = data.isTop
        binding.imageBlackState.isSelected = data.isBlack
        if (data.isFollow) {
            binding.textFollow.isSelected = true
            binding.textFollow.text = "取消关注"
            binding.textFollow.setTextColor(Color.parseColor("#FF3E7B"))
        } else {
            binding.textFollow.isSelected = false
            binding.textFollow.text = "关注"
            binding.textFollow.setTextColor(Color.WHITE)
        }
    }
}
