/*
 * Shows a bottom card for one live-room user, loaded by the id passed to the constructor. The card
 * lets the viewer report, follow, chat with, copy the id of, and (with room authority) moderate
 * that user. initViews wires every button, hides the moderation row according to the viewer's
 * role, then asks the view model for the user's details. Each observed user info goes to
 * updateViews, which flips every toggle's label, while the click handlers read the same LiveData
 * value to decide whether to apply or cancel an action. The binding exists only between
 * onCreateView and onDestroyView, and onResume styles the window.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogUserDataCardBinding
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.vm.LiveRoomViewModel
import com.garrenex.android.view.dialog.BottomListOperPanelDialog

/**
 * userid is nullable and is forwarded unchanged to getUserDetail, userReport, the chat navigation
 * and the copied text.
 */
class UserContributionDialog constructor(private val userid: Long?) : BaseDialogFragment() {

    /**
     * viewModels() scopes the view model to this dialog fragment, so its user info is filled only
     * by the getUserDetail call below.
     */
    private val model: LiveRoomViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; callers use binding?. so any callback
     * after the view is gone does nothing.
     */
    private var binding: DialogUserDataCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUserDataCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // All click handlers are registered before getUserDetail is called, so a tap before data
        // arrives sees a null LiveData value and treats every toggle as off.
        binding?.apply {
            report.setOnDebouncingClickListener {
                val list = mutableListOf(
                    "政治谣言",
                    "低俗色情",
                    "侮辱谩骂",
                    "教唆传销",
                    "暴力犯罪",
                    "垃圾广告",
                )
                // The chosen reason goes to userReport only when it is non-empty.
                BottomListOperPanelDialog(requireContext(), list, {
                    if (!TextUtils.isEmpty(it)) {
                        model.userReport(userid, it!!)
                    }
                }).show()

            }
            //@他
            atTa.setOnDebouncingClickListener {
                PromptUtils.showToast("@Ta")
            }
            followTa.setOnDebouncingClickListener {
                // The decision comes from the last observed user info, not from the button text,
                // though both follow the same value; a null follow counts as not followed, so an
                // early tap sends a follow.
                val isFollow = model.userInfoLiveData.value?.follow ?: false
                if (isFollow) {
                    // The target id here comes from the loaded user info rather than the
                    // constructor's userid, so it is null until details arrive.
                    model.cancelFollowUser(model.userInfoLiveData.value?.user?.id)
                } else {
                    model.followUser(model.userInfoLiveData.value?.user?.id)
                }
            }
            //私聊
            privChat.setOnDebouncingClickListener {
                // Uses the constructor id converted by toRongId, so chat works even before details
                // load.
                requireContext().navigateConversation(userid?.toRongId())
            }
            //设为管理员
            settingAdmin.setOnDebouncingClickListener {
                // The toggle acts on the current room from LiveRoomInfoManager; the role check
                // below shows this button only to the room owner.
                val isRoomAdmin = model.userInfoLiveData.value?.isRoomAdmin ?: false
                if (isRoomAdmin.not()) {
                    model.settingAdmin(
                        model.userInfoLiveData.value?.user?.id,
                        LiveRoomInfoManager.getInstance().currentRoomId
                    )
                } else {
                    model.cancelAdmin(
                        model.userInfoLiveData.value?.user?.id,
                        LiveRoomInfoManager.getInstance().currentRoomId
                    )
                }
            }
            //禁言
            shutUp.setOnDebouncingClickListener {
                val isShutUp = model.userInfoLiveData.value?.shut_up ?: false
                if (isShutUp.not()) {
                    val list = mutableListOf("30分钟", "3小时", "24小时", "7天")
                    val dlg = BottomListOperPanelDialog(requireContext(), list, {
                        // Each label maps to minutes: 30, 180, 24*60 = 1440 and 7*24*60 = 10080.
                        // Any other text gives -1, which the min > 0 check drops.
                        val min = when (it) {
                            "30分钟" -> 30
                            "3小时" -> 180
                            "24小时" -> 24 * 60
                            "7天" -> 7 * 24 * 60
                            else -> -1
                        }
                        if (min > 0) {
                            model.roomShutUp(
                                model.userInfoLiveData.value?.user?.id,
                                LiveRoomInfoManager.getInstance().currentRoomId, min
                            )
                        }
                    })
                    dlg.setDialogTitle("请选择禁言时长")
                    dlg.show()
                } else {
                    // When the user is already muted, a tap cancels the mute at once, with no
                    // duration picker.
                    model.cancelShupUp(
                        model.userInfoLiveData.value?.user?.id,
                        LiveRoomInfoManager.getInstance().currentRoomId
                    )
                }
            }
            //踢出房间
            kickRoomOff.setOnDebouncingClickListener {
                val isFuckOff = model.userInfoLiveData.value?.fuck_off ?: false
                if (isFuckOff.not()) {
                    val list = mutableListOf("30分钟", "3小时", "24小时", "7天")
                    val dlg = BottomListOperPanelDialog(requireContext(), list, {
                        // This uses the same label-to-minutes table as muting, so both lists and
                        // both tables must change together.
                        val min = when (it) {
                            "30分钟" -> 30
                            "3小时" -> 180
                            "24小时" -> 24 * 60
                            "7天" -> 7 * 24 * 60
                            else -> -1
                        }
                        if (min > 0) {
                            model.roomFuckOff(
                                model.userInfoLiveData.value?.user?.id,
                                LiveRoomInfoManager.getInstance().currentRoomId, min
                            )
                        }
                    })
                    dlg.setDialogTitle("请选择踢出房间时长")
                    dlg.show()
                } else {
                    // An active kick is lifted in one tap, with no picker or confirmation.
                    model.roomCancelFuckOff(
                        model.userInfoLiveData.value?.user?.id,
                        LiveRoomInfoManager.getInstance().currentRoomId,
                    )
                }
            }
            //复制用户id
            copyId.setOnDebouncingClickListener {
                val clipboardManager =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("label1", "$userid")
                clipboardManager.setPrimaryClip(clipData)
                PromptUtils.showToast("复制成功")
            }
            // Viewers who are neither owner nor admin lose the whole moderation row and its
            // divider. Admins see mute and kick but not the admin toggle, which stays owner-only.
            // This check runs once, when the view is created.
            if (LiveRoomInfoManager.getInstance().isCurrRoomOwner.not() &&
                LiveRoomInfoManager.getInstance().isRoomAdmin.not()
            ) {
                adminLayout.visibility = View.GONE
                line.visibility = View.GONE
                settingAdmin.visibility = View.GONE
                settingAdminLine.visibility = View.GONE
            } else {
                adminLayout.visibility = View.VISIBLE
                line.visibility = View.VISIBLE
                if (LiveRoomInfoManager.getInstance().isCurrRoomOwner) {
                    settingAdmin.visibility = View.VISIBLE
                    settingAdminLine.visibility = View.VISIBLE
                } else {
                    settingAdmin.visibility = View.GONE
                    settingAdminLine.visibility = View.GONE
                }
            }
        }

        // The request is sent before the observer is attached. LiveData delivers its latest value
        // to a newly registered observer, so a response that lands first still reaches
        // updateViews.
        model.getUserDetail(userid)

        // viewLifecycleOwner stops delivery after onDestroyView, which matches the binding being
        // cleared there.
        model.userInfoLiveData.observe(viewLifecycleOwner) {
            updateViews(it)
        }
    }

    private fun updateViews(otherUser: OtherUserInfo?) {
        val user = otherUser?.user
        // Both the wrapper and its user must be present, or the card keeps its current content.
        if (otherUser == null || user == null) return
        binding?.apply {
            // dp2px(74) converts the avatar's 74dp size to pixels for the image load.
            headPic.loadPicUrl(user.pic, dp2px(74))
            nickname.text = user.nickName
            if (user.isFemale()) sexImg.setImageResource(R.drawable.sex_female_icon)
            else sexImg.setImageResource(R.drawable.sex_male_icon)
            this.userId.text = "ID:" + user.id
            // A missing level makes the whole chain null, so the label gets null text.
            this.avatarLevel.text = user.charm_level?.level?.toString()
            this.userLevel.text = user.level?.level?.toString()
            // follow, shut_up and fuck_off are compared to true, so null reads as off, which
            // matches the ?: false defaults in the click handlers.
            if (otherUser.follow == true) {
                followTa.text = "取消关注"
            } else {
                followTa.text = "关注"
            }
            if (otherUser.isRoomAdmin) {
                settingAdmin.text = "取消管理员"
            } else {
                settingAdmin.text = "设为管理员"
            }

            if (otherUser.shut_up == true) {
                shutUp.text = "取消禁言"
            } else {
                shutUp.text = "禁言"
            }

            if (otherUser.fuck_off == true) {
                kickRoomOff.text = "取消踢出房间"
            } else {
                kickRoomOff.text = "踢出房间"
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, by which point the dialog and its window exist, so the window
        // settings take effect.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setWindowAttr() {
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimationDialog)
            it.setDimAmount(0.5f)
            // A zero-color drawable makes the window background transparent, so only the layout's
            // own background shows; the full width and wrapped height make the card span the
            // bottom edge.
            it.setBackgroundDrawable(ColorDrawable(0))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
