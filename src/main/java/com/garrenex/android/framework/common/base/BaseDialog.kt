/*
 * Dialog base that falls back to the current activity when it is given no context. It logs
 * failures from show and dismiss instead of throwing them. It can also tie itself to a Lifecycle,
 * so the dialog is dismissed when that owner is destroyed.
 */
package com.garrenex.android.framework.common.base

import android.content.Context
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garrenex.android.framework.R
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.utils.LogUtils

/*
 * Supplies the context for BaseDialog, using the current activity from ActivityLifecycleManager
 * when none is given.
 */
/**
 * 备份上下文
 */
internal fun checkContext(context: Context?): Context {
    return context ?: ActivityLifecycleManager.instance.getCurrentActivity()!!
}

abstract class BaseDialog(context: Context?) :
    AppCompatDialog(checkContext(context), R.style.HC_Dialog), DefaultLifecycleObserver {

    private var bindLifecycle: Lifecycle? = null

    fun showWithLifecycle(lifecycle: Lifecycle) {
        // Showing for an owner that is already destroyed would leave nothing to dismiss the
        // dialog, so it returns without showing.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        show()
        lifecycle.addObserver(this)
        bindLifecycle = lifecycle
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            LogUtils.e("BaseDialog", "show err:${this::class.java.simpleName}", e)
        }
    }

    override fun dismiss() {
        try {
            // Unsubscribing first keeps the lifecycle from holding this dialog after it is
            // dismissed.
            bindLifecycle?.removeObserver(this)
            bindLifecycle = null
            super.dismiss()
        } catch (e: Exception) {
            LogUtils.e("BaseDialog", "dismiss err:${this::class.java.simpleName}", e)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dismiss()
    }

    fun setAttributes(block: WindowManager.LayoutParams.() -> Unit) {
        window?.apply {
            val lp = attributes
            lp.block()
            // Reassigning the edited params is what pushes the changes to the window.
            attributes = lp
        }
    }
}
