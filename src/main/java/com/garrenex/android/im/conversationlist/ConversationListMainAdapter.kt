/*
 * Renders conversations held in a SortedList through a provider manager. The manager maps each
 * item to a view type, and then creates and binds holders for that type. Callers change the
 * content only through getSortedList. The SortedList reports inserts, moves and removals to
 * SortedListCallback, which is given this adapter.
 */
package com.garrenex.android.im.conversationlist

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList

import com.garrenex.android.bean.BaseUiConversation

import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ProviderManager
import io.rong.imkit.widget.adapter.ViewHolder

class ConversationListMainAdapter(private val mProviderManager: ProviderManager<BaseUiConversation>) : RecyclerView.Adapter<ViewHolder>() {
    private var mListener: IViewProviderListener<BaseUiConversation>? = null
    /**
     * Items stay ordered by the callback's compare, so a position refers to an index in sorted
     * order and can shift after any insert or update.
     */
    private val mSortedList = SortedList(BaseUiConversation::class.java, SortedListCallback(this))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType comes from getItemViewType below, so the manager must return a provider for
        // every type it hands out; if it returns none, the non-null assertion throws.
        val provider = mProviderManager.getProvider(viewType)
        return provider!!.onCreateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return mSortedList.size()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads by sorted index, so position must be within 0 to size minus one at bind time.
        val uiConversation = mSortedList[position]
        val provider = mProviderManager.getProvider(uiConversation)
        provider!!.bindViewHolder(holder, uiConversation, position, null, mListener)
    }

    override fun getItemViewType(position: Int): Int {
        val uiConversation = mSortedList[position]
        return mProviderManager.getItemViewType(uiConversation, position)
    }

    fun getSortedList(): SortedList<BaseUiConversation> {
        return mSortedList
    }

}
