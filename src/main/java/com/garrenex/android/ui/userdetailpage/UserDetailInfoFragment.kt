/*
 * Shows one user's home page: a collapsing header with an avatar banner, name, levels, follow
 * counts and a follow/chat bar, above two pager tabs for profile details and the gift wall.
 * initView styles the system bars, wires clicks and owner-based visibility, builds the tabs, and
 * ties app-bar scrolling to the title bar's fade. Every onResume refetches the home page for
 * pickUserId. A successful result is cached in personInfoData, drawn into the header, and handed
 * to both child fragments. Follow and block requests change the cached flags on success and redraw
 * only the affected views, without refetching.
 */
package com.garrenex.android.ui.userdetailpage

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.preview.ImagePreviewActivity
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentUserDetailPageBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.Photo
import com.garrenex.android.framework.bean.TabCount
import com.garrenex.android.framework.bean.UserHomePage
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrlV2
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.ui.liveroom.vm.LiveRoomViewModel
import com.garrenex.android.ui.main.adapter.HomeMainAdapter
import com.garrenex.android.ui.userdatapage.adapter.PersonalPhotoAdapter
import com.garrenex.android.ui.userdatapage.dialog.MoreActionSelectDialog
import com.garrenex.android.ui.userdatapage.vm.UserDataPageInfoModel
import com.garrenex.android.utils.EnterRoomUtils
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.utils.NineGridImageLoader
import com.garrenex.android.view.dialog.BottomListOperPanelDialog
import kotlin.math.abs

/**
 * Serves as its own tab-selection listener, so tab styling and the bottom bar follow the selected
 * tab. As a data-change observer it is removed from DataChangeNotification in onDestroyView.
 */
class UserDetailInfoFragment : BaseFragment<FragmentUserDetailPageBinding>(), TabLayout.OnTabSelectedListener,
    OnDataChangeObserver {
    private val TAG = "UserDetailInfoFragment";
    private val model: UserDataPageInfoModel by activityViewModels()
    /**
     * Activity-scoped, so it is shared with the host activity. Here it only sends user reports.
     */
    private val viewModel: LiveRoomViewModel by activityViewModels()
    /**
     * Position of the tab to select at startup, updated on every selection. 0 is the profile tab.
     */
    private var tabIndex: Int = 0;
    private val picListAdapter = PersonalPhotoAdapter()
    /**
     * Latest home-page result. It stays null until the first successful fetch, and the
     * more-actions menu ignores clicks while it is null.
     */
    var personInfoData: UserHomePage? = null
    /**
     * Read once from the arguments set by newInstance. The value is -1 only when there is no
     * arguments bundle at all; a bundle without the key yields Bundle.getLong's default of 0.
     */
    private val pickUserId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getLong("pickUserId") ?: -1L }
    /**
     * Indexed by pager position, so its order must match the order in which onInitTab adds
     * fragments.
     */
    private val tabTitle = mutableListOf("资料", "礼物墙")
    /**
     * Index 0 must stay the UserDetailChildFragment, because getUserInfo reaches it by casting
     * fragments[0].
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Kept so getUserInfo can push gift-wall counts straight into that tab.
     */
    private var giftWallChildFragment: GiftWallChildFragment? = null
    /**
     * Sets a transparent status bar so the header draws under it. Everything that does not need
     * server data is then built before the first fetch in onResume.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.black)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init()
        onInitFastData()
        // Installs a global image loader that NineGridView uses for its thumbnails.
        NineGridView.setImageLoader(NineGridImageLoader.getInstance())
    }

    /**
     * Order matters. setViewFromRole also wires all header clicks, the tabs must exist before the
     * app bar starts scrolling, and the toolbar margins are set last.
     */
    private fun onInitFastData() {
        setViewFromRole()
        onInitTab()
        val barHeight = ImmersionBar.getStatusBarHeight(this)
        binding.appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Cached on the first callback, because totalScrollRange is only known once the app
            // bar has been laid out.
            private var scrollTotalRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollTotalRange < 0) {
                    scrollTotalRange = appBarLayout.totalScrollRange
                }
                // Alpha is (|offset| / range * barHeight), truncated to an int, then divided by
                // 104. With range 400, bar 100 and offset -200, that gives 0.5 * 100 = 50 and 50 /
                // 104 ≈ 0.48. bindingNull guards against callbacks that arrive after the view is
                // gone.
                bindingNull?.layoutTitle?.setAlpha((abs(verticalOffset) * 1f / scrollTotalRange * barHeight).toInt().toFloat() / 104)
            }
        })
        onInitToolbar()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Refetching on every resume picks up follow or block changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }
    /**
     * Pushes the title bar and both toolbars below the status bar, since the transparent status
     * bar lets content draw underneath it.
     */
    private fun onInitToolbar() {
        val layoutParams = binding.layoutTitle.layoutParams as CollapsingToolbarLayout.LayoutParams
        val paramsPersonalToolBar =
            binding.mPersonalToolBar.layoutParams as CollapsingToolbarLayout.LayoutParams
        val paramsLLPersonalToolBar =
            binding.mLLPersonalToolBar.layoutParams as CollapsingToolbarLayout.LayoutParams
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        layoutParams.topMargin = statusBarHeight
        paramsLLPersonalToolBar.topMargin = statusBarHeight
        binding.layoutTitle.setLayoutParams(layoutParams)
        binding.mLLPersonalToolBar.setLayoutParams(paramsLLPersonalToolBar)
        paramsPersonalToolBar.topMargin = statusBarHeight
        binding.mPersonalToolBar.setLayoutParams(paramsPersonalToolBar)
    }

    private fun onInitTab() {
        fragments.clear()
        fragments.add(UserDetailChildFragment.newInstance())
        fragments.add(GiftWallChildFragment.newInstance(pickUserId).also { giftWallChildFragment = it })
        val pageAdapter = HomeMainAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.mViewPager2.adapter = pageAdapter
        pageAdapter.setNewData(fragments)
        // The mediator builds one custom tab view per pager position when attach() runs.
        TabLayoutMediator(binding.mTabLayout, binding.mViewPager2) { tab, position ->
            val customView = View.inflate(requireContext(), R.layout.pp_unify_custom_tab, null)
            val tabTitle = customView.findViewById<TextView>(R.id.mTVUnityTitle)
            tabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_5F5F64))
            tabTitle.setTextSize(18.0f)
            // This color replaces the one set two lines above, so every tab starts in the
            // unselected gray. setTabStatus restyles the tab once it is selected.
            tabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            customView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            tabTitle.text = this@UserDetailInfoFragment.tabTitle[position]
            tab.customView = customView
        }.attach()

        // The mediator may already have selected tab 0 before this listener exists. That is why
        // the initial tab is styled and selected explicitly below.
        binding.mTabLayout.addOnTabSelectedListener(this)
        val tab = binding.mTabLayout.getTabAt(tabIndex)
        setTabStatus(tab, true)
        tab?.select()
    }


    /**
     * Returns silently if the custom view lacks the title or indicator view. Both branches keep
     * the text at 18sp; only the weight, color and indicator visibility change.
     */
    private fun setTabStatus(tab: TabLayout.Tab?, isSelected: Boolean) {
        tab?.customView?.apply {
            val customTxtTv = findViewById<TextView>(R.id.mTVUnityTitle) ?: return
            val customIndicator = findViewById<View>(R.id.view_indicator_tab) ?: return
            customTxtTv.isSelected = isSelected
            if (isSelected) {
                customTxtTv.setTypeface(null, Typeface.BOLD)
                customTxtTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                customTxtTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                customIndicator.visibility = View.VISIBLE
            } else {
                customTxtTv.setTypeface(null, Typeface.NORMAL)
                customTxtTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                customTxtTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
                customIndicator.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The "Other" back and more buttons mirror the primary ones. imgMoreOther calls performClick
     * so both share the single handler below.
     */
    private fun initClick() {
        binding.imgBackOther.setOnClickListener {
            activity?.finish()
        }
        binding.imgBack.setOnClickListener {
            activity?.finish()
        }
        binding.imgMoreOther.setOnClickListener {
            binding.imgMore.performClick()
        }
        binding.imgMore.setOnClickListener {
            if (personInfoData == null) return@setOnClickListener

            // The dialog receives the current block flag and reports the chosen action code. Codes
            // other than SELECT_ACCUSATION and BLACK are ignored.
            MoreActionSelectDialog(
                requireContext(),
                personInfoData?.black
            ) {
                when (it) {

                    // report
                    MoreActionSelectDialog.SELECT_ACCUSATION -> {
                        showRevokeReportDialog(personInfoData?.user?.nickName, personInfoData?.user?.id)
                    }

                    // block / unblock
                    MoreActionSelectDialog.BLACK -> {
                        // Toggles from the cached flag. A null flag counts as not blocked, so the
                        // request blocks.
                        if (true == personInfoData?.black) cancelFollowBlack() else followBlack()
                    }

                    else -> {

                    }
                }
            }.show()
        }
    }

    /**
     * On the signed-in user's own page, the more menu, the follow icon and the follow button are
     * hidden. This is also where initClick wires the header clicks.
     */
    private fun setViewFromRole() {
        initClick()
        if (pickUserId == LoginInfoManager.loginId()) {
            binding.imgMore.visibility = View.GONE
            binding.videoBottomLeftIcon.visibility = View.GONE
            binding.followBtnLayout.visibility = View.GONE
        } else {
            binding.imgMore.visibility = View.VISIBLE
            binding.videoBottomLeftIcon.visibility = View.VISIBLE
            binding.followBtnLayout.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
    }

    fun showRevokeReportDialog(nickname: String?, userId: Long?) {
        userReport(userId)

    }

    /**
     * Shows a fixed list of report reasons. The chosen text is sent as the reason, and an empty
     * choice sends nothing.
     */
    private fun userReport(userId: Long?) {
        BottomListOperPanelDialog(
            requireContext(),
            mutableListOf(
                "政治谣言",
                "低俗色情",
                "侮辱谩骂",
                "教唆传销",
                "暴力犯罪",
                "垃圾广告"
            )
        ) {
            if (!TextUtils.isEmpty(it)) {
                viewModel.userReport(userId, it!!)
            }
        }.show()
    }

    /**
     * Uses the cached flag. Null counts as not followed, so the click follows.
     */
    private fun onFollowClick() {
        if (personInfoData?.follow == true) {
            cancelFollow()
        } else {
            follow()
        }
    }

    /**
     * The request is bound to viewLifecycleOwner. On success the cached flag and the button change
     * locally. On failure the server message is shown, or a fallback text if there is none.
     */
    private fun follow() {
        RetrofitService.getMainApiService()
            .followUser(pickUserId)
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(baseResult: BaseResult) {
                    PromptUtils.showToast("关注成功")
                    personInfoData?.follow = true
                    setFollowState(true)
                }

                override fun onRequestFailure(baseResult: BaseResult?) {
                    PromptUtils.showToast(baseResult?.message ?: "取消失败");
                }
            })
    }

    /**
     * Sends flag 1 to block, and cancelFollowBlack sends 0 to unblock. Either success updates the
     * cache and rebinds the bottom bar.
     */
    fun followBlack() {
        RetrofitService.getMainApiService()
            .blackUser(pickUserId, 1)
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(baseResult: BaseResult) {
                    PromptUtils.showToast("拉黑成功")
                    personInfoData?.black = true
                    updateBottomViews()
                }

                override fun onRequestFailure(baseResult: BaseResult?) {
                    PromptUtils.showToast(baseResult?.message ?: "拉黑失败");
                }
            })
    }

    fun cancelFollowBlack() {
        RetrofitService.getMainApiService()
            .blackUser(pickUserId, 0)
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(baseResult: BaseResult) {
                    PromptUtils.showToast("取消拉黑成功")
                    personInfoData?.black = false
                    updateBottomViews()
                }

                override fun onRequestFailure(baseResult: BaseResult?) {
                    PromptUtils.showToast(baseResult?.message ?: "取消拉黑失败");
                }
            })
    }

    /**
     * Mirrors follow, but clears the flag and resets the button to the unfollowed look.
     */
    private fun cancelFollow() {
        RetrofitService.getMainApiService()
            .unFollowUser(pickUserId)
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(baseResult: BaseResult) {
                    PromptUtils.showToast("取消关注成功")
                    personInfoData?.follow = false
                    setFollowState(false)
                }

                override fun onRequestFailure(baseResult: BaseResult?) {
                    PromptUtils.showToast(baseResult?.message ?: "取消失败");
                }
            })
    }

    /**
     * Only the avatar becomes a banner page, with type 0. An empty pic leaves the banner with no
     * pages.
     */
    private fun onInitBanner(personInfo: UserHomePage?) {
        personInfo ?: return
        //轮播
        //构造轮播数据
        val list = ArrayList<Photo>()
        val user = personInfo.user
        if(!TextUtils.isEmpty(user?.pic)) {
            val photo = Photo().apply {
                type = 0
                url = user?.pic
            }
            list.add(photo)
        }

        // Indicator dots are 6dp square with a 4dp gap.
        val selectSize = dp2px(6)
        binding.mRoundLines.setIndicatorDrawable(R.drawable.bg_page_indicator_un_select, R.drawable.bg_page_indicator)
            .setIndicatorSize(selectSize, selectSize, selectSize, selectSize).setIndicatorGap(dp2px(4))
        // Auto-plays every 5000 ms and is registered with the view lifecycle. It uses the list
        // captured here, so the click handler indexes the same pages.
        binding.mPicBanner.setInterval(5000).setAutoPlay(true).registerLifecycleObserver(viewLifecycleOwner.lifecycle)
            .setAdapter(picListAdapter).setOnPageClickListener BannerListener@{ _, position ->
                if (list[position].type == 1) return@BannerListener
                // Every page goes into the preview. Type 0 uses url for both images, and any other
                // type uses previewUrl.
                val imageInfoList = list.map {
                    ImageInfo().apply {
                        when (it.type) {
                            0 -> {
                                bigImageUrl = it.url
                                thumbnailUrl = it.url
                            }
                            else -> {
                                bigImageUrl = it.previewUrl
                                thumbnailUrl = it.previewUrl
                            }
                        }
                    }
                }
                val intent = Intent(context, ImagePreviewActivity::class.java)
                val bundle = Bundle()
                // ImagePreviewActivity reads the full list and the start index from these two
                // keys.
                bundle.putSerializable("IMAGE_INFO", ArrayList(imageInfoList))
                bundle.putInt("CURRENT_ITEM", position)
                intent.putExtras(bundle)
                context?.startActivity(intent)
                // Passing 0, 0 turns off the activity transition animation.
                activity?.overridePendingTransition(0, 0)
            }.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            }).setIndicatorView(binding.mRoundLines).create(list)
    }

    private fun getUserInfo() {
        RetrofitService.getMainApiService().getUserHomePage(pickUserId.toString()).enqueue(viewLifecycleOwner,
            object : RequestCallback<UserHomePage> {
                override fun onRequestSuccess(result: UserHomePage) {
                    // Drops a response that arrives after the fragment has left the resumed state.
                    // The next onResume fetches again.
                    if (!isResumed) return;
                    personInfoData = result;
                    //加载账户资料公共部分
                    completeUserInfo(personInfoData)
                    updateBottomViews()
                    // 获取账户数据后，设置礼物墙数量
                    val countArgs = TabCount(
                        personInfoData?.gift_wall_owned_count,
                        personInfoData?.gift_wall_not_owned_count
                    )
                    // Gift-wall tab counts come from the owned and not-owned totals in the same
                    // response.
                    giftWallChildFragment?.setTabCount(countArgs)

                    // 传递用户资料给资料页
                    (fragments[0] as? UserDetailChildFragment)?.updateUserInfo(personInfoData)
                }

                override fun onRequestFailure(result: UserHomePage?) {
                }
            })
    }

    /**
     * Hides the follow/chat bar when the loaded user is the signed-in account. It re-sets both
     * click listeners on each call, replacing the earlier ones. It runs after a load, after each
     * block change and on every tab selection.
     */
    private fun updateBottomViews() {
        personInfoData.run {
            if (this?.user != null && this.user?.id == LoginInfoManager.loginId()) {
                binding.mControl.visibility  = View.GONE
            } else {
                binding.mControl.visibility  = View.VISIBLE
            }
            binding.followBtnLayout.setOnDebouncingClickListener {
                onFollowClick()
            }
            binding.chatBtnLayout.setOnDebouncingClickListener {
                // Opens a chat with the user's id run through toRongId. If no user is loaded, null
                // is passed.
                context?.let { context ->
                    navigateConversation(context, personInfoData?.user?.let { user -> user.id.toRongId() })
                }
            }
        }
    }

    /**
     * Does nothing unless the binding and all three views exist. A null flag renders as not
     * followed.
     */
    private fun setFollowState(flag: Boolean?) {
        bindingNull?.followStatus?.
        let { followStatus ->
            bindingNull?.followBtnLayout?.let { followBtnLayout->
                bindingNull?.videoBottomLeftIcon?.let { videoBottomLeftIcon->
                    if (flag == true) {
                        // In the followed state the follow icon is hidden and the button gets
                        // muted text and a flat single-color background. The else branch restores
                        // the icon, white text and a two-color gradient.
                        followStatus.text = "已关注"
                        videoBottomLeftIcon.visibility = View.GONE
                        followStatus.setTextColor(
                            ContextCompat.getColor(
                                App.getInstance(),
                                R.color.color_939393
                            )
                        )
                        followBtnLayout.shapeDrawableBuilder.setSolidGradientColors(
                            Color.parseColor("#CBCBCB"),
                            Color.parseColor("#CBCBCB")
                        ).intoBackground()
                    } else {
                        followStatus.text = "关注"
                        videoBottomLeftIcon.visibility = View.VISIBLE
                        followStatus.setTextColor(
                            ContextCompat.getColor(
                                App.getInstance(),
                                R.color.white
                            )
                        )
                        followBtnLayout.shapeDrawableBuilder.setSolidGradientColors(
                            Color.parseColor("#FF5C00"),
                            Color.parseColor("#FFB800")
                        ).intoBackground()
                    }
                    // Broadcasts on every call, including the first render from completeUserInfo,
                    // not only after a follow change.
                    DataChangeNotification.getInstance().notifyValue(IssueKey.ADD_FOLLOW_CHANGE)
                }
            }

        }
    }

    private fun completeUserInfo(data: UserHomePage?) {
        data ?: return
        //轮播
        onInitBanner(data)
        binding.pic.loadUrlV2(data.user?.pic, dp2px(66), dp2px(66))
        // Only while the user is live does tapping the avatar enter their room. Otherwise the
        // click listener is cleared and the live badge hidden.
        if (data.room?.live == true) {
            binding.liveing.visibility = View.VISIBLE
            binding.picLayout.setOnDebouncingClickListener {
                data.room?.id?.let { EnterRoomUtils.enterRoom(it, null) }
            }
        } else {
            binding.picLayout.setOnDebouncingClickListener(300, null)
            binding.liveing.visibility = View.GONE
        }
        binding.tevName.visibility = View.VISIBLE
        binding.tevName.text = data.user?.nickName
        binding.tevTitle.text = data.user?.nickName
        // The pretty number appears only when the server sends one.
        if (data.user?.pretty_no != null) {
            binding.cuteNo.visibility = View.VISIBLE
            binding.cuteNo.text = "" + data.user?.pretty_no
        } else {
            binding.cuteNo.visibility = View.GONE
        }

        // Missing levels fall back to 0 for pay and 1 for rich and charm.
        LevelDispUtil.setPayLevel(binding.payLevel, data.user?.pay_level ?: 0)
        LevelDispUtil.setRichLevel(binding.userLevel, data.user?.level?.level ?: 1)
        LevelDispUtil.setMeiliLevel(binding.charmLevel, data.user?.charm_level?.level ?: 1)
        binding.followerCount.text = "${data.follow_count}"
        // A missing fans count sets null text, which leaves the view empty.
        binding.fansCount.text = data.fans_count?.toString()
        binding.layoutCommon.visibility = View.VISIBLE
        setFollowState(data.follow)

        // Age is shown only when it is above 0. A null age counts as 0 and hides the view.
        if ((data.user?.age ?: 0) > 0) {
            binding.tevAge.visibility = View.VISIBLE
            binding.tevAge.setSex(data.user?.sex)
            binding.tevAge.setAge(data.user?.age)
        } else {
            binding.tevAge.visibility = View.GONE
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run on every view teardown, so the DataChangeNotification singleton no longer holds
        // this fragment.
        DataChangeNotification.getInstance().removeObserver(this)
    }

    override fun onFirstVisible() {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabStatus(tab, false)
    }

    /**
     * Restyles the tab, records its position in tabIndex and rebinds the bottom bar.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabStatus(tab, true)
        tabIndex = tab?.position ?: 0
        updateBottomViews()
    }

    /**
     * Sets the tab strip and pager backgrounds to white for positions 0 and 1. Other positions are
     * left unchanged.
     */
    private fun trackTab(position: Int) {
        when (position) {
            0 ->{
                binding.mTabLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.mViewPager2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            1 -> {
                binding.mTabLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.mViewPager2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            else -> {}
        }
    }

    companion object {

        /**
         * Stores the id under the same key that the lazy pickUserId property reads.
         */
        fun newInstance(pickUserId: Long): UserDetailInfoFragment {
            val args = Bundle()
            args.putLong("pickUserId", pickUserId)
            val fragment = UserDetailInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
