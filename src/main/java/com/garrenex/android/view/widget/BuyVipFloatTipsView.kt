/*
 * Shows a dismissible floating tip; tapping it routes to the open-VIP dialog and hides the tip.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.garrenex.android.databinding.BuyVipFloatTipsBinding
import com.therouter.TheRouter

class BuyVipFloatTipsView: FrameLayout {
    private val binding: BuyVipFloatTipsBinding
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        binding = BuyVipFloatTipsBinding.inflate(LayoutInflater.from(context), this, true)

        binding.close.setOnClickListener { hidden() }

        // The route name and the int extra are passed to TheRouter as they stand, and the tip
        // hides right after the request.
        binding.vipLayout.setOnClickListener {
            TheRouter.build("show_open_vip_dialog")
                .withInt("vip_feature_index", 3)
                .action(context)
            hidden()
        }
    }

    fun show() {
        binding.vipLayout.visibility = View.VISIBLE
        // Hides itself five seconds after each show; every call posts its own delayed hide.
        binding.vipLayout.postDelayed({ hidden() },5000)
    }

    fun hidden() {
        binding.vipLayout.visibility = View.GONE
    }
}
