/*
 * Supplies images to NineGridView cells by loading each URL with Glide into the cell's ImageView.
 * Images are sized to 184 dp, with a default drawable as placeholder and on error. One shared
 * instance is created lazily with double-checked locking, and no cached bitmap is ever returned to
 * the grid.
 */
package com.garrenex.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.lzy.ninegrid.NineGridView
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.GlideApp
import com.garrenex.android.framework.utils.dp2px

/**
 * 九宫格图片加载工具
 */
class NineGridImageLoader : NineGridView.ImageLoader {

    companion object {
        @Volatile
        private var instance: NineGridImageLoader? = null

        @JvmStatic
        fun getInstance(): NineGridImageLoader =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two loaders. @Volatile makes the stored instance visible to other
                // threads.
                instance ?: NineGridImageLoader().also {
                    instance = it
                }
            }
    }

    override fun onDisplayImage(context: Context?, imageView: ImageView?, url: String?) {
        if (context == null || imageView == null) return
        // A null or empty URL skips loading entirely, so no placeholder is set either.
        if (!url.isNullOrEmpty()) {
            GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_image) //占位图
                .error(R.drawable.ic_default_image) //错误图
                .override(dp2px(184), dp2px(184))
                .into(imageView)
        }
    }

    override fun getCacheImage(url: String?): Bitmap? {
        return null
    }
}
