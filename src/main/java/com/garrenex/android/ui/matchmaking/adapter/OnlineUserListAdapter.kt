/*
 * Renders one row per online viewer of a matchmaking room: avatar, shortened nickname, level tag,
 * coin count and, when enabled, an operation bar with host, 抱麦/踢麦 and settings buttons. convert
 * decides which buttons are visible from the room's seat state in RoomManager and the logged-in
 * user from LoginInfoManager. It then calls updateOperBtn, which applies enabled or disabled
 * styling from clickStateMap. Callers record a pressed button with setHostBtnDisable or
 * setBaomaiBtnDisable, which refresh every row so that the disabled look appears.
 */
package com.garrenex.android.ui.matchmaking.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.MatchmakingRoomOnlineViewer
import com.garrenex.android.framework.bean.UserTag
import com.garrenex.android.framework.bean.hasMatchMaking
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.utils.LevelDispUtil

class OnlineUserListAdapter : BaseQuickAdapter<MatchmakingRoomOnlineViewer, BaseViewHolder>(
    R.layout.online_user_list_item
), LoadMoreModule {
    /**
     * Read on every bind. Changing it has no effect on rows already shown until the adapter is
     * refreshed.
     */
    private var showOperBtn = false
    /**
     * Maps a userId to the names of buttons disabled for that user, using the literal names
     * "hostBtn" and "baomaiBtn". The key is nullable, so a viewer with no userId shares the null
     * entry.
     */
    private val clickStateMap: MutableMap<Long?, MutableSet<String>> by lazy { mutableMapOf() }

    fun setShowOperBtnFlag(flag: Boolean) {
        showOperBtn = flag
    }

    /**
     * Marks the 抱麦 button of this user as used and rebinds all rows. updateOperBtn keeps it
     * disabled only while the row's button still reads 抱麦.
     */
    fun setBaomaiBtnDisable(userId: Long?) {
        setClickState(userId, "baomaiBtn")
        notifyDataSetChanged()
    }

    fun setHostBtnDisable(userId: Long?) {
        setClickState(userId, "hostBtn")
        notifyDataSetChanged()
    }

    /**
     * Only empties the map. Rows already drawn keep their disabled look until they are bound
     * again.
     */
    fun clearBtnState() {
        clickStateMap.clear()
    }

    /**
     * Creates the user's set on first use. Adding the same name twice leaves one entry, because
     * the set ignores duplicates.
     */
    fun setClickState(userId: Long?, btnName: String) {
        if (!clickStateMap.containsKey(userId)) {
            clickStateMap[userId] = mutableSetOf()
        }
        clickStateMap[userId]?.add(btnName)
    }

    /**
     * Must run after convert has set the 抱麦/踢麦 text, because the branch below reads that text to
     * decide whether a recorded press still applies.
     */
    private fun updateOperBtn(holder: BaseViewHolder, item: MatchmakingRoomOnlineViewer) {
        val hostBtnView = holder.getView<ShapeTextView>(R.id.hostBtn)
        val baomaiBtnView = holder.getView<ShapeTextView>(R.id.baomaiBtn)

        // Both buttons start from the default style, so a recycled row never carries another
        // user's disabled look.
        // 恢复为默认状态
        baomaiBtnView.apply {
            isEnabled = true
            isClickable = true
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#00000000"))
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#CCCCCC"))
            textColorBuilder.setTextColor(Color.parseColor("#333333"))
            shapeDrawableBuilder.intoBackground()
        }

        hostBtnView.apply {
            isEnabled = true
            isClickable = true
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#00000000"))
            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#CCCCCC"))
            textColorBuilder.setTextColor(Color.parseColor("#333333"))
            shapeDrawableBuilder.intoBackground()
        }
        if (clickStateMap.containsKey(item.userId)) {
            clickStateMap[item.userId]?.let {
                if (it.contains("hostBtn")) {
                    hostBtnView.apply {
                        isEnabled = false
                        isClickable = false
                        shapeDrawableBuilder.setSolidColor(Color.parseColor("#ccE0E0E0"))
                        shapeDrawableBuilder.setStrokeColor(Color.parseColor("#00E0E0E0"))
                        textColorBuilder.setTextColor(Color.parseColor("#BBBBBB"))
                        shapeDrawableBuilder.intoBackground()
                    }
                }
            }

            clickStateMap[item.userId]?.let {
                if (it.contains("baomaiBtn")) {
                    // Still 抱麦 means the user has not reached a seat yet, so the button stays
                    // disabled. If the label became 踢麦, the user is seated: the record is removed
                    // and the button is re-enabled so it can be used to kick.
                    if (baomaiBtnView.text == "抱麦") {
                        baomaiBtnView.apply {
                            isEnabled = false
                            isClickable = false
                            shapeDrawableBuilder.setSolidColor(Color.parseColor("#ccE0E0E0"))
                            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#00E0E0E0"))
                            textColorBuilder.setTextColor(Color.parseColor("#BBBBBB"))
                            shapeDrawableBuilder.intoBackground()
                        }
                    } else {
                        // 恢复为默认状态
                        clickStateMap[item.userId]?.remove("baomaiBtn")
                        baomaiBtnView.apply {
                            isEnabled = true
                            isClickable = true
                            shapeDrawableBuilder.setSolidColor(Color.parseColor("#00000000"))
                            shapeDrawableBuilder.setStrokeColor(Color.parseColor("#CCCCCC"))
                            textColorBuilder.setTextColor(Color.parseColor("#333333"))
                            shapeDrawableBuilder.intoBackground()
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound for each visible row. The visibility set here is later combined with the enabled
     * styling that updateOperBtn applies at the end.
     */
    override fun convert(holder: BaseViewHolder, item: MatchmakingRoomOnlineViewer) {
        val picView = holder.getView<ImageView>(R.id.pic)
        item.pic?.let {
            picView.loadPicUrl(it, dp2px(50))
        }
        holder.getView<TextView>(R.id.mTVTitle)
            .apply {
                if (item.nickName != null) {
                    // Shortened through subName, so nicknames longer than six characters are cut.
                    text = subName(item.nickName!!)
                }
                if (item.hasVip) {
                    setTextColor(this@OnlineUserListAdapter.context.getColor(R.color.color_FF3E7B))
                } else {
                    setTextColor(this@OnlineUserListAdapter.context.getColor(R.color.color_333333))
                }
            }
        holder.getView<View>(R.id.userLevelTag).apply {
            // Copies the viewer's role, new-user flag, VIP flag and charm and rich levels into a
            // fresh UserTag for LevelDispUtil to draw.
            LevelDispUtil.setRoomUserTag(this, UserTag().apply {
                roomRole = item.roomRole
                isNewUser = item.isNewUser
                hasVip = item.hasVip
                charmLevel = item.charmLevel
                richLevel = item.richLevel
            })
        }

        holder.getView<TextView>(R.id.likeCount).apply {
            text = "${item.coin}"
        }

        // 按钮相关
        val operLayoutView = holder.getView<View>(R.id.operLayout)
        // When the flag is off, the whole operation bar is hidden and none of the seat checks
        // below run.
        if (showOperBtn) {
            operLayoutView.visibility = View.VISIBLE
            val hostBtnView = holder.getView<View>(R.id.hostBtn)
            val baomaiBtnView = holder.getView<ShapeTextView>(R.id.baomaiBtn)
            val settingBtnView = holder.getView<View>(R.id.settingBtn)

            // 上主持按钮状态
            hostBtnView.visibility = View.GONE
            // Both buttons start hidden on every bind, so only the conditions below can reveal
            // them on a recycled row.
            baomaiBtnView.visibility = View.GONE

            // The host button appears only when a matchmaker seat is free and the role check
            // passes. A null role is passed as 1.
            if (RoomManager.matchMakingRoom.hasRoomMatchmakerSeatEmpty()) {
                // 有空主持位
                if (hasMatchMaking(item.role ?: 1)) {
                    // 用户是简历主持
                    hostBtnView.visibility = View.VISIBLE
                }
            }

            // 抱麦按钮状态
            if (!RoomManager.matchMakingRoom.hasUserOnSeat(item.userId)) {
                // The free seat checked follows the logged-in user's sex, not the viewer's. With a
                // female login and no free female guest seat, the button stays hidden, although
                // its label is still set to 抱麦.
                if (LoginInfoManager.getInstance()
                        .isFemale() && RoomManager.matchMakingRoom.hasFemaleGuestSeatEmpty()
                ) { // 女生登录, 有女生位
                    baomaiBtnView.visibility = View.VISIBLE
                } else if (!LoginInfoManager.getInstance()
                        .isFemale() && RoomManager.matchMakingRoom.hasMaleGuestSeatEmpty()
                ) { // 男生登录, 有男生位
                    baomaiBtnView.visibility = View.VISIBLE
                }
                baomaiBtnView.text = "抱麦"
            } else {
                // A seated viewer always gets a visible button labelled 踢麦, whatever seats are
                // free.
                baomaiBtnView.text = "踢麦"

                baomaiBtnView.visibility = View.VISIBLE
            }

            // 设置按钮状态
            if (LoginInfoManager.loginId() != item.userId) {
                settingBtnView.visibility = View.VISIBLE
            } else {
                settingBtnView.visibility = View.GONE
            }
        } else {
            operLayoutView.visibility = View.GONE
        }

        updateOperBtn(holder, item)
    }

    /**
     * Cuts to the first six characters plus an ellipsis, so "abcdefgh" becomes "abcdef...". Names
     * of six characters or fewer, including empty ones, are returned unchanged.
     */
    private fun subName(name: String): String {
        return when {
            name.isEmpty() -> {
                ""
            }
            name.length > 6 -> {
                name.substring(0, 6) + "..."
            }
            else -> {
                name
            }
        }
    }
}
