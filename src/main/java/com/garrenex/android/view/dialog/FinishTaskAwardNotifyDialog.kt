/*
 * Announces a finished task with its name and reward text. When its open area is tapped, it claims
 * the reward on the server and then hands over to the reward list dialog. The claim call is
 * asynchronous. Only its success callback builds FinishTaskAwardListDialog with the same task id
 * and the message's items, queues it through Popi and then dismisses this dialog.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.github.bellavik.poplayer.PopLayerView
import com.github.bellavik.poplayer.config.LayerConfig
import com.github.bellavik.poplayer.custom.newPop.IWindow
import com.github.bellavik.poplayer.pop.Popi
import com.garrenex.android.databinding.FinishTaskAwardDlgBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.im.messages.HiFinishTaskNotifyMessage

class FinishTaskAwardNotifyDialog(context: Context, val taskInfo: HiFinishTaskNotifyMessage) :
    BasePopDialog(context) {

    private val binding = FinishTaskAwardDlgBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setWindowsAttributes()
        // Tapping outside does not close it, so the tap on openLayout is the way forward to the
        // claim.
        setCanceledOnTouchOutside(false)
        binding.openLayout.setOnClickListener {
            // The task id comes from the message passed in at construction, not from any user
            // input.
            binding.openLayout.isEnabled = false
            showFinishTaskAward(taskId = taskInfo.taskId)
        }
        initViews()
    }

    private fun setWindowsAttributes() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.run {
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            setAttributes(lp)
        }
    }

    fun showFinishTaskAward(taskId: String) {
        RetrofitService.getMainApiService().welfareCenterGetAward(taskId)
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    // The list dialog gets taskInfo.items unchanged, so it shows at most the first
                    // four of them.
                    val dialog = FinishTaskAwardListDialog(context, taskId, taskInfo.items)
                    val windowPop: IWindow = dialog
                    // The dialog is wrapped as an IWindow inside a PopLayerView so that Popi's
                    // queue decides when it appears, instead of calling show on it directly.
                    val view = PopLayerView(context, windowPop)
                    Popi.getBuilder().apply {
                        setmPopId(3)
                        setmPriority(1)
                        setmCancelType(LayerConfig.TRIGGER_CANCEL)
                        setLayerView(view)
                    }.build().pushToQueue()
                    // This dialog is dismissed only after the next one has been pushed to the
                    // queue, so the hand-over happens inside the success path alone.
                    dismiss()
                }

                override fun onRequestFailure(result: BaseResult) {
                    binding.openLayout.isEnabled = true
                }

            })
    }

    fun initViews() {
        // Both texts are filled once from the message and are not updated after construction.
        binding.taskInfo.text = taskInfo.taskName
        binding.awardDesc.text = taskInfo.awardDesc
    }
}
