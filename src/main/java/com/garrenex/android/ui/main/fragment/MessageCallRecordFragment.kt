/*
 * Shows the user's call history as a paged list, where a long press deletes an entry and the call
 * button calls the other party again. Records are fetched 50 per page by page number. Page 1
 * replaces the list and ends pull-to-refresh, while later pages are appended and end the load-more
 * footer, with pageIndex as the shared cursor. The user's own prices load once into myPriceConfig,
 * and the other party's prices are awaited in a coroutine each time a call button is tapped. Both
 * price pairs are ordered (video, audio) and passed to a call dialog, whose callback asks for
 * permissions before the 1v1 room starts the call.
 */
package com.garrenex.android.ui.main.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentCallRecordBinding
import com.garrenex.android.framework.bean.CallCommonConfigResult
import com.garrenex.android.framework.bean.CallConfig
import com.garrenex.android.framework.bean.CallRecordItem
import com.garrenex.android.framework.bean.CallRecordListResult
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.rtc.bean.MEDIA_TYPE_AUDIO
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.main.adapter.CallRecordListAdapter
import com.garrenex.android.ui.main.view.CallRecordControlDialog
import com.garrenex.android.view.dialog.CallStartDialog
import com.garrenex.android.view.dialog.CallStartVideoDialog
import com.garrenex.android.view.widget.EmptyDefaultView
import com.garrenex.android.view.widget.PPRoomListMoreView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 消息/通话记录
 */
class MessageCallRecordFragment : BaseFragment<FragmentCallRecordBinding>(), OnLoadMoreListener {

    /**
     * Page cursor shared by refresh, load-more and onResume; it starts at 1, pull-to-refresh and
     * onResume reset it, onLoadMore advances it and a failed later page steps it back.
     */
    private var pageIndex = 1
    private val mAdapter = CallRecordListAdapter()
    
    // 我的价格配置 (Video, Audio)
    private var myPriceConfig: Pair<CallConfig, CallConfig> = Pair(CallConfig(), CallConfig())

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerFriends.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            setHasFixedSize(true)
            itemAnimator = null
        }

        binding.viewRefresh.setOnRefreshListener {
            // Refresh always restarts at page 1, so a successful response takes the setList branch
            // and finishes the refresh indicator.
            pageIndex = 1
            getCallRecordListResult(pageIndex)
        }

        // 设置空视图
        val emptyView = EmptyDefaultView(requireContext())
        emptyView.setEmptyText("暂无通话记录")
        mAdapter.setEmptyView(emptyView)

        // 长按删除
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // The row is removed from the adapter as soon as the delete request is sent, without
            // waiting for its result, using the position captured at the long press.
            CallRecordControlDialog(view.context) {
                deleteRecord(item.callId)
                mAdapter.removeAt(position)
            }.show()
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }

        // 点击通话按钮
        mAdapter.addChildClickViewIds(R.id.textCallAction)
        // Child clicks fire only for ids registered with addChildClickViewIds, so only the call
        // button reaches this listener.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            if (view.id == R.id.textCallAction) {
                showCallDialog(item)
            }
        }

        mAdapter.loadMoreModule.run {
            isAutoLoadMore = true
            setOnLoadMoreListener(this@MessageCallRecordFragment)
            isEnableLoadMore = true
            // With this off, a first page too short to fill the screen does not trigger load-more.
            isEnableLoadMoreIfNotFullPage = false
            loadMoreView = PPRoomListMoreView("—— 已经到底了 ——")
        }
    }

    override fun onFirstVisible() {
        // The user's own prices are requested once, on first visibility, not on every resume.
        getMyPriceConfig()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the fragment resumes, replacing the list.
        pageIndex = 1
        getCallRecordListResult(pageIndex)
    }

    override fun onLoadMore() {
        // The cursor moves before the fetch, and onRequestFailure steps it back if this page
        // fails.
        pageIndex++
        getCallRecordListResult(pageIndex)
    }

    /**
     * 显示通话拨号弹窗
     */
    private fun showCallDialog(data: CallRecordItem) {
        // Runs in the view's lifecycle scope, so the wait for the target's prices belongs to the
        // current view.
        viewLifecycleOwner.lifecycleScope.launch {
            // A record without a target user opens no dialog.
            val targetUser = data.targetUser ?: return@launch
            // callType: 0 视频, 1 语音
            val callType = if (data.category == "VIDEO") MEDIA_TYPE_VIDEO else MEDIA_TYPE_AUDIO
            
            // 构造 UserVisitInfo
            // SimpleUserData 字段映射到 UserVisitInfo
            val userVisitInfo = UserVisitInfo(
                targetUser.userId,
                targetUser.onlineStatus,
                null,
                targetUser.nickName,
                targetUser.pic,
                null,
                null,
                null,
                null,
                0,
                0,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                targetUser.intimateVal,
                targetUser.intimateLevel,
                targetUser.hasAuth,
                false,
                null,
                null,
                null,
                null,
                targetUser.hasVip,
                null,
                null,
                null,
                null,
                targetUser.role,
                null,
                targetUser.isNewUser,
                targetUser.crbtUrl,
                targetUser.crbtFragmentUrl,
                targetUser.hasChoicenessFemale
            )

            // 获取对方价格
            val targetPrice = getTargetPriceConfig(targetUser.userId)
            
            // getTargetPriceConfig resumes even after the view is destroyed, so this stops before
            // requireContext runs in a cancelled scope.
            if (!isActive) return@launch

            // 视频通话且对方 hasChoicenessFemale 为 true
            if (callType == MEDIA_TYPE_VIDEO && userVisitInfo.hasChoicenessFemale == true) {
                // crbtUrl 非空 -> CallStartVideoDialog, 否则 CallStartDialog
                if (userVisitInfo.crbtUrl.isNullOrEmpty()) {
                    // Reached for a video call to a target with hasChoicenessFemale true but an
                    // empty crbtUrl; it gets the same plain CallStartDialog as other calls.
                    val permissionTip = if (callType == MEDIA_TYPE_VIDEO) "视频功能" else "语音功能"
                    CallStartDialog(requireContext()) { params ->
                        XXPermissions.with(this@MessageCallRecordFragment)
                            .interceptor(PermissionInterceptor(permissionTip))
                            .permission(params.permissions)
                            .request { permissions, all ->
                                if (all) {
                                    // startCall runs only when every requested permission is
                                    // granted; otherwise a toast appears and no call starts.
                                    RoomManager.get1v1Room().startCall(params)
                                } else {
                                    PromptUtils.showToast("您拒绝了权限")
                                }
                            }
                    }.setData(callType, userVisitInfo, myPriceConfig, targetPrice).show()
                } else {
                    // A video call to a hasChoicenessFemale target with a non-empty crbtUrl gets
                    // the video dialog, and its permission tip always names the video feature.
                    CallStartVideoDialog(requireContext()) { params ->
                        XXPermissions.with(this@MessageCallRecordFragment)
                            .interceptor(PermissionInterceptor("视频功能"))
                            .permission(params.permissions)
                            .request { permissions, all ->
                                if (all) {
                                    RoomManager.get1v1Room().startCall(params)
                                } else {
                                    PromptUtils.showToast("您拒绝了权限")
                                }
                            }
                    }.setData(callType, userVisitInfo, myPriceConfig, targetPrice).show()
                }
            } else {
                // All audio calls, and video calls to targets whose hasChoicenessFemale is not
                // true, end up here.
                val permissionTip = if (callType == MEDIA_TYPE_VIDEO) "视频功能" else "语音功能"
                CallStartDialog(requireContext()) { params ->
                    XXPermissions.with(this@MessageCallRecordFragment)
                        .interceptor(PermissionInterceptor(permissionTip))
                        .permission(params.permissions)
                        .request { permissions, all ->
                            if (all) {
                                RoomManager.get1v1Room().startCall(params)
                            } else {
                                PromptUtils.showToast("您拒绝了权限")
                            }
                        }
                }.setData(callType, userVisitInfo, myPriceConfig, targetPrice).show()
            }
        }
    }

    private fun getCallRecordListResult(page: Int) {
        // Requests one page of 50 records, with the callback bound to viewLifecycleOwner.
        RetrofitService.getMainApiService()
            .getCallRecordList(page, 50)
            .enqueue(viewLifecycleOwner, object : RequestCallback<CallRecordListResult> {
                override fun onRequestSuccess(result: CallRecordListResult?) {
                    // A null result or missing content counts as an empty page, so on page 1 the
                    // list is cleared and the empty view can show.
                    val list = result?.data?.content ?: emptyList()
                    // The page argument picks the branch, not pageIndex, because pageIndex may
                    // change while the request is in flight.
                    if (page == 1) {
                        // 刷新
                        mAdapter.setList(list)
                        binding.viewRefresh.finishRefresh()
                    } else {
                        // 加载更多
                        mAdapter.addData(list)
                        if (list.size < 50) {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }

                override fun onRequestFailure(result: CallRecordListResult?) {
                    // 失败处理
                    if (page > 1) pageIndex = page - 1
                    if (page == 1) {
                        binding.viewRefresh.finishRefresh()
                    } else {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    fun deleteRecord(callId: String?) {
        // A null or empty id sends no request; otherwise the delete is sent with no callback, so
        // its outcome is not handled here.
        if (callId.isNullOrEmpty()) return
        RetrofitService.getMainApiService()
            .deleteCallRecord(callId)
            .enqueue(null)
    }

    // 获取我的价格配置
    private fun getMyPriceConfig() {
        // The price map is keyed "AUDIO" and "VIDEO", and a missing key falls back to a default
        // CallConfig.
        RetrofitService.getMainApiService().callCommonConfig()
            .enqueue(viewLifecycleOwner, object : RequestCallback<CallCommonConfigResult> {
                override fun onRequestSuccess(result: CallCommonConfigResult?) {
                    result?.data?.price?.let {
                        val audio = it["AUDIO"] ?: CallConfig()
                        val video = it["VIDEO"] ?: CallConfig()
                        
                        // VIP 返币速度, 格式为 "币/时长"
                        val specs = result?.data?.vipReturnCoinSpeeds
                        // vipCoinReturn is set only when the speed map is non-empty, and a key
                        // missing from that map sets 0; with no map, the configs keep their own
                        // value.
                        if (!specs.isNullOrEmpty()) {
                             val audioSpec = specs["AUDIO"]
                             val videoSpec = specs["VIDEO"]
                             audio.vipCoinReturn = parseVipCoinReturnValue(audioSpec)
                             video.vipCoinReturn = parseVipCoinReturnValue(videoSpec)
                        }
                        
                        // The whole pair is replaced, ordered (video, audio), matching
                        // getTargetPriceConfig and the dialogs' setData.
                        myPriceConfig = Pair(video, audio)
                    }
                }

                // On failure myPriceConfig keeps its previous value, which is the default pair if
                // nothing has loaded yet.
                override fun onRequestFailure(result: CallCommonConfigResult?) {}
            })
    }

    // 获取目标价格配置
    private suspend fun getTargetPriceConfig(userId: Long): Pair<CallConfig, CallConfig> = suspendCoroutine { continuation ->
        RetrofitService.getMainApiService().getUserCallPrice(userId)
            .enqueue(object : RequestCallback<CallCommonConfigResult> {
                // This request has no lifecycle owner, so it completes even after the view is
                // gone; the caller checks isActive afterwards.
                override fun onRequestSuccess(result: CallCommonConfigResult?) {
                    val price = result?.data?.price
                    val audio = price?.get("AUDIO") ?: CallConfig()
                    val video = price?.get("VIDEO") ?: CallConfig()
                    continuation.resume(Pair(video, audio))
                }

                override fun onRequestFailure(result: CallCommonConfigResult?) {
                    // A failure resumes with default configs instead of an exception, so the call
                    // dialog still opens.
                    continuation.resume(Pair(CallConfig(), CallConfig()))
                }
            })
    }

    /**
     * Turns a "coin/time" string into coins per 60 time units; null, empty or malformed input, a
     * part that is not an integer, or a non-positive time all give 0.
     */
    private fun parseVipCoinReturnValue(returnValue: String?): Int {
        if (returnValue.isNullOrEmpty()) return 0
        return try {
            val parts = returnValue.split("/")
            // Exactly two parts are needed, so "1/2/3" or "12" gives 0.
            if (parts.size == 2) {
                val coin = parts[0].toIntOrNull()
                val time = parts[1].toIntOrNull()
                // The multiplication happens first, so "10/30" gives 60*10/30 = 20 and "5/7"
                // gives 300/7 = 42; the time > 0 check prevents division by zero.
                if (coin != null && time != null && time > 0) 60 * coin / time else 0
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
