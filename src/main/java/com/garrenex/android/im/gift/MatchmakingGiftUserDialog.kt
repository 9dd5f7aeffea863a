/*
 * Builds a gift dialog for a matchmaking room in which the header shows one recipient, whose
 * profile arrives as JSON in the fragment arguments. onCreateView inflates the shared gift layout,
 * plugs in the user header and hands the binding to the parent dialog. onViewCreated fills the
 * header from the passed data, or fetches the profile first when that data lacks a buttonType.
 * Sending a gift and the send animation both target the same parsed user. A more-actions menu
 * toggles follow and block state through the API, and each success updates the parsed object.
 */
package com.garrenex.android.im.gift

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogGiftPacketPpBinding
import com.garrenex.android.databinding.LayoutGiftDialogHeadMatchmakingUserBinding
import com.garrenex.android.framework.bean.MatchmakingRoomRole
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.getShortVocation
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.helper.UserRelationManager
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.main.view.MoreActionDialog
import com.garrenex.android.utils.LevelDispUtil
import com.therouter.TheRouter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

/**
 * 相亲房间中向指定用户送礼物的弹窗，顶部显示该用户的信息。
 */
class MatchmakingGiftUserDialog : GiftPacketDialog() {

    /**
     * Read lazily on the main thread only, hence no synchronization; it is compared against
     * RoomManager's current matchmaking room before any room badge is added.
     */
    private val roomId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("gift_dialog_room_id") ?: ""
    }

    /**
     * Passed to MatchmakingRoomRole.hasOwner and hasManagement to decide the owner and manager
     * badges. A missing argument yields 1.
     */
    private val roomUserRole by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("gift_dialog_matchmaking_user_role", MatchmakingRoomRole.ROLE_USER) ?: MatchmakingRoomRole.ROLE_USER
    }

    /**
     * 当前接收礼物的用户。
     */
    private val currentUserInfo: UserVisitInfo? by lazy(LazyThreadSafetyMode.NONE) {
        // Null when the argument is missing or empty, and every later method then returns early.
        // Data fetched by requestUserInfo fills the views and copies its follow and block flags
        // here, so this object stays the parsed argument.
        val gsonStr = arguments?.getString("gift_dialog_matchmaking_user")
        if (!gsonStr.isNullOrEmpty()) {
            JSONUtils.fromJsonString(gsonStr, UserVisitInfo::class.java)
        } else {
            null
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every method that touches the header reads
     * it through a null check, so work arriving after the view is gone does nothing.
     */
    private var headBinding: LayoutGiftDialogHeadMatchmakingUserBinding? = null

    /**
     * 选择礼物对象的更多功能的弹窗：比如：举报、拉黑、关注
     */
    private var moreActionDialog: MoreActionDialog? = null

    /**
     * The header is inflated separately and added into the gift layout's header container, so the
     * parent's layout is reused rather than replaced.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogGiftPacketPpBinding.inflate(inflater, container, false)
        val headBinding =
            LayoutGiftDialogHeadMatchmakingUserBinding.inflate(LayoutInflater.from(binding.root.context))

        // The header gets a fixed height of 191dp across the full container width.
        binding.flGiftHeadContainer.addView(
            headBinding.root,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                dp2px(191)
            )
        )
        // The binding is registered with the parent before the header is stored, so the parent's
        // own setup sees the full layout when onViewCreated runs.
        this.binding = binding
        this.headBinding = headBinding

        // 调整背景与遮罩的顶部间距
        (binding.bgViewBase.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Both the background and its mask move down by the same 24dp so they stay aligned
            // under the added header.
            topMargin = dp2px(24)
            binding.bgViewBase.layoutParams = this
        }
        (binding.bgImageMask.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = dp2px(24)
            binding.bgImageMask.layoutParams = this
        }

        return binding.root
    }

    /**
     * super runs first so the parent's gift list and viewModel are ready before the header is
     * filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exactly one of setUserInfo or requestUserInfo runs per view, so the badge rows are
        // filled only once.
        val headBinding = this.headBinding ?: return

        // 填充数据
        currentUserInfo?.buttonType?.let {
            // 如果传进来的对象有按钮状态，则标识一定传过来的是完整所有数据。
            setUserInfo(currentUserInfo!!)
        } ?: kotlin.run {
            // 无按钮状态，则判断为没有数据，需要网络获取数据。
            requestUserInfo()
        }

        // The avatar always comes from the passed argument, even when the rest of the header is
        // fetched from the network.
        headBinding.imageAvatar.loadUrl(currentUserInfo?.pic)

        // 更多功能
        headBinding.imageMoreAction.setOnDebouncingClickListener {
            showMoreActionDialog()
        }
    }

    /**
     * The menu is dismissed and references dropped so no dialog or view outlives the destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        moreActionDialog?.dismiss()
        moreActionDialog = null
        headBinding = null
    }

    /**
     * The gift goes to a single-element recipient list. Without a userId nothing is sent and no
     * error is shown.
     */
    override fun sendGiftOverride(selectItem: PPGiftItem, giftCount: Long) {
        val toUserId = currentUserInfo?.userId
        if (toUserId != null) {
            viewModel.sendGift(listOf(toUserId), selectItem, giftCount)
        }
    }

    /**
     * Runs after a send so the animation can show sender and receiver. Sender fields come from the
     * logged-in user only if that LiveData holds a value.
     */
    override fun showSendGiftAnimCallback(item: PPGiftItem) {
        // 补充数据实体，以便于显示动画
        LoginInfoManager.instance.currentInfoLiveData.value?.let {
            item.sendUserId = it.id
            item.sendUserName = it.nickName ?: ""
            item.sendUserAvatar = it.pic
        }
        item.sendToUserId = currentUserInfo?.userId
        item.sendToUserName = currentUserInfo?.nickName ?: ""
        // actionResultListener belongs to the parent and may be null, in which case the filled
        // item is dropped.
        actionResultListener?.invoke(item)
    }

    /**
     * Fills the name, colors, chat icon and the two badge rows. Badges are appended, never
     * cleared, so calling this twice would duplicate them.
     */
    private fun setUserInfo(userInfo: UserVisitInfo) {
        val headBinding = this.headBinding ?: return
        headBinding.textUserName.text = userInfo.nickName ?: ""

        // 昵称字体颜色
        if (userInfo.hasVip == true) {
            headBinding.textUserName.setTextColor(Color.parseColor("#ffFF3E7B"))
        } else {
            headBinding.textUserName.setTextColor(Color.WHITE)
        }

        headBinding.textSign.text = userInfo.wish ?: ""

        // 对接按钮：buttonType 为 1 或与自己同性时显示聊天图标，否则 buttonType 为 2 时显示 strike 图标
        val sex = userInfo.sex ?: ""
        // Sexes are compared as strings with null mapped to "", so two missing values count as the
        // same sex.
        val myInfo = LoginInfoManager.instance.currentInfoLiveData.value
        val mySex = myInfo?.sex ?: ""
        val isSame = sex == mySex
        when (userInfo.buttonType) {
            1 -> {
                // 聊天
                headBinding.imageChatAndStrike
                    .setImageResource(R.drawable.ic_gift_matchmaking_chat)
                headBinding.imageChatAndStrike.isSelected = false
            }
            2 -> {
                if (isSame) {
                    // 同性，则显示成聊天
                    headBinding.imageChatAndStrike
                        .setImageResource(R.drawable.ic_gift_matchmaking_chat)
                    headBinding.imageChatAndStrike.isSelected = false
                } else {
                    // 异性显示成 strike 图标
                    headBinding.imageChatAndStrike
                        .setImageResource(R.drawable.ic_gift_matchmaking_strike)
                    headBinding.imageChatAndStrike.isSelected = true
                }
            }
            else -> {
                if (isSame) {
                    // 同性，则显示成聊天
                    headBinding.imageChatAndStrike
                        .setImageResource(R.drawable.ic_gift_matchmaking_chat)
                    headBinding.imageChatAndStrike.isSelected = false
                }
            }
        }

        // Age and location tags go into llUserTag, while the role, new-user, VIP and level badges
        // go into llUserName, each in call order.
        addSexAgeView(userInfo.sex, userInfo.age) // 性别年龄
        // 所在地
        when {
            userInfo.city.isNullOrEmpty().not() -> {
                // 有城市优先显示城市
                addTagView(userInfo.city!!)
            }
            userInfo.hometown.isNullOrEmpty().not() -> {
                // 没有城市才显示故乡
                addTagView(userInfo.hometown!!)
            }
            else -> {
            }
        }
        // 职业
        if (userInfo.vocation.isNullOrEmpty().not()) {
            // getShortVocation shortens the job text before it becomes a tag.
            addTagView(getShortVocation(userInfo.vocation!!))
        }

        // 房间身份, 房主, 管理
        checkAddOwner() // 房主
        // Both checks only pass when this dialog's roomId matches the room RoomManager currently
        // holds.
        checkAddManager() // 管理

        // 新人标签
        checkAddNewUser(userInfo)
        // VIP标签
        checkAddVip(userInfo)
        // 等级标签
        checkAddLevel(userInfo)
    }

    /**
     * Needs the userId from the argument; without it the header keeps only its layout defaults and
     * the avatar.
     */
    private fun requestUserInfo() {
        val toUserId = currentUserInfo?.userId ?: return
        // The request runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed first and setUserInfo never reaches a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            val (isOK, response) = RetrofitService.mainApiService
                .getVisitUserInfo(toUserId)
                .execute()
            // A failed request or an empty data field leaves the header unfilled, with no retry.
            if (isOK) {
                // 接口请求的数据，代表是成功完整包含了一个用户的所有信息，可以填充界面了。
                response?.data?.let {
                    currentUserInfo?.hasFollow = it.hasFollow
                    currentUserInfo?.meHasBlackHe = it.meHasBlackHe
                    setUserInfo(it)
                }
            }
        }
    }

    /**
     * Labels are picked from the current follow and block flags when the menu opens. After a
     * successful toggle the flag flips, so the next open offers the opposite action.
     */
    private fun showMoreActionDialog() {
        val currentContext = this.context ?: return
        currentUserInfo ?: return
        val builder = MoreActionDialog.Builder(currentContext)

        // 关注
        if (currentUserInfo?.hasFollow == true) {
            // The menu is built anew on each open; the flag is read here, not when the action is
            // tapped.
            builder.addAction("取消关注") { updateFollow(false) }

        } else {
            builder.addAction("关注") { updateFollow(true) }
        }

        // 举报
        builder.addAction("举报") {
            TheRouter.build("https://router.example/router/native/report")
                .withString("userId", currentUserInfo?.userId.toString())
                .withString("name", currentUserInfo?.nickName)
                .withString("pic", currentUserInfo?.pic)
                .navigation(this)
        }

        // 拉黑
        if (currentUserInfo?.meHasBlackHe == true) {
            builder.addAction("取消拉黑") { updateBlack(false) }
        } else {
            builder.addAction("拉黑") { updateBlack(true) }
        }

        // 查看
        builder.addAction("查看") {
            // Navigation happens only when a userId is present.
            currentUserInfo?.userId?.let { userId ->
                TheRouter.build("https://router.example/router/native/userdetailpage")
                    .withLong("USER_ID", userId)
                    .navigation(this)
            }
        }

        // The reference is kept so onDestroyView can dismiss the menu; opening again replaces it.
        moreActionDialog = builder.create()
        moreActionDialog?.show()
    }

    /**
     * 新人标签
     */
    private fun checkAddNewUser(info: UserVisitInfo) {
        // Adds the new-user badge only inside the matching room and only when isNewUser is set.
        val currentContext = this@MatchmakingGiftUserDialog.context ?: return
        if (RoomManager.matchMakingRoom.currentRoomInfo.value?.roomId != roomId) return
        if (!info.isNewUser) return

        val view = ShapeTextView(currentContext).apply {
            shapeDrawableBuilder.setShape(GradientDrawable.RECTANGLE)
                .setRadius(dp2px(10f))
                .setSolidGradientColors(
                    Color.parseColor("#27E7A2"),
                    Color.parseColor("#1ED8ED")
                )
                .intoBackground()
            text = "萌新"
            setTextColor(Color.WHITE)
            textSize = 10f
            gravity = Gravity.CENTER
        }

        val params = LinearLayout.LayoutParams(dp2px(30), dp2px(16)).apply {
            rightMargin = dp2px(2)
            leftMargin = dp2px(2)
        }
        headBinding?.llUserName?.addView(view, params)
    }

    /**
     * VIP标签
     */
    private fun checkAddVip(info: UserVisitInfo) {
        val currentContext = this@MatchmakingGiftUserDialog.context ?: return
        if (RoomManager.matchMakingRoom.currentRoomInfo.value?.roomId != roomId) return
        // The VIP badge uses the same room check, and hasVip must be exactly true, so null counts
        // as no VIP.
        if (info.hasVip != true) return

        val imageView = ImageView(currentContext).apply {
            setImageResource(R.drawable.vip_tag)
        }

        val params = LinearLayout.LayoutParams(dp2px(38), dp2px(16)).apply {
            rightMargin = dp2px(2)
            leftMargin = dp2px(2)
        }
        headBinding?.llUserName?.addView(imageView, params)
    }

    /**
     * Unlike the other name badges, the level badge has no room check and is added for every user.
     */
    private fun checkAddLevel(info: UserVisitInfo) {
        val currentContext = this@MatchmakingGiftUserDialog.context ?: return
        val view = TextView(currentContext).apply {
            includeFontPadding = false
            setTextColor(Color.WHITE)
            textSize = 9f
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

            setPadding(dp2px(17), 0, 0, 0)

            // 显示魅力等级与财富等级中较高的一个
            val meiliLevel = info.charmLevel ?: 0
            val richLevel = info.coinLevel ?: 0
            // Missing levels count as 0 and a tie goes to wealth. For example, charm 5 and coin 5
            // shows the wealth level, while charm 7 and coin 3 shows the charm level.
            if (richLevel >= meiliLevel) {
                LevelDispUtil.setRichLevel(this, richLevel)
            } else {
                LevelDispUtil.setMeiliLevel(this, meiliLevel)
            }
        }

        val params = LinearLayout.LayoutParams(dp2px(42), dp2px(16)).apply {
            rightMargin = dp2px(2)
            leftMargin = dp2px(2)
        }
        headBinding?.llUserName?.addView(view, params)
    }

    /**
     * The manager badge is shown when hasManagement accepts roomUserRole and the room matches.
     */
    private fun checkAddManager() {
        val currentContext = this@MatchmakingGiftUserDialog.context ?: return
        if (RoomManager.matchMakingRoom.currentRoomInfo.value?.roomId != roomId) return
        // Role comes from the argument, not from the user data, so a fetched profile cannot change
        // it.
        if (!MatchmakingRoomRole.hasManagement(roomUserRole)) return

        val view = ShapeTextView(currentContext).apply {
            shapeDrawableBuilder.setShape(GradientDrawable.RECTANGLE)
                .setRadius(dp2px(10f))
                .setSolidGradientColors(
                    Color.parseColor("#FF9E0D"),
                    Color.parseColor("#FF8C00")
                )
                .setStrokeWidth(dp2px(0.5f).toInt())
                .setStrokeColor(Color.parseColor("#FFD8AE"))
                .intoBackground()
            text = "管理"
            setTextColor(Color.WHITE)
            textSize = 10f
            gravity = Gravity.CENTER
        }

        val params = LinearLayout.LayoutParams(dp2px(30), dp2px(16)).apply {
            rightMargin = dp2px(2)
            leftMargin = dp2px(2)
        }
        headBinding?.llUserName?.addView(view, params)
    }

    /**
     * The owner badge is added before the manager badge, so when both checks pass the owner badge
     * comes first.
     */
    private fun checkAddOwner() {
        val currentContext = this@MatchmakingGiftUserDialog.context ?: return
        if (RoomManager.matchMakingRoom.currentRoomInfo.value?.roomId != roomId) return
        if (!MatchmakingRoomRole.hasOwner(roomUserRole)) return

        val view = ShapeTextView(currentContext).apply {
            shapeDrawableBuilder.setShape(GradientDrawable.RECTANGLE)
                .setRadius(dp2px(10f))
                .setSolidGradientColors(
                    Color.parseColor("#FF8083"),
                    Color.parseColor("#FF3E7B")
                )
                .setStrokeWidth(dp2px(0.5f).toInt())
                .setStrokeColor(Color.parseColor("#FFD8AE"))
                .intoBackground()
            text = "房主"
            setTextColor(Color.WHITE)
            textSize = 10f
            gravity = Gravity.CENTER
        }

        val params = LinearLayout.LayoutParams(dp2px(30), dp2px(16)).apply {
            rightMargin = dp2px(2)
            leftMargin = dp2px(2)
        }
        headBinding?.llUserName?.addView(view, params)
    }

    /**
     * Always adds the tag, even when both sex and age are missing.
     */
    private fun addSexAgeView(sex: String?, age: Int?) {
        val currentContext = this@MatchmakingGiftUserDialog.context ?: return
        val view = ShapeTextView(currentContext).apply {
            shapeDrawableBuilder.setShape(GradientDrawable.RECTANGLE)
                .setStrokeWidth(dp2px(1))
                .setStrokeColor(Color.parseColor("#80FFFFFF"))
                .setRadius(dp2px(20f))
                .intoBackground()
            // A null age is shown as 0.
            text = "${age ?: 0}"
            textSize = 10f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#80FFFFFF"))
            setPadding(dp2px(5), 0, dp2px(5), 0)

            if (!sex.isNullOrEmpty()) {
                // Only the exact string FEMALE gets the girl icon, any other non-empty value gets
                // the boy icon, and null or empty gets no icon.
                val icon = if (sex == "FEMALE") {
                    ContextCompat.getDrawable(currentContext, R.drawable.icon_pp_girl_new)
                } else {
                    ContextCompat.getDrawable(currentContext, R.drawable.icon_pp_boy_new)
                }
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, dp2px(16)
        ).apply {
            rightMargin = dp2px(4)
        }
        headBinding?.llUserTag?.addView(view, params)
    }

    /**
     * 添加一个标签。
     */
    private fun addTagView(text: String) {
        // Tags wrap their text with 5dp side padding, are 16dp tall and are spaced 4dp apart; the
        // caller adds one for city or hometown and one for vocation.
        val currentContext = this@MatchmakingGiftUserDialog.context ?: return
        val view = ShapeTextView(currentContext).apply {
            shapeDrawableBuilder.setShape(GradientDrawable.RECTANGLE)
                .setStrokeWidth(dp2px(1))
                .setStrokeColor(Color.parseColor("#80FFFFFF"))
                .setRadius(dp2px(20f))
                .intoBackground()
            this.text = text
            textSize = 10f
            setTextColor(Color.parseColor("#80FFFFFF"))
            setPadding(dp2px(5), 0, dp2px(5), 0)
            gravity = Gravity.CENTER
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, dp2px(16)
        ).apply {
            rightMargin = dp2px(4)
        }
        headBinding?.llUserTag?.addView(view, params)
    }

    /**
     * 关注或取消关注
     * @param follow true: 关注，false: 取消关注
     */
    private fun updateFollow(follow: Boolean) {
        // The API call is chosen by the target state, so follow = false cancels an existing
        // follow.
        val toUserId = currentUserInfo?.userId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val result = if (follow.not()) {
                RetrofitService.mainApiService.userFollowCancel(toUserId)
                    .execute()
            } else {
                RetrofitService.mainApiService.userFollow(toUserId)
                    .execute()
            }
            // Only the local flag changes on success, so the header itself is not redrawn; on
            // failure nothing changes.
            if (result.first) {
                currentUserInfo?.hasFollow = follow
            }
        }
    }

    /**
     * 取消拉黑或拉黑
     * @param black true: 拉黑，false: 取消拉黑
     */
    private fun updateBlack(black: Boolean) {
        // Same pattern as updateFollow: black = true blocks and false unblocks.
        val toUserId = currentUserInfo?.userId ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val result = if (black.not()) {
                RetrofitService.mainApiService.userBlackCancel(toUserId)
                    .execute()
            } else {
                RetrofitService.mainApiService.userBlack(toUserId)
                    .execute()
            }
            if (result.first) {
                currentUserInfo?.meHasBlackHe = black
                // The shared block list is updated only after the server confirms, so local and
                // server state change together.
                UserRelationManager.getInstance().updateBlackList(black, toUserId)
            }
        }
    }
}
