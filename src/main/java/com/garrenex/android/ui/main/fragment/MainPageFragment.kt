/*
 * Hosts the home page: a status-bar spacer, a banner and rank header, and a tab strip bound to a
 * ViewPager2 whose pages are room lists. initView wires the tabs before it observes data, so the
 * mediator and adapter exist when the view model's preload data arrives; each new menu entry then
 * appends one title and one page. The tabs list and the adapter grow in step, and the mediator
 * reads titles from tabs by page position, so the two must always be appended together. Before
 * entering a room, the open-room button checks the user's room ids and own room, and initializes
 * the beauty renderer first when needed.
 */
package com.garrenex.android.ui.main.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.faceunity.nama.FURenderer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentHomeMainBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.setStatusBarHeight
import com.garrenex.android.party.PartyRoomListFragment
import com.garrenex.android.ui.main.adapter.HomeMainAdapter
import com.garrenex.android.ui.main.vm.MainViewModel
import com.garrenex.android.utils.EnterRoomUtils
import com.therouter.TheRouter
import kotlin.math.abs

class MainPageFragment : BaseFragment<FragmentHomeMainBinding>(), TabLayout.OnTabSelectedListener {
    /**
     * Created in initTab for each view, because it needs viewLifecycleOwner, which exists only
     * once the view is created; initTab is the first code to touch it.
     */
    private lateinit var mPageAdapter: HomeMainAdapter
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Tab titles in page order; also acts as the duplicate check that stops repeated preload
     * emissions from adding the same tab twice.
     */
    private val tabs = mutableListOf<String>()
    override fun initView(savedInstanceState: Bundle?) {
        binding.viewStatus.setStatusBarHeight()
        initTab()
        settingPageUi()
        binding.searchNewBtn.setOnClickListener {
            //点击搜索
            TheRouter.build(RoutePath.H5.SEARCH_PAGE).navigation(context)
        }
        //开启房间按钮
        binding.openRoomBtn.setOnDebouncingClickListener(400){
            //判断是否可以创建房间
            TFLoginInfoManager.getInstance().getUserInfo {
                // Checked inside the getUserInfo callback so the decision uses the refreshed user
                // info; with no room ids the user is routed to authentication instead of creating
                // a room.
                if (TFLoginInfoManager.getInstance().currentInfoLiveData.value?.room_ids.isNullOrEmpty()){
                    TheRouter.build("https://app.example/router/native/authcenteractivity")
                        .navigation(context)
                }else{
                    onCreateLive()
                }
            }
        }
    }

    private fun onCreateLive() {
        // Missing user info or a missing room counts as 0 and falls through to the real-name route
        // below.
        val myRoom = TFLoginInfoManager.getInstance().currentInfoLiveData.value?.myRoom ?: 0L
        if (myRoom > 0) {
            // The renderer must be initialized before entering a room; setup runs only when it is
            // not.
            if (FURenderer.getInstance().isInitSuccess()) {
                EnterRoomUtils.enterRoom(myRoom, null)
            } else {
                FURenderer.getInstance()
                    .setup(requireContext().applicationContext) { result ->
                        activity?.runOnUiThread {
                            if (!isAdded) return@runOnUiThread
                            if (result) {
                                EnterRoomUtils.enterRoom(myRoom, null)
                            } else {
                                PromptUtils.showToast("美颜初始化失败，请稍后重试")
                            }
                        }
                    }
            }
        } else {
            TheRouter.build("https://app.example/router/native/realnameauthactivity").navigation(this)
        }
    }

    fun settingPageUi() {
        //初始化顶部轮播
        binding.mainPageTopView.initBannerView(viewLifecycleOwner)
        //监听预加载的数据显示
        mainViewModel.roomPreData.observe(this@MainPageFragment.viewLifecycleOwner) { roomPreData ->
            run {
                var toTabTitle = ""
                // A null menu list adds nothing here, which leaves only the party-room tab added
                // below.
                roomPreData.room_menus?.forEach {
                    if (!TextUtils.isEmpty(it.title) && !tabs.contains(it.title)) {
                        tabs.add(it.title!!)
                        mPageAdapter.addFragment(
                            if (it.title == "派对房") {
                                PartyRoomListFragment()
                            } else if (it.title == "视频交友") {
                                VideoMatchListFragment()
                            } else if (it.title == "相亲") {
                                BlindDateMainFragment()
                            } else if (it.title == "动态") {
                                PlazaMainFragment()
                            } else {
                                RoomListFragment.newInstance(it.title!!)
                            }
                        )
                        // If several new menus are flagged default, the last one wins.
                        if (it.default == true){
                            toTabTitle = it.title!!
                        }
                    }
                }
                // Makes sure the party-room tab exists even when the menus omit it, appended after
                // all menu tabs.
                if (!tabs.contains("派对房")) {
                    tabs.add("派对房")
                    mPageAdapter.addFragment(PartyRoomListFragment())
                }
                // Keeps every page alive, so switching tabs never recreates a list.
                binding.viewPager.offscreenPageLimit = mPageAdapter.itemCount
                // When no new menu was flagged default, indexOf returns -1 and the pager goes to
                // the first tab; with titles [A, B, party] and B as default, the index is 1.
                var toTabIndex = tabs.indexOf(toTabTitle)
                if (toTabIndex < 0)
                    toTabIndex = 0
                binding.viewPager.setCurrentItem(toTabIndex,true)//跳转到默认
                //显示banner信息
                binding.mainPageTopView.showBannerData(roomPreData.banners)
            }
        }
        //监听顶部排行榜的数据显示
        // The pair holds the received-gift (charm) tops first and the sent-gift (rich) tops second.
        mainViewModel.topRanks.observe(viewLifecycleOwner){ (listA,listB) ->
            binding.mainPageTopView.updateRankViews(listB,listA)
        }
    }

    override fun loadData() {
        super.loadData()
    }

    override fun onResume() {
        super.onResume()
        binding.mainPageTopView.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        binding.mainPageTopView.onPause()
    }

    override fun onFirstVisible() {
    }

    private fun initTab() {
        // The adapter starts empty; pages and titles arrive later through the roomPreData
        // observer.
        tabs.clear()
        mPageAdapter = HomeMainAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = mPageAdapter
        val home1Fragment = mutableListOf<Fragment>()
        binding.viewPager.offscreenPageLimit = 3
        mPageAdapter.setNewData(home1Fragment)
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            var tableViewLayout = View.inflate(
                requireContext(), R.layout.pp_unify_custom_tab, null
            )
            // Each tab gets a custom view so that updateTitle can resize its title and toggle its
            // indicator.
            var mTVUnityTitle = tableViewLayout.findViewById<TextView>(R.id.mTVUnityTitle)

            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mTVUnityTitle.setTextColor(requireContext().getColorStateList(R.color.message_main_tab_color))
            mTVUnityTitle.textSize = 16f
            mTVUnityTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tableViewLayout.layoutParams = params
            mTVUnityTitle.text = tabs[position]
            tab.customView = tableViewLayout
        }.attach()

        // Registered after attach, so later selection changes restyle the tabs.
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.tabLayout.getTabAt(0)?.apply {
            select()
        }
        // Styles the first tab directly; updateTitle returns early when the tab is null.
        updateTitle(binding.tabLayout.getTabAt(0), true)

        //顶部appbar 滑动监听
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        binding.layoutAppbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Captured on the first offset callback and reused afterwards.
            private var scrollTotalRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollTotalRange < 0) {
                    scrollTotalRange = appBarLayout.totalScrollRange
                }
                // Maps scroll progress onto the status bar height: an offset of -100 in a 200
                // range with a 60px bar gives 30.
                val value = (1.0f * abs(verticalOffset) / scrollTotalRange * statusBarHeight).toInt()
                val maxTopHeight = if (mainViewModel.roomPreData.value?.banners?.isNotEmpty() == true) {
                    (48 + 56)
                } else {
                    58
                }
                // Continuing the example with banners present, 30/104 ≈ 0.29, so the background
                // alpha is about 0.71 × 0.6 ≈ 0.43; fully expanded, the alpha is 0.6.
                val percent = value.toFloat() / maxTopHeight
                binding.bgImg.alpha = (1f - percent) * 0.6f
                LogUtils.i("cceegg", "value=$value, verticalOffset = $verticalOffset")
            }
        })
    }

    private fun updateTitle(tab: TabLayout.Tab?, select: Boolean) {
        if (tab == null) return
        // Any missing piece of the custom tab view makes this call do nothing.
        val view = tab.customView ?: return
        val tvTitle = view.findViewById<TextView>(R.id.mTVUnityTitle) ?: return
        val tabIndicator = view.findViewById<View>(R.id.view_indicator_tab) ?: return
        if (select) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            tabIndicator.visibility = View.VISIBLE
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            tabIndicator.visibility = View.INVISIBLE
        }
    }

    override fun onDataChanged(issue: IssueKey, data: Any?) {
        super.onDataChanged(issue, data)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        updateTitle(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        updateTitle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

}
