/*
 * Shows a full-width sheet at the bottom of the screen with report, block/unblock and cancel
 * buttons. Each button first dismisses the dialog and then passes one of the companion codes to
 * clickAction, which decides what happens.
 */
package com.garrenex.android.ui.userdatapage.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.garrenex.android.databinding.DialogMoreActionSelectBinding
import com.garrenex.android.framework.common.base.BaseDialog

/**
 * 更多操作（举报、拉黑）对话框
 */
class MoreActionSelectDialog(context:Context,hasBlackHe:Boolean?, private val clickAction:(Int)->Unit) : BaseDialog(context) {

    private val binding=DialogMoreActionSelectBinding.inflate(layoutInflater)
    init {
        setContentView(binding.root)
        // The attributes can be null when there is no window, so the width is set to match the
        // parent only when they exist.
        val lp=window?.attributes
        if (lp!=null){
            lp.width= ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.attributes=lp
        window?.setGravity(Gravity.BOTTOM)
        binding.apply {
            report.setOnClickListener {
                dismiss()
                clickAction.invoke(SELECT_ACCUSATION)
            }
            blackOper.setOnClickListener {
                dismiss()
                clickAction.invoke(BLACK)
            }
            cancelBtn.setOnClickListener {
                dismiss()
                clickAction.invoke(CANCEL)
            }
        }
        // A null hasBlackHe is treated like false, so the button offers to block.
        if (hasBlackHe==true){
            binding.blackOper.text="取消拉黑"
        }else{
            binding.blackOper.text="拉黑"
        }
    }
    /**
     * These are the codes passed to clickAction. Cancel is reported as well, so the caller can
     * tell it apart from the other two actions.
     */
    companion object{
        const val SELECT_ACCUSATION=0x1000
        const val BLACK=0x1001
        const val CANCEL=0x1002
    }
}
