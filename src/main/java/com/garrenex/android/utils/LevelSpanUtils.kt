/*
 * Turns wealth, charm, pay, rank, pretty-number, true-love and guard levels into badges for a
 * TextView. A badge is either a drawable background with the number as the view's text, or an
 * ImageSpan that draws a scaled bitmap and then paints bold centred text on top of it. Drawables
 * for wealth and charm levels are found at runtime from a name built from the type and a range of
 * ten levels. Scaled bitmaps are cached in ChatUtils under a resource-and-height key, so repeated
 * badges skip rescaling. The span getters return Any? and give null when no bitmap or icon
 * applies.
 */
package com.garrenex.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import com.hanks.htextview.base.DisplayUtils
import com.garrenex.android.R
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.view.widget.span.CenterVerticalImageSpan
import java.io.IOException
import java.util.regex.Pattern

object LevelSpanUtils {

    /**
     * Picked by name length minus one in getTrueLoveSpan, so names of one to three characters map
     * to the three entries; an empty name uses entry 0.
     */
    val troveLoveResIds = mutableListOf(
        R.drawable.true_love_level_1, R.drawable.true_love_level_2, R.drawable.true_love_level_3
    )
    /**
     * Picked by guard name length minus one, as in getTrueLoveSpan.
     */
    val guardResIds =
        mutableListOf(R.drawable.guard_level_1, R.drawable.guard_level_2, R.drawable.guard_level_3)

    /**
     * Upper clamp applied by setUserLevel and the wealth and charm span getters.
     */
    const val LEVEL_MAX = 300

    fun isEnglish(charaString: String?): Boolean {
        // matches() tests the whole string, so "abc" gives true and "ab1" gives false; a null
        // argument gives false.
        return charaString?.matches("^[a-zA-Z]*".toRegex()) ?: false
    }

    fun isChinese(str: String?): Boolean {
        // find() succeeds if any character in the range U+4E00–U+9FA5 appears anywhere, so "abc中"
        // gives true.
        val pattern = Pattern.compile("[\\u4e00-\\u9fa5]+")
        val matcher = pattern.matcher(str ?: return false)
        return matcher.find()
    }

    fun getBitmap(mContext: Context, resId: Int, iconHight: Int): Bitmap? {
        // Resource id 123 at height 60 gives the key "123_h60".
        val key = "${resId}_h${iconHight}"
        var bitmap = ChatUtils.getInstance().getImage(key)
        if (bitmap == null) {
            bitmap = BitmapUtils.zoomImg(mContext.resources, resId, 0, iconHight)
            // Later calls with the same key reuse this bitmap instead of rescaling.
            ChatUtils.getInstance().putImage(key, bitmap)
        }
        return bitmap
    }


    /**
     * Same cache-or-scale lookup as the public overload, with an explicit width forwarded to
     * zoomImg.
     */
    private fun getBitmap(mContext: Context, resId: Int, width: Int, iconHight: Int): Bitmap? {
        val key = "${resId}_h${iconHight}"
        var bitmap = ChatUtils.getInstance().getImage(key)
        if (bitmap == null) {
            bitmap = BitmapUtils.zoomImg(mContext.resources, resId, width, iconHight)
            ChatUtils.getInstance().putImage(key, bitmap)
        }
        return bitmap
    }

    /**
     * 财富等级和魅力等级
     * levelType = 1 财富等级, levelType = 2 魅力等级
     */
    fun setUserLevel(textView: TextView, level: Int, levelType : Int) {
        var mLevel = level
        // Level 0 is shown as 1, on the 1_10 background.
        if (mLevel == 0) {
            mLevel++
        }
        if (mLevel > LEVEL_MAX) {
            mLevel = LEVEL_MAX
        }
        // After the clamp, only negative levels hide the view.
        if (mLevel < 0 || mLevel > LEVEL_MAX) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            val levelFileNameStr = getLevelFileNameStr(mLevel, levelType)
            // getIdentifier resolves the drawable by name, e.g. level 15 with type 1 gives
            // "rich_level_11_20".
            textView.setBackgroundResource(
                textView.context.resources.getIdentifier(
                    levelFileNameStr, "drawable", BaseApp.getInstance().packageName
                )
            )
            textView.text = mLevel.toString()
        }
    }

    /**
     * The number is drawn inside an image span, not as plain text on a background. Level 0 is not
     * raised here, so it picks the 1_10 image but draws "0".
     */
    fun setUserLevel(textView: TextView, level: Int, levelType: Int, iconHeight: Int) {
        var mLevel = level
        val builder = SpannableStringBuilder()
        if (mLevel > LEVEL_MAX) {
            mLevel = LEVEL_MAX
        }
        if (mLevel < 0 || mLevel > LEVEL_MAX) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE

            val imageSpan = getLevelImageSpan(textView.context, mLevel, levelType, iconHeight, 10)
            val levelStr = "level "
            val content = SpannableString(levelStr)
            // The span covers "level" but not the trailing space, so the badge replaces the word
            // and a space follows it.
            content.setSpan(imageSpan, 0, content.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(content)
            textView.text = builder
        }
    }


    /**
     * Wealth badge (type 1) with 10dp text. A null textView still gets a span, because the bitmap
     * loads through the application instance.
     */
    fun getUserLevelSpan(textView: TextView?, level: Int, iconHeight: Int): Any? {
        var level = level
        if (level > LEVEL_MAX) {
            level = LEVEL_MAX
        }
        return getLevelImageSpan(textView?.context, level, 1, iconHeight, 10)

    }

    @Throws(IOException::class)
    fun getPayLevelSpan(textView: TextView?, payLevel: Int, iconHeight: Int): Any? {
        // Zero and negative pay levels give no badge.
        if (payLevel <= 0) {
            return null
        }
        val resId = PayLevelGif.badgeResource(payLevel)
        // Levels 7–9 use the given hex text colour; all others use white.
        val txtColor = if (payLevel in 7..9) Color.parseColor("#ffb82d") else Color.WHITE
        // Gives null when textView is null.
        return textView?.let { PayLevelGifSpan(it, resId, payLevel, iconHeight, txtColor) }
    }

    fun getUserCharmLevelSpan(textView: TextView?, level: Int, iconHeight: Int): Any? {
        var level = level
        if (level > LEVEL_MAX) {
            level = LEVEL_MAX
        }
        return getLevelImageSpan(textView?.context, level, 2, iconHeight, 10)
    }


    /**
     * Only ranks 1–3 have icons; any other rank returns null.
     */
    fun getRankSpan(textView: TextView?, roomRank: Int, iconWidth: Int, iconHeight: Int): Any? {
        var roomRankResId = -1
        when (roomRank) {
            1 -> roomRankResId = R.drawable.room_rank_1
            2 -> roomRankResId = R.drawable.room_rank_2
            3 -> roomRankResId = R.drawable.room_rank_3
        }
        if (roomRankResId != -1) {
            // textView must be non-null for ranks 1–3, since both it and its context are
            // force-unwrapped here.
            return MessageUtils.getImageSpan(textView?.context!!, textView!!, roomRankResId, iconWidth, iconHeight)
        }
        return null
    }

    fun getImageSpanFromResId(textView: TextView?, resid: Int, iconHeight: Int): Any? {
        // Empty text, so only the image is drawn.
        return getImageSpan(textView?.context, "", resid, 0.0f, iconHeight,10)
    }

    fun getPrettyNoSpan(textView: TextView?, prettyNo: Int, iconHeight: Int): Any? {
        // The digit count picks the background width: 88 has 2 digits, giving the 1_2 image, and
        // 12345 gives the 5_6 image.
        val prettyNolength = prettyNo.toString().length
        val resId = when (prettyNolength) {
            in 1..2 -> {
                R.drawable.liang_icon_bg_1_2
            }
            in 3..4 -> {
                R.drawable.liang_icon_bg_3_4
            }
            else -> {
                R.drawable.liang_icon_bg_5_6
            }
        }
        // The number is centred at 62% of the bitmap width.
        return getImageSpan(textView?.context, prettyNo.toString(), resId, 0.62f, iconHeight, 10)
    }

    fun getTrueLoveSpan(textView: TextView?, trueLoveName: String, level: Int, iconHeight: Int): Any? {
        var resid = troveLoveResIds[0]
        // An empty name draws just the level, with 9dp text, on the first background.
        if (trueLoveName.isEmpty()) {
            val loveStr = "$level"
            return getImageSpan(textView?.context, loveStr, resid, 0.62f, iconHeight, 9)
        } else {
            val loveStr = "$trueLoveName $level"
            // The name length must be 1–3 because the list holds three ids; "ab" picks index 1.
            resid = troveLoveResIds[trueLoveName.length - 1]
            return getImageSpan(textView?.context, loveStr, resid, 0.62f, iconHeight, 9)
        }
    }

    fun getGuardSpan(textView: TextView?, guardName: String, level: Int, iconHeight: Int): Any? {
        var resid = guardResIds[0]
        if (guardName.isEmpty()) {
            return getImageSpan(textView?.context, "$level", resid, 0.62f, iconHeight,9)
        } else {
            val loveStr = "$guardName $level"
            // Same name-length rule as getTrueLoveSpan, with the name and level drawn together.
            resid = guardResIds[guardName.length - 1]
            return getImageSpan(textView?.context, loveStr, resid, 0.62f, iconHeight,9)
        }
    }

    /**
     * levelType = 1 财富等级, levelType = 2 魅力等级
     */
    private fun getDrawableResidFromLevel(context: Context?, level: Int, levelType: Int): Int {
        var mLevel = level
        // Level 0 is raised to 1 so that it falls in the 1_10 range.
        if (mLevel == 0) {
            mLevel++
        }

        val levelFileNameStr = getLevelFileNameStr(mLevel, levelType)
        // A null context gives -1. An unknown name makes getIdentifier return 0.
        return context?.resources?.getIdentifier(
            levelFileNameStr, "drawable", BaseApp.getInstance().packageName
        ) ?: -1
    }

    private fun getLevelFileNameStr(level: Int, levelType: Int): String {
        // Any type other than 1 is treated as charm.
        val levelTypeStr = if (levelType == 1) {
            "rich_level_"
        } else {
            "meili_level_"
        }

        // Ranges go in steps of ten. Anything above 50, or below 1, falls into "51_60", so level
        // 300 with type 2 gives "meili_level_51_60".
        val levelRangestr = if (level >= 1 && level <= 10) {
            "1_10"
        } else if (level >= 11 && level <= 20) {
            "11_20"
        } else if (level >= 21 && level <= 30) {
            "21_30"
        } else if (level >= 31 && level <= 40) {
            "31_40"
        } else if (level >= 41 && level <= 50) {
            "41_50"
        } else {
            "51_60"
        }
        return "$levelTypeStr$levelRangestr"
    }

    /**
     * levelType = 1 财富等级, levelType = 2 魅力等级
     */
    private fun getLevelImageSpan(context: Context?, level: Int, levelType: Int, iconHeight: Int,txtSize : Int): Any? {
        val resid = getDrawableResidFromLevel(context ?: BaseApp.getInstance(), level, levelType)
        // dp2px(iconHeight) becomes the target height passed to getBitmap.
        val imageWidth = dp2px(iconHeight)
        // Loads through the application instance rather than the nullable context, so a null
        // textView still yields a bitmap.
        val bitmap = getBitmap(BaseApp.getInstance(), resid, imageWidth)
        if (bitmap != null) {
            // Captured so that draw() can place the number relative to the bitmap.
            val bitmapWidth = bitmap.width
            val finalSpan: ImageSpan =
                object : CenterVerticalImageSpan(context?.applicationContext, bitmap) {
                    override fun draw(
                        canvas: Canvas,
                        text: CharSequence,
                        start: Int,
                        end: Int,
                        x: Float,
                        top: Int,
                        y: Int,
                        bottom: Int,
                        paint: Paint
                    ) {
                        // The bitmap is drawn first, so the text paints on top of it.
                        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
                        // The bounds terms cancel when bounds.top is 0, leaving the centre of the
                        // text line. For example, y=40, ascent=-30 and descent=8 give (48+10)/2 =
                        // 29.
                        val transY =
                            ((y + paint.fontMetricsInt.descent + y + paint.fontMetricsInt.ascent) / 2.0f - drawable.bounds.bottom / 2.0f + drawable.bounds.height() / 2.0f)
                        // These settings change the Paint that the caller passed in.
                        paint.color = Color.WHITE
                        paint.textSize = DisplayUtils.dp2px(txtSize).toFloat()
                        paint.isFakeBoldText = true
                        paint.textAlign = Paint.Align.CENTER
                        val fontMetrics = paint.fontMetrics
                        // Ascent is negative, so the baseline moves down by half the glyph height.
                        // For example, ascent -22 and descent 6 give a baseline of transY+8.
                        val textBaseLineY = transY - (fontMetrics.ascent + fontMetrics.descent) / 2
                        // For a 100px bitmap, levels up to 5 are centred at x+64 and higher levels
                        // at x+67.
                        val levelX = if(level <=5) x + bitmapWidth * 0.64f else x + bitmapWidth * 0.67f
                        val levelStr = String.format("%d", level)
                        canvas.drawText(levelStr, levelX, textBaseLineY, paint)
                    }
                }
            return finalSpan
        }
        return null
    }

    /**
     * General badge: any text, centred horizontally at perPaddingLeft times the bitmap width, and
     * vertically centred like getLevelImageSpan.
     */
    private fun getImageSpan(context: Context?,
                             textStr: String,
                             resid: Int,
                             perPaddingLeft: Float,
                             iconHeight: Int,
                             txtSize: Int,
                             textUpShiftDp: Float = 0.0f,
                             textColor : Int = Color.WHITE
    ): Any? {
        val imageWidth = dp2px(iconHeight)
        val bitmap = getBitmap(BaseApp.getInstance(), resid, imageWidth)
        if (bitmap != null) {
            val bitmapWidth = bitmap.width
            return object : CenterVerticalImageSpan(context?.applicationContext, bitmap) {
                override fun draw(
                    canvas: Canvas,
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    x: Float,
                    top: Int,
                    y: Int,
                    bottom: Int,
                    paint: Paint
                ) {
                    super.draw(canvas, text, start, end, x, top, y, bottom, paint)
                    val transY =
                        ((y + paint.fontMetricsInt.descent + y + paint.fontMetricsInt.ascent) / 2.0f - drawable.bounds.bottom / 2.0f + drawable.bounds.height() / 2.0f)
                    // The colour defaults to white, as in the level badges.
                    paint.color = textColor
                    paint.textSize = DisplayUtils.dp2px(txtSize).toFloat()
                    paint.isFakeBoldText = true
                    paint.textAlign = Paint.Align.CENTER
                    val fontMetrics = paint.fontMetrics
                    val textBaseLineY = transY - (fontMetrics.ascent + fontMetrics.descent) / 2
                    // With perPaddingLeft 0.62 and a 100px bitmap, the text centre is at x+62.
                    val textX = x + (bitmapWidth * perPaddingLeft)
                    canvas.drawText(textStr, textX, textBaseLineY, paint)
                }
            }
        }
        return null
    }

}
