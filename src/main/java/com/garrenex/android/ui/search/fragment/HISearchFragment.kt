/*
 * Shows the result of a user search as a one-row list built from room-style items. When the
 * activity-scoped view model confirms a search value, the fragment reads it as a numeric user id
 * and fetches that user's visit info. It maps the response into a single RoomInfo row and hands it
 * to the shared paging helper. A failed or empty response clears the list. A separate chat-up
 * path, gated by a restriction check, sends a request for a given row and then refreshes that row,
 * plays an animation and broadcasts a success notice.
 */
package com.garrenex.android.ui.search.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.databinding.HiSearchListFragmentBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.RoomInfo
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.main.adapter.RoomListAdapter
import com.garrenex.android.ui.search.vm.HISearchViewModel
import com.garrenex.android.utils.HCMutiPageHelperUtil
import com.garrenex.android.utils.PlaySendUpAnimUtil
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import com.garrenex.android.view.widget.EmptyDefaultView

class HISearchFragment : BaseFragment<HiSearchListFragmentBinding>() {

    /**
     * Scoped to the host activity, so a search confirmed elsewhere on the same screen reaches this
     * fragment through searchConfirm.
     */
    private val viewModel: HISearchViewModel by activityViewModels()
    internal val mAdapter = RoomListAdapter()
    private var loading = false
    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
        // A lookup runs for each value that searchConfirm delivers while this observer is active.
        viewModel.searchConfirm.observe(viewLifecycleOwner) {
            getUserData(it)
        }
    }

    private fun getUserData(userId: String) {
        // A confirm that arrives while a request is pending is dropped, not queued; both callbacks
        // reset the flag.
        if (loading) return
        // Text that is not a whole number within Long range clears the list without a request.
        val id = userId.toLongOrNull()
        if (id == null) {
            mAdapter.setList(null)
            return
        }
        loading = true
        RetrofitService.getMainApiService().getVisitUserInfo(id)
            .enqueue(viewLifecycleOwner, object : RequestCallback<CallResult<UserVisitInfo>> {
                override fun onRequestSuccess(result: CallResult<UserVisitInfo>?) {
                    loading = false
                    val data = result?.data
                    // A success response that carries no data is handled the same way as a
                    // failure.
                    if (data == null) {
                        mAdapter.setList(null)
                        return
                    }
                    // The user is shown through the room row layout: the user id, nickname and
                    // picture fill the id, title and cover fields.
                    val tmp = RoomInfo()
                    tmp.id = data.userId
                    tmp.title = data.nickName
                    tmp.cover = data.pic
                    // The list always holds exactly one element.
                    setData(listOf(tmp))
                }

                override fun onRequestFailure(result: CallResult<UserVisitInfo>?) {
                   loading = false
                    mAdapter.setList(null)
                }
            })
    }

    override fun onResume() {
        super.onResume()
    }


    private fun initRecyclerView() {
        binding.mRVSearch.apply {
            layoutManager = LinearLayoutManager(this@HISearchFragment.context)
            setHasFixedSize(true)
            // With no item animator, calls such as notifyItemChanged in chatUpSend rebind rows
            // without a change animation.
            itemAnimator = null
            adapter = mAdapter
        }

        mAdapter.setEmptyView(EmptyDefaultView(requireContext()).apply {
            setEmptyImg(R.drawable.search_empty)
            // The negative value moves the empty image up by 240 dp, converted to pixels.
            setVerticalLocation(-240.dp2px())
            setEmptyText("无搜索结果")
        })

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val roomInfo = mAdapter.getItem(position)
        }

        mAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val roomInfo = mAdapter.getItem(position)
            chatUpSend(roomInfo.id, position)
        }

    }

    private fun chatUpSend(toId: Long?, index: Int) {

        UnRealPersonAuthRestrictionsUtil.chatUpSend {

            // The request is sent only when the restriction check reports true.
            if (!it) return@chatUpSend

            RetrofitService.getMainApiService().chatUpSend(toId)
                .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        // index is the adapter position passed by the caller, and
                        // notifyItemChanged rebinds the row at that position.
                        val roomInfo = mAdapter.getItem(index)
                        mAdapter.notifyItemChanged(index)
                        if (LoginInfoManager.getInstance().isFemale()) {
                            PromptUtils.showToast("搭讪成功啦，快去和ta聊聊吧")
                        }
                        PlaySendUpAnimUtil.playAnim(binding.imgAnim)

                        // Screens that listen for CHAT_UP_SEND_SUCCESS learn of the send through
                        // this shared notifier.
                        DataChangeNotification.getInstance()
                            .notifyValue(IssueKey.CHAT_UP_SEND_SUCCESS)
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        // A toast appears only when the failure result carries a message.
                        result?.message?.let {
                            PromptUtils.showToast(it)
                        }
                    }
                })

        }

    }

    override fun onFirstVisible() {
    }

    override fun onDestroyView() {
        // Stops any running animation on imgAnim before the view and its binding are torn down.
        binding.imgAnim.clearAnimation()
        super.onDestroyView()
    }

    private fun setData(data: List<RoomInfo>?) {
        // Hands the rows to the shared helper as page 1.
        HCMutiPageHelperUtil.setDataForUserList(data, mAdapter, 1)
    }

    companion object {
        @JvmStatic
        fun newInstance(): HISearchFragment {
            return HISearchFragment()
        }
    }

}
