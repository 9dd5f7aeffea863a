/*
 * An inline view version of the bubble loading layout. It inflates that layout into itself and
 * runs the rotating-level animation only while attached to a window: attaching starts the
 * animation, and detaching cancels the animator and drops it.
 */
package com.garrenex.android.framework.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.garrenex.android.framework.databinding.LayoutBubbleDialogBinding

class BubbleLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding =
        LayoutBubbleDialogBinding.inflate(LayoutInflater.from(context), this, true)

    private var loadingAnim: Animator? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingAnim?.cancel()
        loadingAnim = null
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    private fun showAnim() {
        // Any earlier animator is cancelled first, so attaching again never leaves two animators
        // driving the same drawable.
        loadingAnim?.cancel()
        // The cast assumes the loading image's background is a RotateDrawable, whose level drives
        // the rotation.
        val rd = binding.ivLoading.background as RotateDrawable
        loadingAnim = ObjectAnimator.ofInt(rd, "level", 0, 10000).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        loadingAnim?.start()
    }
}
