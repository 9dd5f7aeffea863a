/*
 * A full-width popup card for another chat user, showing their avatar, nickname and a sex/age
 * badge; taps open the user detail page or a photo previewer. init configures the window with
 * binding.root as its content. setUserInfo then fills the views and appends a badge to
 * ll_user_info. Photo taps go through onClick, which maps the five thumbnail views to indexes 0 to
 * 4. showImagePreview turns each photo into an ImageInfo that carries a thumbnail's size and
 * window position, so the previewer can open from that thumbnail.
 */
package com.garrenex.android.view.pop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.view.ShapeTextView
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutPrivateImUserInfoBinding
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.therouter.TheRouter

class PrivateIMUserInfoPop(context: Context) : PopupWindow(context), View.OnClickListener {

    private val binding = LayoutPrivateImUserInfoBinding.inflate(LayoutInflater.from(context))
    /**
     * Thumbnail views in display order. showImagePreview takes photo i's start position from entry
     * i and falls back to the last view past index 4.
     */
    private val picImageViews = arrayOf(
        binding.imageOne,
        binding.imageTwo,
        binding.imageThree,
        binding.imageFour,
        binding.imageFive
    )
    /**
     * Photo URLs for the preview; while this is null or empty, thumbnail taps do nothing.
     */
    private var cachePhotos: List<String>? = null
    /**
     * 200dp height value readable from outside; only this class can change it.
     */
    var showHeight: Int = dp2px(200)
        private set

    init {
        // Set here because the root was inflated without a parent and therefore has no layout
        // params of its own.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 背景透明
        setBackgroundDrawable(null)
        isTouchable = true
        // Lets the popup interact with the input method, while SOFT_INPUT_STATE_HIDDEN asks for
        // the keyboard to stay hidden when the window appears.
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN

        // 设置 PopupWindow 外部可点击
        isOutsideTouchable = true
        picImageViews.forEach { it.setOnClickListener(this) }
    }

    fun setUserInfo(data: TFCurrentUserData) {
        // The listener is replaced on every call, so it navigates with the latest user's id.
        binding.rlUserInfo.setOnDebouncingClickListener {
            TheRouter.build("https://router.example/router/native/userdetailpage")
                .withLong("USER_ID", data.id)
                .navigation(it.context)
        }
        binding.imageAvatar.loadUrl(data.pic)
        // A null nickname shows as empty text.
        binding.textName.text = data.nickName ?: ""
        // Badges are appended and never cleared, so each call to setUserInfo adds another badge to
        // the row.
        addSexAgeView(data.sex, data.age)
    }

    private fun addSexAgeView(sex: Int?, age: Int?) {
        val pointTextView = ShapeTextView(binding.root.context).apply {
            // Shape 0 with a 20dp radius and a 1dp semi-transparent white stroke forms a pill
            // outline; the text uses the same color.
            shapeDrawableBuilder.setShape(0).setStrokeWidth(dp2px(1))
                .setStrokeColor(Color.parseColor("#80FFFFFF"))
                .setRadius(dp2px(20F))
                .intoBackground()
            // A missing age shows as 0.
            text = "${age ?: 0}"
            textSize = 10F
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#80FFFFFF"))
            setPadding(dp2px(5), 0, dp2px(5), 0)
            // Sex 2 selects the girl icon. Any other value, null included, selects the boy icon,
            // which is drawn at the left of the text.
            val iconResId = when (sex) {
                2 -> R.drawable.icon_pp_girl_new
                else -> R.drawable.icon_pp_boy_new
            }
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(binding.root.context, iconResId),
                null, null,
                null
            )
        }


        // The badge has a fixed 16dp height and a 4dp gap before the next badge. Its width wraps
        // the text and the icon.
        val pTVLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            dp2px(16)
        )
            .apply {
                rightMargin = dp2px(4)
            }
        binding.llUserInfo.addView(pointTextView, pTVLayoutParams)
    }

    /**
     * Same pill style as the age badge, but with text only and no icon.
     */
    private fun addTagView(text: String) {
        val pointTextView = ShapeTextView(binding.root.context).apply {
            shapeDrawableBuilder.setShape(0).setStrokeWidth(dp2px(1))
                .setStrokeColor(Color.parseColor("#80FFFFFF"))
                .setRadius(dp2px(20F))
                .intoBackground()
            this.text = text
            textSize = 10F
            setTextColor(Color.parseColor("#80FFFFFF"))
            setPadding(dp2px(5), 0, dp2px(5), 0)
            gravity = Gravity.CENTER
        }


        val pTVLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            dp2px(16)
        )
            .apply {
                rightMargin = dp2px(4)
            }

        binding.llUserInfo.addView(pointTextView, pTVLayoutParams)
    }

    override fun onClick(v: View?) {
        // Only the five thumbnail ids open a preview; a null view or any other id is ignored.
        when (v?.id) {
            R.id.imageOne -> {
                showImagePreview(0)
            }
            R.id.imageTwo -> {
                showImagePreview(1)
            }
            R.id.imageThree -> {
                showImagePreview(2)
            }
            R.id.imageFour -> {
                showImagePreview(3)
            }
            R.id.imageFive -> {
                showImagePreview(4)
            }
        }
    }

    private fun showImagePreview(index: Int) {
        if (cachePhotos.isNullOrEmpty()) {

            return
        }
        // At most six photos are previewed. With only five thumbnails, photo index 5 uses the
        // fifth view's bounds as its start position.
        val photos = if (cachePhotos!!.size > 6) {
            cachePhotos!!.subList(0, 6)
        } else {
            cachePhotos!!
        }
        val imagesUrl = ArrayList<ImageInfo>()
        //小图信息
        for (i in photos.indices) {
            val curImageView = if (i in 0 until picImageViews.size) {
                picImageViews[i]
            } else {
                picImageViews[picImageViews.size - 1]
            }
            val imageInfo = ImageInfo()
            imageInfo.bigImageUrl = photos[i]
            // Each view's size and window location tell the previewer where its thumbnail is on
            // screen. A view that has not been laid out yet reports 0 for these values.
            imageInfo.imageViewWidth = curImageView.width
            imageInfo.imageViewHeight = curImageView.height
            val location = IntArray(2)
            curImageView.getLocationInWindow(location)
            imageInfo.imageViewX = location[0]
            // Subtracting the status bar height measures y from below the status bar; e.g. a
            // window y of 400 with a 72px bar gives 328.
            imageInfo.imageViewY = location[1] - ImmersionBar.getStatusBarHeight(App.instance)
            imagesUrl.add(imageInfo)
        }
        val intent = Intent(binding.root.context, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        // The list travels as a Serializable under IMAGE_INFO, and CURRENT_ITEM selects which
        // photo opens first. The index is passed without checking it against the list size.
        bundle.putSerializable("IMAGE_INFO", imagesUrl)//大图信息
        bundle.putInt("CURRENT_ITEM", index)
        intent.putExtras(bundle)
        binding.root.context.startActivity(intent)
    }
}
