/*
 * Tracks the app's living activities (App registers it for the activity callbacks): the current
 * one is the newest activity still alive, the latest one the activity resumed last. It also tells
 * whether the app is in the foreground, whether an activity of a class is open, and can finish
 * every activity but one.
 */
package com.garrenex.android.framework.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityLifecycleManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        @get:JvmName("instance")
        val instance: ActivityLifecycleManager by lazy { ActivityLifecycleManager() }

        @JvmStatic
        fun getInstance(): ActivityLifecycleManager = instance
    }

    private val activities = mutableListOf<Activity>()
    private var resumed: WeakReference<Activity>? = null
    private var startedCount = 0

    @get:JvmName("currentActivity")
    val currentActivity: Activity?
        @Synchronized get() = activities.lastOrNull()

    fun getCurrentActivity(): Activity? = currentActivity

    val latestActivity: Activity?
        get() = resumed?.get()?.takeUnless { it.isFinishing || it.isDestroyed } ?: currentActivity

    fun appIsForeground(): Boolean = startedCount > 0

    @Synchronized
    fun isHasActivity(cls: Class<out Activity>): Boolean = activities.any { it.javaClass == cls }

    /**
     * Finishes every tracked activity except the one given.
     */
    @Synchronized
    fun clearActivity(except: Activity?) {
        activities.filter { it !== except }.forEach { it.finish() }
    }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        if (resumed?.get() === activity) resumed = null
    }
}
