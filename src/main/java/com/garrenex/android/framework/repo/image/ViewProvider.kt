/*
 * Kotlin extensions that load images into views through the generated GlideApp, so every load
 * inherits the defaults from AppGlideModule. Null or empty URLs show a transparent drawable and
 * start no request. URLs that pass isTFResUrl get a width-based thumbnail query appended before
 * loading. setUnreadCount is a separate TextView badge helper.
 */
package com.garrenex.android.framework.repo.image

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.garrenex.android.framework.R
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File

fun ImageView.loadUrl(url: String?) {
    if (url.isNullOrEmpty()) {
        this.setImageResource(R.drawable.transparent)
        return
    }
    GlideApp.with(this)
            .load(url)
            .into(this)

}

fun ImageView.loadUrl(url: String?, width: Int, height: Int) {
    this.loadUrlV2(url, width, height)

}

/**
 * override(width, height) makes Glide decode to the given size. For matching URLs the thumbnail
 * query is added too; for example, width 200 appends ?imageMogr2/thumbnail/200x.
 */
fun ImageView.loadUrlV2(url: String?, width: Int, height: Int) {
    if (url.isNullOrEmpty()) {
        this.setImageResource(R.drawable.transparent)
        return
    }
    if (isTFResUrl(url)) {
        val addUrl = url + "?imageMogr2/thumbnail/" + width + "x"
        GlideApp.with(this)
                .load(addUrl)
                .override(width, height)
                .into(this)
    } else {
        GlideApp.with(this)
                .load(url)
                .override(width, height)
                .into(this)
    }

}

/**
 * Applies the same URL rewriting as the three-argument form, but without override, so Glide sizes
 * the result to the view.
 */
fun ImageView.loadUrlV2(url: String?, width: Int) {
    if (url.isNullOrEmpty()) {
        this.setImageResource(R.drawable.transparent)
        return
    }
    if (isTFResUrl(url)) {
        val addUrl = url + "?imageMogr2/thumbnail/" + width + "x"
        loadUrl(addUrl)
    } else {
        loadUrl(url)
    }

}

/**
 * There is no null check here: a null url fails isTFResUrl and reaches loadUrl, which shows the
 * transparent drawable.
 */
fun ImageView.loadPicUrl(url: String?, width: Int) {
    if (isTFResUrl(url)) {
        val addUrl = url + "?imageMogr2/thumbnail/" + width + "x"
        loadUrl(addUrl)
    } else {
        loadUrl(url)
    }
}

@JvmName("loadPicUrlFloat")
fun ImageView.loadPicUrl(url: String?, width: Float) = loadPicUrl(url, width.toInt())

@JvmName("loadUrlInto")
fun loadUrl(view: ImageView, url: String?) = view.loadUrl(url)

@JvmName("loadUrlInto")
fun loadUrl(view: ImageView, url: String?, width: Int, height: Int) = view.loadUrl(url, width, height)

@JvmName("loadPicUrlInto")
fun loadPicUrl(view: ImageView, url: String?, width: Int) = view.loadPicUrl(url, width)

// 自有图床地址且尚未带缩略参数时返回 true
private fun isTFResUrl(url: String?): Boolean {
    // URLs that already carry either query are excluded, so a second thumbnail query is never
    // appended.
    return url != null
            && (url.startsWith("http://sbav358y4.hd-bkt.clouddn.com")
            || url.startsWith("http://img.9yuanlive.com")
            || url.startsWith("https://img.9yuanlive.com"))
            && (!url.contains("?imageView2/2/w") && !url.contains("?imageMogr2/thumbnail/"))
}

fun ImageView.loadFilePath(filePath: String, width: Int, height: Int) {
    val file = File(filePath)
    GlideApp.with(this)
            .load(file)
            .override(width, height)
            .into(this)
}

fun ImageView.loadBlur(url: String?, radius: Int = 25) {
    if (url.isNullOrEmpty()) {
        this.setImageResource(R.drawable.transparent)
        return
    }
    GlideApp.with(this)
            .load(url)
            .apply(RequestOptions().transform(BlurTransformation(radius, 10)))
            .into(this)
}

/**
 * Counts above 99 collapse to "99+", and zero or negative counts hide the view. For example, 150
 * shows "99+" and 7 shows "7".
 */
fun TextView.setUnreadCount(count: Int) {
    if (count > 0) {
        this.visibility = View.VISIBLE
        this.text = if (count > 99) "99+" else count.toString()
    } else {
        this.visibility = View.GONE
    }
}
