/*
 * Shows a bottom-docked profile card for one user in a live room. onViewCreated wires the buttons,
 * shows or hides the admin actions by the viewer's role, asks LiveRoomViewModel for the user's
 * detail, and calls updateViews each time userInfoLiveData emits. Each toggle button (follow,
 * admin, mute, kick) reads the last emitted OtherUserInfo to choose between the set and the cancel
 * request. The card listens for ISSUE_LIVE_OFF so it can close itself, and onDestroyView removes
 * that observer and drops the binding. setWindowAttr runs on every onResume to size and place the
 * window.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogUserDataCardBinding
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.bean.TFSimpleUser
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager.Companion.getInstance
import com.garrenex.android.ui.liveroom.vm.LiveRoomViewModel
import com.garrenex.android.utils.FlipAnimationUtil
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.utils.PayLevelGif
import com.garrenex.android.utils.PropsCacheManager
import com.garrenex.android.view.dialog.BottomListOperPanelDialog
import com.therouter.TheRouter

/**
 * userid is the subject of the detail request, the report, private chat and copy-ID actions. The
 * admin, mute, kick and follow actions instead use the id from the loaded user info.
 */
class UserDataCardDialog(private val userid: Long?) : BaseDialogFragment(), OnDataChangeObserver {

    /**
     * Scoped to this fragment by viewModels, so userInfoLiveData only carries data requested by
     * this card.
     */
    private val model by viewModels<LiveRoomViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses ?., so callbacks that
     * fire after the view is gone do nothing.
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
        // Registered after initViews and paired with removeObserver in onDestroyView.
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_OFF, this)
    }

    /**
     * Only ISSUE_LIVE_OFF matters here. dismissAllowingStateLoss lets the card close even if the
     * notification arrives after the host has saved its state.
     */
    override fun onDataChanged(issue: IssueKey, data: Any?) {
        when (issue) {
            IssueKey.ISSUE_LIVE_OFF ->
                // 开播 未开播 状态变化
                dismissAllowingStateLoss()
            else -> {}
        }
    }

    private fun initViews() {
        binding?.report?.setOnDebouncingClickListener {
            // The chosen label text itself is sent to userReport as the reason.
            val list = mutableListOf(
                "政治谣言",
                "低俗色情",
                "侮辱谩骂",
                "教唆传销",
                "暴力犯罪",
                "垃圾广告"
            )

            BottomListOperPanelDialog(requireContext(), list) {
                // A null or empty selection sends no report.
                if (!TextUtils.isEmpty(it)) {
                    model.userReport(userid, it!!)
                }
            }.show()
        }
        // Broadcasts the last emitted user info, which is null if the detail has not arrived yet,
        // and then closes the card.
        binding?.atTa?.setOnDebouncingClickListener {
            //@ta
            DataChangeNotification.getInstance()
                .notifyValue(IssueKey.ISSUE_AT_WHO, model.userInfoLiveData.value)
            dismiss()
        }
        binding?.followTa?.setOnDebouncingClickListener {
            // Only follow == true leads to cancelFollowUser. A null info or a null or false follow
            // leads to followUser with whatever id is present.
            if (model.userInfoLiveData.value != null && model.userInfoLiveData.value?.follow == true) {
                // 取消关注
                model.cancelFollowUser(model.userInfoLiveData.value?.user?.id)
            } else {
                // 关注
                model.followUser(model.userInfoLiveData.value?.user?.id)
            }
        }
        binding?.privChat?.setOnDebouncingClickListener {
            //私信
            requireContext().navigateConversation(userid?.toRongId())
        }
        binding?.settingAdmin?.setOnDebouncingClickListener {
            //设置房管
            val isAdmin = model.userInfoLiveData.value?.isRoomAdmin
            // A null isRoomAdmin counts as not admin, so the button then requests settingAdmin.
            if (isAdmin == true) {
                model.cancelAdmin(model.userInfoLiveData.value?.user?.id,
                        getInstance().currentRoomId);
            } else {
                model.settingAdmin(model.userInfoLiveData.value?.user?.id,
                        getInstance().currentRoomId);
            }
        }
        binding?.shutUp?.setOnDebouncingClickListener {
            val isShutUp = model.userInfoLiveData.value?.shut_up
            // A null or false shut_up opens the duration picker; only shut_up == true cancels the
            // mute directly.
            if (isShutUp != true) {
                val messages = mutableListOf("30分钟", "3小时", "24小时", "7天")
                val dialog = BottomListOperPanelDialog(requireContext(), messages) {
                    // The picker labels map to minute counts: 30 minutes is 30, 3 hours is 180,
                    // and 7 days is 7*24*60 = 10080. The -1 start value stays in place for any
                    // unmatched label, and the time > 0 check then skips the request.
                    var time = -1
                    when (it) {
                        "30分钟" -> time = 30
                        "3小时" -> time = 180
                        "24小时" -> time = 1440
                        "7天" -> time = 7 * 24 * 60
                    }
                    if (time > 0) {
                        model.roomShutUp(
                            model.userInfoLiveData.value?.user?.id, getInstance().currentRoomId,
                            time
                        )
                    }
                }
                dialog.setDialogTitle("请选择禁言时长")
                dialog.show()
            } else {
                model.cancelShupUp(model.userInfoLiveData.value?.user?.id, getInstance().currentRoomId)
            }
        }
        binding?.kickRoomOff?.setOnDebouncingClickListener {
            //踢出房间
            val isRoomOff = model.userInfoLiveData.value?.fuck_off
            // Same pattern as mute: fuck_off null or false opens the same duration picker, and
            // true calls roomCancelFuckOff.
            if (isRoomOff != true) {
                val messages = mutableListOf("30分钟", "3小时", "24小时", "7天")
                val dialog = BottomListOperPanelDialog(requireContext(), messages) {
                    var time = -1
                    when (it) {
                        "30分钟" -> time = 30
                        "3小时" -> time = 180
                        "24小时" -> time = 1440
                        "7天" -> time = 7 * 24 * 60
                    }
                    if (time > 0) {
                        model.roomFuckOff(
                            model.userInfoLiveData.value?.user?.id, getInstance().currentRoomId,
                            time
                        )
                    }
                }
                dialog.setDialogTitle("请选择踢出房间时长")
                dialog.show()
            } else {
                model.roomCancelFuckOff(model.userInfoLiveData.value?.user?.id, getInstance().currentRoomId)
            }
        }
        binding?.copyId?.setOnDebouncingClickListener {
            // Puts the constructor userid, not the loaded user's id, on the clipboard as plain
            // text.
            val cmb =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("label1", userid.toString()))
            PromptUtils.showToast("复制成功")
        }


        // Role gating. The viewer's own card hides every action. Owner, room admin and guard
        // member all see adminLayout, but only the owner sees settingAdmin. Ordinary viewers keep
        // actionLayout with admin controls hidden.
        if (userid == LoginInfoManager.loginId()) {
            // 自己
            binding?.actionLayout?.visibility = View.GONE
        } else {
            // 其他人
            if (getInstance().isCurrRoomOwner || getInstance().isRoomAdmin || getInstance().isGuardMember) {
                // 房管 主播
                binding?.actionLayout?.visibility = View.VISIBLE
                binding?.adminLayout?.visibility = View.VISIBLE
                binding?.line?.visibility = View.VISIBLE
                if (getInstance().isCurrRoomOwner) {
                    // 主播
                    binding?.settingAdmin?.visibility = View.VISIBLE
                    binding?.settingAdminLine?.visibility = View.VISIBLE
                } else {
                    binding?.settingAdmin?.visibility = View.GONE
                    binding?.settingAdminLine?.visibility = View.GONE
                }
            } else {
                // 观众
                binding?.actionLayout?.visibility = View.VISIBLE
                binding?.adminLayout?.visibility = View.GONE
                binding?.line?.visibility = View.GONE
                binding?.settingAdmin?.visibility = View.GONE
                binding?.settingAdminLine?.visibility = View.GONE
            }
        }


        // The request is sent before observing. Each emission, including a re-delivered value
        // after view recreation, re-renders the card through updateViews.
        model.getUserDetail(userid)
        model.userInfoLiveData.observe(viewLifecycleOwner) {
            updateViews(it)
        }
    }

    private fun updateViews(otherUser: OtherUserInfo?) {
        val user = otherUser?.user;
        // Nothing is drawn until both the info and its user are present, so a null emission leaves
        // the previous content.
        if (otherUser == null || user == null) return
        val avatarFrameUrl = PropsCacheManager.getInstance().getUrlFromHeadFrameId(user.avatar_frame_id)
        binding?.headPic?.setHeadData(user.pic, avatarFrameUrl, dp2px(94), dp2px(15))
        // The listener is replaced on every emission and opens the detail page with the loaded
        // user.id as USER_ID.
        binding?.headPic?.setOnDebouncingClickListener {
            // 个人中心
            TheRouter.build("https://jiuyuanwangluo.com/router/native/userdetailpage")
                .withLong("USER_ID", user.id)
                .navigation(this@UserDataCardDialog)
        }
        binding?.nickname?.text = user.nickName
        if (user.isFemale()) {
            // 女
            binding?.sexImg?.setImageResource(R.drawable.sex_female_icon)
        } else {
            binding?.sexImg?.setImageResource(R.drawable.sex_male_icon)
        }
        // Only a non-null pretty_no shows cuteNo.
        if (user.pretty_no != null) {
            binding?.cuteNo?.visibility = View.VISIBLE
            binding?.cuteNo?.text = user.pretty_no.toString()
        } else {
            // 靓号
            binding?.cuteNo?.visibility = View.GONE
        }

        //ID
        binding?.userId?.text = "ID:${user.id}"

        // 魅力等级
        val currRoomOwner = getInstance().currRoomOwner
        // The card user counts as live when their id equals the current room owner's id. With
        // owner id 100 and user id 100 the block shows charm_level. Any other user shows
        // pay_level, with 0 when it is null.
        val isBeLive = currRoomOwner != null && user.id == currRoomOwner.id
        binding?.avatarLevelTips?.text = if (isBeLive) "主播等级" else "支付等级"
        binding?.avatarLevel?.text = if (isBeLive) user.charm_level?.level?.toString() else
            (user.pay_level?:0).toString()

        // 用户等级
        binding?.userLevel?.text= user.level?.level?.toString()

        // 加载图片
        if (isBeLive) {
            // The same ImageView shows an animated pay-level icon for other users, so the
            // animation is cleared before the static charm icon is set.
            PayLevelGif.clear(binding?.avatarLevelIcon)
            LevelDispUtil.setMeiliLevelHeadIcon(binding?.avatarLevelIcon, user.charm_level?.level?: 0)
        } else {
            PayLevelGif.image(
                binding?.avatarLevelIcon,
                PayLevelGif.diamondResource(user.pay_level?: 0)
            )
        }
        // Charm icons are cropped to fill the view, while pay-level images are fitted whole.
        binding?.avatarLevelIcon?.scaleType = if (isBeLive)
            ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        // 用户等级图片
        LevelDispUtil.setRichLevelHeadIcon(binding?.userLevelIcon, user.level?.level ?: 0)

        // 关注
        if (otherUser.follow == true) {
            binding?.followTa?.text = "取消关注"
        } else {
            binding?.followTa?.text = "关注"
        }

        // 设置房管
        if (otherUser.isRoomAdmin) {
            binding?.settingAdmin?.text = "取消管理员"
        } else {
            binding?.settingAdmin?.text = "设为管理员"
        }

        // 禁言
        if (otherUser.shut_up == true) binding?.shutUp?.text = "取消禁言"
        else binding?.shutUp?.text = "禁言"
        // 踢出房间
        if (otherUser.fuck_off == true) binding?.kickRoomOff?.text = "取消踢出房间"
        else binding?.kickRoomOff?.text = "踢出房间"

        // 下一等级
        updateNextLevelUi(user)
    }

    /**
     * Fills the back faces of the level cards. Progress and the remaining-upgrade text are set
     * only when that level object is non-null, so a missing level keeps the old values.
     */
    private fun updateNextLevelUi(user: TFSimpleUser) {
        val level = user.level
        if (level != null) {
            // 下一等级进度
            binding?.nextLevelProgress?.progress = LevelDispUtil.getNextLevelProgress(level)
            binding?.nextLevelTips?.text =
                "升级还需\n${level.level_upgrade_exp}钻石"
        }
        val charmLevel = user.charm_level
        if (charmLevel != null) {
            // 下一等级进度
            binding?.avatorNextLevelProgress?.progress =
                LevelDispUtil.getNextLevelProgress(charmLevel)
            binding?.avatorNextLevelTips?.text =
                "升级还需\n${charmLevel.level_upgrade_exp}星光"
        }

        val currRoomOwner = getInstance().currRoomOwner
        // Same owner test as updateViews. Only the owner's charm card flips between its current
        // and next-level faces, using a 300 ms flip animation and a 500 ms click debounce on each
        // face.
        val isBeLive = currRoomOwner != null && user.id == currRoomOwner.id
        // 等级信息
        if (isBeLive) {
            // 主播的魅力等级，设置点击事件
            // 翻牌动画
            binding?.avatorLevelLayout?.setOnDebouncingClickListener(500) {
                FlipAnimationUtil.flipView(
                    requireContext(),
                    binding?.avatorLevelLayout,
                    binding?.avatorNextLevelLayout,
                    300L
                )
            }
            binding?.avatorNextLevelLayout?.setOnDebouncingClickListener(500) {
                FlipAnimationUtil.flipView(
                    requireContext(),
                    binding?.avatorNextLevelLayout,
                    binding?.avatorLevelLayout,
                    300L
                )
            }
        } else {
            // 普通用户，布局不翻转
            binding?.avatorLevelLayout?.visibility = View.VISIBLE
            // For non-owners the charm card is forced back to its front face and made unclickable.
            // This matters because an earlier emission may have left a flip listener or the back
            // face showing.
            binding?.avatorNextLevelLayout?.visibility = View.GONE
            binding?.avatorLevelLayout?.setOnClickListener(null)
            binding?.avatorLevelLayout?.isClickable = false
            binding?.avatorNextLevelLayout?.setOnClickListener(null)
            binding?.avatorNextLevelLayout?.isClickable = false
        }

        // The user-level card flips for everyone, in both directions, with the same timing as the
        // charm card.
        binding?.userLevelLayout?.setOnDebouncingClickListener(500) {
            FlipAnimationUtil.flipView(
                requireContext(),
                binding?.userLevelLayout,
                binding?.userNextLevelLayout,
                300L
            )
        }
        binding?.userNextLevelLayout?.setOnDebouncingClickListener(500) {
            FlipAnimationUtil.flipView(
                requireContext(),
                binding?.userNextLevelLayout,
                binding?.userLevelLayout,
                300L
            )
        }
    }

    override fun onResume() {
        super.onResume()
        setWindowAttr()
    }

    override fun onDestroyView() {
        // The animation is cleared before super.onDestroyView, while the binding is still set. The
        // observer is removed and the binding dropped last.
        PayLevelGif.clear(binding?.avatarLevelIcon)
        super.onDestroyView()
        DataChangeNotification.getInstance().removeObserver(this@UserDataCardDialog)
        binding = null
    }

    /**
     * 设置对话框显示大小和位置
     */
    private fun setWindowAttr() {
        // Without a dialog window there is nothing to adjust. Otherwise the window is docked at
        // the bottom at full width and content height, over a transparent background, with
        // half-strength dimming behind it.
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.AnimationDialog)
        window.setDimAmount(0.5f)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
