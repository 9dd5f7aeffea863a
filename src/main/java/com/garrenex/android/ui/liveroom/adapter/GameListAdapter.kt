/*
 * Binds game rows for a load-more list: a 60dp square picture, the name, and a start-to-end time
 * range.
 */
package com.garrenex.android.ui.liveroom.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.FunItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px

class GameListAdapter : BaseQuickAdapter<FunItem, BaseViewHolder>(R.layout.game_list_item), LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: FunItem) {
        val selectAttr = holder.getView<ImageView>(R.id.gamePic)
        val gameName = holder.getView<TextView>(R.id.gameName)
        val timeInfo = holder.getView<TextView>(R.id.timeInfo)

        item?.apply {
            selectAttr.loadUrl(this.pic,dp2px(60),dp2px(60))
            gameName.text = name
            // take(10) keeps the first ten characters of each time string, so a 19-character
            // timestamp shows only its first ten, and null times show as empty.
            timeInfo.text = "${(start_time?:"").take(10)} 至 ${(end_time?:"").take(10)}"
        }
    }
}
