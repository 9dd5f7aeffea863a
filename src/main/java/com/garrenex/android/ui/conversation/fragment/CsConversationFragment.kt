/*
 * Adapts BaseChatFragment for CS group conversations. It hides the topic list and bottom actions,
 * turns the voice switch button into an image picker, and makes the title-more action and both
 * popups do nothing. Text goes straight to RongIM as a TextMessage, while a picked image is handed
 * to mMessageViewModel.sendImage. A lazily built PanelSwitchHelper drives the keyboard and panel
 * layout and scrolls the message list to the bottom whenever either one appears.
 */
package com.garrenex.android.ui.conversation.fragment

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.effective.android.panel.PanelSwitchHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionUtil
import com.garrenex.android.R
import com.garrenex.android.framework.utils.GlideEngine
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.isTestApp
import io.rong.imkit.RongIM
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.util.ArrayList

/**
 * CS 的聊天会话页面
 */
class CsConversationFragment : BaseChatFragment() {

    /**
     * Built on the first getPanelSwitchHelper call that finds an activity, then reused.
     */
    private var mPanelHelper: PanelSwitchHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // UI微调
        binding.recyclerTopics.visibility = View.GONE
        binding.viewBottomAction.root.visibility = View.GONE
        binding.viewInputContainer.imageVoiceSwitch.setImageResource(R.drawable.ic_img_im)
        binding.viewInputContainer.root.findViewById<TextView>(R.id.textVoiceSwitch).text = "图片"
        // 发送图片事件
        binding.viewInputContainer.imageVoiceSwitch.setOnClickListener {
            selectPic()
        }
    }

    override val panelSwitchHelper: PanelSwitchHelper? get() {
        // Returns null if called while the fragment has no activity; a later call builds the
        // helper.
        if (mPanelHelper == null && activity != null) {
            // The scroll distance subtracts unfilledHeight from the default, so a list that does
            // not fill the screen moves less when the keyboard opens: a default of 600 with 200
            // unfilled scrolls 400.
            mPanelHelper = PanelSwitchHelper.Builder(this)
                // 内容可滚动布局
                .addContentScrollMeasurer { scrollable ->
                    // 内容可滚动区域的高度
                    scrollable.getScrollDistance { defaultDistance -> defaultDistance - unfilledHeight }
                    // 内容可滚动布局id
                    scrollable.getScrollViewId { R.id.rc_message_list }
                }
                // 键盘或面板显示时，主聊天区域滑动到底部
                .addPanelChangeListener {
                    onKeyboard {
                        // 键盘显示
                        scrollToBottom()
                    }
                    onPanel {
                        // 面板显示
                        scrollToBottom()
                    }
                }
                // 测试包开启log日志
                .logTrack(isTestApp())
                .build()
        }
        return mPanelHelper
    }

    override fun clickSendButton(text: String) {
        // TextUtils.isEmpty catches only null and ""; a string of spaces is still sent.
        if (TextUtils.isEmpty(text)) {
            PromptUtils.showToast("不能发送空白消息")
            return
        }
        val msg = TextMessage.obtain(text)
        val message = Message.obtain(targetId, conversationType, msg)
        // Lets the message carry expansion data; the trailing nulls register no send callback, so
        // success or failure is not reported here.
        message.canIncludeExpansion = true
        RongIM.getInstance().sendMessage(message, null, null, null)
    }

    private fun selectPic() {
        if (!PermissionUtil.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PromptUtils.showToast("需获取存储访问权限，才能使用图片发送功能")
        }
        // Opens an image-only gallery in single-selection mode with no camera entry, so at most
        // one picture comes back.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine()).isCameraForegroundService(true)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object: OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null or empty result sends nothing, the same as onCancel.
                    if (result!=null&&result.size>0){
                        mMessageViewModel.sendImage(result[0])
                    }
                }
                override fun onCancel() {
                }
            })
    }

    // 标题栏更多按钮不做处理
    override fun clickTitleMore() {
        return
    }

    // 不显示亲密度等级 PopWindow
    override fun showIntimateLevelPop() {
        return
    }

    // 不显示用户信息 PopWindow
    override fun showUserInfoPop() {
        return
    }

}
