/*
 * Fills the picture part of a post row. A multi-image view shows the post's photos, a badge shows
 * the photo count when there are more than three, and tapping an image opens ImagePreviewActivity.
 * The ImageInfo list is built at bind time and captured by the click listener. Just before launch,
 * the listener fills in each child view's size and window position so the preview can start its
 * transition from where the images sit.
 */
package com.garrenex.android.ui.userdatapage.adapter

import android.annotation.SuppressLint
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
import com.garrenex.android.view.widget.HCMultiImageForUserDataView

@SuppressLint("SetTextI18n")
class HCPicDynamicForUserDataProvider : BaseItemProvider<DynamicInfo>() {


    init {
        // Sets a process-wide image loader on NineGridView. Every provider instance sets it again
        // when created.
        NineGridView.setImageLoader(NineGridImageLoader.getInstance())
    }


    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override val itemViewType = PP_PIC
    override val layoutId = R.layout.hc_item_pic_dynamic_for_user_data

    override fun convert(helper: BaseViewHolder, item: DynamicInfo) {

        val list = ArrayList<ImageInfo>()
        // Thumbnail and big image get the same URL, so the preview loads the same address the row
        // shows.
        item.photos?.forEachIndexed { _, url ->
            ImageInfo().also {
                it.thumbnailUrl = url
                it.bigImageUrl = url
                list.add(it)
            }
        }


        val multiView = helper.getView<HCMultiImageForUserDataView>(R.id.mMultiView)
        multiView.setImagesData(item.photos)

        val remainCount = helper.getView<ShapeTextView>(R.id.picRemainCount)
        // Five photos, for example, show the badge as "5张". Three or fewer hide it.
        if (item.photos != null && item.photos!!.size > 3) {
            remainCount.visibility = View.VISIBLE
            remainCount.text = "${item.photos?.size}张"
        } else {
            remainCount.visibility = View.GONE
        }

        multiView.setOnItemClickListener(object : HCMultiImageForUserDataView.OnItemClickListener {
            // 点击图片事件.
            override fun onItemClick(view: View?, position: Int) {
                val childCount: Int = multiView.childCount  // 总子view数量.

                // 获取各个imageView的大小和位置，并赋值给list.
                for (i in 0 until childCount) {
                    // Child i is paired with list entry i, so the view's children must line up one
                    // to one with the photos.
                    val imageInfo: ImageInfo = list[i]
                    val imageView = multiView.getChildAt(i)
                    imageInfo.imageViewWidth = imageView.width
                    imageInfo.imageViewHeight = imageView.height

                    val point = IntArray(2)
                    imageView.getLocationInWindow(point)    // 获取在当前窗口内的绝对坐标。
                    imageInfo.imageViewX = point[0]
                    imageInfo.imageViewY = point[1] - ImmersionBar.getStatusBarHeight(context)  // 注意要除去状态栏高度。
                }

                // 启动过渡式预览图片.
                val intent = Intent(context, ImagePreviewActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("IMAGE_INFO", list)
                bundle.putInt("CURRENT_ITEM", position)   // position为当前点击的位置.
                intent.putExtras(bundle)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(0, 0)
            }
        })
    }
}
