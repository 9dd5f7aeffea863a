/*
 * Shows up to three image URLs as a rounded-corner collage inside a fixed-size box. setImagesData
 * trims the list, adds or removes FilterImageView children to match, stores the URLs in listData
 * and then calls layoutChildrenView. That method sets this view's own layoutParams size and places
 * each child directly with layout(), loading its URL. setRadiusStyle rounds only the outer corners
 * of the collage. Item click listeners attach only to children that exist at call time, so they
 * must be set after the data.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px

class HCMultiImageView : ViewGroup {

  /**
   * Spacing in pixels between tiles. The fixed box sizes (278 = 137 + 4 + 137 and 184 = 90 + 4 +
   * 90 in dp) add up only while gap stays at 4dp.
   */
  var gap = dp2px(4)
  /**
   * The URLs being shown, at most three. It stays null until the first non-empty setImagesData,
   * and its size is taken as the previous child count.
   */
  private var listData: MutableList<String>? = null

  constructor(context: Context?) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // Children are positioned in layoutChildrenView when the data is set.
  }

  /**
   * Reads layoutParams without a null check, so the view must already have layout params from its
   * parent or from inflation. The size branch is chosen from childCount, which must already match
   * listData.
   */
  private fun layoutChildrenView() {
    val lp = layoutParams
    if (childCount == 1) {
      lp.width = dp2px(184)
      lp.height = dp2px(184)
    } else if (childCount == 2) {
      lp.width = dp2px(278)
      lp.height = dp2px(137)
    } else {
      lp.width = dp2px(278)
      lp.height = dp2px(184)
    }
    layoutParams = lp
    if (childCount == 1) {
      val imageView = getChildAt(0) as FilterImageView
      imageView.loadUrl(listData?.get(0))
      setRadiusStyle(imageView, 0)
      imageView.layout(0, 0, 0 + dp2px(184), 0 + dp2px(184))
    } else if (childCount == 2) {
      val imageView = getChildAt(0) as FilterImageView
      imageView.loadUrl(listData?.get(0))
      setRadiusStyle(imageView, 0)
      imageView.layout(0, 0, 0 + dp2px(137), 0 + dp2px(137))
      val imageView2 = getChildAt(1) as FilterImageView
      imageView2.loadUrl(listData?.get(1))
      setRadiusStyle(imageView2, 1)
      // The second square starts right after the first plus gap. For example, with gap = 4dp it
      // spans x = 141dp to 278dp.
      imageView2.layout(dp2px(137) + gap, 0, dp2px(137) + gap + dp2px(137), 0 + dp2px(137))
    } else {
      val imageView = getChildAt(0) as FilterImageView
      imageView.loadUrl(listData?.get(0))
      setRadiusStyle(imageView, 0)
      imageView.layout(0, 0, 0 + dp2px(184), 0 + dp2px(184))
      val imageView2 = getChildAt(1) as FilterImageView
      imageView2.loadUrl(listData?.get(1))
      setRadiusStyle(imageView2, 1)
      // The three-image layout is a 184dp square on the left and two 90dp squares stacked at x =
      // 184dp + gap. The second square sits at the top.
      imageView2.layout(dp2px(184) + gap, 0, dp2px(184) + gap + dp2px(90), 0 + dp2px(90))
      val imageView3 = getChildAt(2) as FilterImageView
      imageView3.loadUrl(listData?.get(2))
      setRadiusStyle(imageView3, 2)
      imageView3.layout(
        dp2px(184) + gap,
        dp2px(90) + gap,
        dp2px(184) + gap + dp2px(90),
        dp2px(90) + gap + dp2px(90)
      )
    }
  }

  /**
   * Picks corner radii from the tile index and childCount, giving 8dp on the collage's outer
   * corners and 0 on inner ones. Children must be added before this is called.
   */
  private fun setRadiusStyle(iv: FilterImageView, index: Int) {
    when (index) {
      0 -> {
        if (childCount == 1) {
          iv.shapeAppearanceModel =
            ShapeAppearanceModel.builder()
              .setTopLeftCornerSize(dp2px(8f))
              .setTopRightCornerSize(dp2px(8f))
              .setBottomLeftCornerSize(dp2px(8f))
              .setBottomRightCornerSize(dp2px(8f))
              .build()
        } else {
          iv.shapeAppearanceModel =
            ShapeAppearanceModel.builder()
              .setTopLeftCornerSize(dp2px(8f))
              .setTopRightCornerSize(dp2px(0f))
              .setBottomLeftCornerSize(dp2px(8f))
              .setBottomRightCornerSize(dp2px(0f))
              .build()
        }
      }
      1 -> {
        if (childCount == 2) {
          iv.shapeAppearanceModel =
            ShapeAppearanceModel.builder()
              .setTopLeftCornerSize(dp2px(0f))
              .setTopRightCornerSize(dp2px(8f))
              .setBottomLeftCornerSize(dp2px(0f))
              .setBottomRightCornerSize(dp2px(8f))
              .build()
        } else {
          // With three images, the top-right tile rounds only its top-right corner, and the tile
          // at index 2 rounds only its bottom-right corner.
          iv.shapeAppearanceModel =
            ShapeAppearanceModel.builder()
              .setTopLeftCornerSize(dp2px(0f))
              .setTopRightCornerSize(dp2px(8f))
              .setBottomLeftCornerSize(dp2px(0f))
              .setBottomRightCornerSize(dp2px(0f))
              .build()
        }
      }
      2 -> {
        iv.shapeAppearanceModel =
          ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(dp2px(0f))
            .setTopRightCornerSize(dp2px(0f))
            .setBottomLeftCornerSize(dp2px(0f))
            .setBottomRightCornerSize(dp2px(8f))
            .build()
      }
    }
  }

  /**
   * A null or empty list returns early and keeps the current images and children.
   */
  fun setImagesData(lists: List<String>?) {
    if (lists == null || lists.isEmpty()) {
      return
    }
    val imagesData = mutableListOf<String>()
    // At most three images are shown.
    val lastData = if (lists.size > 3) {
      lists.toMutableList().subList(0, 3)
    } else {
      lists.toMutableList()
    }

    // On the first call, one child is created per URL. Later calls add or remove children so the
    // count matches the new list.
    if (listData == null) {
      lastData.forEachIndexed { index, _ ->
        addView(generateImageView())
      }
    } else {
      val newVw = lastData.size
      val oldVw = listData!!.size

      if (oldVw > newVw) {
        removeViews(newVw - 1, oldVw - newVw)
      } else if (oldVw < newVw) {
        for (i in 0 until newVw - oldVw) {
          addView(generateImageView())
        }
      }
      // Resets the bounds of the reused children before layoutChildrenView places them again.
      children.forEach { v ->
        v.layout(0, 0, 0, 0)
      }
    }
    // This must be assigned before layoutChildrenView, which reads URLs from listData by index.
    listData = lastData
    layoutChildrenView()
  }

  private fun generateImageView(): FilterImageView {
    val iv = FilterImageView(context)
    iv.scaleType = ImageView.ScaleType.CENTER_CROP
    return iv
  }

  /**
   * A null listener returns early and keeps the existing click listeners. Each callback receives
   * the index the child had when the listener was set.
   */
  fun setOnItemClickListener(listener: OnItemClickListener?) {
    if (listener == null) {
      return
    }
    for (i in 0 until childCount) {
      getChildAt(i).setOnClickListener { v ->
        listener.onItemClick(v, i)
      }
    }
  }

  interface OnItemClickListener {
    fun onItemClick(v: View?, position: Int)
  }

}
