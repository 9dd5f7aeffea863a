/*
 * Shows a vertical ViewPager2 of video-match profiles and lets the viewer follow a profile or
 * start a paid call from it. The intent "type" extra picks the mode: "videoMatch" starts from
 * cached JSON and pages in 20 more items from videoMatchList whenever the last item is selected,
 * while "videoPerson" shows only the cached list with swiping turned off. Each resume refreshes
 * the viewer's own call prices. Selecting a page fetches that user's call prices once per userId,
 * caches them, and attaches them to the item so the call dialog can use them without waiting.
 */
package com.garrenex.android.ui.videomatchitem

import android.os.Bundle
import android.util.ArrayMap
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.garrenex.android.databinding.ActivityVideoMatchItemDetailBinding
import com.garrenex.android.framework.bean.CallCommonConfigResult
import com.garrenex.android.framework.bean.CallConfig
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.bean.VideoMatchItem
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.helper.PageStayTimeTaskManager
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.videomatchitem.adapter.VideoMatchItemDetailAdapter
import com.garrenex.android.ui.videomatchitem.adapter.VideoMatchItemDetailAdapterListener
import com.garrenex.android.view.dialog.CallStartDialog
import com.zhpan.bannerview.utils.BannerUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VideoMatchItemDetailActivity :
    BaseActivity<ActivityVideoMatchItemDetailBinding>(),
    VideoMatchItemDetailAdapterListener {

    /**
     * 列表加载类型 videoMatch or videoPerson
     */
    private val pageType: String by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("type") ?: "videoMatch"
    }

    /**
     * Index into the adapter's list, converted from the ViewPager2 position with
     * BannerUtils.getRealPosition; it is not the raw adapter position.
     */
    private var currentPosition: Int = 0

    /**
     * Per-userId cache of a target user's call prices, kept for the life of the activity, so
     * returning to a profile does not repeat the request. Each Pair is (video, audio).
     */
    private val targetPriceCallConfigMap = ArrayMap<Long, Pair<CallConfig, CallConfig>>()
    /**
     * The viewer's own prices as (video, audio). getMyPriceConfig replaces it on every resume; a
     * failed request keeps the previous value, which starts as two default CallConfigs.
     */
    var myPriceConfig = Pair(CallConfig(), CallConfig())

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).transparentStatusBar().init()
        binding.viewPager.apply {
            adapter = mAdapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
            isSaveEnabled = false

            // The callback is unregistered in onDestroy before the adapter is torn down.
            registerOnPageChangeCallback(pageChangeCallback)

            // 仅分页模式下才允许滑动viewpage2
            isUserInputEnabled = pageType == "videoMatch"
        }

        binding.imageBack.setOnClickListener {
            finish()
        }

        initData()
    }

    override fun onResume() {
        super.onResume()
        mAdapter.onResume()
        // Prices are reloaded on every resume, so changes made on other screens show up in the
        // next call dialog.
        getMyPriceConfig()

        LoginInfoManager.getInstance().loadUserPropInfo()
        pageStayReport()
    }

    /**
     * Registers a stay-time action with PageStayTimeTaskManager only when the viewer is not female
     * and the current item's sex is "FEMALE". The delay comes from Nacos systemLaunchCallTime and
     * falls back to 30. onPause removes the action, so each resume starts a new one.
     */
    private fun pageStayReport() {
        if (!LoginInfoManager.getInstance().isFemale) {
            if (mAdapter.listSize > 0) {
                val item = mAdapter.getItem(currentPosition)
                if (item != null) {
                    if (item.sex == "FEMALE") {
                        val time = NacosManager.getNacosConfig().systemLaunchCallTime
                        val specificSystemLaunchCallTime = time?.specificSystemLaunchCallTime ?: 30
                        PageStayTimeTaskManager.getInstance().addPageAction(
                            this,
                            PageStayTimeTaskManager.SimplePageStayAction(
                                specificSystemLaunchCallTime,
                                item.userId,
                                "VIDEO_INFO_PAGE"
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mAdapter.onPause()
        // Cancels any pending stay-time action from pageStayReport while the page is hidden.
        PageStayTimeTaskManager.getInstance().removePage(this)
    }

    override fun onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        mAdapter.onDestroy()
        super.onDestroy()
    }


    // 分页相关
    /**============================= start  ========================================*/

    // 当前页数
    private var currentPageCount = 1

    private val mAdapter = VideoMatchItemDetailAdapter(this)

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val listSize = mAdapter.listSize
            // Turns the pager position into a list index, so currentPosition can index mAdapter
            // and be checked against listSize.
            currentPosition = BannerUtils.getRealPosition(position, listSize)
            val currentItem = mAdapter.getItem(currentPosition)

            // The raw pager position is passed on because notifyItemChanged works on adapter
            // positions.
            updateCallPriceConfig(position, currentItem)

            // In videoMatch mode, reaching the last list index triggers the next page. loadData
            // then moves the pager back to the same item after appending.
            if (pageType == "videoMatch" && currentPosition == listSize - 1) {
                loadData()
            }
        }
    }


    /**
     * In videoMatch mode the page counter starts from the "currentPage" extra, which defaults to
     * 1.
     */
    private fun initData() {
        if (pageType == "videoMatch") {
            currentPageCount = intent.getIntExtra("currentPage", 1)
            val data: List<VideoMatchItem>? = JSONUtils.fromJsonString(
                intent.getStringExtra("cacheData"),
                object : TypeToken<List<VideoMatchItem?>?>() {}.type
            )
            if (data.isNullOrEmpty()) {
                // The counter is decremented so that loadData's increment requests the same page
                // again. For example, currentPage 3 goes to 2, and loadData then fetches page 3.
                currentPageCount--
                loadData()
            } else {
                mAdapter.setData(data)

                currentPosition = intent.getIntExtra("index", 0)
                // Selects the item at the "index" extra. The BannerUtils offset is added because
                // pager positions are not list indices. Passing false means there is no scroll
                // animation.
                binding.viewPager.setCurrentItem(
                    currentPosition + BannerUtils.getOriginalPosition(mAdapter.listSize),
                    false
                )
            }
        } else if (pageType == "videoPerson") {
            val data: List<VideoMatchItem>? = JSONUtils.fromJsonString(
                intent.getStringExtra("cacheData"),
                object : TypeToken<List<VideoMatchItem?>?>() {}.type
            )
            if (!data.isNullOrEmpty()) {
                mAdapter.setData(data)
            }
        }
    }


    /**
     * The counter is raised before the request. On failure it is lowered again, so the next
     * trigger retries the same page. A success with an empty page keeps the raised value, so that
     * page is not requested again.
     */
    private fun loadData() {
        currentPageCount++

        lifecycleScope.launch {
            val (isSuccess, result) = RetrofitService.getMainApiService().videoMatchList(
                currentPageCount,
                20
            ).execute()
            if (isSuccess) {
                val data = result?.data
                if (!data.isNullOrEmpty()) {
                    mAdapter.addData(data)
                    // Re-selects the current item with the offset for the new list size, so adding
                    // data does not move the viewer to another profile.
                    binding.viewPager.setCurrentItem(
                        currentPosition + BannerUtils.getOriginalPosition(mAdapter.listSize),
                        false
                    )
                }
            } else {
                currentPageCount--
            }
        }
    }

    /**============================= end  ========================================*/


    override fun followUser(item: VideoMatchItem) {
        lifecycleScope.launch {
            // The pager position is captured before the network call, so the item notified is the
            // one that was showing when the follow began.
            val position = binding.viewPager.currentItem
            val (isSuccess, result) = RetrofitService.getMainApiService().userFollow(
                item.userId
            ).execute()
            if (isSuccess) {
                PromptUtils.showToast("关注成功")
                item.hasFollow = true
                mAdapter.notifyItemChanged(position)

                // 回调关注改变状态
                DataChangeNotification.getInstance().let {
                    // Sends the updated item to other observers of VIDEO_MATCH_DETAIL_FOLLOW, so
                    // other screens can update their follow state.
                    it.notifyValue(IssueKey.VIDEO_MATCH_DETAIL_FOLLOW, item)
                }
            } else {
                PromptUtils.showToast(result?.message ?: "关注失败")
            }
        }
    }

    override fun startCallDialog(item: VideoMatchItem) {
        showCallDialog(item)
    }

    private fun showCallDialog(data: VideoMatchItem) {
        lifecycleScope.launch {
            val targetUserInfo = UserVisitInfo(
                userId = data.userId,
                onlineStatus = data.onlineStatus,
                nickName = data.nickName,
                pic = data.pic,
                sex = data.sex,
                age = data.age,
                hasAuth = data.hasAuth,
                hasVip = data.hasVip,
                role = data.role,
                isNewUser = data.isNewUser,
            )

            // Uses the prices already attached by updateCallPriceConfig when they exist. Otherwise
            // it waits for a fresh request, which falls back to default prices on failure.
            val targetPriceConfig = data.callConfig ?: getTargetPriceConfig(data.userId)

            // Stops the dialog from being shown if lifecycleScope was cancelled while the prices
            // were loading.
            if (this.isActive) {
                CallStartDialog(
                    this@VideoMatchItemDetailActivity
                ) { dialogData ->
                    XXPermissions.with(this@VideoMatchItemDetailActivity)
                        .interceptor(PermissionInterceptor("视频功能"))
                        .permission(dialogData.permissions)
                        .request { _, allGranted ->
                            if (allGranted) {
                                dialogData.apply {
                                    // Tags the call source before handing the dialog data to the
                                    // 1v1 room. This runs only after every requested permission is
                                    // granted.
                                    source = "VIDEO_DATE"
                                    RoomManager.get1v1Room().startCall(this)
                                }
                            } else {
                                PromptUtils.showToast("您拒绝了权限")
                            }
                        }
                }.setData(
                    mediaType = MEDIA_TYPE_VIDEO,
                    targetData = targetUserInfo,
                    myPriceConfig = myPriceConfig,
                    targetPriceConfig = targetPriceConfig
                ).show()
            }
        }
    }

    /**
     * Wraps the enqueued price request as a suspend call. It always resumes exactly once: with the
     * parsed prices on success, or with two default CallConfigs on failure. Callers therefore
     * never see an exception from it. A missing "AUDIO" or "VIDEO" entry also becomes a default
     * CallConfig.
     */
    suspend fun getTargetPriceConfig(userId: Long): Pair<CallConfig, CallConfig> =
        suspendCoroutine {
            RetrofitService.getMainApiService().getUserCallPrice(userId)
                .enqueue(object : RequestCallback<CallCommonConfigResult?> {
                    override fun onRequestSuccess(result: CallCommonConfigResult?) {
                        val price = result?.data?.price
                        val targetAudioPrice: CallConfig = price?.get("AUDIO") ?: CallConfig()
                        val targetVideoPrice: CallConfig = price?.get("VIDEO") ?: CallConfig()
                        // The order is (video, audio), the same as myPriceConfig and the cached
                        // entries.
                        it.resume(Pair(targetVideoPrice, targetAudioPrice))
                    }

                    override fun onRequestFailure(result: CallCommonConfigResult?) {
                        it.resume(Pair(CallConfig(), CallConfig()))
                    }
                })
        }

    private fun getMyPriceConfig() {
        RetrofitService.getMainApiService().callCommonConfig().enqueue(
            lifecycleScope,
            object : RequestCallback<CallCommonConfigResult?> {
                override fun onRequestSuccess(result: CallCommonConfigResult?) {
                    result?.data?.let {
                        it.price?.let { price ->
                            val audioPrice = price["AUDIO"] ?: CallConfig()
                            val videoPrice = price["VIDEO"] ?: CallConfig()

                            val rewardConfig =
                                result.data?.vipReturnCoinSpeeds?.takeIf { !it.isNullOrEmpty() }
                            if (rewardConfig != null) {
                                val audioValue = rewardConfig["AUDIO"]
                                val videoValue = rewardConfig["VIDEO"]

                                audioPrice.apply {
                                    // A missing or badly formed entry gives 0 for that call type.
                                    vipCoinReturn = parseVipCoinReturnValue(audioValue)
                                }

                                videoPrice.apply {
                                    vipCoinReturn = parseVipCoinReturnValue(videoValue)
                                }
                            }
                            myPriceConfig = Pair(videoPrice, audioPrice)
                        }
                    }
                }

                override fun onRequestFailure(result: CallCommonConfigResult?) {
                }
            })
    }

    /**
     * return10/5分钟 ->  60 * 10 / 5
     */
    private fun parseVipCoinReturnValue(returnValue: String?): Int {
        if (returnValue.isNullOrEmpty()) return 0
        try {
            val split = returnValue.split("/")
            if (split.size == 2) {
                val value = split[0].toIntOrNull()
                val time = split[1].toIntOrNull()
                return if (value != null && time != null && time > 0) 60 * value / time else 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Leaves items that already have prices alone. On a cache hit it attaches the prices at once.
     * On a miss it fetches them, stores them, attaches them, and refreshes the page. The position
     * notified is the one captured at selection time.
     */
    private fun updateCallPriceConfig(position: Int, currentItem: VideoMatchItem?) {
        if (currentItem == null) return
        if (currentItem.callConfig != null) return
        val targetCallConfig = targetPriceCallConfigMap.get(currentItem.userId)
        if (targetCallConfig != null) {
            currentItem.callConfig = targetCallConfig
            mAdapter.notifyItemChanged(position)
        } else {
            lifecycleScope.launch {
                val targetPriceConfig = getTargetPriceConfig(currentItem.userId)
                // Fetch failures return default prices, and those defaults are cached too, so that
                // user is not requested again while the activity lives.
                targetPriceCallConfigMap[currentItem.userId] = targetPriceConfig
                currentItem.callConfig = targetPriceConfig
                mAdapter.notifyItemChanged(position)
            }
        }
    }

}

/*
 * Declares two string constants, one a match type tag, one a person type tag.
 */
const val VIDEO_MATCH_TYPE = "videoMatch"
const val VIDEO_PERSON_TYPE = "videoPerson"
