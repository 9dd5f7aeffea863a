/*
 * Category grid adapter that only draws the selection and forwards taps. It never changes
 * selectIndex itself, so after a tap the owner must set selectIndex and refresh the adapter for
 * the highlight to move.
 */
package com.garrenex.android.ui.question.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R

class CSQuestionCategoryGridAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val dataList = ArrayList<String>()
    var selectIndex: Int = 0
    var selectOnClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_cs_question_category_grid, parent, false)
        return BaseViewHolder(view)
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val textView = holder.getViewOrNull<TextView>(R.id.textCategory) ?: return

        textView.text = dataList[position]
        textView.setTextColor(
            Color.parseColor(
                if (position == selectIndex) "#FF347F" else "#5F5F64"
            )
        )

        // Copies the selection into the view's selected state, alongside the text colour.
        textView.isSelected = selectIndex == position

        // Passes the tapped position out without touching selectIndex.
        textView.setOnClickListener {
            selectOnClickListener?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setData(categoryList: List<String>) {
        dataList.clear()
        dataList.addAll(categoryList)
        notifyDataSetChanged()
    }
}
