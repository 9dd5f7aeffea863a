/*
 * Maps pay levels to static badge and diamond drawables and attaches looping GIF animations to
 * views. bind keeps one Binding per view under a tag and registers it as an attach-state listener,
 * so the GIF is requested through Glide while the view is attached and cleared when it detaches.
 * display receives the decoded GifDrawable, and later null when the request is cleared.
 */
package com.garrenex.android.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.RawRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.garrenex.android.R
import java.util.UUID

object PayLevelGif {
    private val badges = intArrayOf(
        R.drawable.pay_level_1,
        R.drawable.pay_level_2,
        R.drawable.pay_level_3,
        R.drawable.pay_level_4,
        R.drawable.pay_level_5,
        R.drawable.pay_level_6,
        R.drawable.pay_level_7,
        R.drawable.pay_level_8,
        R.drawable.pay_level_9,
    )

    /**
     * Clamps the level into 1..9 before indexing: level 0 or below gives index 0, level 12 gives
     * index 8, and level 5 gives index 4.
     */
    fun badgeResource(level: Int) = badges[when {
        level < 2 -> 0
        level > 9 -> 8
        else -> level - 1
    }]

    private val diamonds = intArrayOf(
        R.drawable.pay_level_diamond_1,
        R.drawable.pay_level_diamond_2,
        R.drawable.pay_level_diamond_3,
        R.drawable.pay_level_diamond_4,
        R.drawable.pay_level_diamond_5,
        R.drawable.pay_level_diamond_6,
        R.drawable.pay_level_diamond_7,
        R.drawable.pay_level_diamond_8,
        R.drawable.pay_level_diamond_9,
    )

    /**
     * Same clamping as badgeResource, so any Int picks one of the nine diamonds.
     */
    fun diamondResource(level: Int) = diamonds[when {
        level < 2 -> 0
        level > 9 -> 8
        else -> level - 1
    }]

    fun background(view: View, @RawRes resource: Int) {
        bind(view, resource) {
            // Padding is saved and restored because assigning a background can replace the view's
            // padding with the drawable's own.
            val paddingStart = view.paddingLeft
            val paddingTop = view.paddingTop
            val paddingEnd = view.paddingRight
            val paddingBottom = view.paddingBottom
            view.background = it
            view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }
    }

    fun image(view: ImageView?, @RawRes resource: Int) {
        if (view != null) bind(view, resource) {
            view.setImageDrawable(it)
        }
    }

    fun bind(view: View, @RawRes resource: Int, display: (GifDrawable?) -> Unit) {
        // Dropping an earlier binding first keeps at most one Binding per view, so a rebind
        // cancels the old request and listener.
        clear(view)
        val binding = Binding(view, resource, display)
        view.setTag(R.id.payLevelGifBinding, binding)
        view.addOnAttachStateChangeListener(binding)
        // A detached view loads later through onViewAttachedToWindow.
        if (view.isAttachedToWindow) binding.load()
    }

    fun clear(view: View?) {
        // Returns quietly for a null view or one with no Binding.
        val binding = view?.getTag(R.id.payLevelGifBinding) as? Binding ?: return
        view.setTag(R.id.payLevelGifBinding, null)
        binding.dispose()
    }

    private class Binding(
        private val view: View,
        @param:RawRes private val resource: Int,
        private val display: (GifDrawable?) -> Unit,
    ) : View.OnAttachStateChangeListener {
        private val manager = Glide.with(view)
        private var target: CustomTarget<GifDrawable>? = null
        private var drawable: GifDrawable? = null

        fun load() {
            // Prevents a second request when load runs from both bind and the attach listener.
            if (target != null) return
            target = object : CustomTarget<GifDrawable>() {
                override fun onResourceReady(
                    resource: GifDrawable,
                    transition: Transition<in GifDrawable>?
                ) {
                    // Ignores a result for a target that release has already dropped or replaced.
                    if (target !== this) return
                    drawable = resource
                    resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                    display(resource)
                    if (view.isAttachedToWindow) resource.start()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Runs when release clears the request: stops the GIF, has the view show
                    // nothing, and detaches the GIF's callback so it stops invalidating the view.
                    drawable?.stop()
                    display(null)
                    drawable?.callback = null
                    drawable = null
                }

                // onStart, onStop and onDestroy follow the Glide manager's lifecycle, pausing and
                // resuming without reloading.
                override fun onStart() {
                    if (view.isAttachedToWindow) drawable?.start()
                }

                override fun onStop() {
                    drawable?.stop()
                }

                override fun onDestroy() {
                    drawable?.stop()
                }
            }
            // With both caches off and a random signature, each binding decodes its own
            // GifDrawable instead of sharing one with another view.
            manager.asGif().load(resource)
                .set(GifOptions.DISABLE_ANIMATION, false)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(ObjectKey(UUID.randomUUID().toString()))
                .into(target!!)
        }

        private fun release() {
            // Setting target to null after clearing lets a later attach load again.
            target?.let(manager::clear)
            target = null
        }

        fun dispose() {
            // Unlike detaching, dispose also unregisters the listener, so the binding never
            // reloads.
            view.removeOnAttachStateChangeListener(this)
            release()
        }

        override fun onViewAttachedToWindow(v: View) = load()
        override fun onViewDetachedFromWindow(v: View) = release()
    }
}
