/*
 * Shows up to three images from URL strings in one row of square, rounded cells. setImagesData
 * trims the list to three and adds or removes FilterImageView children to match, then
 * layoutChildrenView loads each URL and places each child by hand. onLayout does nothing, so
 * children keep the bounds set at the last setImagesData call. setOnItemClickListener binds only
 * to children present when it is called, so it belongs after setImagesData.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px

class HCMultiImageForUserDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context,attrs) {
    /**
     * Trimmed list from the last non-empty setImagesData call. It is null before the first one,
     * which makes setImagesData build the children from scratch.
     */
    private var listData:List<String>? = null
    /**
     * Both sizes are in dp and pass through dp2px; new values only take effect on the next
     * setImagesData call.
     */
    var mGap = 7
    var imgHeight = 92

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun layoutChildrenView() {
        // Precondition: the view already has layout params from its parent. This rewrites them to
        // full width and one cell high, dp2px(imgHeight).
        val layoutParams = layoutParams
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = dp2px(imgHeight)
        setLayoutParams(layoutParams)

        if (childCount == 1) {
            val childImageView:FilterImageView = getChildAt(0) as FilterImageView
            childImageView.loadUrl(listData?.get(0))
            setRadiusStyle(childImageView, 0)
            childImageView.layout(0, 0, dp2px(imgHeight), dp2px(imgHeight))
        } else if (getChildCount() == 2) {
            val first = getChildAt(0) as FilterImageView
            first.loadUrl(listData?.get(0))
            setRadiusStyle(first, 0)
            first.layout(0, 0, dp2px(imgHeight), dp2px(imgHeight))
            val second = getChildAt(1) as FilterImageView
            second.loadUrl(listData?.get(1))
            setRadiusStyle(second, 1)
            second.layout(dp2px(imgHeight) + dp2px(mGap), 0, dp2px(imgHeight) + dp2px(imgHeight) + dp2px(mGap), dp2px(imgHeight))
        } else {
            val first: FilterImageView = getChildAt(0) as FilterImageView
            first.loadUrl(listData?.get(0))
            setRadiusStyle(first, 0)
            first.layout(0, 0, dp2px(imgHeight), dp2px(imgHeight))
            val second:FilterImageView = getChildAt(1) as FilterImageView
            second.loadUrl(listData?.get(1))
            setRadiusStyle(second, 1)
            second.layout(dp2px(imgHeight) + dp2px(mGap), 0, dp2px(imgHeight) + dp2px(imgHeight) + dp2px(mGap), dp2px(imgHeight))
            val third:FilterImageView = getChildAt(2) as FilterImageView
            third.loadUrl(listData?.get(2))
            setRadiusStyle(third, 2)
            val thirdLeft = dp2px(imgHeight * 2 + mGap) + dp2px(mGap)
            third.layout(thirdLeft, 0, thirdLeft + dp2px(imgHeight), dp2px(imgHeight))
        }
    }

    /**
     * Left empty so layout passes never move the children; their positions come only from
     * layoutChildrenView.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    /**
     * Every image gets the same 8 dp radius on all four corners.
     */
    private fun setRadiusStyle(iv:FilterImageView, index:Int) {
        iv.shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(dp2px(8f))
                .setTopRightCornerSize(dp2px(8f))
                .setBottomLeftCornerSize(dp2px(8f))
                .setBottomRightCornerSize(dp2px(8f))
                .build()
    }

    fun setImagesData(lists:List<String>?) {
        // Null or empty input returns early and leaves the current images on screen.
        if (lists.isNullOrEmpty()) {
            return
        } else {
            val imageViewList = ArrayList<String>()
            // Copying first keeps subList off the caller's list; a list of four URLs becomes its
            // first three.
            val listData = if (lists.size > 3) {
                lists.toMutableList().subList(0, 3)
            } else {
                lists.toMutableList()
            }

            if (this.listData == null) {
                for (i in 0 until listData.size) {
                    addView(generateImageView())
                }
            } else {
                if (this.listData?.size!! > listData.size) {
                    removeViews(listData.size - 1, (this.listData?.size!!) - listData.size)
                } else if (this.listData?.size!! < listData.size) {
                    for (i in 0 until (listData.size - (this.listData?.size!!))) {
                        addView(generateImageView())
                    }
                }

                // Bounds are zeroed so each child stays zero-sized until layoutChildrenView places
                // it again.
                children.forEachIndexed { index, view ->
                    view.layout(0, 0, 0, 0)
                }
            }
            this.listData = listData

            layoutChildrenView()
        }
    }

    private fun generateImageView():FilterImageView {
        val imageView = FilterImageView(context)
        // CENTER_CROP fills the square cell, cropping images whose aspect ratio differs.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // A null listener returns early and does not clear listeners already set; position is the
        // child index.
        if (listener == null) return
        val size: Int = getChildCount()
        for (i in 0 until size) {
            val view = getChildAt(i)
            view.setOnClickListener { listener.onItemClick(view, i) }
        }
    }

    /**
     * 图片点击事件
     */
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

}
