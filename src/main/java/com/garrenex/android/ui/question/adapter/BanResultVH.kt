/*
 * Shows one ban record as a single TextView row. The holder fixes the colour and size once, and
 * bindData replaces the whole text each time the adapter binds a BannedLogItem to it.
 */
package com.garrenex.android.ui.question.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.BannedLogItem

class BanResultVH(val item: TextView) : RecyclerView.ViewHolder(item) {

    init {
        item.setTextColor(ContextCompat.getColor(item.context, R.color.color_333333))
        item.textSize = 14f
    }

    /**
     * Builds three labelled lines: type with reason, then explanation, then the limited functions
     * joined by "、". A null limit_funcs list leaves the last line empty.
     */
    fun bindData(data: BannedLogItem) {
        val endTime = (data.banned_end_time ?: 0L)
        val timestamp = (data.timestamp ?: 0L)
        val now = if (timestamp > System.currentTimeMillis()) timestamp else System.currentTimeMillis()
        val builder = StringBuilder()
            .append("封禁类型：${data.type}  ${data.reason}\n")
            .append("封禁原因：${data.explain}\n")
            .append("封禁范围：${
                data.limit_funcs?.joinToString("、") ?: ""
            }\n")
        item.text = builder.toString()
    }
}
