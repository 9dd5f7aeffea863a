/*
 * Shows a list of image URL strings, one item_vip_privilege row per string, loading each into the
 * row's imageItem view.
 */
package com.garrenex.android.view.dialog

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.loadUrl

class VipPrivilegeAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vip_privilege, list){

    override fun convert(holder: BaseViewHolder, item: String) {

        // getViewOrNull skips the load, rather than failing, when the row has no view with that
        // id.
        holder.getViewOrNull<ImageView>(R.id.imageItem)?.let {
            it.loadUrl(item)
        }

    }
}
