/*
 * A seat tile that shows either a seated user's avatar with a mic-state icon or, when the seat is
 * empty, a stroked label carrying the seat number. The first seat data comes from an XML integer
 * attribute, and every later assignment to seatData redraws the tile from that object. setIndex
 * only changes the text of the empty-seat label.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.garrenex.android.R
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_FIVE_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_FOUR_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_ONE_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_SIX_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_THREE_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_VOICE_TWO_INDEX
import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.databinding.LayoutMatchMakingVoiceSeatItemBinding
import com.garrenex.android.framework.repo.image.loadUrl

class MatchmakingVoiceSeatItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  FrameLayout(context, attrs) {
  private val binding: LayoutMatchMakingVoiceSeatItemBinding =
    LayoutMatchMakingVoiceSeatItemBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Reads styleable index 0, defaulting to 3; values 3 to 8 pass straight through and any other
   * value falls back to 3, so 9 gives 3. A property initializer writes the backing field without
   * calling the setter, so this value alone does not update the views.
   */
  @get:JvmName("seatData") @set:JvmName("seatData")
  var seatData: MatchmakingRoomSeatData = run {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MatchmakingVoiceSeatItemView)
    // First attribute of the styleable: the seat rule
    val rule = typedArray.getInt(0, 3)
    val rooSeatData = when (rule) {
      3 -> {
        MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_ONE_INDEX)
      }
      4 -> {
        MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_TWO_INDEX)
      }
      5 -> {
        MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_THREE_INDEX)
      }
      6 -> {
        MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_FOUR_INDEX)
      }
      7 -> {
        MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_FIVE_INDEX)
      }
      8 -> {
        MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_SIX_INDEX)
      }
      else -> {
        MatchmakingRoomSeatData(MATCHMAKING_ROOM_SEAT_VOICE_ONE_INDEX)
      }
    }
    // The TypedArray has to be recycled once its attribute is read, before the built seat data is
    // returned.
    typedArray.recycle()
    rooSeatData
  }
    set(value) {
      field = value
      // A non-null userInfo means the seat is occupied and micPlay chooses the mic icon. A null
      // user hides the user frame and clears the avatar, so the previous occupant's image does not
      // stay behind.
      value.userInfo?.let { user ->
        binding.flSeatUser.visibility = View.VISIBLE
        binding.textSeatNone.visibility = View.GONE
        binding.imageUserAvatar.loadUrl(user.pic)
        if (value.micPlay) {
          binding.imageMicState.setImageResource(R.drawable.ic_video_open_mic)
        } else {
          binding.imageMicState.setImageResource(R.drawable.ic_video_close_mic)
        }
      } ?: kotlin.run {
        binding.flSeatUser.visibility = GONE
        binding.textSeatNone.visibility = VISIBLE
        binding.imageUserAvatar.setImageDrawable(null)
      }
    }

  init {
    binding.textSeatNone.setStrokeColor(Color.parseColor("#ff61266E"))
  }

  fun getSeatData() = seatData

  fun setSeatData(value: MatchmakingRoomSeatData) {
    seatData = value
  }

  fun setIndex(index: Int) {
    binding.textSeatNone.setText(index.toString())
  }
}
