/*
 * Builds one gift announcement strip, a rounded gradient pill with a single-line TextView, and
 * plays each message through three chained animations. The strip slides in from the right over 600
 * ms. Its text then scrolls left over 4000 ms. Finally it slides out to the left over 600 ms,
 * detaches from its parent and calls dismissListener. setData must run before showViewHolder,
 * because the scroll distance is measured from the text that is already set.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.garrenex.android.bean.MatchmakingFullRoomGiftData
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.screenWidth

/**
 * dismissListener runs once per message, only after the slide-out has finished and the root has
 * been removed.
 */
class MatchmakingRunWayViewHolder(context: Context, private val dismissListener : ()-> Unit) {
    private val root : FrameLayout
    private val childTextView : TextView
    init {
        // The pill has a 30 dp corner radius, a two-colour linear gradient and a 1 dp stroke.
        root = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(30F)
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(Color.parseColor("#A060FF"), Color.parseColor("#7059FF"))
                setStroke(dp2px(1), Color.parseColor("#DEB6FF"))
            }
        }
        childTextView = TextView(context).apply {
            // A single line lets long text overflow to the right, which the scroll animation then
            // reveals.
            isSingleLine = true
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp2px(10),0,0,0)
            textSize = 12F
        }
        root.addView(childTextView,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Alternates highlight-coloured and white spans. Sender and receiver nicknames pass through
     * formatStringMaxLength with a limit of 4, and null names or a null giftName become empty
     * text. giftCount is appended in the same highlighted span as the receiver name.
     */
    fun setData(message : MatchmakingFullRoomGiftData){
        val message1 = SpannableStringBuilder()
        message.apply {
            message1.append(SpannableString(StringUtils.formatStringMaxLength(sendUser?.nickName?:"", 4)).apply { setSpan(ForegroundColorSpan(Color.parseColor("#FEF800")),0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
            message1.append(SpannableString("在相亲房间中送给").apply { setSpan(ForegroundColorSpan(Color.WHITE),0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
            message1.append(SpannableString(StringUtils.formatStringMaxLength(toUser?.nickName?:"", 4)+giftCount).apply { setSpan(ForegroundColorSpan(Color.parseColor("#FEF800")),0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
            message1.append(SpannableString("个").apply { setSpan(ForegroundColorSpan(Color.WHITE),0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
            message1.append(SpannableString((giftName ?: "")+"，").apply { setSpan(ForegroundColorSpan(Color.parseColor("#FEF800")),0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
            message1.append(SpannableString("掌声响起来👏🏻👏🏻👏🏻").apply { setSpan(ForegroundColorSpan(Color.WHITE),0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) })
        }

        childTextView.apply {
            text = message1
            // The TextView is reused, so the scroll offset left by the previous message is reset
            // here.
            scrollTo(0,0)
        }
    }

    fun showViewHolder(parent : FrameLayout){
        val justify = 600L
        // The root is attached before the animation starts, so childShow reports true for the
        // whole run.
        addParent(parent)
        ObjectAnimator.ofFloat(root, "translationX",  screenWidth.toFloat() , 0f).apply {
            duration = justify
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    childAnimStart()
                }
            })
        }.start()
    }

    private fun childAnimStart(){
        // Scrolls by the measured text width minus the left padding; for example, 900 px of text
        // with 30 px padding scrolls from 0 to 870. The paint measures the plain string, so the
        // spans add no width.
        ValueAnimator.ofInt(0,childTextView.paint.measureText(childTextView.text.toString()).toInt()-childTextView.paddingLeft).apply {
            duration = 4000
            // The accelerating interpolator starts the scroll slowly so the start of the text
            // stays readable.
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                childTextView.apply {
                    scrollTo(value,0)
                }
            }
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dismissViewHolder()
                }
            })
        }.start()
    }

    private fun dismissViewHolder(){
        val justify = 600L
        ObjectAnimator.ofFloat(root, "translationX",  0F , -screenWidth.toFloat()).apply {
            duration = justify
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The root is removed before dismissListener runs, so the owner sees childShow
                    // as false when the next message is due.
                    if (root.parent!= null) {
                        (root.parent as ViewGroup).removeView(root)
                    }
                    dismissListener()
                }
            })
        }.start()
    }

    fun childShow(): Boolean {
        // Attached means a message is still being animated.
        return root.parent != null
    }

    private fun addParent(parent : FrameLayout){
        // A View can have only one parent, and addView throws if the root is still attached
        // elsewhere.
        if (root.parent!= null) {
            (root.parent as ViewGroup).removeView(root)
        }
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            // The 8 dp side margins keep the pill off the screen edges while it fills the parent.
            leftMargin = dp2px(8)
            rightMargin = dp2px(8)
        }.also {
            parent.addView(root, it)
        }
    }
}
