/*
 * Shows the signed-in user's account status and ban log. The header turns green when the log is
 * empty and red otherwise. Ban records arrive through the activity-scoped view model's LiveData
 * and go into the adapter. While any records exist, a main-thread handler re-notifies the rows
 * once a second. Every new result, and the view's teardown, cancels the pending tick first.
 */
package com.garrenex.android.ui.question.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentCsQuestionAccountAppealBinding
import com.garrenex.android.framework.bean.BannedLogItem
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.question.CSQuestionViewModel
import com.garrenex.android.ui.question.adapter.CsQuestionAccountAppealAdapter

class CSQuestionAccountAppealFragment : BaseFragment<FragmentCsQuestionAccountAppealBinding>() {
    private val mAdapter = CsQuestionAccountAppealAdapter()
    private val viewModel: CSQuestionViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        // This observer is bound to the view lifecycle, so results stop arriving once the view is
        // gone. It is registered before the query starts.
        viewModel.banLogResult.observe(viewLifecycleOwner) { updateBanState(it) }
        viewModel.queryUserBannedLogs()
        // If no login info is cached, the name and avatar stay unset. The ban-log observer and
        // query above still run.
        val currentUser =
            LoginInfoManager.getInstance().currentInfoLiveData.value ?: return
        binding.apply {
            textName.text = currentUser.nickName
            imageAvatar.loadPicUrl(currentUser.pic, 50.dp2px())
        }
    }

    /**
     * This is a self-rescheduling tick. Each message marks rows from position 0 as changed so the
     * adapter rebinds them. It then posts the next message one second later, and it keeps looping
     * until its messages are removed.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount - 1)
            sendEmptyMessageDelayed(0, 1000L)
        }
    }

    private fun updateBanState(banList: List<BannedLogItem>) {
        // Clears any running tick first, so repeated results never start a second parallel loop.
        handler.removeCallbacksAndMessages(null)
        mAdapter.setResult(banList)
        if (banList.isEmpty()) {//正常状态
            binding.apply {
                clUserInfo.setBackgroundResource(R.drawable.bg_account_appeal_green)
                textState.text = "状态：正常"
                textState.setTextColor(Color.parseColor("#00CD39"))
            }
        } else {//封禁状态
            binding.apply {
                clUserInfo.setBackgroundResource(R.drawable.bg_account_appeal_red)
                textState.text = "状态：封禁中"
                textState.setTextColor(Color.parseColor("#E00000"))
            }
            // Starts the one-second refresh only when ban records exist; an empty list leaves it
            // stopped.
            handler.sendEmptyMessageDelayed(0, 1000L)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the tick so it cannot keep touching the adapter after the view is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onFirstVisible() {

    }
}
