/*
 * Stands in for EasyFloat: a floating view (inflated from a layout) laid over the activity's
 * content at the given gravity and offset, draggable, snapping to the nearer side with RESULT_SIDE.
 * With ALL_TIME it moves to each activity the app resumes (but the filtered ones); with
 * CURRENT_ACTIVITY it stays on the one it was shown on. Floats are known by their tags.
 */
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

object EasyFloat {

    private val floats = mutableMapOf<String, Builder>()
    private var resumed: Activity? = null
    private var tracking = false

    @JvmStatic
    fun with(context: Context): Builder {
        track(context.applicationContext as Application)
        return Builder(activityOf(context) ?: resumed)
    }

    @JvmStatic
    fun isShow(tag: String?): Boolean = floats[tag ?: ""]?.view?.parent != null

    @JvmStatic
    fun dismiss(tag: String?) {
        floats.remove(tag ?: "")?.detach()
    }

    class FloatCallbacks {
        internal var created: (Boolean, String?, View?) -> Unit = { _, _, _ -> }

        fun createResult(block: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
            created = block
        }
    }

    class Builder internal constructor(private var activity: Activity?) {
        private var layoutId = 0
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0
        private var showPattern = ShowPattern.CURRENT_ACTIVITY
        private var sidePattern = SidePattern.DEFAULT
        private var dragEnable = true
        private var tag: String? = null
        private val filters = mutableSetOf<Class<*>>()
        private val callbacks = FloatCallbacks()
        internal var view: View? = null

        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setFilter(vararg activities: Class<*>) = apply { filters += activities }
        fun setShowPattern(pattern: ShowPattern) = apply { showPattern = pattern }
        fun setSidePattern(pattern: SidePattern) = apply { sidePattern = pattern }
        fun setDragEnable(enable: Boolean) = apply { dragEnable = enable }
        fun setTag(tag: String?) = apply { this.tag = tag }
        fun registerCallback(block: FloatCallbacks.() -> Unit) = apply { callbacks.block() }

        fun show() {
            val host = activity
            if (host == null || layoutId == 0) {
                callbacks.created(false, "no activity to show the float on", null)
                return
            }
            val key = tag ?: layoutId.toString()
            floats.remove(key)?.detach()
            floats[key] = this
            val float = LayoutInflater.from(host).inflate(layoutId, FrameLayout(host), false)
            view = float
            if (dragEnable) enableDrag(float)
            if (host::class.java in filters) float.visibility = View.GONE
            attach(host)
            callbacks.created(true, null, float)
        }

        /**
         * With ALL_TIME this stub moves the same view into each resumed activity's content view
         * and never asks for the overlay permission, unlike EasyFloat, which shows an ALL_TIME
         * float as a system window that needs that permission.
         */
        internal fun onResumed(next: Activity) {
            if (showPattern != ShowPattern.ALL_TIME || next === activity) return
            view?.visibility = if (next::class.java in filters) View.GONE else View.VISIBLE
            attach(next)
        }

        internal fun onDestroyed(gone: Activity) {
            if (gone === activity && showPattern == ShowPattern.CURRENT_ACTIVITY) floats.values.remove(this)
        }

        private fun attach(host: Activity) {
            val float = view ?: return
            (float.parent as? ViewGroup)?.removeView(float)
            activity = host
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
            // offsets move the float from its gravity's edge, as x and y do on screen
            lp.leftMargin = maxOf(offsetX, 0)
            lp.rightMargin = maxOf(-offsetX, 0)
            lp.topMargin = maxOf(offsetY, 0)
            lp.bottomMargin = maxOf(-offsetY, 0)
            host.findViewById<ViewGroup>(android.R.id.content).addView(float, lp)
        }

        internal fun detach() {
            view?.let { (it.parent as? ViewGroup)?.removeView(it) }
            view = null
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun enableDrag(float: View) {
            var lastX = 0f
            var lastY = 0f
            var moved = false
            float.setOnTouchListener { v, e ->
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = e.rawX; lastY = e.rawY; moved = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        v.translationX += e.rawX - lastX
                        v.translationY += e.rawY - lastY
                        moved = moved || Math.abs(v.translationX) + Math.abs(v.translationY) > 8
                        lastX = e.rawX; lastY = e.rawY
                    }
                    MotionEvent.ACTION_UP -> {
                        if (sidePattern == SidePattern.RESULT_SIDE) {
                            val parent = v.parent as? View
                            if (parent != null) {
                                val centre = v.left + v.translationX + v.width / 2f
                                val target = if (centre < parent.width / 2f) 0f else (parent.width - v.width).toFloat()
                                v.animate().translationX(target - v.left).setDuration(200).start()
                            }
                        }
                        if (!moved) v.performClick()
                    }
                }
                e.actionMasked != MotionEvent.ACTION_UP || moved
            }
        }
    }

    private fun activityOf(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun track(app: Application) {
        if (tracking) return
        tracking = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumed = activity
                floats.values.toList().forEach { it.onResumed(activity) }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (resumed === activity) resumed = null
                floats.values.toList().forEach { it.onDestroyed(activity) }
            }

            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }
}
