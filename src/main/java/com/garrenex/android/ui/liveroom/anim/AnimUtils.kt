/*
 * Loads the gift entry and exit animations from XML resources, casting each to its expected
 * concrete type.
 */
package com.garrenex.android.ui.liveroom.anim

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation

import com.garrenex.android.R

object AnimUtils {

    fun getInAnimation(context: Context): Animation {
        // The cast throws ClassCastException unless the root element of gift_in is a translate.
        return AnimationUtils.loadAnimation(context, R.anim.gift_in) as TranslateAnimation
    }

    fun getOutAnimation(context: Context): AnimationSet {
        return AnimationUtils.loadAnimation(context,R.anim.gift_out) as AnimationSet
    }
}
