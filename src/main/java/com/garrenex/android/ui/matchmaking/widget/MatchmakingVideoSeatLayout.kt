/*
 * A ConstraintLayout holding three seat views, for the matchmaker, the male guest and the female
 * guest. At creation it gives each seat its quick-gift config from the remote NacosManager map.
 * After that it passes the host's listener, seat data updates and the male seat's apply price to
 * the matching seat, and it hands out the three video TextureViews.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.databinding.LayoutMatchmakingVideoBinding
import com.garrenex.android.framework.manager.NacosManager

class MatchmakingVideoSeatLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs){

    private val binding : LayoutMatchmakingVideoBinding
    init {
        // The layout is inflated directly into this view, so the seats are its children.
        binding = LayoutMatchmakingVideoBinding.inflate(LayoutInflater.from(context), this)
        // With no config at all, no seat receives one; a missing key passes null to that seat.
        NacosManager.nacosConfig.matchmakingVideoSeatGiftConfig?.let {
            binding.viewSeatMatchmaker.setQuickGiftConfig(it["matchmakerSeat"])
            binding.viewSeatMale.setQuickGiftConfig(it["maleSeat"])
            binding.viewSeatFemale.setQuickGiftConfig(it["femaleSeat"])
        }
    }

    fun setListener(listener: MatchmakingSeatWidgetListener?) {
        binding.viewSeatMale.setListener(listener)
        binding.viewSeatMatchmaker.setListener(listener)
        binding.viewSeatFemale.setListener(listener)
    }

    fun getSeatTextureView() : Triple<TextureView, TextureView, TextureView> {
        // The order is matchmaker, male, female, and callers that destructure the Triple rely on
        // this order.
        return Triple(
            binding.viewSeatMatchmaker.textureView,
            binding.viewSeatMale.textureView,
            binding.viewSeatFemale.textureView
        )
    }

    fun updateMatchmakerSeatData(seatData: MatchmakingRoomSeatData) {
        binding.viewSeatMatchmaker.setSeatData(seatData)
    }

    fun updateFemaleGuestSeatData(seatData: MatchmakingRoomSeatData) {
        binding.viewSeatFemale.setSeatData(seatData)
    }

    fun updateMaleGuestSeatData(seatData: MatchmakingRoomSeatData) {
        binding.viewSeatMale.setSeatData(seatData)
    }

    fun setMaleSeatApplyPrice(price : Int){
        // Only the male seat takes an apply price.
        binding.viewSeatMale.setMaleSeatApplyPrice(price)
    }
}
