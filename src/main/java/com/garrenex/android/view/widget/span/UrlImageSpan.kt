/*
 * Draws a network image inside text, starting with a placeholder drawable and swapping in a scaled
 * bitmap once Glide delivers it. Each getDrawable call, made when the span is measured or drawn,
 * triggers downLoadPic, and two flags limit this to one request at a time; after a failed one a
 * later draw tries again. When the bitmap arrives,
 * zoomImg resizes it, reflection writes it into the span's inherited drawable fields, and the
 * TextView's text is reassigned so the span is laid out again with the new image.
 */
package com.garrenex.android.view.widget.span

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrenex.android.framework.repo.image.GlideApp
import com.garrenex.android.framework.utils.LogUtils

/**
 * 类描述： 文本加载 图片
 *
 */
class UrlImageSpan(private var tv: TextView?, private val url: String?, defaultDrawble: Drawable?,
                   private val iconWidth:Int,
                   private val iconHight:Int): CenterVerticalImageSpan(defaultDrawble) {

    /**
     * isShow becomes true once the downloaded drawable is installed, and isWaitingDownPic is true
     * while a request is in flight; together they stop every redraw from starting another load.
     */
    private var isShow = false
    private var isWaitingDownPic = false

    /**
     * 更新 view
     */
    fun updateView(textView: TextView?) {
        // Rebinding lets the span load into a new TextView; getDrawable starts the download unless
        // one has already finished or is still running.
        this.tv = textView
        getDrawable()
    }

    override fun getDrawable(): Drawable {
        downLoadPic()
        return super.getDrawable()
    }


    // 下载图片
    private fun downLoadPic() {
        // 已经展示图片 无需再次下载
        if (isShow) return

        // 正在下载图片 无需再次下载
        if (isWaitingDownPic) return
        // Without a TextView there is no context for Glide and no view to refresh, so nothing is
        // requested and the placeholder stays.
        if (null != tv) {
            isWaitingDownPic = true
            LogUtils.d("UrlImageSpan","UrlImageSpan downLoad pic width:$iconWidth hight:$iconHight url:$url")
            GlideApp
                    .with(tv!!.context)
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                                bitmap: Bitmap,
                                transition: Transition<in Bitmap>?
                        ) {
                            isWaitingDownPic = false
                            // A recycled bitmap cannot be scaled or drawn, so that result is
                            // ignored.
                            if (!bitmap.isRecycled) {
                                val resources = tv!!.context.resources
                                val zoomed = zoomImg(bitmap, iconWidth, iconHight)!!
                                val drawable=
                                        BitmapDrawable(resources, zoomed)
                                drawable.setBounds(
                                        0,
                                        0,
                                        zoomed.width,
                                        zoomed.height
                                )
                                // ImageSpan keeps its drawable in the private field mDrawable, so
                                // the new drawable is written there by reflection. If the field is
                                // missing or inaccessible, the placeholder stays until a later draw
                                // tries again, and only the stack trace is printed.
                                try {
                                    //获取ImageSpan::mDrawable属性
                                    val mDrawable = ImageSpan::class.java.getDeclaredField("mDrawable")
                                    mDrawable.isAccessible = true
                                    mDrawable.set(this@UrlImageSpan,drawable)
                                    //获取DynamicDrawableSpan::mDrawableRef属性
                                    val mDrawableRef = DynamicDrawableSpan::class.java.getDeclaredField("mDrawableRef")
                                    mDrawableRef.isAccessible = true
                                    // DynamicDrawableSpan caches the drawable in mDrawableRef;
                                    // clearing it makes the next draw read the new mDrawable
                                    // instead of the cached placeholder.
                                    mDrawableRef.set(this@UrlImageSpan,null)
                                    isShow = true
                                    isWaitingDownPic = false
                                    // Reassigning the same text makes the TextView measure and
                                    // draw its spans again, so the new image and its size take
                                    // effect.
                                    tv!!.text = tv!!.text
                                    tv!!.requestLayout()
                                    tv!!.invalidate()
                                } catch (e: IllegalAccessException) {
                                    e.printStackTrace()
                                } catch (e: NoSuchFieldException) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            isWaitingDownPic = false
                        }
                    })

        }
    }

    /**
     * width iconWidth, height iconHight
     * 等比縮放圖片
     */
    fun zoomImg(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap? {
        val width = bm.width
        val height = bm.height
        val scaleWidth: Float
        val scaleHeight: Float
        val scale: Float
        // A non-positive width means the image is fitted by height only, and a non-positive height
        // means it is fitted by width only.
        if (newWidth <= 0) {
            scaleHeight = newHeight.toFloat() / height
            scale = scaleHeight
        } else if (newHeight <= 0) {
            scaleWidth = newWidth.toFloat() / width
            scale = scaleWidth
        } else {
            val screenRatio = newWidth.toFloat() / newHeight.toFloat()
            val bitmapRatio = width.toFloat() / height.toFloat()

            // When both sides are given, the image is scaled to fit inside the box while keeping
            // its aspect ratio. A 200x100 bitmap placed into 40x40 has ratio 2 against 1, so scale
            // is 40/200 = 0.2 and the result is 40x20.
            if (bitmapRatio >= screenRatio) {
                scaleWidth = newWidth.toFloat() / width
                scale = scaleWidth
            } else {
                scaleHeight = newHeight.toFloat() / height
                scale = scaleHeight
            }
        }

        val matrix = Matrix()
        matrix.postScale(scale, scale)
        // The matrix scales the whole source bitmap with filtering on and produces a new bitmap.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }
}
