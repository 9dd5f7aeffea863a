/*
 * Shows friends as a paged list with a trimmed nickname and an avatar for each, and list changes
 * are diffed off the main thread.
 */
package com.garrenex.android.ui.main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BrvahAsyncDifferConfig
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px

/**
 * 好友列表适配器
 */
class FriendsListAdapter : BaseQuickAdapter<TFCurrentUserData, BaseViewHolder>(
    R.layout.layout_friends_item
), LoadMoreModule {

    init {
        // Builds the async differ with DiffCallback and runs its comparisons on ThreadManager's
        // shared pool instead of the main thread.
        val diffConfig = BrvahAsyncDifferConfig.Builder(DiffCallback())
            .setBackgroundThreadExecutor(
                ThreadManager.getInstance().getThreadPool()
            )
            .build()
        setDiffConfig(diffConfig)

    }


    override fun convert(holder: BaseViewHolder, item: TFCurrentUserData) {
        // A null nickname becomes empty text and names are capped at 10 characters. A null avatar
        // passes an empty URL to the loader, which is asked for a 48dp size.
        holder.setText(R.id.textName, StringUtils.formatStringMaxLength(item.nickName ?: "", 10))
        val imageAvatar = holder.getView<ImageView>(R.id.imageAvatar)
        loadPicUrl(imageAvatar, item.avatar ?: "", 48.dp2px())
        val textUnread = holder.getView<TextView>(R.id.textUnread)
    }


}
