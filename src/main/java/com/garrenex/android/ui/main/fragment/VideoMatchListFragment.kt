/*
 * Shows a two-column, paged grid of video match items with pull-to-refresh and automatic
 * load-more, and opens a call dialog or a detail screen from an item. Refresh and load-more
 * change currentPage and call loadListData only while no list request runs; otherwise they just
 * end their indicator. The atomic flag in loadListData lets a single list request run
 * at a time. The response is routed by currentPage to replace, append, end or fail the list. Each
 * page passes through convertData, which clears the ringtone fragment URL on all but the
 * lowest-charm item of each group of four. The user's own call prices load once into
 * myPriceConfig, while the callee's prices are fetched on every call click before the dialog is
 * built.
 */
package com.garrenex.android.ui.main.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentVideoMatchListBinding
import com.garrenex.android.framework.bean.CallCommonConfigResult
import com.garrenex.android.framework.bean.CallConfig
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.bean.VideoMatchItem
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.main.adapter.VideoMatchListAdapter
import com.garrenex.android.view.dialog.CallStartDialog
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import com.hjq.permissions.XXPermissions
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.therouter.TheRouter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VideoMatchListFragment : BaseFragment<FragmentVideoMatchListBinding>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * 1-based page index: refresh resets it to 1, load-more advances it before requesting, and a
     * failed load-more steps it back.
     */
    private var currentPage: Int = 1

    private val mAdapter = VideoMatchListAdapter()

    /**
     * True while a list request runs; loadListData only proceeds when it flips this from false to
     * true.
     */
    private var loadingState = AtomicBoolean(false)

    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Adapter playback is allowed only while the list is idle; dragging or settling pauses
            // it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mAdapter.notifyPlayStateChange(true)
            } else {
                mAdapter.notifyPlayStateChange(false)
            }
        }
    }

    /**
     * Video config first, audio second; holds default configs until getMyPriceConfig succeeds, and
     * is passed to the call dialog as the user's own prices.
     */
    var myPriceConfig: Pair<CallConfig, CallConfig> = Pair(CallConfig(), CallConfig())

    override fun initView(savedInstanceState: Bundle?) {
        binding.mSmartRefresh.setOnRefreshListener(this)
        binding.recyclerList.run {
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            addOnScrollListener(recyclerScrollListener)
        }
        binding.recyclerList.adapter = mAdapter.apply {
            setEmptyView(EmptyDefaultView(requireContext()))
            loadMoreModule.run {
                isAutoLoadMore = true
                setOnLoadMoreListener(this@VideoMatchListFragment)
                isEnableLoadMore = true
                // Load-more is not triggered when the first page does not fill the screen.
                isEnableLoadMoreIfNotFullPage = false
                loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
            }
            addChildClickViewIds(R.id.imageVideoCall)
            // Of the child views only the call button is registered, and it opens the call dialog
            // for that item.
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as VideoMatchItem
                if (view.id == R.id.imageVideoCall) {
                    showCallDialog(item)
                }
            }
            setOnItemClickListener { _, _, position ->
                val cacheData = JSONUtils.toJsonString(mAdapter.data)
                TheRouter.build("https://router.example/router/native/videomatchitemdetailactivity")
                    .withString("type", "videoMatch")
                    .withString("cacheData",cacheData)
                    .withInt("index", position)
                    .withInt("currentPage",currentPage)
                    .navigation(this@VideoMatchListFragment)
            }
        }
    }

    /**
     * Both loads wait until the fragment first becomes visible rather than running at view
     * creation.
     */
    override fun onFirstVisible() {
        loadListData()
        getMyPriceConfig()
    }

    override fun onResume() {
        super.onResume()
        mAdapter.onResume()
    }

    override fun onPause() {
        super.onPause()
        mAdapter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is a fragment field, so it is detached here along with the view, and the
        // adapter is told to release its resources.
        bindingNull?.recyclerList?.removeOnScrollListener(recyclerScrollListener)
        mAdapter.onDestroy()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (loadingState.get()) {
            refreshLayout.finishRefresh()
            return
        }
        currentPage = 1
        loadListData()
    }

    override fun onLoadMore() {
        if (loadingState.get()) {
            mAdapter.loadMoreModule.loadMoreFail()
            return
        }
        currentPage++
        loadListData()
    }

    private fun loadListData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // If a request is already in flight this launch returns without requesting anything.
            if (loadingState.compareAndSet(false, true)) {
                val request = RetrofitService.getMainApiService().videoMatchList(currentPage, 20)
                // The execute result destructures into a success flag and the parsed result.
                val (isSuccess, result) = request.execute()
                if (isSuccess) {
                    setSuccessView(result)
                } else {
                    setErrorView()
                }
                // Cleared after either branch so the next refresh or load-more can start.
                loadingState.set(false)
            }
        }
    }

    private fun setSuccessView(result: CallResult<List<VideoMatchItem>>?) {
        val data = result?.data
        // Page 1 replaces the whole list and stops the refresh spinner; later pages append, and a
        // null or empty later page ends load-more.
        if (currentPage == 1) {
            bindingNull?.mSmartRefresh?.finishRefresh()
            // A null or empty first page yields an empty list, which shows the empty view.
            mAdapter.setList(convertData(data))
        } else {
            if (data.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.run {
                    addData(convertData(data))
                    loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    private fun setErrorView() {
        if (currentPage == 1) {
            bindingNull?.mSmartRefresh?.finishRefresh()
        } else {
            if (currentPage > 1) {
                // Stepping back means the next load-more asks for the same page again.
                currentPage--
            }
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * 每4个一组按魅力等级排序，只保留等级最低一项的彩铃片段
     */
    private fun convertData(list: List<VideoMatchItem>?) : List<VideoMatchItem>{
        // sortedWith builds new lists holding the same item objects, so clearing crbtFragmentUrl
        // changes items in the input list, which is returned with its order unchanged. For a group
        // with charm levels 5, 2, 7, 2 only the first level-2 item keeps its URL, because the sort
        // is stable.
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        val temp = arrayListOf<VideoMatchItem>()
        //如果不足4个,重新排序
        if (list.size < 4) {
            temp.addAll(list)
            temp.sortedWith { o1, o2 ->
                o1.charmLevel - o2.charmLevel
            }.forEachIndexed { index, videoMatchItem ->
                if (index != 0) {
                    videoMatchItem.crbtFragmentUrl = null
                }
            }
            // temp is only scratch space; its contents are never returned.
            temp.clear()
        } else {
            list.forEachIndexed { it, videoMatchItem ->
                temp.add(videoMatchItem)
                // A group closes at four items or at the last item, so ten items form groups of 4,
                // 4 and 2.
                if (temp.size == 4 || it == list.size - 1) {
                    temp.sortedWith { o1, o2 ->
                        o1.charmLevel - o2.charmLevel
                    }.forEachIndexed { index, videoMatchItem ->
                        if (index != 0) {
                            videoMatchItem.crbtFragmentUrl = null
                        }
                    }
                    temp.clear()
                }
            }
        }
        return list
    }

    private fun showCallDialog(data: VideoMatchItem) {
        viewLifecycleOwner.lifecycleScope.launch {
            val info = UserVisitInfo(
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
                crbtUrl = data.crbtUrl,
                crbtFragmentUrl = data.crbtFragmentUrl,

            )
            // Suspends until the callee's prices arrive; on failure this is a pair of default
            // configs, so the dialog still opens.
            val pair = getTargetPriceConfig(data.userId)
            // The dialog is built only if the coroutine was not cancelled during the fetch, as
            // happens when the view lifecycle scope ends.
            if (this.isActive) {
                // The dialog callback requests the permissions listed in the call parameters; a
                // denial shows a toast and no call starts.
                val priseDialog = CallStartDialog(requireContext()) { startCallParams ->
                    XXPermissions.with(this@VideoMatchListFragment)
                        .interceptor(PermissionInterceptor("视频功能"))
                        .permission(startCallParams.permissions)
                        .request { _, allGranted ->
                            if (!allGranted) {
                                PromptUtils.showToast("您拒绝了权限")
                                return@request
                            }
                            // The source is set on the parameters before they go to the 1v1 room.
                            startCallParams.source = "VIDEO_DATE"
                            RoomManager.get1v1Room().startCall(startCallParams)
                        }
                }.setData(MEDIA_TYPE_VIDEO, info, myPriceConfig, pair)
                priseDialog.show()
            }
        }
    }

    /**
     * Bridges the callback request into a suspend call that always resumes exactly once, with a
     * default config for each missing or failed price. The pair is ordered video then audio, like
     * myPriceConfig.
     */
    suspend fun getTargetPriceConfig(id: Long): Pair<CallConfig, CallConfig> =
        suspendCoroutine { continuation ->
            RetrofitService.getMainApiService().getUserCallPrice(id).enqueue(object : RequestCallback<CallCommonConfigResult> {
                override fun onRequestSuccess(result: CallCommonConfigResult?) {
                    val price = result?.data?.price
                    continuation.resume(
                        Pair(
                            price?.get("VIDEO") ?: CallConfig(),
                            price?.get("AUDIO") ?: CallConfig()
                        )
                    )
                }

                override fun onRequestFailure(result: CallCommonConfigResult?) {
                    continuation.resume(Pair(CallConfig(), CallConfig()))
                }
            })
        }

    private fun getMyPriceConfig() {
        val request = RetrofitService.getMainApiService().callCommonConfig()
        // The callback is tied to the view lifecycle owner.
        request.enqueue(viewLifecycleOwner, object : RequestCallback<CallCommonConfigResult> {
            override fun onRequestSuccess(result: CallCommonConfigResult?) {
                // On failure or without price data, myPriceConfig keeps its previous value.
                if (result != null) {
                    if (result.data != null && result.data?.price != null) {
                        val audioPriceConfig = result.data?.price?.get("AUDIO") ?: CallConfig()
                        val videoPriceConfig = result.data?.price?.get("VIDEO") ?: CallConfig()
                        
                        // 解析VIP返币速度字段
                        val vipReturnCoinSpeeds = result.data?.vipReturnCoinSpeeds
                        if (!vipReturnCoinSpeeds.isNullOrEmpty()) {
                            val audioVipReturnValue = vipReturnCoinSpeeds["AUDIO"]
                            val videoVipReturnValue = vipReturnCoinSpeeds["VIDEO"]
                            
                            // vipCoinReturn is set only when the speeds map is non-empty; a
                            // missing key parses to 0.
                            audioPriceConfig.vipCoinReturn = parseVipCoinReturnValue(audioVipReturnValue)
                            videoPriceConfig.vipCoinReturn = parseVipCoinReturnValue(videoVipReturnValue)
                        }
                        
                        myPriceConfig = Pair(
                            videoPriceConfig,
                            audioPriceConfig
                        )
                    }
                }
            }

            override fun onRequestFailure(result: CallCommonConfigResult?) {
            }
        })
    }

    /**
     * 解析VIP返币值，格式："3/6"
     * @param returnValue 格式为"金币数/秒数"的字符串
     * @return VIP每分钟返币数量
     */
    private fun parseVipCoinReturnValue(returnValue: String?): Int {
        // Null or empty input gives 0.
        if (returnValue.isNullOrEmpty()) {
            return 0
        }
        
        return try {
            // Example: "3/6" gives 3 * 60 / 6 = 30. The multiplication comes first, so "3/7"
            // gives 180 / 7 = 25 and "3/90" gives 2. Any count of parts other than two,
            // a non-numeric part, or seconds of zero or less also give 0.
            val parts = returnValue.split("/")
            if (parts.size == 2) {
                val coinAmount = parts[0].toIntOrNull() ?: 0
                val seconds = parts[1].toIntOrNull() ?: 0
                
                if (seconds > 0) {
                    // 计算每分钟的币数：币数 * 60 / 秒数
                    val coinsPerMinute = coinAmount * 60 / seconds
                    coinsPerMinute
                } else {
                    0
                }
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
    /**
     * Only VIDEO_MATCH_DETAIL_FOLLOW events reach onDataChanged.
     */
    override fun registerIssueKeys(): List<IssueKey> {
        return listOf(IssueKey.VIDEO_MATCH_DETAIL_FOLLOW)
    }

    override fun onDataChanged(issue: IssueKey, data: Any?) {
        super.onDataChanged(issue, data)
        // Every listed item with the same userId is marked followed, including any duplicates
        // across pages.
        if(issue == IssueKey.VIDEO_MATCH_DETAIL_FOLLOW && data!= null  && data is VideoMatchItem){
            mAdapter.run {
                for (item in this.data){
                    if(item.userId == data.userId){
                        item.hasFollow = true
                    }
                }
            }
        }
    }
}
