/*
 * Shows one seat as a video TextureView under a circular avatar, with an empty-seat label, a name
 * bar and a mute badge. bind reads a seat JSON object and decides which parts show, then calls
 * showReady with the kept ready flag; showReady alone switches from avatar to video once frames
 * are ready. Index 100 is styled as the host seat, with a larger corner radius, a larger badge and
 * a tag.
 */
package com.garrenex.android.party

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.garrenex.android.R

import org.json.JSONObject

class PartySeatView(context: Context, val index: Int) : FrameLayout(context) {
    private val avatar = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        // At least one pixel, so the ring stays visible at low density where 1 dp rounds down to
        // 0.
        val stroke = context.dp(1).coerceAtLeast(1)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(stroke, 0x99FFFFFF.toInt())
        }
        setPadding(stroke, stroke, stroke, stroke)
    }
    private val name = context.label("", 12f).apply { setBackgroundColor(0x80000000.toInt()); gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT; setPadding(context.dp(8), 0, context.dp(8), 0); maxLines = 1; ellipsize = TextUtils.TruncateAt.END }
    private val emptySeatName = context.label("", 12f).apply { maxLines = 1; ellipsize = TextUtils.TruncateAt.END; setPadding(context.dp(8), 0, context.dp(8), 0); isVisible = false }
    private val muted = ImageView(context).apply {
        setImageResource(R.drawable.ic_video_close_mic)
        setColorFilter(Color.WHITE)
        background = rounded(0xAA000000.toInt(), context.dp(12).toFloat())
        contentDescription = "麦克风已关闭"
    }
    val canvas: TextureView = TextureView(context)
    private var user = 0L
    private var video = false
    private var videoReady = false

    init {
        background = rounded(0x943D2255.toInt(), context.dp(if (index == 100) 10 else 4).toFloat()).apply {
            val stroke = (0.5f * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
            setStroke(stroke, 0x338C6BAB)
        }; clipToOutline = true
        addView(canvas, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The 48-pixel size is only a start; onMeasure overwrites it before each measure.
        addView(avatar, LayoutParams(48, 48, Gravity.CENTER))
        addView(emptySeatName, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(name, LayoutParams(LayoutParams.MATCH_PARENT, context.dp(if (index == 100) 24 else 28), Gravity.BOTTOM))
        val badgeSize = context.dp(if (index == 100) 24 else 18)
        addView(muted, LayoutParams(badgeSize, badgeSize, Gravity.TOP or Gravity.RIGHT).apply { topMargin = context.dp(6); rightMargin = context.dp(6) })
        if (index == 100) addView(context.label("主持", 10f).apply { setBackgroundColor(0xAA593482.toInt()) }, LayoutParams(context.dp(38), context.dp(20), Gravity.TOP or Gravity.LEFT))
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: 300 by 400 gives min(186, 224) = 186, so the avatar fits both axes.
        val avatarSize = minOf(MeasureSpec.getSize(widthMeasureSpec) * .62f, MeasureSpec.getSize(heightMeasureSpec) * .56f).toInt()
        avatar.layoutParams.width = avatarSize; avatar.layoutParams.height = avatarSize; super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
    fun bind(seat: JSONObject?, applied: Boolean = false) {
        // A different user clears the ready flag so their seat does not inherit the previous
        // user's video state.
        val userId = seat?.uid() ?: 0L; if (this.user != userId) videoReady = false; this.user = userId
        video = seat?.optInt("video") == 1; if (!video || this.user == 0L) videoReady = false
        val showEmptySeat = this.user == 0L && index != 100
        emptySeatName.isVisible = showEmptySeat
        // A missing or blank seat_name falls back to the one-based seat number.
        emptySeatName.text = if (showEmptySeat) seat?.optString("seat_name")?.takeIf { it.isNotBlank() } ?: "${index + 1}号" else ""
        name.text = when { this.user > 0L -> seat?.optString("nickname"); index == 100 -> "暂无主持人"; applied -> "已申请"; else -> "空麦位" }
        // The badge shows for an occupied seat whose voice is not 1, including when the key is
        // absent.
        muted.isVisible = this.user > 0L && seat?.optInt("voice") != 1
        Glide.with(this).load(seat?.optString("avatar")).placeholder(R.drawable.party_default_user_icon).error(R.drawable.party_default_user_icon).fallback(R.drawable.party_default_user_icon).circleCrop().into(avatar)
        showReady(videoReady)
    }
    /**
     * Ready needs video on and a user seated. The canvas stays in layout whenever video is on but
     * has zero alpha until ready, so the avatar shows instead; an empty seat hides the avatar.
     */
    fun showReady(value: Boolean) { videoReady = value && video && user > 0L; canvas.isInvisible = !(video && user > 0L); avatar.isInvisible = videoReady || user == 0L; canvas.alpha = if (videoReady) 1f else 0f }
}
