/*
 * DialogFragment base with a no-title style. When shown, it replaces any fragment under the same
 * tag and commits even after state is saved. It logs failures from dismissing instead of throwing
 * them.
 */
package com.garrenex.android.framework.common.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrenex.android.framework.R
import com.garrenex.android.framework.utils.LogUtils

abstract class BaseDialogFragment : DialogFragment() {

    private val TAG = "BaseDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.HC_DialogFragment)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Sets the private flags that super.show would set, because this override adds the
            // fragment itself; if reflection fails, the error is logged and showing goes on.
            DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                isAccessible = true
            }.set(this, false)
            DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                isAccessible = true
            }.set(this, true)
        } catch (e: Exception) {
            LogUtils.e(TAG, "BaseDialogFragment:show:" + e.message)
        }
        // An existing fragment with this tag is removed in the same transaction, so showing twice
        // under one tag leaves a single instance.
        val fragment = manager.findFragmentByTag(tag)
        val ft = manager.beginTransaction()
        if (fragment != null) {
            ft.remove(fragment)
        }
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            LogUtils.e(TAG, "BaseDialogFragment:dismiss:" + e.message)
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            LogUtils.e(TAG, "BaseDialogFragment:dismissAllowingStateLoss:" + e.message)
        }
    }

    /**
     * 弹窗显示状态
     */
    fun isDialogShowing(): Boolean {
        // True only while the fragment is attached and its view is visible.
        return isAdded && isVisible
    }
}
