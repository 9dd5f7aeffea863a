/*
 * Turns a card over: the shown face turns edge-on and hides, then the other face turns in from
 * the other edge, each half taking half the duration.
 */
package com.garrenex.android.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

object FlipAnimationUtil {

    fun flipView(context: Context, front: View?, back: View?, duration: Long) {
        if (front == null || back == null) return
        // Without a far camera the turning face would grow past the card's bounds.
        val distance = 8000 * context.resources.displayMetrics.density
        front.cameraDistance = distance
        back.cameraDistance = distance
        ObjectAnimator.ofFloat(front, View.ROTATION_Y, 0f, 90f).apply {
            this.duration = duration / 2
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    front.visibility = View.GONE
                    front.rotationY = 0f
                    back.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(back, View.ROTATION_Y, -90f, 0f).setDuration(duration / 2).start()
                }
            })
        }.start()
    }
}
