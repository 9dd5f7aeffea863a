/*
 * Builds the pages of a share-poster banner: the banner asks for the layout id, wraps each
 * inflated page in a view holder built from its view binding, and then fills it in bindData. Each
 * page's string is used as a background image URL only when no background bitmap was passed in, so
 * a given bgBitmap makes every page show the same background.
 */
package com.garrenex.android.view.dialog

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutSharePosterItemBinding
import com.garrenex.android.framework.repo.image.loadUrl
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingSampleAdapter(private val qrCodeBitmap: Bitmap?, val inviteCode: String?, private val bgBitmap: Bitmap? = null) : BaseBannerAdapter<String>() {
    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<String> {
        val binding = LayoutSharePosterItemBinding.bind(itemView)
        return PosterItemViewHolder(binding)
    }

    /**
     * Only PosterItemViewHolder instances are filled; any other holder is logged nothing and left
     * as is.
     */
    override fun bindData(holder: BaseViewHolder<String>?, data: String?, position: Int, pageSize: Int) {
        if (holder is PosterItemViewHolder) {
            Log.i("SharePosterDialog", "bindData: position=$position, data=$data, bgBitmap=${bgBitmap!==null}")
            if (bgBitmap!==null) {
                holder.viewBinding.imageBgPoster.setImageBitmap(bgBitmap)
            }else{
                holder.viewBinding.imageBgPoster.loadUrl(data)
            }
            // With a null qrCodeBitmap the QR view keeps whatever image the layout or a recycled
            // page already shows.
            if (qrCodeBitmap!==null) {
                holder.viewBinding.imageQrCode.setImageBitmap(qrCodeBitmap)
            }
            // A null inviteCode is interpolated as the text "null" after the fixed label.
            holder.viewBinding.textInviteCode.text = "我的邀请码 $inviteCode"
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_share_poster_item
    }
}
