/*
 * Shows the profile page of the user whose id arrives in the "pickUserId" argument: a photo and
 * video banner, name and status badges, a voice signature, two tabs of child fragments and a
 * bottom action bar. initView sets up the toolbar, tabs and click handlers once. Every onResume
 * refetches the profile through getUserInfo, stores it in personInfoData and repaints the header,
 * banner and bottom bar from it. Follow, block and chat-up requests update personInfoData in place
 * on success and redraw from it. The bottom bar's label depends on ownership, block flags, gender,
 * buttonType and the selected tab, and its click handler dispatches on that label.
 */
package com.garrenex.android.ui.userdatapage.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.UserDataPageInfoBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.IntimacyLevelConfigData
import com.garrenex.android.framework.bean.IntimacyLevelInfoResult
import com.garrenex.android.framework.bean.LiveRoomUserStatus
import com.garrenex.android.framework.bean.LiveRoomUserStatusResult
import com.garrenex.android.framework.bean.Photo
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.bean.VideoMatchItem
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.helper.PageStayTimeTaskManager
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.helper.UserRelationManager
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.main.adapter.HomeMainAdapter
import com.garrenex.android.ui.userdatapage.adapter.PersonalPhotoAdapter
import com.garrenex.android.ui.userdatapage.dialog.MoreActionSelectDialog
import com.garrenex.android.ui.userdatapage.vm.UserDataPageInfoModel
import com.garrenex.android.utils.HCUserProfileIconUtil
import com.garrenex.android.utils.PlaySendUpAnimUtil
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import com.garrenex.android.view.dialog.CallStartDialog
import com.garrenex.android.view.dialog.CallStartVideoDialog
import com.garrenex.android.view.pop.HCTipsPopWindow
import com.garrenex.android.view.widget.AudioHomeListUserView
import com.therouter.TheRouter
import com.zhpan.bannerview.BannerViewPager
import io.rong.imkit.manager.PPAudioPlayManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own tab listener, so tab changes restyle the custom tab view and rebuild the bottom
 * bar. It is also an OnDataChangeObserver and removes itself from DataChangeNotification in
 * onDestroyView.
 */
class UserDataPageInfoFragment : BaseFragment<UserDataPageInfoBinding>(),
    TabLayout.OnTabSelectedListener, OnDataChangeObserver {

    /**
     * Intimacy thresholds for the profile owner, filled asynchronously by queryPrivateIntimacy.
     * While it is still null, the call button treats the required intimacy as 0.
     */
    private var intimateConfigData: IntimacyLevelConfigData? = null

    companion object {
        /**
         * Passes the target id through arguments. A bundle missing the key would make getLong
         * return 0; the -1 fallback in pickUserId applies only when there are no arguments at all.
         */
        fun newInstance(pickUserId: Long): UserDataPageInfoFragment {
            return UserDataPageInfoFragment().apply {
                arguments = bundleOf("pickUserId" to pickUserId)
            }
        }
    }

    private val TAG = "UserDataPageInfoFragment"
    /**
     * Activity-scoped, so it is shared with the host activity. getUserInfo asks it to load call
     * prices, and showCallDialog reads myPriceConfig and targetPriceConfig back from it.
     */
    private val model by activityViewModels<UserDataPageInfoModel>()
    /**
     * Latest profile from getVisitUserInfo, null until the first response arrives. Follow, block
     * and chat-up callbacks change it in place so the UI can be redrawn without another request.
     */
    internal var personInfoData: UserVisitInfo? = null

    /**
     * A single adapter instance reused by every banner rebuild, so onPause, page changes and
     * onDestroyView can all call stopPlayCrbt on whatever it is showing.
     */
    private val picListAdapter = PersonalPhotoAdapter()

    /**
     * Compared with LoginInfoManager.loginId() to detect the viewer's own profile. In that case
     * the follow and more buttons are hidden and the second tab is selected by default.
     */
    private val pickUserId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getLong("pickUserId") ?: -1L
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The status bar is made transparent with dark icons so content can draw under it.
        // onInitToolbar then pushes the title rows down by the status bar height to compensate.
        val immersionBar = ImmersionBar.with(this)
            .navigationBarColor(R.color.black)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
        immersionBar.init()
        // Builds views and listeners only. Profile data is loaded separately in onResume, and
        // live-room status in onFirstVisible.
        onInitFastData()
    }

    override fun onFirstVisible() {
        // Requests live-room status from this hook, separately from the profile reload done in
        // onResume.
        getLiveRoomUserStatus()
    }

    private fun onInitFastData() {
        // Can run before any profile is loaded because it installs the click handlers and sets
        // button visibility from pickUserId alone.
        setViewFromRole()
        onInitTab()
        // The title bar appears only near full collapse. With a totalScrollRange of 600 px, an
        // offset of -520 leaves 80, which is at most 100, so alpha becomes 1; at -400 the
        // remaining 200 hides it. The null-safe bindingNull access skips the update when no
        // binding is available.
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            bindingNull?.apply {
                layoutTitle?.apply {
                    if ((appBarLayout?.totalScrollRange ?: 0) - Math.abs(verticalOffset) <= 100) {
                        //显示title栏
                        if (alpha != 1.0f) {
                            alpha = 1.0f
                        }
                    } else {
                        //隐藏title栏
                        alpha = 0f
                    }
                }
            }
        })
        onInitToolbar()
    }

    /**
     * Stops banner video and voice playback and removes the page from PageStayTimeTaskManager,
     * undoing what pageStayReport added; the next onResume registers it again.
     */
    override fun onPause() {
        super.onPause()
        picListAdapter.stopPlayCrbt(true)
        binding.mLLVoice.setPlayStop()
        PageStayTimeTaskManager.getInstance().removePage(this)
    }

    override fun onResume() {
        super.onResume()
        // Refetches the profile on every resume, so data changed on other pages shows up on
        // return; each fetch also rebuilds the banner and bottom bar.
        getUserInfo()
        pageStayReport()
    }

    private fun pageStayReport() {
        // Runs in the view lifecycle scope, so the polling loop ends with the view. If the profile
        // is not loaded yet, it checks once a second, decrementing remainTime before each check
        // and resetting it to the configured value when it reaches 0. With a config of 30 and the
        // profile present at the fourth check, remainTime is 26.
        viewLifecycleOwner.lifecycleScope.launch {
            // Falls back to 30 when the remote config has no value.
            var remainTime = NacosManager.getNacosConfig().systemLaunchCallTime?.specificSystemLaunchCallTime ?: 30
            //等待用户资料加载完成后再上报
            if (personInfoData == null) {
                delay(1000)
                while (true) {
                    remainTime--
                    if (remainTime <= 0) {
                        remainTime = NacosManager.getNacosConfig().systemLaunchCallTime?.specificSystemLaunchCallTime ?: 30
                    }
                    if (personInfoData != null) {
                        break
                    }
                    delay(1000)
                }
            }
            // The action is added only when a viewer who is not female opens a profile whose sex
            // is FEMALE; every other combination returns without registering.
            if (LoginInfoManager.getInstance().isFemale())
                return@launch
            if (personInfoData?.sex != "FEMALE") {
                return@launch
            }
            // The action carries the remaining seconds, the target id and the page key; onPause
            // removes it by page.
            PageStayTimeTaskManager.getInstance().addPageAction(this@UserDataPageInfoFragment, PageStayTimeTaskManager.SimplePageStayAction(remainTime, pickUserId, "USER_INFO_PAGE"))
            LogUtils.e("cceebb", "addPageAction(USER_INFO_PAGE)")
        }
    }

    private fun onInitToolbar() {
        // Each of the three rows sits directly in the CollapsingToolbarLayout, so its params are
        // cast to that type. Each row gets a top margin equal to the status bar height, and the
        // params are assigned back so the change is applied.
        val titleCL = binding.layoutTitle.layoutParams as CollapsingToolbarLayout.LayoutParams
        val mPersonalToolBar = binding.mPersonalToolBar.layoutParams as CollapsingToolbarLayout.LayoutParams
        val mLLPersonalToolBar = binding.mLLPersonalToolBar.layoutParams as CollapsingToolbarLayout.LayoutParams
        val mStatusBarHeight = ImmersionBar.getStatusBarHeight(this)
        titleCL.topMargin = mStatusBarHeight
        mLLPersonalToolBar.topMargin = mStatusBarHeight
        binding.layoutTitle.layoutParams = titleCL
        binding.mLLPersonalToolBar.layoutParams = mLLPersonalToolBar
        mPersonalToolBar.topMargin = mStatusBarHeight
        binding.mPersonalToolBar.layoutParams = mPersonalToolBar
    }

    /**
     * The order must match fragments: index 0 is the info tab and index 1 the dynamics tab.
     * setTabTitle(1, …) and fragments[0] in getUserInfo both rely on this order.
     */
    private val tabTitle = mutableListOf("资料", "动态")
    /**
     * Filled once by onInitTab. getUserInfo casts fragments[0] to UserDataChildFragment to push
     * new profile data into it.
     */
    private val fragments = arrayListOf<Fragment>()

    private fun onInitTab() {
        fragments.add(UserDataChildFragment.newInstance())
        fragments.add(DynamicListForUserDataFragment.newInstance(pickUserId))
        // The adapter uses the child fragment manager and the view lifecycle, so the pages are
        // tied to this fragment's view.
        val mainAdapter = HomeMainAdapter(this.childFragmentManager, this.viewLifecycleOwner.lifecycle)
        binding.mViewPager2.adapter = mainAdapter
        mainAdapter.setNewData(fragments)
        // 自定义tab样式
        TabLayoutMediator(
            binding.mTabLayout,
            binding.mViewPager2
        ) { tab, position ->
            val tabView = View.inflate(requireContext(), R.layout.pp_unify_custom_tab, null)
            val unityTitle = tabView.findViewById<TextView>(R.id.mTVUnityTitle)
            val indicatorView = tabView.findViewById<View>(R.id.view_indicator_tab)
            unityTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_5F5F64))
            unityTitle.textSize = 17f
            unityTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            // The indicator bar is fixed at 10 dp wide; setTabStatus later only toggles its
            // visibility.
            indicatorView.layoutParams.width = dp2px(10)
            tabView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            unityTitle.text = tabTitle[position]
            tab.customView = tabView
        }.attach()
        // Added after attach, so later selection changes restyle the tabs and refresh the bottom
        // bar through onTabSelected.
        binding.mTabLayout.addOnTabSelectedListener(this)
        // The owner starts on the dynamics tab and others on the info tab. tabIndex is set and the
        // tab styled by hand, because select() on the already-selected tab 0 triggers a reselect
        // rather than onTabSelected.
        tabIndex = if (pickUserId == LoginInfoManager.loginId()) 1 else 0
        val selectTab = binding.mTabLayout.getTabAt(tabIndex)
        setTabStatus(selectTab, true)
        selectTab?.select()
    }

    /**
     * Chat-up tip popup. A new one replaces any previous one on each show, and onDestroyView
     * dismisses it.
     */
    private var popTis: HCTipsPopWindow? = null

    private fun initClick() {
        binding.imgBackOther.setOnClickListener {
            activity?.finish()
        }

        binding.imgBack.setOnClickListener {
            activity?.finish()
        }
        binding.imgMore.setOnClickListener {
            // Ignored until the profile has loaded, because the dialog needs the current
            // meHasBlackHe flag.
            if (null == personInfoData) return@setOnClickListener

            MoreActionSelectDialog(requireContext(), personInfoData?.meHasBlackHe) {
                when (it) {
                    // The dialog reports SELECT_ACCUSATION to open the report page and BLACK to
                    // toggle blocking; the toggle direction follows the cached meHasBlackHe.
                    MoreActionSelectDialog.SELECT_ACCUSATION -> showRevokeReportDialog(
                        personInfoData?.nickName,
                        personInfoData?.userId
                    )

                    MoreActionSelectDialog.BLACK -> {
                        if (personInfoData?.meHasBlackHe == true) {
                            cancelFollowBlack()
                        } else {
                            followBlack()
                        }
                    }
                }
            }.show()
        }

        binding.imgFollow.setOnDebouncingClickListener {
            // Chooses between follow and unfollow from the cached hasFollow flag.
            onFollowClick()
        }
    }

    private fun setViewFromRole() {
        initClick()

        // Depends only on pickUserId, so it is correct before the profile arrives.
        if (pickUserId == LoginInfoManager.loginId()) {
            binding.imgMore.visibility = View.GONE
            binding.imgFollow.visibility = View.GONE
        } else {
            binding.imgMore.visibility = View.VISIBLE
            binding.imgFollow.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        // Also stops any playback through the global PPAudioPlayManager, in addition to the voice
        // view stopped in onPause.
        PPAudioPlayManager.getInstance().stopPlay(null)
        binding.mLLVoice.setPlayStop()
    }

    internal fun showRevokeReportDialog(nickname: String?, userId: Long?) {
        // Opens the report route with the target's id as a string, plus nickname and avatar taken
        // from personInfoData.
        TheRouter.build("https://jiuyuanwangluo.com/router/native/report").withString("userId", userId.toString())
            .withString("name", nickname).withString("pic", personInfoData?.pic).navigation(this)
    }

    private fun sayHelloToUser(userId: Long?) {
        // Proceeds only when the real-person auth check passes true to its callback. On success it
        // sets buttonType to 1 so updateBottomViews switches the label to 聊天 at once. It still
        // refetches the profile, plays the send animation and broadcasts CHAT_UP_SEND_SUCCESS.
        // Failures do nothing.
        UnRealPersonAuthRestrictionsUtil.chatUpSend {
            if (!it) {
                return@chatUpSend
            }
            val call = RetrofitService.getMainApiService().chatUpSend(userId)
            call.enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    personInfoData?.apply {
                        buttonType = 1
                    }
                    updateBottomViews()
                    if (LoginInfoManager.getInstance().isFemale()) {
                        // The success toast is shown only to female viewers.
                        PromptUtils.showToast("搭讪成功啦，快去和ta聊聊吧")
                    }
                    getUserInfo()
                    //状态更新后，播放动画
                    PlaySendUpAnimUtil.playAnim(binding.imgAnim)
                    DataChangeNotification.getInstance().notifyValue(IssueKey.CHAT_UP_SEND_SUCCESS)
                }

                override fun onRequestFailure(result: BaseResult?) {
                }
            })
        }

    }

    private fun onFollowClick() {
        // A null profile counts as not followed, so a tap before loading sends a follow request.
        if (personInfoData?.hasFollow == true) {
            cancelFollow()
        } else {
            follow()
        }
    }

    private fun follow() {
        // On success it updates the cached flag and the button without refetching; setFollowState
        // also broadcasts ADD_FOLLOW_CHANGE.
        val call = RetrofitService.getMainApiService().userFollow(pickUserId)
        call.enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
            override fun onRequestSuccess(result: BaseResult) {
                PromptUtils.showToast("关注成功")
                personInfoData?.hasFollow = true
                setFollowState(true)
            }

            override fun onRequestFailure(result: BaseResult?) {
                PromptUtils.showToast(result?.message ?: "取消失败")
            }
        })
    }

    internal fun followBlack() {
        // Sets meHasBlackHe locally, so updateBottomViews disables the bar and hides the call
        // button. It then records the block in the shared UserRelationManager blacklist.
        val call = RetrofitService.getMainApiService().userBlack(pickUserId)
        call.enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
            override fun onRequestSuccess(result: BaseResult) {
                PromptUtils.showToast("拉黑成功")
                personInfoData?.apply {
                    meHasBlackHe = true
                }
                updateBottomViews()
                UserRelationManager.getInstance().updateBlackList(true, pickUserId)
            }

            override fun onRequestFailure(result: BaseResult?) {
                PromptUtils.showToast(result?.message ?: "拉黑失败")
            }
        })
    }

    internal fun cancelFollowBlack() {
        // Does the reverse of followBlack: clearing the flag lets updateBottomViews restore the
        // normal bar, and the id is removed from the shared blacklist.
        val call = RetrofitService.getMainApiService().userBlackCancel(pickUserId)
        call.enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
            override fun onRequestSuccess(result: BaseResult) {
                PromptUtils.showToast("取消拉黑成功")
                personInfoData?.apply {
                    meHasBlackHe = false
                }
                updateBottomViews()
                UserRelationManager.getInstance().updateBlackList(false, pickUserId)
            }

            override fun onRequestFailure(result: BaseResult?) {
                PromptUtils.showToast(result?.message ?: "取消拉黑失败")
            }
        })
    }

    private fun cancelFollow() {
        // Does the reverse of follow, clearing hasFollow and restoring the follow-button style.
        val call = RetrofitService.getMainApiService().userFollowCancel(pickUserId)
        call.enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
            override fun onRequestSuccess(result: BaseResult) {
                PromptUtils.showToast("取消关注成功")
                personInfoData?.hasFollow = false
                setFollowState(false)
            }

            override fun onRequestFailure(result: BaseResult?) {
                PromptUtils.showToast(result?.message ?: "取消失败")
            }
        })
    }

    /**
     * Builds the banner list. The avatar becomes item 0: a video (type 1) with the avatar as
     * preview when crbtUrl is set, otherwise an image (type 0). Gallery photos follow as images.
     * Example: pic, crbtUrl and two photos give [video, image, image] with autoplay off. The
     * banner is rebuilt on every profile load.
     */
    private fun onInitBanner(personInfo: UserVisitInfo?) {
        personInfo ?: return
        val crbtUrl = personInfo.crbtUrl
        val photos = arrayListOf<Photo>()
        // 首图为视频时不自动轮播
        var autoPlay = true
        if (!TextUtils.isEmpty(personInfo.pic)) {
            photos.add(Photo().apply {
                if (!crbtUrl.isNullOrEmpty()) {
                    type = 1
                    url = crbtUrl
                    previewUrl = personInfo.pic
                    autoPlay = false
                } else {
                    type = 0
                    url = personInfo.pic
                }
            })
        }
        // Without a pic, the gallery photos start at index 0 and every item is an image.
        personInfo.photos?.forEach {
            photos.add(Photo().apply {
                type = 0
                url = it
            })
        }
        //设置指示器小圆点
        val radius = dp2px(6)
        binding.mRoundLines
            .setIndicatorDrawable(
                R.drawable.bg_page_indicator_un_select,
                R.drawable.bg_page_indicator
            )
            .setIndicatorSize(radius, radius, radius, radius)
            .setIndicatorGap(dp2px(4))
        (binding.mPicBanner as BannerViewPager<Photo>).apply {
            // Rotates every 5 seconds only when autoPlay stayed true. The lifecycle observer ties
            // the banner to the view's lifecycle.
            setInterval(5000)
            setAutoPlay(autoPlay)
            registerLifecycleObserver(viewLifecycleOwner.lifecycle)
            setAdapter(picListAdapter)
            // Tapping an image opens the full-screen previewer over all items, using the video's
            // preview image in its slot so indexes still match position. Tapping the video opens
            // the video detail page with this profile serialized as a one-item list.
            setOnPageClickListener { view: View?, position: Int ->
                if (photos[position].type != 1) {
                    val imageInfo = ArrayList<ImageInfo>()
                    photos.forEach {
                        val info = ImageInfo()
                        if (it.type == 0) {
                            info.bigImageUrl = it.url
                            info.thumbnailUrl = it.url
                        } else {
                            info.bigImageUrl = it.previewUrl
                            info.thumbnailUrl = it.previewUrl
                        }
                        imageInfo.add(info)
                    }
                    val intent = Intent(this@UserDataPageInfoFragment.context, ImagePreviewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("IMAGE_INFO", imageInfo)
                    bundle.putInt("CURRENT_ITEM", position)
                    intent.putExtras(bundle)
                    this@UserDataPageInfoFragment.context?.startActivity(intent)
                    (this@UserDataPageInfoFragment.context as Activity).overridePendingTransition(0, 0)
                } else {
                    val personalBean = VideoMatchItem()
                    // Reads personInfoData instead of personInfo; after getUserInfo both refer to
                    // the same object.
                    personalBean.parse(personInfoData)
                    val cacheData = JSONUtils.toJsonString(mutableListOf<VideoMatchItem>().apply {
                        add(personalBean)
                    })
                    TheRouter.build("https://jiuyuanwangluo.com/router/native/videomatchitemdetailactivity")
                        .withString("type", "videoPerson")
                        .withString("cacheData", cacheData)
                        .navigation(this@UserDataPageInfoFragment)
                }
            }
            // Leaving the first page stops ringtone playback, since only item 0 can be a video.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (position != 0) {
                        picListAdapter.stopPlayCrbt(true)
                    }
                }
            })
            // The indicator is attached last, and create(photos) then starts the banner with the
            // finished list.
            setIndicatorView(binding.mRoundLines)
        }.create(photos)
    }

    /**
     * Drops responses that arrive when the fragment is no longer resumed; the next onResume
     * fetches again. On success it stores the data, fills the header, rebuilds the bottom bar,
     * pushes the data to the info tab, loads call prices and schedules the chat-up tip. A failure
     * leaves the previous data on screen.
     */
    internal fun getUserInfo() {
        val call = RetrofitService.getMainApiService().getVisitUserInfo(pickUserId)
        call.enqueue(viewLifecycleOwner, object : RequestCallback<CallResult<UserVisitInfo>> {
            override fun onRequestSuccess(result: CallResult<UserVisitInfo>?) {
                if (!isResumed) return
                personInfoData = result?.data
                completeUserInfo(result?.data)
                updateBottomViews()
                (fragments[0] as? UserDataChildFragment)?.updateUserInfo(personInfoData)
                // Loads call prices into the shared model for showCallDialog to read later.
                model.getCallPriceConfig(personInfoData?.userId)

                // The tip shows 3 seconds later, and only if the bottom button still reads 搭讪 at
                // that moment.
                showChatupSendTipsPopWin()
            }

            override fun onRequestFailure(result: CallResult<UserVisitInfo>?) {
            }
        })

        // Sent together with the profile request, not after it, so the call-button check may run
        // before any config has arrived.
        queryPrivateIntimacy()
    }

    private fun queryPrivateIntimacy() {
        val call = RetrofitService.getMainApiService().queryPrivateIntimacyConfig(pickUserId)
        call.enqueue(viewLifecycleOwner, object : RequestCallback<IntimacyLevelInfoResult> {
            override fun onRequestSuccess(result: IntimacyLevelInfoResult?) {
                // A successful response with no data clears the config; a failure keeps the
                // previous one.
                intimateConfigData = result?.data
            }

            override fun onRequestFailure(result: IntimacyLevelInfoResult?) {
            }
        })
    }

    private fun getLiveRoomUserStatus() {
        val call = RetrofitService.getMainApiService().liveRoomUserStatus(pickUserId)
        call.enqueue(viewLifecycleOwner, object : RequestCallback<LiveRoomUserStatusResult> {
            override fun onRequestSuccess(result: LiveRoomUserStatusResult?) {
                // Only a non-null data payload updates the live badge. Null results and failures
                // leave the layout as it is.
                result?.data?.let {
                    updateBlinddateStateLayout(it)
                }
            }

            override fun onRequestFailure(result: LiveRoomUserStatusResult?) {
            }
        })
    }

    /**
     * The selected tab position, set in onInitTab and onTabSelected. updateBottomViews reads it to
     * choose between the owner's 编辑资料 (tab 0) and 发动态 (tab 1).
     */
    private var tabIndex = 0

    /**
     * The bar is re-enabled first because the block branches disable it and the flags may have
     * changed since. isMe uses the loaded profile's userId, not pickUserId. For other users the
     * order is: blocked by me, blocked by them, then gender. Opposite gender shows 聊天 when
     * buttonType is 1 and 搭讪 otherwise; same gender shows 聊天. Example: a male viewer on a female
     * profile with buttonType 0 sees 搭讪.
     */
    internal fun updateBottomViews() {
        binding.bottomBtnLayout.isEnabled = true
        binding.bottomBtnLayout.isClickable = true
        val isMe = personInfoData?.userId == LoginInfoManager.loginId()
        if (isMe) {
            binding.videoBtnLayout.visibility = View.GONE
            if (tabIndex == 0) {
                if (isMe) {
                    binding.bottomBtn.text = "编辑资料"
                    binding.bottomLeftIcon.setBackgroundResource(R.drawable.edit_icon)
                } else {
                    binding.bottomLeftIcon.setBackgroundResource(R.drawable.heart_icon_v2)
                    binding.bottomBtn.text = "搭讪"
                }
            } else {
                binding.bottomBtn.text = "发动态"
                binding.bottomLeftIcon.setBackgroundResource(R.drawable.edit_icon)
            }
        } else {
            binding.videoBtnLayout.visibility = View.VISIBLE
            // My block is checked before theirs. Either one disables the bar, clears the icon and
            // hides the call button.
            if (personInfoData?.meHasBlackHe == true) {
                binding.bottomBtn.text = "TA已被你加入黑名单"
                binding.bottomBtnLayout.isEnabled = false
                binding.bottomBtnLayout.isClickable = false
                binding.bottomLeftIcon.setBackgroundResource(R.color.transparent)
                binding.videoBtnLayout.visibility = View.GONE
            } else if (personInfoData?.heHasBlackMe == true) {
                binding.bottomBtn.text = "你已被TA加入黑名单"
                binding.bottomBtnLayout.isEnabled = false
                binding.bottomBtnLayout.isClickable = false
                binding.bottomLeftIcon.setBackgroundResource(R.color.transparent)
                binding.videoBtnLayout.visibility = View.GONE
            } else {
                // Compares with the logged-in user's sex from currentInfoLiveData. A null on just
                // one side counts as a different gender.
                if (personInfoData?.sex != LoginInfoManager.getInstance().currentInfoLiveData.value?.sex) {
                    if (personInfoData?.buttonType == 1) {
                        binding.bottomBtn.text = "聊天"
                        binding.bottomLeftIcon.setBackgroundResource(R.drawable.hi_icon)
                    } else {
                        binding.bottomBtn.text = "搭讪"
                        binding.bottomLeftIcon.setBackgroundResource(R.drawable.heart_icon_v2)
                    }
                } else {
                    if (personInfoData?.sex == LoginInfoManager.getInstance().currentInfoLiveData.value?.sex) {
                        binding.bottomBtn.text = "聊天"
                        binding.bottomLeftIcon.setBackgroundResource(R.drawable.hi_icon)
                    }
                }
            }
        }
        // Dispatches on the label text, so the text set above decides what a tap does. The
        // blacklist labels match no branch and do nothing.
        binding.bottomBtnLayout.setOnClickListener {
            when (binding.bottomBtn.text) {
                "搭讪" -> {
                    sayHelloToUser(personInfoData?.userId)
                }
                "聊天" -> {
                    // Opens the conversation using the target's id converted by toRongId.
                    context?.navigateConversation(personInfoData?.userId?.toRongId())
                }
                "发动态" -> {
                    // Publishing is gated by the real-person auth check; only a true result opens
                    // the publish page, with both type extras set to 1.
                    UnRealPersonAuthRestrictionsUtil.publishDynamic { isAuthSuc ->
                        if (!isAuthSuc) {
                            return@publishDynamic
                        }
                        TheRouter.build("https://jiuyuanwangluo.com/router/native/publishdynamic").apply {
                            withInt("MOOD_TYPE", 1)
                            withInt("PUBLISH_TYPE", 1)
                        }.navigation(this@UserDataPageInfoFragment);
                    }
                }
                "编辑资料" -> {
                    TheRouter.build("https://jiuyuanwangluo.com/router/native/userdataeditpage").navigation(this@UserDataPageInfoFragment)
                }
                else -> {

                }
            }
        }

        // Calls are gated by intimacy. With intimateVal 5 and a required call intimacyValue of 20,
        // the toast shows and no dialog opens. A missing value on either side counts as 0, so with
        // no config loaded the dialog always opens.
        binding.videoBtnLayout.setOnDebouncingClickListener {
            val intimatevalue = personInfoData?.intimateVal ?: 0L
            val conditionVal = intimateConfigData?.requires?.get("call")?.intimacyValue ?: 0L;
            if (intimatevalue < conditionVal) {
                PromptUtils.showToast("亲密度为${intimatevalue}时不能进行通话。主动聊天可以提升亲密度哦~")
                return@setOnDebouncingClickListener
            }
            showCallDialog()
        }
    }

    /**
     * Compares the id from the arguments, unlike updateBottomViews, which compares the loaded
     * profile's userId.
     */
    private fun isMySelf() = pickUserId == LoginInfoManager.loginId()

    private fun showCallDialog() {
        // The local val shadows the field, so a loaded profile is required and is captured once
        // for both dialogs.
        val personInfoData = this.personInfoData ?: return
        // Profiles flagged hasChoicenessFemale that have a ringtone video get the video start
        // dialog; all others get the plain one. Both dialogs request their permissions through
        // XXPermissions and start the 1v1 call only if every permission is granted, otherwise they
        // show a toast.
        if (personInfoData.hasChoicenessFemale == true && !personInfoData.crbtUrl.isNullOrEmpty()) {
            CallStartVideoDialog(requireContext()) { startParams ->
                XXPermissions.with(this@UserDataPageInfoFragment)
                    .interceptor(PermissionInterceptor("视频功能"))
                    .permission(startParams.permissions)
                    .request { _, all ->
                        if (all) {
                            RoomManager.get1v1Room().startCall(startParams)
                        } else {
                            PromptUtils.showToast("您拒绝了权限")
                        }
                    }
            }.setData(MEDIA_TYPE_VIDEO, personInfoData, model.myPriceConfig, model.targetPriceConfig).show()
        } else {
            CallStartDialog(requireContext()) { startParams ->
                XXPermissions.with(this@UserDataPageInfoFragment)
                    .interceptor(PermissionInterceptor("视频功能"))
                    .permission(startParams.permissions)
                    .request { _, all ->
                        if (all) {
                            RoomManager.get1v1Room().startCall(startParams)
                        } else {
                            PromptUtils.showToast("您拒绝了权限")
                        }
                    }
            }.setData(MEDIA_TYPE_VIDEO, personInfoData, model.myPriceConfig, model.targetPriceConfig).show()
        }
    }

    /**
     * A null state is drawn as not followed. The followed style pairs isSelected false with the
     * stroke selectors; the follow style pairs true with the solid selectors. ADD_FOLLOW_CHANGE is
     * broadcast on every call, including the first draw from completeUserInfo.
     */
    private fun setFollowState(followState: Boolean?) {
        bindingNull?.let {
            it.imgFollow?.apply {
                if (followState == true) {
                    text = "已关注"
                    isSelected = false
                    setBackgroundResource(R.drawable.red_stroke_button_bg_selector)
                    setTextColor(ContextCompat.getColor(App.getInstance(), R.color.red_stroke_button_color_selector))
                } else {
                    text = "关注"
                    isSelected = true
                    setBackgroundResource(R.drawable.red_solid_button_bg_selector)
                    setTextColor(ContextCompat.getColor(App.getInstance(), R.color.red_solid_button_color_selector))
                }
                DataChangeNotification.getInstance().notifyValue(IssueKey.ADD_FOLLOW_CHANGE)
            }
        }
    }

    private fun completeUserInfo(data: UserVisitInfo?) {
        // Null data leaves the previous UI untouched. The same nickname fills both the large name
        // and the collapsed title.
        data ?: return

        // Banner
        onInitBanner(data)

        // Nickname
        binding.tevName.visibility = View.VISIBLE
        binding.tevName.text = data.nickName
        // VIP users get a different name color; anyone else, including a null flag, gets the
        // default.
        if (data.hasVip == true) {
            binding.tevName.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_FF3E7B))
        } else {
            binding.tevName.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_333333))
        }

        binding.tevTitle.text = data.nickName

        // Real person tag
        binding.imageRealPersonTag.visibility = if (data.hasAuth == true) View.VISIBLE else View.GONE

        // Common
        binding.layoutCommon.visibility = View.VISIBLE

        // online status
        initOnlineStatus(data.onlineStatus, data.inactive)

        // FollowState
        setFollowState(data.hasFollow)

        // Gender and age
        if ((data.age ?: 0) > 0) {
            // The age badge shows only for a positive age. A null age counts as 0 and hides it.
            binding.tevAge.visibility = View.VISIBLE
            binding.tevAge.setSex(data.sex)
            binding.tevAge.setAge(data.age)
        } else {
            binding.tevAge.visibility = View.GONE
        }

        // Location
        val location = if (data.sex == "FEMALE") {
            // FEMALE profiles show their hometown. Everyone else shows a string built from city
            // and distance by HCUserProfileIconUtil. An empty result hides the row.
            data.hometown
        } else {
            HCUserProfileIconUtil.getLocationProfileString(data.city, data.distance)
        }
        if (!TextUtils.isEmpty(location)) {
            binding.location.visibility = View.VISIBLE
            binding.location.text = location
        } else {
            binding.location.visibility = View.GONE
        }

        // tab
        setTabTitle(1, "动态")
        binding.imageVipTag.visibility = if (data.hasVip == true) View.VISIBLE else View.GONE

        //信用分等级
        if (data.creditScoreDesc.isNullOrEmpty()) {
            binding.tevCreditLevel.visibility = View.GONE
        } else {
            binding.tevCreditLevel.visibility = View.VISIBLE
            binding.tevCreditLevel.text = data.creditScoreDesc
        }

        // Set up last, and it starts playing whenever a voice signature exists.
        updateAudioLayout(data)
    }

    /**
     * When the user is streaming, shows the badge, makes it open their matchmaking room by roomId
     * and loops the living animation; otherwise hides the badge.
     */
    private fun updateBlinddateStateLayout(data: LiveRoomUserStatus) {
        if (data.onStream == true) {
            binding.blindDateState.visibility = View.VISIBLE
            binding.blindDateState.setOnClickListener {
                RoomManager.getMatchMakingRoom().navigation(data.roomId, activity)
            }
            playAnim(binding.livingStateAnim, "blinddate_living_state")
        } else {
            binding.blindDateState.visibility = View.GONE
            binding.livingStateAnim.clearAnimation()
        }
    }

    /**
     * Expects assets at lottie/<name>/<name>.json with images in lottie/<name>/images. For
     * example, blinddate_living_state resolves to
     * lottie/blinddate_living_state/blinddate_living_state.json. The animation loops until
     * cleared.
     */
    private fun playAnim(lottieView: LottieAnimationView, animPath: String) {
        lottieView.clearAnimation()
        lottieView.setImageAssetsFolder("lottie/${animPath}/images")
        lottieView.setAnimation("lottie/${animPath}/${animPath}.json")
        lottieView.repeatCount = ValueAnimator.INFINITE
        lottieView.playAnimation()
    }

    /**
     * With no voice signature the view becomes INVISIBLE rather than GONE, so it keeps its space
     * in the layout.
     */
    private fun updateAudioLayout(data: UserVisitInfo?) {
        if (!TextUtils.isEmpty(data?.voiceSignature)) {
            binding.mLLVoice.visibility = View.VISIBLE
            binding.mLLVoice.setOnPlayClickListener(object : AudioHomeListUserView.OnPlayClickListener {
                override fun onPlayClick() {}
            })
            data?.voiceSignature?.let {
                // The duration falls back to 0 when voiceSignatureTime is null.
                binding.mLLVoice.setData(
                    it,
                    data.voiceSignatureTime?.toInt() ?: 0,
                    R.drawable.pp_icon_paly_personal_audio,
                    R.drawable.pp_icon_stop_personal_audio,
                    R.color.white,
                    "lottie/pp_personal_voice.json",
                    12f, dp2px(15)
                )
                // Playback starts on every profile load; onPause and onStop stop it.
                binding.mLLVoice.playAudio()
            }
        } else {
            binding.mLLVoice.visibility = View.INVISIBLE
        }
    }

    /**
     * Names longer than 8 characters are cut to their first 8 followed by "...", so a 10-character
     * name becomes 11 characters. Names of 8 or fewer pass unchanged, and an empty name returns
     * "".
     */
    private fun subName(nickName: String): String {
        if (nickName.isEmpty()) return ""
        var str: String = nickName
        if (nickName.length > 8) {
            str = nickName.substring(0, 8)
            str += "..."
        }
        return str
    }

    /**
     * The online dot shows when inactive is true or onlineStatus is ON_LINE. Any other status,
     * including null, hides it.
     */
    private fun initOnlineStatus(onlineStatus: String?, inactive: Boolean?) {
        if (inactive == true) {
            binding.imgOnLine.visibility = View.VISIBLE
        } else if (onlineStatus == "ON_LINE") {
            binding.imgOnLine.visibility = View.VISIBLE
        } else {
            binding.imgOnLine.visibility = View.GONE
        }
    }

    /**
     * Works only on tabs that use the custom view from onInitTab; a missing tab or title view
     * makes it a no-op.
     */
    private fun setTabTitle(index: Int, title: String) {
        val tabAt = binding.mTabLayout.getTabAt(index)
        val unityTitle = tabAt?.customView?.findViewById<TextView>(R.id.mTVUnityTitle)
        unityTitle?.text = title
    }

    override fun onDestroyView() {
        // Stops banner playback, dismisses the tip popup and clears the send animation before
        // super.onDestroyView, then unregisters this observer.
        picListAdapter.stopPlayCrbt(false)
        popTis?.dismiss()
        binding.imgAnim.clearAnimation()
        super.onDestroyView()
        DataChangeNotification.getInstance().removeObserver(this)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabStatus(tab, false)
    }

    /**
     * tabIndex is updated before updateBottomViews, because the owner's label depends on it.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabStatus(tab, true)
        tabIndex = tab?.position ?: 0
        updateBottomViews()
        clickEvent(tabIndex)
    }

    private fun clickEvent(position: Int) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Both states use 17 dp text, so only weight, color and indicator visibility change. Tabs
     * without the custom layout are skipped.
     */
    private fun setTabStatus(tab: TabLayout.Tab?, isSelected: Boolean) {
        val tabView = tab?.customView ?: return
        val unityTitle = tabView.findViewById<TextView>(R.id.mTVUnityTitle) ?: return
        val indicatorView = tabView.findViewById<View>(R.id.view_indicator_tab) ?: return
        unityTitle.isSelected = isSelected
        if (isSelected) {
            unityTitle.setTypeface(null, Typeface.BOLD)
            unityTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            unityTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            indicatorView.visibility = View.VISIBLE
        } else {
            unityTitle.setTypeface(null, Typeface.NORMAL)
            unityTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            unityTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            indicatorView.visibility = View.INVISIBLE
        }
    }

    /**
     * Both positions set the same white background on the tab strip and the pager; any other
     * position changes nothing.
     */
    private fun trackTab(position: Int) {
        when (position) {
            0 -> {
                binding.mTabLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.mViewPager2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

            1 -> {
                binding.mTabLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.mViewPager2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
    }

    /**
     * Checks the label when it runs, not when it is scheduled, so a tip scheduled before a
     * successful chat-up does not show once the button reads 聊天. Any previous popup is dismissed
     * first, so popTis holds at most one. The popup is anchored bottom-right, offset 30 dp and 65
     * dp.
     */
    private val chatUpTipsRunnable = Runnable {
        if (activity?.isFinishing == false && binding.bottomBtn.text.toString() == "搭讪") {
            popTis?.dismiss()
            popTis = HCTipsPopWindow(requireContext()).apply {
                setUIWithImg(R.drawable.chatup_send_tips)
                showAtLocation(binding.bottomBtnLayout, Gravity.BOTTOM or Gravity.RIGHT, dp2px(30), dp2px(65))
            }

        }
    }

    fun showChatupSendTipsPopWin() {
        // Runs after every successful profile load, so each resume can schedule the tip again.
        binding.layoutCommon.postDelayed(chatUpTipsRunnable, 3000)
    }

}
