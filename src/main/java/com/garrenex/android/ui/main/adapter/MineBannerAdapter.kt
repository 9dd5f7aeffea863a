/*
 * Renders every banner entry as a single image: all pages use pp_item_activity_banner_pic, and
 * each entry's pic is loaded through GlideApp into mRIVCover.
 */
package com.garrenex.android.ui.main.adapter

import android.widget.ImageView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.TFBannerItem
import com.garrenex.android.framework.repo.image.GlideApp
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class MineBannerAdapter : BaseBannerAdapter<TFBannerItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.pp_item_activity_banner_pic
    }

    override fun bindData(holder: BaseViewHolder<TFBannerItem>, data: TFBannerItem, position: Int, pageSize: Int) {
        // dontTransform keeps Glide from applying a crop or fit, so the ImageView's own scaling
        // decides how the picture fills it.
        GlideApp.with(holder.itemView)
            .load(data.pic)
            .dontTransform()
            .into(holder.findViewById<ImageView>(R.id.mRIVCover))
    }
}
