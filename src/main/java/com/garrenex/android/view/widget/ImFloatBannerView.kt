/*
 * Shows a small auto-playing carousel of floating banner items, each page either a static image or
 * a looping Lottie animation, with a dot indicator below it. The pager is built once, on the first
 * bindShow with a non-empty list. That call ties it to the given Lifecycle and stores it in
 * bannerPager, and later calls only swap data into the same pager. A tap looks up the item at that
 * position in the pager's current data and passes it to the listener set through
 * setActivityClickListener.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.garrenex.android.R
import com.garrenex.android.framework.bean.ImFloatBannerItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.IndicatorView

class ImFloatBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Read only at tap time, so it may be set before or after bindShow.
     */
    private var clickListener: ((ImFloatBannerItem) -> Unit)? = null
    /**
     * Stays null until the first non-empty bindShow. Once set, it routes every later bindShow to
     * refreshData.
     */
    private var bannerPager: BannerViewPager<ImFloatBannerItem>? = null

    fun setActivityClickListener(listener: (ImFloatBannerItem) -> Unit) {
        clickListener = listener
    }

    /**
     * One adapter serves every page. It picks the view from picFormat, and leaves both views as
     * they are for any other value.
     */
    private val bannerAdapter = object : BaseBannerAdapter<ImFloatBannerItem>() {
        override fun bindData(
            holder: BaseViewHolder<ImFloatBannerItem>,
            data: ImFloatBannerItem,
            position: Int,
            pageSize: Int
        ) {
            val lottieView = holder.findViewById<LottieAnimationView>(R.id.lottie_view)
            val imageView = holder.findViewById<ImageView>(R.id.image_content)

            // Each branch sets both visibilities, so only the view that matches the item's format
            // shows.
            when (data.picFormat) {
                "image" -> {
                    lottieView.isVisible = false
                    imageView.isVisible = true
                    imageView.loadUrl(data.pic)
                }

                "lottie" -> {
                    lottieView.isVisible = true
                    imageView.isVisible = false
                    // 加载 Lottie 动画
                    val lottieFolderName = data.pic
                    // An empty folder name leaves the Lottie view visible with no new animation
                    // loaded.
                    if (lottieFolderName.isEmpty()) return
                    // Expects an assets folder laid out by name. For example, pic "gift" loads
                    // "gift/gift.json" with its images from "gift/images".
                    lottieView.imageAssetsFolder = "$lottieFolderName/images"
                    lottieView.setAnimation("$lottieFolderName/$lottieFolderName.json")
                    lottieView.repeatCount = LottieDrawable.INFINITE
                    lottieView.repeatMode = LottieDrawable.RESTART
                    lottieView.playAnimation()
                }
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.layout_float_activity_item
        }
    }

    fun bindShow(
        lifecycleRegistry: Lifecycle,
        list: List<ImFloatBannerItem>
    ) {
        // After the first build, later calls only refresh data. Layout, observer, indicator and
        // click listener are not set again.
        if (bannerPager != null) {
            bannerPager?.refreshData(list)
            return
        }
        removeAllViews()

        // With an empty list nothing is built and bannerPager stays null, so a later non-empty
        // call can still build the carousel.
        if (list.isEmpty()) {
            return
        }

        isVisible = true


        // 初始化广告轮播
        val bannerViewPager = BannerViewPager<ImFloatBannerItem>(context)
        // Registering the pager as an observer lets it follow the host's lifecycle.
        lifecycleRegistry.addObserver(bannerViewPager)
        addView(
            bannerViewPager, LayoutParams(dp2px(57), dp2px(57))
        )

        // 指示器
        val indicatorView = IndicatorView(getContext())
        // 设置宽高参数
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL // 水平居中
            topMargin = dp2px(5) // 顶部间距
        }

        // 添加指示器到布局
        this@ImFloatBannerView.addView(indicatorView, layoutParams)
        bannerViewPager.apply {
            adapter = bannerAdapter
            setIndicatorView(indicatorView)
            setIndicatorSliderColor(
                Color.parseColor("#33FFFFFF"),
                Color.parseColor("#80FFFFFF")
            )
            setIndicatorStyle(4)
            setIndicatorSliderWidth(dp2px(5), dp2px(5))
            setIndicatorHeight(dp2px(5))
            setIndicatorSliderGap(dp2px(4))
            // Pages advance every 3000 ms with a 300 ms scroll, and looping carries the last page
            // back to the first.
            setInterval(3000)
            scrollDuration = 300
            isAutoPlay = true
            isCanLoop = true //可循环
            setOnPageClickListener { _, position ->
                try {
                    // Reads the pager's own data rather than the list passed to create, so taps
                    // match data swapped in by refreshData. A bad position throws and is caught
                    // below.
                    val item = bannerPager?.data?.get(position)
                    if (item != null) {
                        clickListener?.invoke(item)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }.create(list)
        // Assigned only after create, so the click handler and later bindShow calls see the
        // finished pager.
        bannerPager = bannerViewPager
    }
}
