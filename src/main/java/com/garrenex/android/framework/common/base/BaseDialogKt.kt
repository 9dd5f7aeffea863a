/*
 * Supplies the context for BaseDialog, using the current activity from ActivityLifecycleManager
 * when none is given.
 */
@file:JvmName("BaseDialogKt")

package com.garrenex.android.framework.common.base

import android.content.Context
import com.garrenex.android.framework.manager.ActivityLifecycleManager

/**
 * 备份上下文
 */
internal fun checkContext(context: Context?): Context {
    return context ?: ActivityLifecycleManager.instance.getCurrentActivity()!!
}
