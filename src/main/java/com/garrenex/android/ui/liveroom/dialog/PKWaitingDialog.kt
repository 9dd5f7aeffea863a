/*
 * Shows a PK or co-host invitation while it waits for answers: up to four members of the play with
 * their avatar, name and answer, and the seconds left of the invite timeout. The inviter (the first
 * member) can cancel while waiting and pick again once nobody is left waiting; an invited streamer
 * can refuse. Member answers follow LiveStreamConnMicManager's updateInvitersAction, and the dialog
 * closes when the play starts.
 */
package com.garrenex.android.ui.liveroom.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrenex.android.databinding.PkWaitingDialogBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.PkInviteMember
import com.garrenex.android.framework.bean.RoomMultiPlayStatusResult
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.LiveStreamConnMicManager

class PKWaitingDialog(val statusResult: RoomMultiPlayStatusResult) : BaseDialogFragment() {
    private var binding: PkWaitingDialogBinding? = null
    private var timer: CountDownTimer? = null

    /**
     * The inviter is the first member, as LiveStreamConnMicManager's setInviteMember takes it.
     */
    private val isInviter get() = statusResult.members?.firstOrNull()?.user?.id == TFLoginInfoManager.loginId()
    private val playName get() = if (statusResult.isPK()) "PK" else "连麦"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PkWaitingDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.title.text = if (isInviter) "等待对方接受${playName}邀请" else
            "${statusResult.members?.firstOrNull()?.user?.nickName ?: ""} 邀请你$playName"
        // No call for accepting an invitation exists, so an invited streamer can only refuse.
        b.agree.visibility = View.GONE
        b.refuse.visibility = if (isInviter) View.GONE else View.VISIBLE
        b.cancel.visibility = if (isInviter) View.VISIBLE else View.GONE
        b.retry.visibility = View.GONE
        b.cancel.setOnDebouncingClickListener { exitPlay() }
        b.refuse.setOnDebouncingClickListener { exitPlay() }
        b.retry.setOnDebouncingClickListener {
            PKSelectActorDialog(statusResult.type ?: "CONNECT").show(parentFragmentManager, "PKSelectActorDialog")
            dismissAllowingStateLoss()
        }
        showMembers(statusResult.members)
        startTimer(statusResult.timeout ?: 0)
        LiveStreamConnMicManager.getInstance().updateInvitersAction.observe(viewLifecycleOwner) {
            showMembers(it)
        }
        LiveStreamConnMicManager.getInstance().playingSingleLD.observe(viewLifecycleOwner) {
            if (it == true) dismissAllowingStateLoss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showMembers(members: List<PkInviteMember>?) {
        val b = binding ?: return
        val rows = listOf(
            Triple(b.itemLayout1, b.pic1, b.nickname1) to b.status1,
            Triple(b.itemLayout2, b.pic2, b.nickname2) to b.status2,
            Triple(b.itemLayout3, b.pic3, b.nickname3) to b.status3,
            Triple(b.itemLayout4, b.pic4, b.nickname4) to b.status4
        )
        rows.forEachIndexed { index, (views, status) ->
            val member = members?.getOrNull(index)
            val visibility = if (member == null) View.GONE else View.VISIBLE
            views.first.visibility = visibility
            views.second.visibility = visibility
            views.third.visibility = visibility
            status.visibility = View.GONE
            member ?: return@forEachIndexed
            views.second.loadPicUrl(member.user.pic, dp2px(40))
            views.third.text = "${member.user.nickName ?: ""} ${statusText(member.status)}"
        }
        // Once nobody waits and nobody but the inviter agreed, the inviter may pick again.
        val others = members?.drop(1).orEmpty()
        if (isInviter && others.isNotEmpty() && others.none { it.status == PkInviteMember.WAIT || it.status == PkInviteMember.AGREE }) {
            timer?.cancel()
            b.timer.text = "对方未接受邀请"
            b.cancel.visibility = View.GONE
            b.retry.visibility = View.VISIBLE
        }
    }

    private fun statusText(status: String?) = when (status) {
        PkInviteMember.AGREE -> "已接受"
        PkInviteMember.REFUSE -> "已拒绝"
        PkInviteMember.EXIT -> "已退出"
        PkInviteMember.TIMEOUT -> "已超时"
        else -> "等待中"
    }

    private fun startTimer(seconds: Int) {
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.timer?.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                binding?.timer?.text = "0s"
            }
        }.start()
    }

    /**
     * Cancelling (inviter) and refusing (invited) both leave the play for the current room.
     */
    private fun exitPlay() {
        RetrofitService.getMainApiService()
            .roomMultiPlayExit(LiveRoomInfoManager.getInstance().getCurrentRoomId().toString())
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    dismissAllowingStateLoss()
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.showToast(result?.message ?: "操作失败")
                }
            })
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        binding = null
        super.onDestroyView()
    }
}
