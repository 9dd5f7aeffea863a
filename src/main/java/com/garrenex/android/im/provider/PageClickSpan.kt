/*
 * A clickable span that opens a jump target (jumpType and jumpPage) through JumpUtil.toPage,
 * drawn in the given colour with no underline.
 */
package com.garrenex.android.im.provider

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.garrenex.android.utils.JumpUtil

class PageClickSpan(
    private val jumpType: String?,
    private val jumpPage: String?,
    private val color: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        JumpUtil.toPage(jumpType, jumpPage, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
