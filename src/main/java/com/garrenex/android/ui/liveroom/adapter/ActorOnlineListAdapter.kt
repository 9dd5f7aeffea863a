/*
 * Binds online actor rows for a load-more list. Each row gets the avatar, a nickname shortened by
 * StringUtils to six characters, the id, and a label that reads as a select or cancel action
 * depending on the item's select flag.
 */
package com.garrenex.android.ui.liveroom.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.OnlineActor
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px

class ActorOnlineListAdapter : BaseQuickAdapter<OnlineActor, BaseViewHolder>(R.layout.online_actor_item), LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: OnlineActor) {
        val selectAttr = holder.getView<ImageView>(R.id.pic)
        // A null picture clears the image; a null nickname skips that bind, so a recycled row keeps
        // the previous item's text.
        item.pic?.apply {
            selectAttr.loadPicUrl(this,dp2px(48))
        } ?: selectAttr.setImageDrawable(null)
        val userName = holder.getView<TextView>(R.id.nickname)
        item.nickName?.apply {
            StringUtils.formatStringMaxLength(this,6)
            userName.text = StringUtils.formatStringMaxLength(this,6)
        }

        holder.getView<TextView>(R.id.id).text = "ID: ${item.id}"

        val select = holder.getView<TextView>(R.id.select)
        if(item.select) {
            select.text = "取消选择"
        } else {
            select.text = "选择"
        }
    }
}
