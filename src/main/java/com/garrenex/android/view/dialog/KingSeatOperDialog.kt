/*
 * Shows a bottom dialog for one throne seat of the room: the occupant's picture, or an empty mask
 * when the seat is free, plus how many diamonds the viewer still needs to take it. After the view
 * is created, initViews fills the seat state and observes the viewer's info from the
 * activity-scoped MatchMakingRoomViewModel. It then asks the model for that info, whose coin count
 * drives the tip text. The go button runs the caller's goClick callback, then closes the dialog.
 */
package com.garrenex.android.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogKingSeatOperBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.rtc.bean.MatchmakingThroneData
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel

class KingSeatOperDialog(
    private val data: MatchmakingThroneData,
    val goClick:  () -> Unit
) : BaseDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through safe calls
     * and does nothing once the view is gone.
     */
    private var binding: DialogKingSeatOperBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogKingSeatOperBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private val model: MatchMakingRoomViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        //是否被占位
        if (data.userId != null) {
            binding?.pic?.loadPicUrl(data.pic, dp2px(80))
            binding?.seatMask?.setImageResource(R.drawable.king_seat_icon_empty)
            // When the viewer holds the seat, the condition and go button are hidden and a fixed
            // message replaces the tip.
            if (data.userId == LoginInfoManager.loginId()) {
                binding?.condition?.visibility = View.INVISIBLE
                binding?.tipsInfo?.text = "恭喜！您是当前房间至尊帝王"
                binding?.goLook?.visibility = View.GONE
            }
        } else {
            binding?.pic?.setImageDrawable(null)
            binding?.seatMask?.setImageResource(R.drawable.king_seat_icon)
        }

        model.myViewerInfoLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Seat price minus the viewer's coin plus one: an empty seat with throneCoin 100 and a
            // viewer with 40 coins gives 61. A missing price counts as 0.
            val difMoney = if (data.userId == null) {
                (RoomManager.matchMakingRoom.currentRoomInfo.value?.throneCoin?.toLong()
                    ?: 0L) - it.coin + 1
            } else {
                if (data.userId == LoginInfoManager.loginId()){
                    -1L
                } else
                (data.coin ?: 0L) - it.coin + 1
            }
            // A viewer who already has more coins gets a negative difference, so the tip is left
            // unchanged.
            if (difMoney >= 0){
                binding?.tipsInfo?.text = "还需${difMoney}钻石即可登上帝王位喔~"
            }
        }
        // Called after the observer is registered, so the loaded viewer info reaches the
        // difference calculation.
        model.matchmakingMyViewerInfo()

        binding?.goLook?.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            goClick()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, when the dialog window exists, so the bottom gravity, dim and
        // full-width layout always hold.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    //设置窗口样式
    private fun setWindowAttr() {
        val window = dialog?.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.AnimationDialog)
            window.setDimAmount(0.5f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
