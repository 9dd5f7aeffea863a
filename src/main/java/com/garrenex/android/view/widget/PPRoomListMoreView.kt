/*
 * The load-more footer of the app's paged lists (pp_include_room_load_more): a spinner while the
 * next page loads, and the given end text once the list has no more pages.
 */
package com.garrenex.android.view.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.databinding.PpIncludeRoomLoadMoreBinding

class PPRoomListMoreView(private val endText: String) : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        val binding = PpIncludeRoomLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.mTVEnd.text = endText
        return binding.root
    }

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
