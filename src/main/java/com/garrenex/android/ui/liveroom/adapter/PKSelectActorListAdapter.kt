/*
 * Binds each OnlineActor to a pk_select_actor_item row in a paged list. The avatar is loaded from
 * the actor's pic with a 48dp size. The nickname is passed through
 * StringUtils.formatStringMaxLength with a limit of 6. If pic or nickName is null, that view is
 * left untouched, so a recycled row keeps whatever the previous actor showed there.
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

class PKSelectActorListAdapter :
    BaseQuickAdapter<OnlineActor, BaseViewHolder>(R.layout.pk_select_actor_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: OnlineActor) {
        holder.getView<ImageView>(R.id.pic)?.let {
            item.pic?.let { url -> it.loadPicUrl(url, dp2px(48)) }
        }

        holder.getView<TextView>(R.id.nickname)?.let {
            item.nickName?.let { name ->
                StringUtils.formatStringMaxLength(name, 6)
                it.text = StringUtils.formatStringMaxLength(name, 6)
            }
        }
    }
}
