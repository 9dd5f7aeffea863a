/*
 * Renders the live room's bottom bar and forwards taps on its controls to a
 * LiveRoomControlListener, which does the actual work. The host shows or hides the owner-only mic
 * and PK buttons and the game button through the checkAnd… methods. It also toggles the text
 * editor and sets the mute state of the input placeholder. The only state kept here is the user
 * being @mentioned, which is set when the editor opens and sent along with the next message.
 */
package com.garrenex.android.ui.liveroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garrenex.android.R
import com.garrenex.android.databinding.LiveRoomBottomInputBinding
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.image.setUnreadCount
import com.garrenex.android.framework.utils.KeyboardUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.tfrtc.RoomVideoManager
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager

class TFLiveRoomBottomInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflating with this view as parent puts the layout's views directly inside this FrameLayout.
     */
    private val binding: LiveRoomBottomInputBinding =
        LiveRoomBottomInputBinding.inflate(LayoutInflater.from(context), this)

    /** 事件侦听器 */
    var listener: LiveRoomControlListener? = null

    /** @提及了用户信息 */
    private var editMentionUserInfo: OtherUserInfo? = null

    init {
        binding.textMessageInput.setOnClickListener {
            switchEditInput(true, null)
        }
        // Programmatic changes also land here, so initFilterMsgBtn reports the checked state to
        // the listener if it changes it.
        binding.filterActivityMsg.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.filterTemplateMsg(isChecked)
        }
        binding.textSendAction.setOnClickListener {
            // Whitespace-only input is trimmed to empty, shown as an error toast and left in the
            // field.
            val content = binding.editTextInput.text.toString().trim()
            if (content.isEmpty()) {
                PromptUtils.showToast("输入内容不能为空")
                return@setOnClickListener
            }
            // The field is cleared before sending and editMentionUserInfo after it, so the mention
            // goes with this message only.
            binding.editTextInput.text.clear()
            listener?.sendFeedText(content, editMentionUserInfo)
            editMentionUserInfo = null
        }
        binding.imageGiftSend.setOnDebouncingClickListener {
            listener?.showGiftDefaultDialog()
        }
        binding.flMessage.setOnDebouncingClickListener {
            listener?.toImList()
        }


        binding.imageShare.setOnDebouncingClickListener {
            listener?.shareRoom()
        }
        binding.imageMore.setOnDebouncingClickListener {
            listener?.clickMoreAction()
        }
        binding.funnyGameMore.setOnDebouncingClickListener {
            listener?.showFunnyGameDlg()
        }
        binding.micSwitch.setOnDebouncingClickListener {
            // The icon is read back from RoomVideoManager after the listener runs, so it matches
            // the new mute state only if the listener changes it synchronously.
            listener?.micSwitch()
            updateMicUiState()
        }

        binding.pkPanel.setOnDebouncingClickListener {
            listener?.showPKPanel()
        }
    }

    private fun updateMicUiState() {
        val mRoomVideoManager = RoomVideoManager.getInstance()
        // The icon comes from the global RoomVideoManager state, not from any field of this view.
        if (mRoomVideoManager.isMicMute()) {
            binding.micSwitch.setImageResource(R.drawable.mic_icon_v2)
        } else {
            binding.micSwitch.setImageResource(R.drawable.mic_unmute_v2)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateViews()
    }

    private fun updateViews() {
    }

    /**
     * Only the room owner sees the mic switch, and its icon is refreshed each time it is shown.
     */
    fun checkAndSetMicStyle() {
        if (LiveRoomInfoManager.getInstance().isCurrRoomOwner) {
            binding.micSwitch.visibility = View.VISIBLE
            updateMicUiState()
        } else {
            binding.micSwitch.visibility = View.GONE
        }
    }

    fun checkAndSetPKPanelStyle() {
        if (LiveRoomInfoManager.getInstance().isCurrRoomOwner) {
            binding.pkPanel.visibility = View.VISIBLE
        } else {
            binding.pkPanel.visibility = View.GONE
        }
    }


    /**
     * This is the reverse of the owner rule: the game button needs the remote config switch on and
     * a viewer who is not the owner.
     */
    fun checkAndFunnyGame() {
        val funnyActivitySwitch = NacosManager.getNacosConfig().funnyActivitySwitch
        if (funnyActivitySwitch && !LiveRoomInfoManager.getInstance().isCurrRoomOwner) {
            binding.funnyGameMore.visibility = View.VISIBLE
        } else {
            binding.funnyGameMore.visibility = View.GONE
        }
    }


    fun initFilterMsgBtn() {
        binding.filterActivityMsg.isChecked = true
    }

    /**
     * Each call replaces the stored mention, so passing null clears it; closing the editor with
     * null also drops it.
     */
    fun switchEditInput(isShow: Boolean, userInfo: OtherUserInfo?) {
        editMentionUserInfo = userInfo
        if (isShow) {
            binding.llEditState.visibility = View.VISIBLE
            if (userInfo==null){
                binding.editTextInput.tag=null

            }else {
                // The trailing space separates the mention from typed text, and the cursor is
                // placed after it. With no user, any existing text is left as it is.
                val mention = "@${userInfo.user?.nickName} "
                binding.editTextInput.setText(mention)
                binding.editTextInput.setSelection(mention.length)
            }
            KeyboardUtils.showSoftInput(binding.editTextInput)
            // Focus is requested 300 ms after the keyboard call through the view's message queue.
            // Hiding the editor before then does not cancel that request.
            binding.editTextInput.postDelayed({
                binding.editTextInput.requestFocus()
            }, 300)
        } else {
            binding.llEditState.visibility = View.GONE
            KeyboardUtils.hideSoftInput(binding.editTextInput)

        }

    }

    /** 设置未读私信条数 */
    fun setUnreadCount(count: Int) {
        binding.textUnread.setUnreadCount(count)
    }


    /**
     * A null flag counts as not muted and re-enables the input.
     */
    fun setGlobalMuteStatus(flag: Boolean?) {
        if (flag == true) {
            binding.textMessageInput.text = ""
            binding.textMessageInput.hint = "全场禁言"
            binding.textMessageInput.isEnabled = false
            binding.textMessageInput.isClickable = false
        } else {
            binding.textMessageInput.text = "说点什么..."
            binding.textMessageInput.hint = ""
            binding.textMessageInput.isEnabled = true
            binding.textMessageInput.isClickable = true
        }

    }

    /**
     * Either flag alone disables the input. This path shows a personal-mute hint, while
     * setGlobalMuteStatus shows the room-wide one.
     */
    fun setUpdateMuteStatus(globalMute: Boolean, currMute: Boolean) {
        if (!globalMute && !currMute) {
            binding.textMessageInput.text = "说点什么..."
            binding.textMessageInput.hint = ""
            binding.textMessageInput.isEnabled = true
            binding.textMessageInput.isClickable = true
        } else {
            binding.textMessageInput.text = ""
            binding.textMessageInput.hint = "你已被禁言"
            binding.textMessageInput.isEnabled = false
            binding.textMessageInput.isClickable = false

        }
    }

}
