/*
 * Saves a bitmap to the album on the IO dispatcher within androidScope, allowing one save at a
 * time. A call made while a save is running only shows a toast, and a toast reports the result of
 * each save.
 */
package com.garrenex.android.helper

import android.graphics.Bitmap
import com.garrenex.android.App
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.saveToAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

/**
 * 分享海报保存：保存中时忽略重复请求
 */
object SharePosterManager {

    private const val TAG = "SharePoster"
    private val posterSaving = AtomicBoolean(false)

    /** 海报保存到相册 */
    @JvmStatic
    fun saveSharePoster(bitmap: Bitmap, fileName: String) {
        // compareAndSet flips the flag from false to true atomically, so of two overlapping
        // callers only one goes on.
        if (!posterSaving.compareAndSet(false, true)) {
            PromptUtils.showToast("正在保存中，请稍后")
            return
        }
        androidScope.launch(Dispatchers.IO) {
            // Quality 100 is passed for the saved image.
            val uri = bitmap.saveToAlbum(App.instance, fileName, null, 100)
            if (uri == null) {
                PromptUtils.showToast("图片保存失败，请重新打开页面重试")
            } else {
                PromptUtils.showToast("图片保存成功")
            }
            LogUtils.w(TAG, "savePosterPath:${uri?.toString()}")
            // The flag is reset only after the result toast, which lets the next save start.
            posterSaving.set(false)
        }
    }
}
