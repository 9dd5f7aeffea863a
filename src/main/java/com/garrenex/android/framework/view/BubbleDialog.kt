/*
 * A loading dialog with a title and a spinning image that can be tied to a Lifecycle so it closes
 * when the owner is destroyed. showWithLifecycle shows the dialog and registers it as an observer.
 * dismiss unregisters it and forgets the lifecycle, and onDestroy routes to dismiss, so both ways
 * of closing run the same cleanup.
 */
package com.garrenex.android.framework.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.garrenex.android.framework.R
import com.garrenex.android.framework.utils.LogUtils

class BubbleDialog @JvmOverloads constructor(
    context: Context,
    var title: String = context.getString(R.string.bubble_loading_title),
    themeResId: Int = R.style.BubbleDialog
) : Dialog(
    context, themeResId
), DefaultLifecycleObserver {

    private var textTitle: TextView? = null
    private var lifecycle: Lifecycle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        setContentView(R.layout.layout_bubble_dialog)
        textTitle = findViewById(R.id.tv_title)
        // The title is copied into the view only here, at creation, so later changes to title
        // don't reach the TextView.
        textTitle?.text = title
        val iv: ImageView = findViewById(R.id.iv_loading)
        val rd = iv.background as RotateDrawable
        // A RotateDrawable's level from 0 to 10000 spans its full rotation range. Animating that
        // range over 2000 ms, repeated indefinitely with a linear interpolator, gives a steady
        // spin.
        val objectAnimator = ObjectAnimator.ofInt(rd, "level", 0, 10000)
        objectAnimator.duration = 2000
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()
    }

    fun showWithLifecycle(lifecycle: Lifecycle) {
        // The dialog is not shown for an owner that is already destroyed.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        try {
            super.show()
            // The observer is added only after show succeeds, so a failed show leaves nothing
            // registered.
            lifecycle.addObserver(this)
            this.lifecycle = lifecycle
        } catch (e: Exception) {
            LogUtils.e("BubbleDialog", "", e)
        }
    }

    override fun dismiss() {
        // Clearing the lifecycle first means later dismiss calls find nothing left to unregister.
        lifecycle?.removeObserver(this)
        lifecycle = null
        super.dismiss()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }
}
