/*
 * The typing-dots text of the voice recording screens: an HTextView that types its text in one
 * character at a time; clearAnim stops the typing and drops the listener that would restart it.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import com.hanks.htextview.base.HTextView

class HCTyperTextView(context: Context, attrs: AttributeSet?) : HTextView(context, attrs) {

    fun clearAnim() {
        setAnimationListener(null)
        animateText("")
    }
}
