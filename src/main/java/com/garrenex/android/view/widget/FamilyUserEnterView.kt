/*
 * A banner row for one room entry. It inflates an avatar-and-label layout into itself. setData
 * loads message.pic into the avatar and sets the label to the nickname, shortened by
 * StringUtils.formatStringMaxLength with limit 8. FamilyUserEnterAnimView builds one of these for
 * each queued message.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.bean.PPSeMessage
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.StringUtils

/**
 * @Description: 家族用户进入提示文字
 */
class FamilyUserEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textDefaultUserEnter: TextView
    private val mImageAvatar: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_family_user_enter_pop, this, true)
        textDefaultUserEnter = findViewById(R.id.text_default_user_enter)
        mImageAvatar = findViewById(R.id.image_avatar)
    }

    fun setData(message: PPSeMessage) {
        loadUrl(mImageAvatar, message.pic)
        // The suffix is appended after shortening, so it always shows in full whatever the
        // nickname length.
        textDefaultUserEnter.text = StringUtils.formatStringMaxLength(message.nickName, 8) + " 进入房间"
    }
}
