/*
 * Renders one seat of the video matchmaking room: the host seat (index 0), the male seat (1) or
 * the female seat (2), chosen at inflation from a styled attribute. setSeatData chooses an
 * empty-state panel or an occupied-state renderer from the index and whether userInfo is present,
 * and only afterwards stores the data as currentSeatData. Because of that order, the renderers can
 * compare the new occupant with the previous one and skip reloading the avatar, name and badge
 * when the same user stays seated. Taps on the seat, the follow/friend button and the gift icon
 * are forwarded to the listener given to setListener. setQuickGiftConfig must be called before
 * setSeatData, because gift icon visibility is decided while rendering.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garrenex.android.R
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX
import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.databinding.LayoutRoomVideoSingleBinding
import com.garrenex.android.framework.bean.CurrentUserData
import com.garrenex.android.framework.bean.MatchmakingVideoSeatGiftConfig
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadBlur
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.view.widget.RoundTextureView

/**
 * description：相亲视频模式的麦位
 */
class MatchMakingVideoSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs
) {

    private val binding: LayoutRoomVideoSingleBinding
    /**
     * The last data passed to setSeatData. The click handlers read it, and the renderers use it as
     * the previous occupant for their same-user check.
     */
    private var currentSeatData: MatchmakingRoomSeatData
    /**
     * The diamond price shown on an empty male seat. It stays 0 until setMaleSeatApplyPrice is
     * called.
     */
    private var maleSeatApplyPrice = 0
    private var listener: MatchmakingSeatWidgetListener? = null
    /**
     * While this is null, occupied seats hide the gift icon, and gift-icon taps do nothing.
     */
    private var quickGiftConfig: MatchmakingVideoSeatGiftConfig? = null
    /**
     * Exposes the layout's RoundTextureView to callers. It is resolved on first access, after init
     * has inflated the binding.
     */
    val textureView: RoundTextureView by lazy { binding.textureVideo }

    init {
        binding = LayoutRoomVideoSingleBinding.inflate(LayoutInflater.from(context), this)
        context.obtainStyledAttributes(attrs, R.styleable.MatchMakingVideoSeatView).apply {
            // Reads the first attribute of the styleable. The value 1 selects the male seat, 2 the
            // female seat, and anything else, including an absent attribute, the host seat with
            // index 0.
            val type = getInt(0, 0)
            recycle()
            currentSeatData = when (type) {
                1 -> {
                    // 男生麦位
                    MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX)
                }
                2 -> {
                    // 女生麦位
                    MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX)
                }
                else -> {
                    // 主持麦位
                    MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX)
                }
            }
        }

        // A tap on the seat reports currentSeatData even when the seat is empty, so the listener
        // decides what an empty-seat tap means.
        setOnClickListener {
            listener?.onSeatClick(currentSeatData)
        }
        // Does nothing while the seat is empty. On the host seat it calls flowUser only for a
        // positive userId. On other seats it opens the gift-user dialog with the seat's room role.
        binding.textJoinFriend.setOnDebouncingClickListener {
            currentSeatData.userInfo?.let {
                if (currentSeatData.index == MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX) {
                    // 这个就是第一麦位红娘上麦
                    it.userId?.let { userId ->
                        if (userId > 0) {
                            listener?.flowUser(userId)
                        }
                    }
                } else {
                    listener?.showGiftUserDialog(it, currentSeatData.userRoomRole)
                }
            }
        }
        // Requires both a quick gift config and a positive userId on the seat data, and sends an
        // empty nickname when none is known.
        binding.imageGift.setOnDebouncingClickListener {
            quickGiftConfig?.let { quickConfig ->
                currentSeatData.userId?.let { userId ->
                    if (userId > 0) {
                        listener?.sendGift(userId, currentSeatData.userInfo?.nickName ?: "", quickConfig)
                    }
                }
            }
        }
    }

    fun setListener(listener: MatchmakingSeatWidgetListener?) {
        this.listener = listener
    }

    fun setQuickGiftConfig(config: MatchmakingVideoSeatGiftConfig?) {
        this.quickGiftConfig = config
    }

    /**
     * 设置麦位数据信息
     */
    fun setSeatData(seatData: MatchmakingRoomSeatData) {
        val userInfo = seatData.userInfo
        // Indices other than 0, 1 and 2 leave the views untouched, but the data is still stored
        // below.
        if (seatData.index == MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX) {
            if (null != userInfo) {
                // 这个就是第一麦位红娘上麦
                setMatchMakerSeatData(seatData)
            } else {
                // The title depends on the logged-in user's gender, not on the seat, because the
                // seat is empty.
                setNoneState(
                    R.drawable.bg_matchmaking_seat_compere_none,
                    if (LoginInfoManager.instance.isFemale) "红娘上麦" else "月老上麦",
                    ""
                )
            }
        } else if (seatData.index == MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX) {
            // 女生麦位
            if (null == userInfo) {
                setNoneState(R.drawable.bg_matchmaking_seat_female_none, "点击相亲", "")
            } else {
                setFemaleSeatData(seatData)
            }
        } else if (seatData.index == MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX) {
            // 男生麦位
            if (null == userInfo) {
                // Example: with a price of 20, an empty male seat shows "点击相亲" with "20钻石" beneath
                // it.
                setNoneState(R.drawable.bg_matchmaking_seat_male_none, "点击相亲", "${maleSeatApplyPrice}钻石")
            } else {
                setMaleSeatData(seatData)
            }
        }
        // Must stay last. The renderers above compare the incoming userInfo against this field's
        // previous value.
        currentSeatData = seatData
    }

    fun setMaleSeatApplyPrice(price: Int) {
        maleSeatApplyPrice = price
        // Visibility of the empty panel marks the seat as vacant. In that case the male empty
        // panel is rebuilt at once with the new price; otherwise the price is picked up by the
        // next setSeatData.
        if (binding.rlNoneState.visibility == VISIBLE) {
            setNoneState(R.drawable.bg_matchmaking_seat_male_none, "点击相亲", "${maleSeatApplyPrice}钻石")
        }
    }

    /**
     * 设置空麦位的状态
     */
    private fun setNoneState(resId: Int, title: String, desc: String) {
        binding.flUserState.visibility = GONE
        binding.rlNoneState.visibility = VISIBLE
        binding.imageNoneState.setImageResource(resId)
        binding.textNoneState.text = title
        binding.textNoneStateDesc.text = desc
    }

    /**
     * 设置红娘/月老麦位的信息
     */
    private fun setMatchMakerSeatData(seatData: MatchmakingRoomSeatData) {
        seatData.userInfo?.let { userInfo ->
            binding.flUserState.visibility = VISIBLE
            binding.rlNoneState.visibility = GONE
            // The badge and gift icon are refreshed only when the occupant changes. Sex "MALE"
            // gives the orange "认证月老" badge, and any other value, including null, gives the red
            // "认证红娘" badge.
            if (currentSeatData.userInfo == null || currentSeatData.userInfo?.userId != userInfo.userId) {
                if ((userInfo.sex ?: "") == "MALE") {
                    // 月老
                    binding.textAuth.text = "认证月老"
                    binding.textAuth.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF9E0D")).intoBackground()
                } else {
                    // 红娘
                    binding.textAuth.text = "认证红娘"
                    binding.textAuth.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF504D")).intoBackground()
                }

                // The gift icon is shown only when a config exists and the occupant is not the
                // logged-in user, and it gets a 3dp padding.
                quickGiftConfig?.let { config ->
                    if (LoginInfoManager.loginId() != userInfo.userId) {
                        binding.imageGift.visibility = VISIBLE
                        binding.imageGift.loadUrl(config.giftUrl)
                        dp2px(3).let {
                            binding.imageGift.setPadding(it, it, it, it)
                        }
                    } else {
                        binding.imageGift.visibility = GONE
                    }
                } ?: run {
                    binding.imageGift.visibility = GONE
                }
            }
            // 关注按钮
            if (userInfo.hasFollow != true) {
                userInfo.userId.let { userId ->
                    if (userId != LoginInfoManager.loginId()) {
                        // 还没有关注且不是自己，显示关注按钮
                        binding.textJoinFriend.visibility = VISIBLE
                        binding.textJoinFriend.text = "关注"
                    } else {
                        binding.textJoinFriend.visibility = GONE
                    }
                }
            } else {
                binding.textJoinFriend.visibility = GONE
            }
            // 检查视频显示  麦克风显示等
            checkTexturePlayView(seatData.texturePlay, seatData.textureReady, userInfo.pic)
            checkMicPlayView(seatData.micPlay)
        }
    }

    /**
     * 设置女生麦位的信息
     */
    private fun setFemaleSeatData(seatData: MatchmakingRoomSeatData) {
        seatData.userInfo?.let { userInfo ->
            binding.flUserState.visibility = VISIBLE
            binding.rlNoneState.visibility = GONE
            setSeatUserView(userInfo)
            quickGiftConfig?.let { config ->
                if (LoginInfoManager.loginId() != userInfo.userId) {
                    binding.imageGift.visibility = VISIBLE
                    binding.imageGift.loadUrl(config.giftUrl)
                    dp2px(3).let {
                        binding.imageGift.setPadding(it, it, it, it)
                    }
                } else {
                    binding.imageGift.visibility = GONE
                }
            } ?: run {
                binding.imageGift.visibility = GONE
            }
            // 检查视频显示  麦克风显示等
            checkTexturePlayView(seatData.texturePlay, seatData.textureReady, userInfo.pic)
            checkMicPlayView(seatData.micPlay)
        }
    }

    /**
     * 设置男生麦位信息
     */
    private fun setMaleSeatData(seatData: MatchmakingRoomSeatData) {
        seatData.userInfo?.let { userInfo ->
            binding.flUserState.visibility = VISIBLE
            binding.rlNoneState.visibility = GONE
            setSeatUserView(userInfo)
            quickGiftConfig?.let { config ->
                if (LoginInfoManager.loginId() != userInfo.userId) {
                    binding.imageGift.visibility = VISIBLE
                    binding.imageGift.loadUrl(config.giftUrl)
                } else {
                    binding.imageGift.visibility = GONE
                }
            } ?: run {
                binding.imageGift.visibility = GONE
            }
            // 检查视频显示  麦克风显示等
            checkTexturePlayView(seatData.texturePlay, seatData.textureReady, userInfo.pic)
            checkMicPlayView(seatData.micPlay)
        }
    }

    /**
     * 设置男麦/女麦麦位信息
     */
    private fun setSeatUserView(userInfo: UserVisitInfo) {
        binding.flUserState.visibility = VISIBLE
        binding.rlNoneState.visibility = GONE
        // The certification badge belongs only to the host seat, so it is hidden here.
        binding.textAuth.visibility = GONE
        if (currentSeatData.userInfo == null || currentSeatData.userInfo?.userId != userInfo.userId) {
            binding.imageUserAvatar.loadUrl(userInfo.pic)
            // The nickname goes through formatStringMaxLength with a limit of 4, and null becomes
            // empty.
            binding.textUserName.text = StringUtils.formatStringMaxLength(userInfo.nickName.orEmpty(), 4)
            // Example: age 25, an empty city and hometown "X" give "25岁·X". A null age with no
            // city or hometown gives "0岁".
            binding.textUserDesc.text = "${userInfo.age ?: 0}岁".let {
                var value = userInfo.city
                if (value.isNullOrEmpty()) {
                    value = userInfo.hometown
                }
                if (!value.isNullOrEmpty()) {
                    "$it·$value"
                } else {
                    it
                }
            }
        }
        // The button shows when intimacy is 0 or below and the occupant's sex differs from the
        // logged-in user's. If currentInfoLiveData holds no CurrentUserData, the comparison is
        // against null. INVISIBLE keeps the button's layout space.
        if (userInfo.intimateLevel <= 0 && userInfo.sex != LoginInfoManager.instance.currentInfoLiveData.value?.sex) {
            // 还没有成为好友
            binding.textJoinFriend.visibility = VISIBLE
            binding.textJoinFriend.text = "加密友"
        } else {
            // 已经是好友或与自己同性别
            binding.textJoinFriend.visibility = INVISIBLE
        }
    }

    /**
     * 检查视图显示
     */
    private fun checkTexturePlayView(texturePlay: Boolean, textureReady: Boolean, pic: String?) {
        // Video is shown only when both flags are true. Otherwise the placeholder shows a blurred
        // copy of the avatar, loaded with the value 20, and a plain copy; the images are cleared
        // while video shows.
        if (texturePlay && textureReady) {
            binding.flUserVideoNone.visibility = GONE
            binding.imageAvatarBlur.setImageDrawable(null)
            binding.imageAvatarCircle.setImageDrawable(null)
        } else {
            binding.flUserVideoNone.visibility = VISIBLE
            binding.imageAvatarBlur.loadBlur(pic, 20)
            binding.imageAvatarCircle.loadUrl(pic)
        }
    }

    /**
     * 检查麦克风显示
     */
    private fun checkMicPlayView(micPlay: Boolean) {
        if (micPlay) {
            binding.imageMicState.setImageResource(R.drawable.ic_video_open_mic)
        } else {
            binding.imageMicState.setImageResource(R.drawable.ic_video_close_mic)
        }
    }

}
