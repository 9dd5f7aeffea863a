/*
 * Shows up to four task rewards in a centered, full-width dialog and closes it when the open area
 * is tapped. The constructor inflates the binding, builds the four fixed view slots, sizes the
 * window and wires the tap, then fills the slots from the list. A tap first runs side effects that
 * depend on the task id and on the foreground activity, and only then dismisses.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.shape.view.ShapeImageView
import com.garrenex.android.databinding.FinishTaskAwardListDlgBinding
import com.garrenex.android.framework.bean.TaskFinishAwardItem
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.android.utils.NewUserGuideHelperUtil

class FinishTaskAwardListDialog(
    context: Context,
    val taskId: String?,
    val list: List<TaskFinishAwardItem>?
) : BasePopDialog(context) {

    private val binding = FinishTaskAwardListDlgBinding.inflate(layoutInflater)

    /**
     * Fixed slots in display order. List entry i is drawn into slot i, which is why initViews caps
     * the index at 4.
     */
    private val resViews = listOf(
        AwardViewsItem(binding.giftLayout1, binding.giftPic1, binding.giftName1),
        AwardViewsItem(binding.giftLayout2, binding.giftPic2, binding.giftName2),
        AwardViewsItem(binding.giftLayout3, binding.giftPic3, binding.giftName3),
        AwardViewsItem(binding.giftLayout4, binding.giftPic4, binding.giftName4)
    )

    init {
        setContentView(binding.root)
        setWindowsAttributes()
        // The checks run before dismiss, so latestActivity is read while this dialog is still
        // showing. A null latest activity skips the real-person step.
        binding.openLayout.setOnClickListener {

            // 判断任务是否是 用户实名认证任务，如果是，检查并展示实名认证红包
            if (taskId == "COMPLETE_REAL_PERSON") {
                ActivityLifecycleManager.getInstance().latestActivity?.let {
                    NewUserGuideHelperUtil.checkAndShowRealPersonAuthRedPackage(it)
                }
            }

            // WEB_RESUME_RELOAD is broadcast through DataChangeNotification only when the top
            // activity is a WebActivity. Other screens get no notification.
            if(ActivityLifecycleManager.getInstance().latestActivity is WebActivity){
                DataChangeNotification.getInstance().notifyValue(IssueKey.WEB_RESUME_RELOAD)
            }
            this.dismiss()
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

    fun initViews() {
        // Every slot is hidden first, so a slot without a matching list entry stays gone. A null
        // or empty list leaves the whole row hidden.
        resViews.forEach { item ->
            item.giftLayout?.visibility = View.GONE
        }
        // Entries past the fourth are ignored. For example, a six-item list shows items 0 to 3
        // only.
        list?.forEachIndexed { index, taskFinishAwardItem ->
            if (index < 4) {
                resViews[index].giftLayout?.visibility = View.VISIBLE

                // 特殊的礼物图
                if (taskFinishAwardItem.iconResId != null && taskFinishAwardItem.iconResId != 0) {
                    // A non-null, non-zero local resource id wins over the icon URL. Both null and
                    // 0 fall through to loading the URL.
                    resViews[index].picItem?.setImageResource(taskFinishAwardItem.iconResId!!)
                } else {
                    resViews[index].picItem?.let {
                        // The image is requested at 90dp on both sides, converted to pixels by
                        // dp2px.
                        val picSize = dp2px(90)
                        loadUrl(it, taskFinishAwardItem.icon, picSize, picSize)
                    }
                }

                // The caption is set whichever image source was used.
                resViews[index].awardDesc?.text = taskFinishAwardItem.iconText
            }
        }
    }

    data class AwardViewsItem(
        val giftLayout: LinearLayout? = null,
        val picItem: ShapeImageView? = null,
        val awardDesc: TextView? = null
    )

}
