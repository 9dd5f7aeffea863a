/*
 * Plays the "sent" animation after a chat-up is sent: the given Lottie view shows, plays
 * lottie/send_up.json once and hides again.
 */
package com.garrenex.android.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

object PlaySendUpAnimUtil {

    fun playAnim(view: LottieAnimationView) {
        view.removeAllAnimatorListeners()
        view.visibility = View.VISIBLE
        view.setAnimation("lottie/send_up.json")
        view.repeatCount = 0
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
        view.playAnimation()
    }
}
