/*
 * Shows a tappable tip bubble whose text view takes one of three background drawables, or any
 * resource given. The window is touchable and focusable, and it closes on outside touches. Text,
 * colour and click handling are applied to the view inflated by BasePopupWindow.
 */
package com.garrenex.android.view.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.garrenex.android.R
import com.garrenex.android.framework.common.base.BasePopupWindow
import com.garrenex.android.framework.utils.dp2px

class HCTipsPopWindow(context: Context) : BasePopupWindow(context) {
    override fun getLayoutId(): Int {
        return R.layout.layout_tips_popwin
    }

    init {
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true
    }

    /**
     * stretch picks one of three background variants, and any other value leaves the background
     * unchanged. A null text or colour keeps the current value.
     */
    fun setUIText(tipText: String?, tipsTextColor: Int?, stretch: Int = STRETCH_CENTER) {

        val tvView = mRootView.findViewById<TextView>(R.id.tipsText)

        when (stretch) {
            STRETCH_LEFT -> {
                tvView.setBackgroundResource(R.drawable.tips_bg_center_left)
            }
            STRETCH_CENTER -> {
                tvView.setBackgroundResource(R.drawable.tips_bg_center)
            }
            STRETCH_RIGHT -> {
                tvView.setBackgroundResource(R.drawable.tips_bg_center_right)
            }
        }
        tipText?.let {
            tvView.text = it
        }

        tipsTextColor?.let {
            tvView.setTextColor(it)
        }
        // The padding is applied on every call, overriding the padding of whichever background was
        // just set.
        tvView.setPadding(dp2px(10), 0, dp2px(10), dp2px(6))
    }

    /**
     * The background is replaced with the given resource, and the text and padding are left as
     * they are.
     */
    fun setUIWithImg(backResid: Int) {
        val tvView = mRootView.findViewById<TextView>(R.id.tipsText)
        tvView.setBackgroundResource(backResid)
    }


    companion object {
        /**
         * These values are compared only inside setUIText.
         */
        const val STRETCH_CENTER = 256
        const val STRETCH_LEFT = 257
        const val STRETCH_RIGHT = 258
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    fun setOnClickListener(lis: View.OnClickListener) {
        mRootView.setOnClickListener(lis)
    }

    override fun dismiss() {
        super.dismiss()
    }
}
