/*
 * Fills the result list's footer once, when the holder is created. The first text gets a fixed
 * multi-line list of rules. The second text depends on isBan: when banned it shows an appeal
 * prompt in blue, otherwise a sentence that ends in a blue phrase.
 */
package com.garrenex.android.ui.question.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.R

class FootVH(val item: View, isBan: Boolean) : RecyclerView.ViewHolder(item) {
    init {
        val textOne: TextView = item.findViewById(R.id.textOne)
        val textTwo: TextView = item.findViewById(R.id.textTwo)
        textOne.text = "禁止侮辱、谩骂、供给用户\n禁止发布含有粗俗、色情等违规内容\n禁止发表广告、推广其他平台相关信息的内容\n禁止发布违反国家法律法规及相关规定，以及含有极端政治、犯罪、宗教等敏感言论的内容"
        if (isBan) {
            textTwo.text = "我要申诉"
            textTwo.setTextColor(Color.parseColor("#008AD8"))
        } else {
            // Only the appended phrase gets the colour span, so the lead-in keeps the TextView's
            // own colour.
            val spannableStringBuilder = SpannableStringBuilder("如您想为其他用户进行账号申诉，请直接")
            val spannableString = SpannableString("联系管家")
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#008AD8")),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannableString)
            textTwo.text = spannableStringBuilder
        }
        textTwo.setOnClickListener {

        }
    }
}
