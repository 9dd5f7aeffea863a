/*
 * Shows a bottom-anchored sheet where the logged-in user applies for a host role whose title is
 * chosen by the gender flag from LoginInfoManager. The view is inflated into a nullable binding in
 * onCreateView, filled with role-specific text in onViewCreated, and released in onDestroyView, so
 * every access goes through safe calls. Tapping the apply button enqueues a network request. On
 * success the sheet shows a toast and closes; on failure it picks a follow-up tips dialog or a
 * toast by result code, then also closes. Window placement, animation and dimming are reapplied on
 * every resume.
 */
package com.garrenex.android.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogMatchmakerApplyBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.therouter.TheRouter

class MatchmakerApplyDialog : BaseDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared afterwards so the
     * fragment does not keep the destroyed view hierarchy.
     */
    private var binding: DialogMatchmakerApplyBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = DialogMatchmakerApplyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Computed once and captured by every closure below, so all texts, toasts and failure
        // messages use the same title even if the gender flag changes later.
        val role = if (LoginInfoManager.getInstance().isFemale) "红娘" else "月老"
        binding?.title?.text = "我想申请成为${role}"
        binding?.info?.text = "${role}可以作为相亲房间的主持人，为更多用户脱单提供帮助"
        binding?.protocalInfo?.text = "《${role}申请认证协议》"

        binding?.protocalInfo?.setOnClickListener {

            // Reads the label at click time, so the toast repeats whatever text was set on it
            // above, brackets included.
            PromptUtils.showToast("去${binding?.protocalInfo?.text}")
        }

        binding?.applyBtn?.setOnClickListener {
            // The request is asynchronous and each tap enqueues a separate call; the callbacks
            // below decide what the user sees.
            RetrofitService.getMainApiService().matchmakerApply()
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult) {
                        PromptUtils.showToast("已成功申请成为${role}，再尝试一下发起上麦吧")
                        dismiss()
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        if (!isAdded) return
                        // A null result falls through to the else branch, where the toast uses the
                        // role-based fallback text.
                        when (result?.code) {
                            // real-person verification required
                            3001 -> HCTipsDialog(context!!, object : HCTipsDialog.OnGetInitDataListener() {
                                override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                                    val data = HCTipsDialog.SingleDlgTypeData()
                                    data.title = "申请失败"

                                    data.content = "平台提倡真实交友，请先完成真人认证才能成为${role}哦"

                                    data.leftBtnText = "去认证"
                                    data.leftBtnTextColorResId = R.color.red_solid_button_color_selector
                                    data.leftBtnBackgroudResid = R.drawable.red_solid_button_bg_selector

                                    data.rightBtnText = "确认"
                                    return data
                                }
                            }) { btnId, tag ->
                                if (btnId == HCTipsDialog.LEFT_BTN) {
                                    TheRouter.build("https://jiuyuanwangluo.com/router/native/realpersonauthactivity").navigation(activity)
                                }
                            }.show()

                            // wealth or charm level too low
                            3002 ->

                            HCTipsDialog(context!!, object : HCTipsDialog.OnGetInitDataListener() {
                                override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                                    val data = HCTipsDialog.SingleDlgTypeData()
                                    data.title = "申请失败"

                                    data.content = "财富等级或魅力等级达到5级才能成为${role}哦"

                                    // The left label is set empty and no route is configured, so
                                    // this variant only states the level requirement.
                                    data.leftBtnText = ""

                                    data.rightBtnText = "确认"
                                    return data
                                }
                            }){ btnId, tag ->
                                when (btnId) {
                                    HCTipsDialog.RIGHT_BTN -> {

                                    }
                                }
                                }.show()

                            // real-name verification required
                            3009 -> HCTipsDialog(context!!, object : HCTipsDialog.OnGetInitDataListener() {
                                override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                                    val data = HCTipsDialog.SingleDlgTypeData()
                                    data.title = "申请失败"

                                    data.content = "平台提倡真实交友，请先完成实名认证才能成为${role}哦"

                                    data.leftBtnText = "去认证"
                                    data.leftBtnTextColorResId = R.color.red_solid_button_color_selector
                                    data.leftBtnBackgroudResid = R.drawable.red_solid_button_bg_selector

                                    data.rightBtnText = "确认"
                                    return data
                                }
                            }) { btnId, tag ->
                                if (btnId == HCTipsDialog.LEFT_BTN) {
                                    TheRouter.build("https://jiuyuanwangluo.com/router/native/realnameauthactivity").navigation(activity)
                                }
                            }.show()


                            else -> {
                                // The server message takes precedence; the generic text appears
                                // only when the result or its message is null.
                                PromptUtils.showToast(result?.message ?: "申请${role}失败")
                            }
                        }
                        // Runs for every failure code after any tips dialog's show() call, so the
                        // sheet closes in all failure cases, including those that open a follow-up
                        // dialog.
                        dismiss()
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume; when the dialog or its window is null, setWindowAttr does
        // nothing.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setWindowAttr() {
        val dlg = dialog
        dlg?.let {
            val window = it.window
            window?.let {
                it.setGravity(Gravity.BOTTOM)
                it.setWindowAnimations(R.style.AnimationDialog)
                it.setDimAmount(0.5f)
                // Colour 0 is fully transparent, so only the inflated layout draws the sheet's
                // shape and colour.
                it.setBackgroundDrawable(ColorDrawable(0))
                // Full screen width with height sized to the content; combined with BOTTOM
                // gravity, the sheet docks to the bottom edge.
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
