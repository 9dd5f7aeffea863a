/*
 * Category list adapter that keeps one selected index, paints the selected label pink and the rest
 * grey, and reports changes through selectOnClickListener. setData replaces the whole list.
 * updateSelectedIndex can be called by a tap or by the owner, and in both cases only the old and
 * new rows are refreshed.
 */
package com.garrenex.android.ui.question.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R

class CSQuestionCategoryAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private val dataList = ArrayList<String>()
    /**
     * Starts at 0, so the first row shows as selected before any tap. setData never resets it.
     */
    private var selectedIndex: Int = 0
    var selectOnClickListener: ((Int) -> Unit)? = null

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_cs_question_category, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A row layout without textCategory is left unbound instead of crashing.
        val textView = holder.getViewOrNull<TextView>(R.id.textCategory) ?: return

        textView.text = dataList[position]
        textView.setTextColor(
            Color.parseColor(
                if (position == selectedIndex) "#FF347F" else "#5F5F64"
            )
        )

        textView.setOnClickListener {
            updateSelectedIndex(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setData(data: List<String>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    fun updateSelectedIndex(index: Int) {
        val preIndex = selectedIndex
        selectedIndex = index
        // Both rows are redrawn so the old one turns grey and the new one pink. If index equals
        // the old value, the same row is redrawn twice and the listener still fires.
        notifyItemChanged(preIndex)
        notifyItemChanged(selectedIndex)
        selectOnClickListener?.invoke(selectedIndex)
    }
}
