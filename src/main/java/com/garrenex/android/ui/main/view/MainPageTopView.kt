/*
 * Builds a home-page header that shows two rows of five ranking avatars, two ranking buttons that
 * open web pages, and an auto-scrolling banner. Construction inflates the layout and wires the
 * ranking buttons at once. The banner's adapter, lifecycle observer and page-click handling are
 * set only in initBannerView, and showBannerData relies on them. updateRankViews can be called any
 * number of times because it resets every avatar before loading new ones.
 */
package com.garrenex.android.ui.main.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.garrenex.android.R
import com.garrenex.android.databinding.MainPageTopViewBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.bean.TFBannerItem
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.main.adapter.MineBannerAdapter
import com.garrenex.android.utils.EnterRoomUtils
import com.therouter.TheRouter

class MainPageTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * The layout is inflated with this view as its parent and attached straight away, so it
     * becomes this FrameLayout's only child.
     */
    private val binging = MainPageTopViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs during construction, so the ranking buttons respond as soon as the view exists.
        initView()
    }

    fun initView() {
        // Each ranking button opens the web route, passing a level-page address built from a fixed
        // ranking key.
        binging.richRank.setOnClickListener {
            TheRouter.build("https://sample-app.example/router/web")
                .withString("url", RoutePath.H5.getLevelPageUrl("RICH"))
                .navigation(context)
        }
        binging.meiliRank.setOnClickListener {
            TheRouter.build("https://sample-app.example/router/web")
                .withString("url", RoutePath.H5.getLevelPageUrl("CHARM"))
                .navigation(context)
        }
    }

    //更新排行榜头像
    fun updateRankViews(
        richRankUsers: List<OtherUserInfo>?,
        charmRankUsers: List<OtherUserInfo>?
    ) {
        // There are exactly five avatar slots per row, so only the first five users of each list
        // can appear.
        val richRankViews = listOf(
            binging.richUser1,
            binging.richUser2,
            binging.richUser3,
            binging.richUser4,
            binging.richUser5
        )

        val charmRankViews = listOf(
            binging.meiliUser1,
            binging.meiliUser2,
            binging.meiliUser3,
            binging.meiliUser4,
            binging.meiliUser5
        )

        //重置所有排行榜的头像为默认头像
        richRankViews.forEach { view ->
            view.setImageResource(R.drawable.rc_default_portrait)
        }
        // Every slot is reset to the default portrait first. If a list shrinks from 5 users to 3,
        // slots 4 and 5 would otherwise keep the old avatars. A null list leaves the whole row on
        // the default.
        charmRankViews.forEach { view ->
            view.setImageResource(R.drawable.rc_default_portrait)
        }

        //更新富豪排行榜的前5位头像
        richRankUsers?.forEachIndexed { index, user ->
            if (index < richRankViews.size) {
                // The index guard skips extra users: with 7 users, indexes 5 and 6 are ignored.
                // Images are requested at 27dp.
                loadPicUrl(richRankViews[index], user.user?.avatar, dp2px(27))
            }
        }
        //更新颜值排行榜的前5位头像
        charmRankUsers?.forEachIndexed { index, user ->
            if (index < charmRankViews.size) {
                loadPicUrl(charmRankViews[index], user.user?.avatar, dp2px(27))
            }
        }

    }

    //显示首页上部banner
    fun showBannerData(data: List<TFBannerItem>?) {
        // A null or empty list hides the banner entirely; any other list shows it and hands it the
        // items.
        if (data == null || data.isEmpty()) {
            //影藏banner
            binging.mainPageBanner.visibility = GONE
        } else {
            binging.mainPageBanner.visibility = VISIBLE
            binging.mainPageBanner.create(data)
        }
    }


    fun initBannerView(owner: LifecycleOwner) {
        //region onTFBanner
        binging.mainPageBanner.setAdapter(MineBannerAdapter())
        binging.mainPageBanner.registerLifecycleObserver(owner.lifecycle)
        binging.mainPageBanner.setInterval(5000)
        binging.mainPageBanner.setIndicatorStyle(0)

        // Two white indicator colours are passed, the first at half alpha.
        binging.mainPageBanner.setIndicatorSliderColor(Color.parseColor("#80FFFFFF"), Color.parseColor("#FFFFFF"))
        //指示器
        binging.mainPageBanner.setIndicatorMargin(0, 0, 0, dp2px(4))
        binging.mainPageBanner.setIndicatorSliderGap(dp2px(4))
        binging.mainPageBanner.setIndicatorSliderRadius(dp2px(3))
        binging.mainPageBanner.setOnPageClickListener { banner, position ->
            val data = (binging.mainPageBanner.getData().get(position) as TFBannerItem)
            // "H5" opens the target as a web url and "ROOM" enters the room whose id is the
            // target. Any other jump_type does nothing.
            when (data.jump_type) {
                "H5" -> TheRouter.build("https://sample-app.example/router/web").withString("url", data.target).navigation(context)
                "ROOM" -> {
                    data.target?.let {
                        // A null target skips this call. A target that is not a number makes
                        // toLong throw.
                        EnterRoomUtils.enterRoom(it.toLong(), null)
                    }
                }
            }
        }
        //endregion

    }

    /**
     * Both lifecycle hooks are empty, so calling them has no effect.
     */
    fun onResume() {
    }

    fun onPause() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }


}
