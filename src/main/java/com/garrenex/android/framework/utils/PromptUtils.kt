/*
 * Shows toasts and progress dialogs keyed by a caller-chosen tag. All dialogs go into one shared
 * map of weak references, so a show call whose tag still has a visible dialog does nothing.
 * dismissProgressDialog finds the dialog by that tag, and the map does not keep a dropped dialog
 * alive. The three show variants differ only in which context builds the dialog and whether it is
 * tied to a lifecycle.
 */
package com.garrenex.android.framework.utils

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.hjq.toast.Toaster
import com.garrenex.android.framework.view.BubbleDialog
import java.lang.ref.WeakReference

object PromptUtils {

    private val dialogMap = mutableMapOf<String, WeakReference<Dialog>>()


    @JvmStatic
    fun showToast(message: String) {
        Toaster.show(message)
    }

    @JvmStatic
    fun showDebugToast(message: String) {
        val pre = "showDebugToast:"
        message.let { Toaster.debugShow(pre + it) }
    }

    @JvmStatic
    fun showProgressDialog(context: Context, message: String, tag: String) {
        // A cleared reference or a dismissed dialog lets a new dialog replace the tag's entry.
        val dialog = dialogMap[tag]?.get()
        if (dialog?.isShowing == true) {
            return
        }
        val progressDialog = BubbleDialog(context, message)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()
        dialogMap[tag] = WeakReference(progressDialog)
    }

    @JvmStatic
    fun dismissProgressDialog(tag: String) {
        // An unknown tag or a collected dialog makes this a no-op.
        val dialog = dialogMap[tag]?.get()
        dialog?.dismiss()
    }

    @JvmStatic
    fun AppCompatActivity.showProgressDialog(message: String, tag: String) {
        val dialog = dialogMap[tag]?.get()
        if (dialog?.isShowing == true) {
            return
        }
        val progressDialog = BubbleDialog(this, message)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.showWithLifecycle(lifecycle)
        dialogMap[tag] = WeakReference(progressDialog)
    }

    @JvmStatic
    fun Fragment.showProgressDialog(message: String, tag: String) {
        // A fragment with no activity returns without showing anything.
        val activity = activity ?: return
        val dialog = dialogMap[tag]?.get()
        if (dialog?.isShowing == true) {
            return
        }
        val progressDialog = BubbleDialog(activity, message)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.showWithLifecycle(viewLifecycleOwner.lifecycle)
        dialogMap[tag] = WeakReference(progressDialog)
    }
}
