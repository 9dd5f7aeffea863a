/*
 * Binds the photo part of a post: a multi-image grid, a total-count label when there are more than
 * three photos, and a tap handler that opens a full-screen preview. The tap handler records the
 * on-screen bounds of each grid cell into ImageInfo objects built from the same photo URLs. It
 * then passes that list and the tapped index to ImagePreviewActivity.
 */
package com.garrenex.android.ui.main.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.view.ShapeTextView
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.preview.ImagePreviewActivity
import com.garrenex.android.R
import com.garrenex.android.framework.bean.DynamicInfo
import com.garrenex.android.utils.NineGridImageLoader
import com.garrenex.android.view.widget.HCMultiImageView
import java.util.ArrayList

class HCPicDynamicProvider : BaseItemProvider<DynamicInfo>() {

    init {
        // Sets the image loader through NineGridView's class-level setter, so it is applied again
        // each time a provider is created.
        NineGridView.setImageLoader(NineGridImageLoader.getInstance())
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun convert(helper: BaseViewHolder, item: DynamicInfo) {
        val imageInfo: ArrayList<ImageInfo> = ArrayList()
        // Each URL serves as both the thumbnail and the full image; a null photos list gives an
        // empty list.
        if (item.photos != null) {
            for (url in item.photos!!) {
                val info = ImageInfo()
                info.thumbnailUrl = url
                info.bigImageUrl = url
                imageInfo.add(info)
            }
        }

        val mMultiView = helper.getView<HCMultiImageView>(R.id.mMultiView)
        mMultiView.setImagesData(item.photos)
        val picRemainCount = helper.getView<ShapeTextView>(R.id.picRemainCount)
        // A null list counts as 0. With 5 photos the label shows "5张", and with 3 or fewer it is
        // hidden.
        if (item.photos?.size ?: 0 > 3) {
            picRemainCount.visibility = View.VISIBLE
            picRemainCount.text = item.photos!!.size.toString() + "张"
        } else {
            picRemainCount.visibility = View.GONE
        }

        mMultiView.setOnItemClickListener(object : HCMultiImageView.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Sizes and positions are read at tap time, after layout. The status bar height is
                // subtracted from y, so y is measured from below the status bar.
                for (i in 0 until mMultiView!!.childCount) {
                    val info = imageInfo[i]
                    val imageView: View = mMultiView.getChildAt(i)
                    info.imageViewWidth = imageView.width
                    info.imageViewHeight = imageView.height
                    val points = IntArray(2)
                    imageView.getLocationInWindow(points)
                    info.imageViewX = points[0]
                    info.imageViewY = points[1] - ImmersionBar.getStatusBarHeight(context)
                }
                val intent = Intent(context, ImagePreviewActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("IMAGE_INFO", imageInfo)
                bundle.putInt("CURRENT_ITEM", position)
                intent.putExtras(bundle)
                // Starts the preview, then turns off the default activity transition with
                // overridePendingTransition(0, 0).
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(0, 0)
            }
        })
    }

    override val itemViewType = PP_PIC

    override val layoutId = R.layout.hc_item_pic_dynamic
}
