/*
 * A small badge that shows a gender icon beside an age text. init fixes its padding, white 9dp
 * centered text and no font padding. setSex picks the left icon and toggles isSelected, so the
 * selector background shows the matching state. setAge writes the given value straight into the
 * text.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px

/**
 * 用户性别和年龄标签
 */
class SexAgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // The padding is uneven: 2dp on the icon side and 5dp after the text.
        setPadding(dp2px(2), 0, dp2px(5), 0)
        includeFontPadding = false
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
        gravity = Gravity.CENTER
        compoundDrawablePadding = dp2px(0)
    }


    fun setSex(sex: Int?) {
        val drawable: Drawable?
        background = ContextCompat.getDrawable(context, R.drawable.select_personal_gender_bg)

        // Only 2 selects the girl icon with isSelected false; null, 0, 1 and every other value get
        // the boy icon with isSelected true.
        if (sex == 2) {
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_pp_girl_new)
            isSelected = false
            setTextColor(Color.parseColor("#ffffff"))
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_pp_boy_new)
            isSelected = true
            setTextColor(Color.parseColor("#ffffff"))

        }
        // Only this Int overload sets a 2dp icon gap. The String overload keeps the current gap,
        // which is 0 unless this overload ran first.
        compoundDrawablePadding = dp2px(2)
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setSex(sex: String?) {
        val drawable: Drawable?
        background = ContextCompat.getDrawable(context, R.drawable.select_personal_gender_bg)

        // The match is exact and case-sensitive, so "female", null and any other string take the
        // boy branch.
        if (sex == "FEMALE") {
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_pp_girl_new)
            isSelected = false
            setTextColor(Color.parseColor("#ffffff"))
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.icon_pp_boy_new)
            isSelected = true
            setTextColor(Color.parseColor("#ffffff"))
        }
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setAge(birthday: String?) {
        // The value is shown as given, with no age computed from it; a Kotlin template turns null
        // into the text "null".
        text = "$birthday"
    }

    fun setAge(birthday: Int?) {
        // As in the String overload, a null Int shows as "null".
        text = "$birthday"
    }
}
