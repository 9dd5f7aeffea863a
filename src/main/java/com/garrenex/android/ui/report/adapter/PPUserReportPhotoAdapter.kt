/*
 * Manages a photo grid of up to nine image paths or URLs, followed by one sentinel entry that
 * draws an "add photo" cell. The adapter starts with only the sentinel. convert switches each cell
 * between add mode and photo mode, loading photos through Glide with center crop. addData takes
 * the sentinel out, appends only as many new items as fit, and puts the sentinel back while there
 * is still room. getPhotoList returns the real photos without the sentinel.
 */
package com.garrenex.android.ui.report.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.repo.image.GlideApp

// Placeholder item that shows the "add photo" cell
const val ADD_PHOTO_ITEM = "-1"

class PPUserReportPhotoAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_user_report_photo_pp,
    mutableListOf(ADD_PHOTO_ITEM)
) {

    override fun convert(holder: BaseViewHolder, item: String) {
        if (item == ADD_PHOTO_ITEM) {
            holder.setVisible(R.id.img_add_photo, true)
            holder.setVisible(R.id.img_photo, false)
            holder.setVisible(R.id.img_delete, false)
        } else {
            holder.setVisible(R.id.img_add_photo, false)
            holder.setVisible(R.id.img_photo, true)
            holder.setVisible(R.id.img_delete, true)
            val imgPhoto = holder.getView<ImageView>(R.id.img_photo)
            GlideApp.with(holder.itemView.context)
                .load(item)
                .placeholder(R.drawable.bg_photo_empty)
                .centerCrop()
                .into(imgPhoto)
        }
    }

    fun getPhotoList(): List<String> {
        // Only real photo entries are returned, in display order.
        return data.filterNot { it == ADD_PHOTO_ITEM }.toList()
    }

    override fun addData(newData: Collection<String>) {
        data.remove(ADD_PHOTO_ITEM)
        // This is the room left. For example, 7 photos plus 5 new ones gives sub = 2, so only the
        // first two are added.
        val sub = 9 - data.size
        if (newData.size <= sub) {
            data.addAll(newData)
        } else {
            val list = newData.toMutableList()
            val subList = list.subList(0, sub)
            data.addAll(subList)
        }
        // The sentinel is always placed last, and only while there are fewer than nine photos, so
        // a full grid shows no add cell.
        if (data.size < 9) {
            data.add(ADD_PHOTO_ITEM)
        }
        notifyDataSetChanged()
    }

    override fun removeAt(position: Int) {
        super.removeAt(position)
        // Deleting from a full grid leaves no sentinel, so it is restored once the count drops
        // below nine.
        if (itemCount < 9 && !data.contains(ADD_PHOTO_ITEM)) {
            addData(ADD_PHOTO_ITEM)
        }
    }


}
