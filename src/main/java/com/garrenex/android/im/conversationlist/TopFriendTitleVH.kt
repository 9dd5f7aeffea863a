/*
 * Header of the top-friend section, with an expand/collapse toggle. bindData stores the
 * ConversationListTopTitle and updates the toggle. The click handler reads the stored data and
 * asks listener.expandTopFriend for the opposite state, so the listener changes the list, not this
 * holder.
 */
package com.garrenex.android.im.conversationlist

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrenex.android.R
import com.garrenex.android.bean.ConversationListTopTitle

class TopFriendTitleVH(itemView: View, listener: ConversationListTopListener) : RecyclerView.ViewHolder(itemView) {
    private val flExpand = itemView.findViewById<FrameLayout>(R.id.flExpand)
    private val textExpand = itemView.findViewById<TextView>(R.id.textExpand)
    private val viewUnread = itemView.findViewById<View>(R.id.viewUnread)
    /**
     * Used until the first bindData call. With expand set to false, a click before binding asks
     * for expanding.
     */
    private var data: ConversationListTopTitle = ConversationListTopTitle(false, false)

    init {
        textExpand.setOnClickListener {
            // A null expand means no toggle is shown, so a click does nothing.
            val expand = data.expand ?: return@setOnClickListener
            listener.expandTopFriend(!expand)
        }
    }

    fun bindData(data: ConversationListTopTitle) {
        this.data = data
        val expand = data.expand
        // A null value hides the whole toggle area. True shows the collapse label with an up
        // arrow, and false shows the expand label with a down arrow. In both visible states, the
        // unread dot follows data.unread.
        if (expand == null) {
            flExpand.visibility = View.GONE
        } else if (expand) {
            flExpand.visibility = View.VISIBLE
            textExpand.text = "收起"
            textExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top, 0)
            viewUnread.visibility = if (data.unread) View.VISIBLE else View.GONE
        } else {
            flExpand.visibility = View.VISIBLE
            textExpand.text = "展开"
            textExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom, 0)
            viewUnread.visibility = if (data.unread) View.VISIBLE else View.GONE
        }
    }
}
