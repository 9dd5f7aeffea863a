/*
 * Shows an account check result. When setResult gets ban records, the list has one BanResultVH row
 * per record and then a footer. When it gets none, the list has a fixed NormalResultVH message and
 * then the footer. The isBan flag set in setResult drives the item count, the view types and the
 * footer text, so setResult is the only way to switch modes.
 */
package com.garrenex.android.ui.question.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.BannedLogItem

class CsQuestionAccountAppealAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemViewTypeNormal = 0
    private val itemViewTypeBan = 1
    private val itemViewTypeFoot = 2
    private val itemViewTypeBanFoot = 3

    private val resultList = ArrayList<BannedLogItem>()

    /**
     * False until setResult runs, so a new adapter shows the normal message and the footer.
     */
    private var isBan: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            itemViewTypeNormal -> {
                NormalResultVH(
                    TextView(parent.context)
                )
            }

            itemViewTypeBan -> {
                BanResultVH(
                    TextView(parent.context)
                )
            }

            else -> {
                // isBan is read only here, when the holder is created, so the footer wording
                // follows the mode at creation time.
                FootVH(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_cs_question_account_appeal_foot, parent, false),
                    isBan
                )

            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Normal and footer rows set their text when they are created, so only ban rows need
        // binding here.
        if (isBan && position < resultList.size && holder is BanResultVH) {
            holder.bindData(resultList[position])
        }
    }

    /**
     * With three records, positions 0 to 2 are ban rows and position 3 is the footer. With none,
     * position 0 is the normal row and position 1 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isBan) {
            if (position < resultList.size) itemViewTypeBan else itemViewTypeBanFoot
        } else {
            if (position == 0) itemViewTypeNormal else itemViewTypeFoot
        }
    }

    override fun getItemCount(): Int {
        return if (isBan) resultList.size + 1 else 2
    }

    fun setResult(result: List<BannedLogItem>) {
        isBan = result.isNotEmpty()
        resultList.clear()
        if (isBan)
            resultList.addAll(result)
        notifyDataSetChanged()
    }
}
