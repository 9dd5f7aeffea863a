/*
 * Renders a live room's title bar and forwards its taps to a LiveRoomControlListener. It shows the
 * owner's name, avatar and room ID, the hot value, up to three viewer avatars with a capped count,
 * and the follow and guard controls. The host assigns the listener and then pushes data through
 * setPreRoomData, setViewersData and setViewersCount. RoomRouter calls roomStartLoad when another
 * room starts loading, and that call blanks these views. Several branches compare the room owner's
 * id with the logged-in user's id to choose between the owner's close-live controls and a viewer's
 * follow control.
 */
package com.garrenex.android.ui.liveroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.garrenex.android.R
import com.garrenex.android.databinding.LiveRoomTitleBinding
import com.garrenex.android.framework.bean.PreEnterRoomResult
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.framework.bean.TFSimpleUser
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.roomrouter.ControllerProxy
import com.garrenex.android.ui.liveroom.roomrouter.RoomRouter
import com.garrenex.android.ui.matchmaking.adapter.TitleViewersListAdapter

class TFLiveRoomTitleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ControllerProxy {

    init {
        // Registers this view with RoomRouter under key 1 so that the ControllerProxy room
        // callbacks further down can reach it.
        RoomRouter.addRoomRouter(1, this)
    }

    /**
     * Inflating with this view as the parent attaches the title layout directly into this
     * LinearLayout.
     */
    private val binding = LiveRoomTitleBinding.inflate(LayoutInflater.from(context), this)

    private val viewersAdapter = TitleViewersListAdapter(overlapping = true)

    init {
        orientation = VERTICAL

        // Tapping any viewer avatar opens the same online-viewers dialog with argument 1,
        // whichever position was tapped.
        viewersAdapter.setOnItemClickListener { adapter, view, position ->
            val item = viewersAdapter.getItem(position)
            listener?.showOnlineViewersListDialog(1)
        }

        binding.recyclerAudienceShort.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // With no item animator, replacing the list does not animate the avatars.
            itemAnimator = null
            adapter = viewersAdapter
        }
        //折叠消息界面
        binding.imageCollapseRoom.setOnClickListener {
            listener?.collapseRoom()
        }
        //关闭直播间
        binding.imageCloseRoom.setOnClickListener {
            // The room owner ends the broadcast, while everyone else only leaves the room.
            if (LiveRoomInfoManager.instance.isCurrRoomOwner())
                listener?.closeLive()
            else
                listener?.exitRoom()
        }

        binding.llTitleInfo.setOnDebouncingClickListener {
        }
        binding.textAudienceCountRoom.setOnDebouncingClickListener {
            //打开直播间观众列表
            listener?.showOnlineViewersListDialog(1)
        }

        binding.costRank.setOnDebouncingClickListener {
            listener?.showRoomRankPage()
        }

        // The follow view passes an Int to this listener. A value of 1 follows the owner, and 2, 3
        // or 4 open the true-love task dialog. Any other value does nothing.
        binding.addFollow.setOnClickListener{StrategyOfFollowedType->

            if(StrategyOfFollowedType == 1 ) {
                listener?.followOwner()
            }else if (StrategyOfFollowedType == 2 || StrategyOfFollowedType == 3 ) {
                listener?.showTrueLoveTaskDlg()
            }else if (StrategyOfFollowedType == 4){
                listener?.showTrueLoveTaskDlg()
            }
        }

        binding.coseLiveBtn.setOnDebouncingClickListener {
            listener?.closeLive()
        }

        binding.guardLayout.setOnDebouncingClickListener {
            listener?.showGuardListDlg()
        }

    }

    /**
     * Stays null until the host sets it, and every tap handler uses a safe call, so taps before
     * then are ignored.
     */
    var listener: LiveRoomControlListener? = null

    fun setLiveRoomControlListener(l: LiveRoomControlListener?) {
        listener = l
    }
    /**
     * A null score is shown as 0.
     */
    fun setHotValue(score: Int?) {
        binding.textRoomNumber.text = (score ?: 0).toString()

    }
    fun setPreRoomData(ret: PreEnterRoomResult) {
        binding.textRoomTitle.text = ret.owner?.nickName ?: ""
        // let is called without ?., so setHotValue always runs, and a missing room or score resets
        // the text to 0.
        ret.room?.score.let {
            setHotValue(it)
        }

        binding.roomNo.text = "房间ID: ${ret.room?.id ?: ""}"

        val url = ret.owner?.pic
        //设置房主信息
        binding.ownerPic.loadPicUrl(url,dp2px(30))

        // The owner's own session shows the close-live button. Any other user gets the follow
        // state instead.
        if(ret.owner?.id == TFLoginInfoManager.loginId()){
            showLiveBtn(true)
        }else{
            showLiveBtn(false)
            followStatus()

        }

        binding.ownerPic.setOnDebouncingClickListener {
            // Broadcasts the owner id, which may be null, so that some other observer can open the
            // user card.
            DataChangeNotification.instance.notifyValue(IssueKey.ISSUE_SHOW_USER_CARD, ret.owner?.id)
        }
        updateTrueLoveViews(ret)



    }

    fun updateTrueLoveViews(ret: PreEnterRoomResult) {
        binding.guardLayout.setData(ret)
        followStatus()
    }

    /**
     * Reads the owner from LiveRoomInfoManager, not from the result passed to setPreRoomData. A
     * missing owner becomes id 0L before it is compared with the login id.
     */
    fun followStatus() {
        val currRoomOwner = LiveRoomInfoManager.instance.currRoomOwner

        val roomOwnerId = currRoomOwner?.id ?: 0L
        val loginUId = LoginInfoManager.loginId()
        if (roomOwnerId == loginUId){
            binding.addFollow.visibility = View.GONE
        }else{
            binding.addFollow.visibility = View.VISIBLE
            binding.addFollow.updateViewsFromData(
                LiveRoomInfoManager.instance.preEnterRoomLiveData.value
            )
        }

    }

    /**
     * A null list becomes empty. A longer list is cut to its first three entries, so a list of
     * five shows only indexes 0 to 2.
     */
    fun setViewersData(list:List<TFSimpleUser>?) {
        var datas = list ?: mutableListOf()
        if (datas.size > 3){
            datas = datas.subList(0,3)
        }
        viewersAdapter.setList(datas)
    }

    fun setViewersCount(count:Int?){
        // Caps the display, so 150 shows "99+", 99 shows "99" and null shows "0".
        binding.textAudienceCountRoom.text = if ((count?:0) > 99) "99+" else (count?:0).toString()
    }

    fun showLiveBtn(flag:Boolean){
        binding.coseLiveBtn.visibility = if (flag) View.VISIBLE else View.GONE
    }

    override fun roomStartLoad(roomInfo: RoomID?) {
        reRestViews()
    }

    /**
     * Clears the previous room's owner, viewers, follow control and close button so that no stale
     * data shows while the next room loads.
     */
    private fun reRestViews() {
        binding.addFollow.visibility = View.GONE
        binding.textRoomTitle.setText("")
        //设置房主信息
        binding.ownerPic.setImageResource(R.drawable.transparent)

        setViewersData(null)
        showLiveBtn(false)

        binding.roomNo.text = "房间ID: "

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun roomDataLoad(refresh: Boolean) {
    }

    override fun roomStopLoad(roomInfo: RoomID?) {
    }

    override fun roomDestoryLoad(roomInfo: RoomID?) {
    }
}
