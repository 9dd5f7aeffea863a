/*
 * Builds a dialog from a list of text actions, pinned to the bottom of the screen with rounded top
 * corners. The Builder collects labels and their listeners, and create() passes the Builder to the
 * dialog, whose init builds all the rows at once. Each row is tagged with its label, and onClick
 * uses that tag to find the listener again. An optional cancel row only dismisses the dialog.
 */
package com.garrenex.android.ui.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.utils.dp2px

class MoreActionDialog(private val builder: Builder) : BaseDialog(builder.context), View.OnClickListener {

    init {
        setContentView(createContentView())
        // The window spans the full width, wraps its height and sits at the bottom. The attributes
        // are assigned back so the changes take effect.
        window?.run {
            val attributes = attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            this.attributes = attributes
        }
    }

    private fun createContentView(): View {
        val linearLayout = ShapeLinearLayout(builder.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            // The first two radii are 16dp and the last two are 0, giving rounded top corners
            // only.
            shapeDrawableBuilder.setShape(GradientDrawable.RECTANGLE)
                .setSolidColor(Color.WHITE)
                .setRadius(dp2px(16F), dp2px(16F), 0F, 0F)
                .intoBackground()
        }

        //添加内容
        var count = builder.actions.size
        // The rows follow the Builder's map order. count puts dividers only between rows: with 3
        // actions, count drops 3→2 and 2→1 (a divider each time), then 1→0 (none), so there are 2
        // dividers.
        builder.actions.forEach {
            val textView = TextView(builder.context).apply {
                text = it.key
                gravity = Gravity.CENTER
                setPadding(
                    0,
                    dp2px(15),
                    0,
                    dp2px(15))
                setTextColor(Color.parseColor("#333333"))
                textSize = 16F
                // The label doubles as the lookup key for onClick.
                tag = it.key
                setOnClickListener(this@MoreActionDialog)
            }
            linearLayout.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            count--
            if (count != 0) {
                //余量不为0时，加入分割线
                val divide = View(builder.context).apply {
                    setBackgroundColor(Color.parseColor("#EBEBEB"))
                }
                linearLayout.addView(divide, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(0.5F).toInt()))
            }
        }
        //是否添加取消项
        if (builder.showCancelAction) {
            //添加间隔
            val interval = View(builder.context).apply {
                setBackgroundColor(Color.parseColor("#F5F5F5"))
            }
            linearLayout.addView(interval, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(4)))

            val cancelView = TextView(builder.context).apply {
                text = "取消"
                gravity = Gravity.CENTER
                setPadding(0, dp2px(15), 0, dp2px(15))
                setTextColor(Color.parseColor("#333333"))
                textSize = 16F
                tag = "cancel"
                // The cancel row handles its own click and never goes through onClick.
                setOnClickListener {
                    dismiss()
                }
            }
            linearLayout.addView(cancelView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return linearLayout
    }

    override fun onClick(v: View?) {
        (v?.tag as? CharSequence)?.let {
            // If a label has a null listener, onClick returns here and the dialog stays open.
            val action = builder.actions[it] ?: return
            // The dialog is dismissed before the callback runs, and the callback receives the
            // tapped view.
            this@MoreActionDialog.dismiss()
            action.onClick(v)
        }
    }

    class Builder(val context: Context) {
        /**
         * mutableMapOf keeps insertion order. Adding the same text again replaces its listener but
         * keeps its original position.
         */
        internal val actions = mutableMapOf<CharSequence, View.OnClickListener?>()
        /**
         * The cancel row is shown unless it is turned off.
         */
        internal var showCancelAction = true

        fun addAction(text: CharSequence, clickBlock: View.OnClickListener?): Builder {
            actions[text] = clickBlock
            return this
        }

        fun showCancelAction(show: Boolean): Builder {
            showCancelAction = show
            return this
        }


        fun create(): MoreActionDialog {
            // Every call builds a new dialog from the Builder's current state. Its rows are
            // created in init, so later Builder changes do not reach dialogs that already exist.
            return MoreActionDialog(this)
        }
    }

}
