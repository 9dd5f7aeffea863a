/*
 * Arranges up to four VideoItemView tiles in two row groups for a live room, in layout modes
 * picked by setUiStyle, and runs a stage timer in pkDownTimer. setUiStyle rebuilds
 * validVideoViews, the ordered list of visible tiles, then sets tile and PK bar visibility from
 * the current PK state. Callers bind streams through getValidTextureView, which tags each tile
 * with a user id. updateUsersViews later finds tiles by that id to apply scores, mute state and
 * results.
 */
package com.garrenex.android.ui.liveroom.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garrenex.android.databinding.MultiVideoViewBinding
import com.garrenex.android.framework.bean.PkInviteMember
import com.garrenex.android.framework.bean.StageData
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.LiveStreamConnMicManager
import com.garrenex.android.ui.liveroom.vm.NotifyChannelVM
import com.garrenex.android.utils.HCTimeFormatUtil

class MultiVideoView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : LinearLayout(context, attr) {

    /**
     * Property initializers run in declaration order, so videoViews and groupViews, which read
     * binding, must stay declared after it.
     */
    private val binding = MultiVideoViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Shared by the count-down and count-up modes; each start method cancels the previous timer
     * first, so the two never run at once.
     */
    private var countDownTimer: CountDownTimer? = null
    private var timeElapsed: Long = 0

    /**
     * The cast needs a context that is a ViewModelStoreOwner, or construction throws; the model is
     * shared with anything else using that owner.
     */
    val messageVM: NotifyChannelVM = ViewModelProvider(context as ViewModelStoreOwner)[NotifyChannelVM::class.java]

    init {
        orientation = VERTICAL
    }

    // 已经显示的surfaceview
    val validVideoViews = mutableListOf<VideoItemView>()

    /**
     * The order is video1, video3, video2, video4, and validVideoViews keeps it, so index 1 in
     * getValidTextureView is video3, not video2.
     */
    private val videoViews = mutableListOf<View>(
            binding.video1, binding.video3, binding.video2, binding.video4
    )

    private val groupViews = listOf(
            binding.group1, binding.group2
    )

    var uiType = VIDEO_1
        private set

    /**
     * The index counts only visible tiles in validVideoViews order, so it must be below
     * getVideoViews() or the list access throws; the stored user id is what updateUsersViews
     * matches on.
     */
    fun getValidTextureView(index: Int, userid: Long): TextureView {
        val view = validVideoViews[index]
        view.setUserId(userid)
        return view.textureView
    }

    fun getVideoViews() = validVideoViews.size

    /**
     * Countdown is in seconds: 30 becomes 30000 ms and runs as a 30100 ms timer. -1 counts up
     * instead, and zero or other negatives leave any running timer untouched.
     */
    fun setStage(stageData: StageData) {
        if (stageData.countdown > 0) {
            startTimer(stageData.countdown * 1000, stageData.stage_text)
        } else if (stageData.countdown == -1L) {
            startUpTimer(stageData.stage_text)
        }
    }

    private fun startUpTimer(preStr: String) {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        timeElapsed = 0
        // Long.MAX_VALUE as the length makes the timer effectively endless; elapsed time is the
        // tick's distance from that total, e.g. MAX_VALUE - 5000 left gives 5000 ms.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onFinish() {
                countDownTimer?.start()
            }

            override fun onTick(millisUntilFinished: Long) {
                timeElapsed = Long.MAX_VALUE - millisUntilFinished
                val isPk = LiveRoomInfoManager.getInstance().preEnterRoomLiveData
                        .value?.multi_play_data?.isPK() == true
                if (isPk) {
                    binding.pkDownTimer.text = "${preStr} ${HCTimeFormatUtil.getCountDownTimerString(timeElapsed)}"
                } else {
                    binding.pkDownTimer.text = "${preStr} ${HCTimeFormatUtil.getCountDownTimerString(timeElapsed)}"
                }
            }

        }
        countDownTimer?.start()
    }

    private fun startTimer(timeSec: Long, preStr: String) {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        // timeSec arrives here in milliseconds from setStage; ticks come each second with the
        // remaining time.
        countDownTimer = object : CountDownTimer(timeSec + 100, 1000) {

            // The final text ignores preStr and uses a fixed PK or co-host label, chosen from the
            // room's multi-play data when the timer ends.
            override fun onFinish() {
                val isPk = LiveRoomInfoManager.getInstance().preEnterRoomLiveData
                        .value?.multi_play_data?.isPK() == true
                if (isPk) {
                    binding.pkDownTimer.text = "PK 00:00"
                } else {
                    binding.pkDownTimer.text = "连麦 00:00"
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.pkDownTimer.text = "${preStr} ${HCTimeFormatUtil.getCountDownTimerString(millisUntilFinished)}"
            }
        }
        countDownTimer?.start()
    }

    fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Each branch casts layoutParams, so it must already be non-null LinearLayout.LayoutParams;
     * call this only once the view sits in a LinearLayout parent.
     */
    fun setUiStyle(type: Int) {
        LogUtils.i("cceebb", "setUiStyle($type)")
        uiType = type
        // Cleared first so each branch rebuilds the visible tiles from scratch in videoViews order
        // and tiles from the old mode stop being addressable.
        validVideoViews.clear()
        when (type) {
            VIDEO_1 -> {
                stopTimer()
                // Single mode shows only video1, with clearScreen(true), and fills the parent with
                // no top margin.
                videoViews.forEachIndexed { index, view ->
                    if (index == 0) {
                        view.visibility = View.VISIBLE
                        (view as VideoItemView).clearScreen(true)
                        validVideoViews.add(view)
                    } else {
                        view.visibility = View.GONE
                    }
                }

                groupViews.forEachIndexed { index, view ->
                    if (index == 0) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }

                val param = layoutParams as LayoutParams
                param.width = LayoutParams.MATCH_PARENT
                param.height = LayoutParams.MATCH_PARENT
                param.topMargin = 0
                layoutParams = param
            }

            // Two tiles, video1 and video3; during PK the second one also gets setTopSpacePadding.
            VIDEO_2 -> {
                groupViews.forEachIndexed { index, view ->
                    if (index < 2) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
                videoViews.forEachIndexed { index, view ->
                    (view as VideoItemView).clearScreen(false)
                    if (index == 0 || index == 1) {
                        view.visibility = View.VISIBLE
                        validVideoViews.add(view)
                    } else {
                        view.visibility = View.GONE
                    }
                }
                if (LiveStreamConnMicManager.getInstance().isPk()) {
                    validVideoViews[1].setTopSpacePadding()
                }
                // Multi-tile modes share a fixed 270 dp high box with a 120 dp top margin,
                // converted by dp2px.
                val param = layoutParams as LayoutParams
                param.width = LayoutParams.MATCH_PARENT
                param.height = LAYOUT_HEIGHT.dp2px()
                param.topMargin = TOP_MARGIN.dp2px()
                layoutParams = param
            }

            VIDEO_3 -> {
                groupViews.forEachIndexed { index, view ->
                    if (index < 2) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }

                // Shows video1, video3 and video4 and hides video2.
                videoViews.forEachIndexed { index, view ->
                    (view as VideoItemView).clearScreen(false)
                    if (index == 0 || index == 1 || index == 3) {
                        view.visibility = View.VISIBLE
                        validVideoViews.add(view)
                    } else {
                        view.visibility = View.GONE
                    }
                }
                val param = layoutParams as LayoutParams
                param.width = LayoutParams.MATCH_PARENT
                param.height = LAYOUT_HEIGHT.dp2px()
                param.topMargin = TOP_MARGIN.dp2px()
                layoutParams = param
            }

            VIDEO_4 -> {
                groupViews.forEachIndexed { index, view ->
                    if (index < 2) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
                videoViews.forEachIndexed { index, view ->
                    (view as VideoItemView).clearScreen(false)
                    if (index == 0 || index == 1 || index == 2 || index == 3) {
                        validVideoViews.add(view)
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
                val param = layoutParams as LayoutParams
                param.width = LayoutParams.MATCH_PARENT
                param.height = LAYOUT_HEIGHT.dp2px()
                param.topMargin = TOP_MARGIN.dp2px()
                layoutParams = param
            }

            else -> {
                // Any type other than 1 to 4, including VIDEO_5 through VIDEO_9, shows all four
                // tiles and both groups.
                groupViews.forEachIndexed { _, view ->
                    view.visibility = View.VISIBLE
                }
                videoViews.forEachIndexed { _, view ->
                    (view as VideoItemView).clearScreen(false)
                    view.visibility = View.VISIBLE
                    validVideoViews.add(view)
                }
                val param = layoutParams as LayoutParams
                param.width = LayoutParams.MATCH_PARENT
                param.height = LAYOUT_HEIGHT.dp2px()
                param.topMargin = TOP_MARGIN.dp2px()
                layoutParams = param
            }
        }

        // Must run after validVideoViews is rebuilt, because it indexes that list; it reads isPk()
        // now, so a later PK change needs another setUiStyle call.
        showPKOrLianMaiStyle(type)
    }

    /**
     * Tiles with no matching member keep their old values, and members with no tile are skipped.
     */
    fun updateUsersViews(members: List<PkInviteMember>) {
        val currVideoView = validVideoViews
        members.forEach {
            val mSelectedView = currVideoView.firstOrNull { view -> view.getUserId() == it.user.id }
            if (mSelectedView != null) {
                mSelectedView.setMuteStyle(it.room_id, it.user.id, it.mute)
                mSelectedView.setPkValue(it.value)
                mSelectedView.setPkResult(it.result)
                mSelectedView.updateRankUserPic(it)
                mSelectedView.updateUserInfo(it)
            }
        }

       // The bar is recomputed only in PK with exactly two members; the member whose room_id
       // equals the current room id is our side.
       if ( LiveStreamConnMicManager.getInstance().isPk() &&  members.size == 2) {
            val mineValue = members.firstOrNull { it.room_id == LiveRoomInfoManager.getInstance().currentRoomId}
            // The labels are set before the zero adjustment below, so a zero score still reads 0;
            // that adjustment writes 1 into the caller's member objects.
            mineValue?.let {updateMinePkValue(it.value)}
            val vsValue = members.firstOrNull { it.room_id != LiveRoomInfoManager.getInstance().currentRoomId}
            vsValue?.let {updateVsUserPkValue(it.value)}

            // A zero score counts as 1 so both sides keep a share of the bar
            if (mineValue?.value == 0L) {
                mineValue.value = 1
            }
            if (vsValue?.value == 0L) {
                vsValue.value = 1
            }
            // Our share in percent, e.g. 300 vs 100 gives 75, and 0 vs 50 becomes 1 vs 50, about
            // 1.96, truncated to 1. A missing side counts as 0, so a missing opponent gives 100.
            val progess =  ( (mineValue?.value ?: 0L).toFloat() / ( (mineValue?.value ?: 0L) + (vsValue?.value ?: 0L)) ) * 100f
            var progessInt : Int = progess.toInt()
            // Clamped to 10..90 so neither side's part of the bar vanishes: 1 becomes 10 and 100
            // becomes 90.
            if (progessInt > 90) {
                progessInt = 90
            } else if (progessInt < 10) {
                progessInt = 10
            }
            updateProgress(progessInt)

        }


    }

    fun updateMinePkValue(value: Long) {
        binding.minePkValue.text = "我方 ${value}"
    }

    fun updateVsUserPkValue(value: Long) {
        binding.vsUserPkValue.text = "${value} 对方"
    }

    fun updateProgress(progress: Int) {
        binding.progressPK.setProgress(progress)
    }

    /**
     * VIDEO_1 hides the bar, labels and timer. VIDEO_2 shows the timer, and the bar and labels
     * during PK. Other modes keep the bar hidden and show per-tile scores during PK.
     */
    private fun showPKOrLianMaiStyle(type: Int) {
        when (type) {
            VIDEO_1 -> {
                binding.progressPK.visibility = View.GONE
                binding.minePkValue.visibility = View.GONE
                binding.vsUserPkValue.visibility = View.GONE
                binding.pkDownTimer.visibility = View.GONE

                validVideoViews[0].clearScreen(true)
            }

            VIDEO_2 -> {
                binding.pkDownTimer.visibility = View.VISIBLE
                if (LiveStreamConnMicManager.getInstance().isPk()) {
                    binding.progressPK.visibility = View.VISIBLE
                    binding.minePkValue.visibility = View.VISIBLE
                    binding.vsUserPkValue.visibility = View.VISIBLE
                } else {
                    binding.progressPK.visibility = View.GONE
                    binding.minePkValue.visibility = View.GONE
                    binding.vsUserPkValue.visibility = View.GONE
                }

                validVideoViews.indices.forEach { index ->
                    if (LiveStreamConnMicManager.getInstance().isPk()) {
                        validVideoViews[index].showRandUser(true)
                        validVideoViews[index].showPkValue(false)
                    } else {
                        validVideoViews[index].showRandUser(false)
                        validVideoViews[index].showPkValue(false)
                    }
                    // The first tile hides actor info and the mute icon; every later tile shows
                    // them.
                    if (index == 0) {
                        validVideoViews[index].showActorInfo(false)
                        validVideoViews[index].showMuteImg(false)
                    } else {
                        validVideoViews[index].showActorInfo(true)
                        validVideoViews[index].showMuteImg(true)
                    }
                }
            }
            else -> {
                binding.progressPK.visibility = View.GONE
                binding.minePkValue.visibility = View.GONE
                binding.vsUserPkValue.visibility = View.GONE
                binding.pkDownTimer.visibility = View.VISIBLE

                // Here PK turns on each tile's own score, because the shared bar stays hidden.
                validVideoViews.indices.forEach { index ->
                    if (LiveStreamConnMicManager.getInstance().isPk()) {
                        validVideoViews[index].showRandUser(true)
                        validVideoViews[index].showPkValue(true)
                    } else {
                        validVideoViews[index].showRandUser(false)
                        validVideoViews[index].showPkValue(false)
                    }
                    if (index == 0) {
                        validVideoViews[index].showActorInfo(false)
                        validVideoViews[index].showMuteImg(false)
                    } else {
                        validVideoViews[index].showActorInfo(true)
                        validVideoViews[index].showMuteImg(true)
                    }
                }
            }
        }
    }

    /**
     * Mode numbers for setUiStyle, of which only 1 to 4 have their own branches; LAYOUT_HEIGHT and
     * TOP_MARGIN are in dp.
     */
    companion object {
        const val VIDEO_1 = 1
        const val VIDEO_2 = 2
        const val VIDEO_3 = 3
        const val VIDEO_4 = 4
        const val VIDEO_5 = 5
        const val VIDEO_6 = 6
        const val VIDEO_7 = 7
        const val VIDEO_8 = 8
        const val VIDEO_9 = 9

        const val LAYOUT_HEIGHT = 270
        const val TOP_MARGIN = 120

    }

}
