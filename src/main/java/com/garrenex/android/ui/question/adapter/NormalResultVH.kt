/*
 * Shows the fixed message for an account with no ban records, styled like the BanResultVH rows.
 * Its text is set once at creation, so it needs no bind step.
 */
package com.garrenex.android.ui.question.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.R

class NormalResultVH(val item: TextView) : RecyclerView.ViewHolder(item) {
    init {
        item.setTextColor(ContextCompat.getColor(item.context, R.color.color_333333))
        item.textSize = 14f
        item.text = "系统检测到您的账号可正常使用，请更改内容后重试"
    }
}
