/*
 * Shows a full-width sheet anchored to the bottom of the screen with a recharge item's subtitle
 * and price, and passes the chosen payment option back to the caller through block. All setup runs
 * once in init, and each payment image closes the dialog before calling block with its own code.
 */
package com.garrenex.android.ui.recharge

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import com.garrenex.android.databinding.DialogRechargeItemPayBinding
import com.garrenex.android.framework.bean.RechargeItem
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.utils.dinProMediumTypeface

class RechargeItemPayDialog(
    context: Context,
    item: RechargeItem,
    private val block: ((payType: Int) -> Unit),
) : BaseDialog(context) {
    private val binding = DialogRechargeItemPayBinding.inflate(
        layoutInflater
    )

    init {
        setContentView(binding.root)
        val window = window
        if (window != null) {
            val params = window.attributes
            params.width = LayoutParams.MATCH_PARENT
            params.height = LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
        binding.textTitle.typeface = dinProMediumTypeface
        binding.textTitle.text = item.subTitle ?: ""
        val cny = item.cny ?: 0.0
        // Whole amounts drop the decimal part, so 30.0 shows as 30, 30.5 stays 30.5, and a null
        // cny shows as 0.
        val cnyText = if (cny % 1 == 0.0) {
            cny.toInt().toString()
        } else {
            cny.toString()
        }
        binding.textPayText.text = "需支付${cnyText}元"
        binding.imagePayWx.setOnClickListener {
            // The dialog is already dismissed when block runs; imagePayWx passes 0 and imagePayAli
            // passes 1.
            dismiss()
            block.invoke(0)
        }
        binding.imagePayAli.setOnClickListener {
            dismiss()
            block.invoke(1)

        }
    }
}
