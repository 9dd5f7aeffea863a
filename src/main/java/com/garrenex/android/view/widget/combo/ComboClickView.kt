/*
 * A press-and-hold combo button: taps and repeating long-press ticks go to every
 * OnComboViewListener, while the host drives the visuals through startComboAnimation,
 * clickComboAnimation and stopComboAnimation. Each clickComboAnimation restarts a three-second
 * spin of ivComboOver, raises the progress and number images in steps, and swaps the number
 * drawable. Any ivComboNum animation that ends queues translateRunnable one second later to lower
 * them, unless a new click removes it first. A spin that runs to its end without being restarted
 * sends onComboStop. All delayed work shares comboHandler, which stopComboAnimation empties while
 * resetting the counter and views.
 */
package com.garrenex.android.view.widget.combo

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout

import com.garrenex.android.R
import com.garrenex.android.databinding.ComboClickViewBinding
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.utils.VibratorHelper

class ComboClickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ComboClickViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Listeners are called in insertion order, and removeListener drops all of them at once.
     */
    var listenerList: MutableList<OnComboViewListener> = ArrayList()

    var overRotationAnim: ValueAnimator? = null
    @set:JvmName("giftCount")
    var giftCount = 1
    fun setGiftCount(count: Int) { giftCount = count }
    var isShow: Boolean = false

    /**
     * Handler() binds to the looper of the constructing thread, and stopComboAnimation clears
     * every callback queued on it.
     */
    var comboHandler: Handler = Handler()
    /**
     * Counts clickComboAnimation calls since the last stopComboAnimation, and it picks both the
     * drawable and the rise height.
     */
    var comboClickCount = 0
    val maxAnimationCount = 10

    /**
     * Milliseconds between repeated long-press ticks.
     */
    var longClickDuration = 200L
    private var touchDownFlag = false
    /**
     * Fires once when the long click is recognised, then reposts itself every longClickDuration
     * while touchDownFlag is still true. Releasing the finger both clears the flag and removes the
     * pending post.
     */
    private var longClickRunnable = object : Runnable {
        override fun run() {
            clickAction(true)
            if (touchDownFlag && !comboHandler.postDelayed(
                    this,
                    longClickDuration
                )
            ) {
                LogUtils.e("ComboClickView", "longClickRunnable post failed")
            }
        }
    }

    /**
     * Counts 1 to 9 map to these by index count-1.
     */
    val animationDrawables = arrayOf(R.drawable.icon_combo_n1,
        R.drawable.icon_combo_n2,
        R.drawable.icon_combo_n3,
        R.drawable.icon_combo_n4,
        R.drawable.icon_combo_n5,
        R.drawable.icon_combo_n6,
        R.drawable.icon_combo_n7,
        R.drawable.icon_combo_n8,
        R.drawable.icon_combo_n9)
    /**
     * Used past nine clicks, alternating by (count-1)%2, so count 10 shows topDrawables[1] and
     * count 11 shows topDrawables[0].
     */
    val topDrawables = arrayOf(R.drawable.icon_combo_great, R.drawable.icon_combo_prefercet)

    interface OnComboViewListener {
        fun onComboStop()
        fun onComboClick(isLongClick: Boolean)
    }

    fun addListener(listener: OnComboViewListener) {
        listenerList.add(listener)
    }

    fun removeListener() {
        listenerList.clear()
    }

    init {
        binding.layoutComboView.setOnClickListener {
            clickAction()
        }

        // Returning true consumes the long press, so releasing the finger afterwards does not also
        // run the click listener.
        binding.layoutComboView.setOnLongClickListener {
            comboHandler?.post(longClickRunnable)
            true
        }

        // The listener only gives press feedback and ends long-press repetition. Returning false
        // lets the view's own click and long-click detection still see every event.
        binding.layoutComboView.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // POINTER_UP ends repetition too, so lifting any finger stops the ticks.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                    comboHandler?.removeCallbacks(longClickRunnable)
                    binding.layoutComboView.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
                    touchDownFlag = false
                }
                MotionEvent.ACTION_DOWN -> {
                    // A centred pivot makes the press shrink to 95% around the middle rather than
                    // toward a corner.
                    binding.layoutComboView.pivotX = binding.layoutComboView.measuredWidth / 2f
                    binding.layoutComboView.pivotY = binding.layoutComboView.measuredHeight / 2f
                    binding.layoutComboView.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                    touchDownFlag = true
                }
            }
            return@setOnTouchListener false
        }

        overRotationAnim = ValueAnimator.ofFloat(0f, 360f)
        overRotationAnim?.duration = 3000
        overRotationAnim?.addUpdateListener {
            val value = it.animatedValue as Float
            binding.ivComboOver.rotation = value
            // The fraction reaches 1 only on a natural finish. A restart from a new click and
            // cancel() from stopComboAnimation both skip it, so onComboStop fires only after three
            // seconds without clicks.
            if (it.animatedFraction == 1f) {
                listenerList?.let { listeners ->
                    for (listener in listeners) {
                        listener.onComboStop()
                    }
                }
            }

        }

        // A ViewPropertyAnimator keeps its listener for later animations, so every ivComboNum
        // animation started below, including the descent, ends by scheduling translateRunnable.
        binding.ivComboNum.animate()
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    translateDownAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

        binding.waveCircleView.setWaveColor(Color.parseColor("#D72C6D"))
        binding.waveCircleView.startRadius = binding.waveCircleView.dip2px(context, 30f).toFloat()
    }


    fun clickAction(isLongClick: Boolean = false) {
        VibratorHelper.vibrate(5)
        listenerList?.let {
            for (listener in it) {
                listener.onComboClick(isLongClick)
            }
        }
    }

    fun clickComboAnimation() {
        // Hidden views ignore the call, and the counter does not advance.
        if (visibility != VISIBLE) return

        comboClickCount++
        isShow = true

        // Removing the pending descent keeps the images raised while clicks keep coming.
        comboHandler?.removeCallbacks(translateRunnable)

        binding.ivComboNum.visibility = VISIBLE
        // Restarting the spin postpones onComboStop by a further three seconds.
        repeatComboOverAnimation()

        var clickCount = comboClickCount
        if (clickCount > maxAnimationCount) {
            clickCount = maxAnimationCount
        }

        // Example at density 2: progressHeight is 110 px, so each step is 11 px and the third
        // click targets 33 px. The first click adds 4dp (8 px) for 19 px. toY2 uses integer
        // division, (110-56)/10 = 5, giving 15 px at click 3. Heights stop growing after ten
        // clicks.
        val progressHeight = dip2px(context, 55f)
        var toY = progressHeight.toFloat() / maxAnimationCount * clickCount
        if (toY < 0) {
            toY = 0f
        }
        if (comboClickCount == 1) {
            toY += dip2px(context, 4f).toFloat()
        }
        binding.ivComboProgress.animate().translationY(-toY).setDuration(100).start()
        val toY2: Float = (progressHeight - dip2px(context, 28f)) / maxAnimationCount * clickCount.toFloat()
        binding.ivComboNum.animate().translationY(-toY2).setDuration(100).start()

        var isAnimToBig = false
        val res: Int
        // Past the nine numbered drawables, the number pops in from scale 0 with a bounce.
        if (comboClickCount > animationDrawables.size) {
            res = topDrawables[(comboClickCount - 1) % 2]
            isAnimToBig = true
        } else {
            // This restores full scale, because translateRunnable may have shrunk the image to 0
            // during an earlier combo.
            binding.ivComboNum.scaleX = 1f
            binding.ivComboNum.scaleY = 1f
            res = if (clickCount - 1 >= 0 && clickCount - 1 < animationDrawables.size) {
                animationDrawables[clickCount - 1]
            } else {
                R.drawable.icon_combo_n1
            }
        }
        if (isAnimToBig) {
            binding.ivComboNum.pivotX = binding.ivComboNum.measuredWidth / 2f
            binding.ivComboNum.pivotY = binding.ivComboNum.measuredHeight / 2f
            binding.ivComboNum.scaleX = 0f
            binding.ivComboNum.scaleY = 0f
            binding.ivComboNum.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setInterpolator(BounceInterpolator())
                .start()

        }
        binding.ivComboNum.setImageResource(res)
    }

    /**
     * It lowers the progress image to rest over 800 ms and drops the number 35dp over 1000 ms. For
     * combos past nine, later setDuration calls replace those durations with 500 ms and 700 ms,
     * and the number also shrinks to nothing.
     */
    private var translateRunnable = object : Runnable {
        override fun run() {
            binding.ivComboProgress.animate().translationY(0f).duration = 800
            binding.ivComboNum.animate().translationY(dip2px(context, 35f).toFloat()).duration = 1000

            if (comboClickCount > animationDrawables.size) {
                binding.ivComboNum.pivotX = binding.ivComboNum.measuredWidth / 2f
                binding.ivComboNum.pivotY = binding.ivComboNum.measuredHeight / 2f
                binding.ivComboProgress.animate().setInterpolator(AccelerateInterpolator(1.2f)).duration = 500
                binding.ivComboNum.animate().scaleX(0f).scaleY(0f).setInterpolator(AccelerateInterpolator(1.2f)).setDuration(700).start()
            } else {
                binding.ivComboProgress.animate().interpolator = AccelerateInterpolator()
                binding.ivComboNum.animate().start()
            }
            binding.ivComboProgress.animate().start()
        }
    }

    private fun translateDownAnimation() {
        // Waits one second after a rise ends before the descent starts.
        comboHandler?.postDelayed(translateRunnable, 1000)
    }

    private fun repeatComboOverAnimation() {
        // Before the first layout, the measured size is 0. measure(0,0) asks for the intrinsic
        // size with UNSPECIFIED specs, so the pivot can still be centred.
        if (binding.ivComboOver.measuredWidth <= 0 || binding.ivComboOver.measuredHeight <= 0) {
            binding.ivComboOver.measure(0, 0)
        }
        binding.ivComboOver.pivotX = binding.ivComboOver.measuredWidth / 2f
        binding.ivComboOver.pivotY = binding.ivComboOver.measuredHeight / 2f
        // Resetting the values and calling start restarts the spin from 0 even if it is already
        // running.
        overRotationAnim?.setFloatValues(0f, 360f)
        overRotationAnim?.start()
    }

    fun startComboAnimation() {
        // This lets WaveCircleView draw its rings, which stopComboAnimation turns off again.
        binding.waveCircleView.isStarting = true
        repeatComboOverAnimation()
        if (binding.ivComboProgress.measuredHeight <= 0) {
            binding.ivComboProgress.measure(0, 0)
        }
        binding.ivComboProgress.translationY = 0f
    }

    fun stopComboAnimation() {
        comboClickCount = 0
        binding.ivComboOver.rotation = 0f
        overRotationAnim?.cancel()

        binding.ivComboProgress.translationY = 0f
        binding.ivComboProgress.animate().cancel()

        binding.ivComboNum.translationY = 0f
        binding.ivComboNum.animate().cancel()
        binding.ivComboNum.visibility = INVISIBLE

        isShow = false

        binding.layoutComboView.animate().cancel()

        // A null token removes every pending runnable, which covers long-press ticks and the
        // scheduled descent.
        comboHandler?.removeCallbacksAndMessages(null)
        binding.waveCircleView.isStarting = false
    }


    /**
     * Rounds to the nearest pixel, so 30dp at density 3 gives 90.5, which truncates to 90.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
