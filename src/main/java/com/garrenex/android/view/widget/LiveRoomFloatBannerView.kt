/*
 * Shows a floating image carousel in a live room, with a dot indicator below it. bindShow builds
 * one BannerViewPager on the first non-empty list, ties it to the given Lifecycle and then only
 * refreshes its data on later calls. Each page loads the item's pic as an image. A tap reads the
 * item at that position from the pager's current data and acts on its jump_type. H5 opens the web
 * route with target as its url, and ROOM enters the room whose id is target.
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
import com.garrenex.android.R
import com.garrenex.android.framework.bean.TFBannerItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.EnterRoomUtils
import com.therouter.TheRouter
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.IndicatorView

class LiveRoomFloatBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var clickListener: ((TFBannerItem) -> Unit)? = null
    private var bannerPager: BannerViewPager<TFBannerItem>? = null

    fun setActivityClickListener(listener: (TFBannerItem) -> Unit) {
        clickListener = listener
    }

    private val bannerAdapter = object : BaseBannerAdapter<TFBannerItem>() {
        override fun bindData(
            holder: BaseViewHolder<TFBannerItem>,
            data: TFBannerItem,
            position: Int,
            pageSize: Int
        ) {

            // Every item is shown as an image, whatever its format, using the room-specific item
            // layout.
            val imageView = holder.findViewById<ImageView>(R.id.image_content)
            imageView.isVisible = true
            imageView.loadUrl(data.pic)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.layout_live_room_float_activity_item
        }
    }

    fun bindShow(
        lifecycleRegistry: Lifecycle,
        list: List<TFBannerItem>
    ) {
        // Once built, later calls only swap in new data. Size, indicator and click handling stay
        // as first configured.
        if (bannerPager != null) {
            bannerPager?.refreshData(list)
            return
        }
        removeAllViews()

        // An empty list builds nothing and keeps bannerPager null, so a later non-empty call can
        // still build.
        if (list.isEmpty()) {
            return
        }

        isVisible = true


        // 初始化广告轮播
        val bannerViewPager = BannerViewPager<TFBannerItem>(context)
        lifecycleRegistry.addObserver(bannerViewPager)
        // The pager is a fixed 47 by 47 dp square, with the indicator centred 5 dp below it.
        addView(
            bannerViewPager, LayoutParams(dp2px(47), dp2px(47))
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
        this@LiveRoomFloatBannerView.addView(indicatorView, layoutParams)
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
            // Autoplay moves one page every 3000 ms with a 300 ms scroll, looping from the last
            // page to the first.
            setInterval(3000)
            scrollDuration = 300
            isAutoPlay = true
            isCanLoop = true //可循环
            setOnPageClickListener { _, position ->
                try {
                    // Uses the pager's current data, so taps after refreshData resolve against the
                    // new list. An out-of-range position throws and is caught below.
                    val item = bannerPager?.data?.get(position)

                    if (item != null) {
                        clickListener?.invoke(item)
                        // A null item does nothing. Any jump_type other than H5 or ROOM only
                        // notifies the click listener.
                        if (item.jump_type == "H5") {
                            TheRouter
                                .build("https://jiuyuanwangluo.com/router/web")
                                .withString("url", item.target)
                                .navigation(this@LiveRoomFloatBannerView.context)
                        } else if (item.jump_type == "ROOM") {
                            // target must parse as a Long. For example, "12345" enters room 12345,
                            // while a non-numeric value throws NumberFormatException into the
                            // catch below, and a null target does nothing.
                            item.target?.toLong()?.let {
                                EnterRoomUtils.enterRoom(it, null)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }.create(list)
        // Stored only after create has run, which marks the view as built for later bindShow
        // calls.
        bannerPager = bannerViewPager
    }
}
