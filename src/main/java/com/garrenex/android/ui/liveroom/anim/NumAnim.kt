/*
 * Pops a view by scaling both axes from 1.6 down to 1 over 400 ms with overshoot, stopping any
 * previous run first.
 */
package com.garrenex.android.ui.liveroom.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

class NumAnim {
    private var lastAnimator: Animator? = null
    fun start(view: View) {
        // 如果有上次的动画，就取消
        if (lastAnimator != null) {
            // Listeners are removed first so that ending the old run fires no callbacks, and end()
            // leaves its view at scale 1.
            lastAnimator!!.removeAllListeners()
            lastAnimator!!.end()
            lastAnimator!!.cancel()
        }
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1.0f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1.0f)
        val animatorSet = AnimatorSet()
        lastAnimator = animatorSet
        animatorSet.duration = 400
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.playTogether(animator1, animator2)
        animatorSet.start()
    }
}
