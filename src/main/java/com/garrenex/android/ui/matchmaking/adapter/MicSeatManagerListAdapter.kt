/*
 * Renders each mic seat of a matchmaking room in a management list. Each seat is wrapped with a
 * clickBaomai flag that controls whether the baomai button is disabled. convert first fills either
 * the avatar and name or an empty-seat placeholder, then sets the colored seat tag from the index.
 * Next, updateOperBtnViews picks which action buttons show, and it ends by calling
 * updateBaomaiState to style the baomai button. A non-null userId is the single test for an
 * occupied seat, and it drives both the display and the button set.
 */
package com.garrenex.android.ui.matchmaking.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX
import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px

class MicSeatManagerListAdapter : BaseQuickAdapter<MicSeatManagerListAdapter.InviteMatchmakingRoomSeatData, BaseViewHolder>(R.layout.mic_seat_manager_user_list_item), LoadMoreModule {

    /**
     * Row model: data is the seat, and clickBaomai defaults to false, so a new row starts with its
     * baomai button enabled.
     */
    data class InviteMatchmakingRoomSeatData(
        var data: MatchmakingRoomSeatData? = null,
        var clickBaomai: Boolean = false
    )

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, data: InviteMatchmakingRoomSeatData) {

        val parentView: ImageView = holder.getView(R.id.pic)
        val mTVTitle: TextView = holder.getView(R.id.mTVTitle)

        val seat = data?.data

        /**
         * If userId is set but userInfo is null, the inner let returns null. The elvis then falls
         * through to the empty-seat branch, so such a seat also shows the placeholder.
         */
        seat?.userId?.let {
            seat.userInfo?.let {
                loadPicUrl(parentView, it.pic, dp2px(50))
                it.nickName?.let { name ->
                    mTVTitle.text = subName(name)
                }
                if (it.hasVip == true) {
                    mTVTitle.setTextColor(context.getColor(R.color.color_FF3E7B))
                } else {
                    mTVTitle.setTextColor(context.getColor(R.color.color_333333))
                }

                // Occupied names are bold and the empty branch resets to normal, since reused rows
                // would otherwise keep the previous weight.
                mTVTitle.setTypeface(null, Typeface.BOLD);
            }
        } ?: run {

            parentView.setImageResource(R.drawable.empty_seat_icon)

            mTVTitle.text = "虚位以待"
            mTVTitle.setTypeface(null, Typeface.NORMAL)
            mTVTitle.setTextColor(context.getColor(R.color.color_cccccc))
        }

        val mSeatInfo: ShapeTextView = holder.getView(R.id.tag)
        /**
         * Indexes 0, 1 and 2 are the host, male-guest and female-guest seats, each with its own
         * fill. Any other index is a voice seat numbered index minus 2, so 3 shows "语音1麦".
         * intoBackground applies the new fill to the view.
         */
        when (seat?.index) {
            MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX -> {
                mSeatInfo.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF3E7B")).intoBackground()
                mSeatInfo.setText("主持麦")
            }
            MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX -> {
                mSeatInfo.shapeDrawableBuilder.setSolidColor(Color.parseColor("#6A8FFF")).intoBackground()
                mSeatInfo.setText("男嘉宾麦")
            }
            MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX -> {
                mSeatInfo.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF72C5")).intoBackground()
                mSeatInfo.setText("女嘉宾麦")
            }
            else -> {
                mSeatInfo.shapeDrawableBuilder.setSolidColor(Color.parseColor("#7f000000")).intoBackground()
                mSeatInfo.setText("语音${(seat?.index ?: 0) - 2}麦")
            }
        }


        updateOperBtnViews(holder, data)

    }

    private fun updateOperBtnViews(helper: BaseViewHolder, item: InviteMatchmakingRoomSeatData?) {

        val btnSwitchCamera: ShapeTextView = helper.getView(R.id.closeCamera)
        val btnSwitchMic: ShapeTextView = helper.getView(R.id.closeMic)
        val btnQuit: ShapeTextView = helper.getView(R.id.kickDownMic)
        val btnUserManager: ShapeTextView = helper.getView(R.id.moreAction)
        val btnBaomai: ShapeTextView = helper.getView(R.id.baomai)

        // The camera button is hidden first and shown again only for an occupied seat at index 0
        // to 2 whose texturePlay is true.
        btnSwitchCamera.setVisibility(View.GONE)

        val seat = item?.data

        // Occupied seats get the mic, kick and more-action buttons and hide baomai, while empty
        // seats show only baomai, so the two sets never appear together.
        seat?.userId?.let {

            btnSwitchMic.visibility = View.VISIBLE
            btnQuit.visibility = View.VISIBLE
            btnUserManager.visibility = View.VISIBLE
            btnBaomai.setVisibility(View.GONE)
            // 主持视频 / 嘉宾视频
            if (seat?.index == 0 || seat?.index == 1 || seat?.index == 2) {
                btnSwitchCamera.setVisibility(View.VISIBLE)
                if (seat?.texturePlay == true) {
                    btnSwitchCamera.setText("关镜头")
                } else {
                    btnSwitchCamera.setVisibility(View.GONE)
                }
            } else {
                btnSwitchCamera.setVisibility(View.GONE)
            }

            // The mic button stays visible only while micPlay is true.
            if (seat?.micPlay == true) {
                btnSwitchMic.setText("关声音")
            } else {
                btnSwitchMic.setVisibility(View.GONE)
                btnSwitchMic.setText("开声音")
            }

        } ?: run {
            btnSwitchCamera.visibility = View.GONE
            btnSwitchMic.visibility = View.GONE
            btnQuit.visibility = View.GONE
            btnUserManager.visibility = View.GONE
            btnBaomai.visibility = View.VISIBLE
        }

        // The label depends only on index and is set even when the button is hidden: the host seat
        // reads "邀请主持" and every other seat "抱麦".
        if (seat?.index == MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX) {
            btnBaomai.setText("邀请主持")
        } else {
            btnBaomai.setText("抱麦")
        }

        updateBaomaiState(helper, item)
    }

    /**
     * A clicked row gets a grey style and stops accepting clicks, while any other row gets the
     * enabled style back. Both branches are needed because rows are reused.
     */
    private fun updateBaomaiState(helper: BaseViewHolder, item: InviteMatchmakingRoomSeatData?) {
        val btnBaomai: ShapeTextView = helper.getView(R.id.baomai)
        if (item?.clickBaomai == true) {

            btnBaomai.isEnabled = false
            btnBaomai.isClickable = false
            btnBaomai.shapeDrawableBuilder.setSolidColor(Color.parseColor("#ccE0E0E0"))
            btnBaomai.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#00E0E0E0"))
            btnBaomai.textColorBuilder.setTextColor(Color.parseColor("#BBBBBB"))
            btnBaomai.shapeDrawableBuilder.intoBackground()

        } else {

            btnBaomai.isEnabled = true
            btnBaomai.isClickable = true
            btnBaomai.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#00000000"))
                .setStrokeColor(Color.parseColor("#CCCCCC"))
                .intoBackground()
            btnBaomai.textColorBuilder.setTextColor(Color.parseColor("#333333"))

        }
    }

    /**
     * Same cut as the other adapters: names over six characters keep six and gain "...", so
     * "abcdefgh" becomes "abcdef...".
     */
    private fun subName(userName: String): String {
        if (userName.isEmpty()) {
            return ""
        }
        return if (userName.length > 6) {
            userName.substring(0, 6) + "..."
        } else {
            userName
        }
    }
}
