/*
 * Turns numeric levels and user tag data into what Android views show: charm, wealth, pay and fan
 * levels become background drawables, icons, text, colours and visibility, and level experience
 * fields become whole-number percentages. Every method sits on one stateless object, and each call
 * fully decides what it sets on the views it is given. setRoomUserTag builds on the others: it
 * fills a shared tag layout and hands its level badge to setRichLevel or setMeiliLevel. Level
 * bands are ten wide, so the drawable depends only on which band a level falls in. Null views make
 * a method return without doing anything.
 */
package com.garrenex.android.utils

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.framework.bean.FansInfo
import com.garrenex.android.framework.bean.Level
import com.garrenex.android.framework.bean.MatchmakingRoomRole
import com.garrenex.android.framework.bean.UserTag
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager

object LevelDispUtil {

    /**
     * 魅力等级
     * @param tv
     * @param level
     */
    fun setMeiliLevel(tv: TextView?, level: Int){
        if (tv == null) {
            return
        }
        // Level 25 falls in 20..29. A negative level matches no branch, so the view keeps whatever
        // background it already had.
        if (level in 0..9) {
            tv.setBackgroundResource(R.drawable.meili_level_1_10)
        } else if (level in 10..19) {
            tv.setBackgroundResource(R.drawable.meili_level_11_20)
        } else if (level in 20..29) {
            tv.setBackgroundResource(R.drawable.meili_level_21_30)
        } else if (level in 30..39) {
            tv.setBackgroundResource(R.drawable.meili_level_31_40)
        } else if (level in 40..49) {
            tv.setBackgroundResource(R.drawable.meili_level_41_50)
        } else if (level >= 50) {
            tv.setBackgroundResource(R.drawable.meili_level_51_60)
        }
        // The number is written even when no background branch matched, for example for -1.
        tv.text = if (level < 10) {
            "$level"
        }else{
            "$level"
        }

    }

    /**
     * 魅力等级首位图标
     * @param imgView
     * @param level
     */
    fun setMeiliLevelHeadIcon(imgView: ImageView?, level: Int){
        if (imgView == null) {
            return
        }
        // Uses the same ten-wide bands as setMeiliLevel, but sets the image source. The last range
        // runs from 50 to Int.MAX_VALUE, and negative levels leave the icon unchanged.
        when (level) {
            in 0..9 -> {
                imgView.setImageResource(R.drawable.meili_level_icon_1_10)
            }
            in 10..19 -> {
                imgView.setImageResource(R.drawable.meili_level_icon_11_20)
            }
            in 20..29 -> {
                imgView.setImageResource(R.drawable.meili_level_icon_21_30)
            }
            in 30..39 -> {
                imgView.setImageResource(R.drawable.meili_level_icon_31_40)
            }
            in 40..49 -> {
                imgView.setImageResource(R.drawable.meili_level_icon_41_50)
            }
            in 50..Int.MAX_VALUE -> {
                imgView.setImageResource(R.drawable.meili_level_icon_51_60)
            }
        }
    }

    /**
     * 贵族等级
     *
     * @param tv
     * @param payLevel 贵族等级
     */
    fun setPayLevel(tv: TextView?, payLevel: Int) {
        if (tv == null) {
            return
        }
        // PayLevelGif.clear runs before the early return, so it also runs when the badge ends up
        // hidden.
        PayLevelGif.clear(tv)
        // A pay level of zero or less hides the badge, and the method returns before setting the
        // background or text.
        if (payLevel <= 0) {
            tv.visibility = View.GONE
            return
        }

        tv.visibility = View.VISIBLE
        PayLevelGif.background(tv, PayLevelGif.badgeResource(payLevel))
        tv.text = payLevel.toString()
        tv.setPadding(19, 0, 0, 0)
        tv.includeFontPadding = false
        tv.gravity = Gravity.CENTER
        // Levels 7 to 9 use #ffb82d for the text. Every other positive level uses white.
        if (payLevel in 7..9) {
            tv.setTextColor(Color.parseColor("#ffb82d"))
        } else {
            tv.setTextColor(Color.WHITE)
        }
    }

    /**
     * 财富等级
     * @param tv
     * @param level
     */
    fun setRichLevel(tv: TextView?, level: Int){
        if (tv == null) {
            return
        }
        // Uses the same banding as setMeiliLevel with the rich drawables. A negative level still
        // gets its number as text but no background change.
        when (level) {
            in 0..9 -> {
                tv.setBackgroundResource(R.drawable.rich_level_1_10)
            }
            in 10..19 -> {
                tv.setBackgroundResource(R.drawable.rich_level_11_20)
            }
            in 20..29 -> {
                tv.setBackgroundResource(R.drawable.rich_level_21_30)
            }
            in 30..39 -> {
                tv.setBackgroundResource(R.drawable.rich_level_31_40)
            }
            in 40..49 -> {
                tv.setBackgroundResource(R.drawable.rich_level_41_50)
            }
            in 50..Int.MAX_VALUE -> {
                tv.setBackgroundResource(R.drawable.rich_level_51_60)
            }
        }
        tv.text = if (level < 10) {
            "$level"
        }else{
            "$level"
        }
    }

    /**
     * 财富等级首位图标
     * @param imgView
     * @param level
     */
    fun setRichLevelHeadIcon(imgView: ImageView?, level: Int){
        if (imgView == null) {
            return
        }
        // Unlike setMeiliLevelHeadIcon, this sets the view background rather than the image
        // source.
        when (level) {
            in 0..9 -> {
                imgView.setBackgroundResource(R.drawable.rich_level_icon_1_10)
            }
            in 10..19 -> {
                imgView.setBackgroundResource(R.drawable.rich_level_icon_11_20)
            }
            in 20..29 -> {
                imgView.setBackgroundResource(R.drawable.rich_level_icon_21_30)
            }
            in 30..39 -> {
                imgView.setBackgroundResource(R.drawable.rich_level_icon_31_40)
            }
            in 40..49 -> {
                imgView.setBackgroundResource(R.drawable.rich_level_icon_41_50)
            }
            in 50..Int.MAX_VALUE -> {
                imgView.setBackgroundResource(R.drawable.rich_level_icon_51_60)
            }
        }
    }

    /**
     * The four child views are looked up by id. If the layout is null or an id is missing, the
     * safe calls below silently skip that view.
     */
    fun setRoomUserTag(layout: View?, userTag: UserTag){
        val roomRole = layout?.findViewById<ShapeTextView>(R.id.roomRole)
        val newUserTag = layout?.findViewById<ShapeTextView>(R.id.newUserTag)
        val vipTag = layout?.findViewById<ImageView>(R.id.vipTag)
        val levelTag = layout?.findViewById<TextView>(R.id.levelTag)
        if(userTag.roomRole == null){
            roomRole?.visibility = View.GONE
        }else{
            // The owner check runs first, so a role that passes both checks gets the owner label.
            // A role that passes neither hides the tag.
            userTag.roomRole?.let { role ->
                roomRole?.visibility = View.VISIBLE
                if (MatchmakingRoomRole.hasOwner(role)) {
                    roomRole?.text = "房主"
                    // Builds a gradient fill and a stroke colour, turns 0.5 dp into whole pixels
                    // for the stroke width, and applies the result as the background.
                    roomRole?.shapeDrawableBuilder?.setSolidGradientColors(Color.parseColor("#FF8083"), Color.parseColor("#FF3E7B"))?.setStrokeColor(Color.parseColor("#FFD8AE"))?.setStrokeWidth(0.5f.dp2px().toInt())?.intoBackground()
                } else if (MatchmakingRoomRole.hasManagement(role)) {
                    roomRole?.text = "管理"
                    roomRole?.shapeDrawableBuilder?.setSolidGradientColors(Color.parseColor("#FF9E0D"), Color.parseColor("#FF8C00"))?.setStrokeColor(Color.parseColor("#FFD8AE"))?.setStrokeWidth(0.5f.dp2px().toInt())?.intoBackground()
                }else{
                    roomRole?.visibility = View.GONE
                }
            }
        }

        // isNewUser is nullable, and null counts as false, so the tag is hidden. hasVip below
        // works the same way.
        if (userTag.isNewUser == true) {
            newUserTag?.visibility = View.VISIBLE
        }else{
            newUserTag?.visibility = View.GONE
        }

        if (userTag.hasVip == true) {
            vipTag?.visibility = View.VISIBLE
        }else{
            vipTag?.visibility = View.GONE
        }

        // Only one badge is shown: the higher of the two levels, with ties going to wealth, and
        // null counted as 0. For example, rich 12 and charm 12 calls setRichLevel(12), while rich
        // 3 and charm 8 calls setMeiliLevel(8).
        if ((userTag.richLevel ?: 0) >= (userTag.charmLevel ?: 0)) {
            //富等级
            setRichLevel(levelTag, userTag.richLevel ?: 0)
        } else {
            //魅力等级
            setMeiliLevel(levelTag, userTag.charmLevel ?: 0)
        }
    }


    /**
     * 获取当前等级进度
     */
    fun getNextLevelProgress(level: Level): Int{
        // The span is level_total_exp minus now_level_exp, and the result is (span −
        // level_upgrade_exp) / span × 100, truncated. For example, total 1500, now 1000 and
        // upgrade 200 give a span of 500, then 300 / 500, which is 60.
        val currLevelTotalExp =(level.level_total_exp?: 0) - (level.now_level_exp?: 0);
        val currLevelUpExp = currLevelTotalExp -(level.level_upgrade_exp?: 0)
        return ((currLevelUpExp.toFloat() / currLevelTotalExp) * 100).toInt()
    }

    /**
     * 获取当前等级第二进度
     */
    fun getSecondLevelProgress(level: Level, addExp: Long): Int{
        val currLevelTotalExp =(level.level_total_exp?: 0) - (level.now_level_exp?: 0);
        // Same formula as getNextLevelProgress with addExp added to the numerator. For example, a
        // span of 500, upgrade 200 and addExp 100 give 400 / 500, which is 80. If addExp is larger
        // than level_upgrade_exp, the result is over 100.
        val currLevelUpExp = currLevelTotalExp -(level.level_upgrade_exp?: 0) + addExp
        return ((currLevelUpExp.toFloat() / currLevelTotalExp) * 100).toInt()
    }

    /**
     * 获取当前经验值
     */
    fun getCurrExp(level: Level?): Long{
        // Equals the numerator of getNextLevelProgress. A null level, or a null field, counts as
        // 0.
        return (level?.level_total_exp ?: 0) - (level?.now_level_exp ?: 0) - (level?.level_upgrade_exp ?: 0)
    }

    fun setTrueLoveLevel(textView: TextView, fansInfo: FansInfo?) {
        if (fansInfo == null) {
            textView.visibility = View.GONE
        }else {
            textView.visibility = View.VISIBLE
            // The label is the current room's fans_setting name, a space, then the fan level, or 0
            // when the level is absent.
            val preEnterRoomResult = LiveRoomInfoManager.instance.preEnterRoomLiveData.value
            val name = preEnterRoomResult?.fans_setting?.name
            val text = name + ' ' + (fansInfo.level?.level ?: 0)
            textView.text = text
            // Guard fans get guard_level_bg, and all other fans get true_love_level_bg.
            if (fansInfo.isGuard) {
                textView.setBackgroundResource(R.drawable.guard_level_bg)
            } else {
                textView.setBackgroundResource(R.drawable.true_love_level_bg)
            }
        }
    }
}
