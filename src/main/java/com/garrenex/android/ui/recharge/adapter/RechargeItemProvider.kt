/*
 * Provides the only row type for a list of RechargeItem entries, since isItemViewType accepts
 * every item. It inflates layout_recharge_item and sets the content typeface once per holder, then
 * fills in the amount, title and tag image on every bind, so recycled rows are always rewritten.
 */
package com.garrenex.android.ui.recharge.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.RechargeItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.utils.dinProMediumTypeface
import io.rong.imkit.widget.adapter.IViewProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class RechargeItemProvider : IViewProvider<RechargeItem> {
    override fun isItemViewType(item: RechargeItem?): Boolean = true

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_recharge_item,parent, false)
        val textContent = view.findViewById<TextView>(R.id.textContent)
        textContent.typeface = dinProMediumTypeface
        return ViewHolder.createViewHolder(parent.context, view)
    }

    override fun bindViewHolder(
        holder: ViewHolder?,
        item: RechargeItem?,
        position: Int,
        list: MutableList<RechargeItem>?,
        listener: IViewProviderListener<RechargeItem>?
    ) {
        // A null holder or item leaves the row as it was, which can include content from an
        // earlier bind.
        if (holder == null || item == null) {
            return
        }
        val cny = item.cny ?: 0.0
        // This uses the same rounding as the pay dialog, so 12.0 renders as ¥12 and 12.5 as ¥12.5.
        val cnyText = if (cny % 1 == 0.0) {
            cny.toInt().toString()
        } else {
            cny.toString()
        }
        holder.setText(R.id.textAmount, "¥${cnyText}")
        holder.setText(R.id.textContent, item.title)
        val tag1 = item.tag1
        val imageView: ImageView = holder.getView(R.id.imageTag)
        // Clearing the drawable when tag1 is null or empty stops a recycled row from keeping
        // another item's tag image.
        if (tag1.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
        } else {
            imageView.loadUrl(tag1)
        }
    }
}
