/*
 * Shows a full-width, non-focusable banner at the top of a parent view that promotes VIP, closes
 * itself after 20 seconds, and opens the VIP dialog when tapped. The constructor builds the view
 * and its listeners. show() places the banner and schedules the timed dismiss on a main-looper
 * handler. The dismiss listener clears that handler's pending callbacks.
 */
package com.garrenex.android.view.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import com.garrenex.android.databinding.LayoutVipConversationOpenTipsBinding
import com.garrenex.android.view.widget.ThinBoldSpan
import com.therouter.TheRouter

class VipConversationOpenTipsPop(
    context: Context
) : PopupWindow(context) {

    private val binding = LayoutVipConversationOpenTipsBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Bound to the main looper, so the delayed dismiss posted in show() runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With focus off, the window underneath keeps key input.
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        isTouchable = true
        PopupWindowCompat.setWindowLayoutType(this, 1002)

        // Drops the pending 20-second timer, so a dismiss from a tap or the close button leaves no
        // callback queued.
        setOnDismissListener {
            handler.removeCallbacksAndMessages(null)
        }

        // Builds plain text, with the message-count and price segments wrapped by ThinBoldSpan.
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("开启vip每天可\n免费发")
        spannableStringBuilder.append(
            ThinBoldSpan.getSpanString("20条消息")
        )
        spannableStringBuilder.append("，低至")
        spannableStringBuilder.append(
            ThinBoldSpan.getSpanString("2元/天")
        )
        binding.tvContent.text = spannableStringBuilder

        binding.imageClose.setOnClickListener {
            dismiss()
        }

        // A tap anywhere on the banner dismisses it first, then asks TheRouter to run the
        // show_open_vip_dialog action with this context.
        binding.root.setOnClickListener {
            dismiss()
            TheRouter.build("show_open_vip_dialog").action(context)
        }
    }

    fun show(parent: View): VipConversationOpenTipsPop {
        try {
            // Gravity.TOP with a y of -100 shifts the banner 100 pixels up from its top-gravity
            // position. If showing throws, the 20000 ms timer is never posted and the error is
            // only printed. The pop is returned either way, for chaining.
            showAtLocation(parent, Gravity.TOP, 0, -100)
            handler.postDelayed(
                {
                    dismiss()
                },
                20 * 1000L
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }
}
