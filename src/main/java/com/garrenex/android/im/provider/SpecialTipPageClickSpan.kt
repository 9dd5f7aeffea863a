/*
 * A clickable span for system tip text that opens the item's jumpType and jumpPage target through
 * JumpUtil.toPage, passing null as the third argument. It draws the span in the given colour with
 * no underline.
 */
package com.garrenex.android.im.provider

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.garrenex.android.im.messages.TipSystemMessage
import com.garrenex.android.utils.JumpUtil
import io.rong.imkit.model.UiMessage

class SpecialTipPageClickSpan(
    private val item: TipSystemMessage.SystemTipMessageItem,
    private val color: Int,
    private val uiMessage: UiMessage
) : ClickableSpan() {
    override fun onClick(widget: View) {
        JumpUtil.toPage(
            item.jumpType,
            item.jumpPage,
            null
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling first, so the colour and underline
        // settings must come after it to take effect.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
