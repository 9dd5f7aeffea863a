/*
 * Lays a full-screen overlay over the activity's content view, showing an image decoded from a
 * Base64 string with buttons to share or save it. show decodes first and shows a toast if that
 * fails. It then removes any overlay still shown, inflates and wires the bar, and attaches it
 * last. barRef only weakly holds the current overlay, so dismiss can detach it from its parent.
 * Saving first asks for storage permissions, then hands the bitmap to SharePosterManager.
 */
package com.garrenex.android.helper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hjq.permissions.XXPermissions
import com.garrenex.android.databinding.ViewShareBase64BarBinding
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.utils.ShareUtil
import java.lang.ref.WeakReference

/**
 * Base64 图片分享条：微信分享与保存至相册
 */
object ShareBase64Bar {

    private const val TAG = "ShareBase64Bar"
    /**
     * Weak reference, so dismiss does nothing once the view has been collected.
     */
    private var barRef: WeakReference<View>? = null

    fun show(activity: Activity, base64: String) {
        if (base64.isEmpty()) {
            PromptUtils.showToast("图片加载失败")
            return
        }
        val bitmap = decodeBase64ToBitmap(base64)
        if (bitmap == null) {
            PromptUtils.showToast("图片加载失败")
            return
        }
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Clearing the old overlay first keeps at most one on screen.
        dismiss()
        val inflater = LayoutInflater.from(activity)
        val barBinding = ViewShareBase64BarBinding.inflate(inflater, root, false)
        barRef = WeakReference(barBinding.root)
        barBinding.imagePoster.setImageBitmap(bitmap)
        barBinding.shareBarRoot.setOnClickListener { dismiss() }
        // These empty listeners consume taps on the poster and the share panel, so the taps do not
        // reach shareBarRoot and close the bar.
        barBinding.imagePoster.setOnClickListener { }
        barBinding.shareLayout.setOnClickListener { }
        barBinding.imageClose.setOnClickListener { dismiss() }
        barBinding.imageWxFriendCircle.setOnDebouncingClickListener {
            // Both share buttons pass the same bitmap and differ only in the boolean.
            ShareUtil.onWeChatImgShare(bitmap, true)
        }
        barBinding.imageWx.setOnDebouncingClickListener {
            ShareUtil.onWeChatImgShare(bitmap, false)
        }
        barBinding.imageSave.setOnDebouncingClickListener {
            XXPermissions.with(activity)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .interceptor(PermissionInterceptor("图片保存"))
                .request { _, allGranted ->
                    if (allGranted) {
                        // The millisecond timestamp gives each save its own file name.
                        val fileName = "tfshare${System.currentTimeMillis()}.png"
                        SharePosterManager.saveSharePoster(bitmap, fileName)
                    } else {
                        PromptUtils.showToast("无存储权限，无法保存图片")
                    }
                }
        }
        // MATCH_PARENT in both directions makes the overlay cover the whole content area.
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        root.addView(barBinding.root, lp)
    }

    fun dismiss() {
        barRef?.get()?.let { v ->
            (v.parent as? ViewGroup)?.removeView(v)
        }
        barRef = null
    }

    private fun decodeBase64ToBitmap(base64Str: String): Bitmap? {
        return try {
            // Strips a data-URI prefix: "data:image/png;base64,AAAA" becomes "AAAA".
            val raw = if (base64Str.contains(",")) {
                base64Str.substring(base64Str.indexOf(",") + 1)
            } else {
                base64Str
            }
            // Removes line breaks and other whitespace before decoding.
            val cleanStr = raw.replace("\\s".toRegex(), "")
            val decode = Base64.decode(cleanStr, Base64.DEFAULT)
            // BitmapFactory returns null for bytes it cannot decode, and Base64.decode throws on
            // bad input, which is caught below; either way show gets null.
            BitmapFactory.decodeByteArray(decode, 0, decode.size)
        } catch (e: Exception) {
            Log.e(TAG, "decodeBase64ToBitmap failed", e)
            null
        }
    }
}
