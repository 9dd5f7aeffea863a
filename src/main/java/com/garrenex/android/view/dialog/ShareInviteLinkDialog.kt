/*
 * Shows a full-screen, bottom-anchored share sheet with WeChat, WeChat Moments, QQ and copy-link
 * options for shareUrl, passing along the room flag and room content. show() requests the user's
 * invite code. If no URL was given, it builds a room share URL from that code and the current room
 * id once the request succeeds. While shown, the dialog observes the live-off notification and
 * closes itself when it fires. It unregisters on dismiss and again when its root view detaches.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogShareInviteLinkBinding
import com.garrenex.android.framework.bean.InviteCodeResult
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.utils.ShareUtil

/**
 * 分享邀请
 */
class ShareInviteLinkDialog(
    context: Context,
    var shareUrl: String?,
    fromRoom:
    Boolean = false,
    roomContent: ShareUtil.RoomShareContent? = null,
) : BaseDialog(context), OnDataChangeObserver {

    private val binding = DialogShareInviteLinkBinding.inflate(layoutInflater)
    /**
     * This is filled from the invite request's response. It stays null until that succeeds.
     */
    private var inviteCode: String? = null

    init {
        setContentView(binding.root)
        window?.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
                // Here window resolves to the dialog's own window, so the enter and exit animation
                // is set on the same window whose attributes are being replaced.
                window?.setWindowAnimations(R.style.AnimationDialog)
            }
        }

        // The root fills the screen, so a click that reaches it and not a share icon closes the
        // sheet.
        binding.root.setOnClickListener {
            dismiss()
        }

        binding.imageWx.setOnClickListener {
            dismiss()
            ShareUtil.onWeChatWebShare(false, shareUrl, fromRoom, roomContent)
        }

        binding.imageQQ.setOnClickListener {
            dismiss()
            // QQ sharing needs an Activity. If there is no current activity, the sheet closes and
            // nothing is shared.
            ActivityLifecycleManager.getInstance().currentActivity?.let {
                ShareUtil.onQQWebShare(it, shareUrl, fromRoom, roomContent)
            }
        }

        binding.imageWxFriendCircle.setOnClickListener {
            dismiss()
            ShareUtil.onWeChatWebShare(true, shareUrl, fromRoom, roomContent)
        }

        binding.imageShareLink.setOnClickListener {
            dismiss()
            // A null or empty shareUrl makes this button only close the sheet.
            shareUrl?.takeIf { it.isNotEmpty() }?.let {
                ShareUtil.shareAppLinkFromRoom(it)
            }
        }

        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                // This also drops the observer when the window goes away without passing through
                // dismiss.
                DataChangeNotification.getInstance().removeObserver(this@ShareInviteLinkDialog)
            }
        })
    }

    /**
     * 请求邀请码，没有分享链接时生成房间分享链接
     */
    private fun getInviteCode() {
        RetrofitService.getMainApiService()
            .getUserInvite()
            .enqueue(object : RequestCallback<InviteCodeResult> {
                override fun onRequestSuccess(result: InviteCodeResult?) {
                    inviteCode = result?.invite_code
                    // An existing shareUrl is never replaced. A share tapped before this response
                    // arrives uses whatever shareUrl held at that moment.
                    if (shareUrl == null) {
                        shareUrl =
                            ShareUtil.getRoomShareUrl(inviteCode, LiveRoomInfoManager.getInstance().currentRoomId)
                    }
                }

                // On failure, inviteCode and shareUrl are left unchanged.
                override fun onRequestFailure(result: InviteCodeResult?) {
                }
            })
    }


    override fun show() {
        super.show()
        // The invite request is started on every show, so showing the dialog again issues a new
        // request.
        getInviteCode()
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_LIVE_OFF, this)
    }

    override fun dismiss() {
        DataChangeNotification.getInstance().removeObserver(this)
        // Any exception from super.dismiss is caught and ignored, so callers such as the live-off
        // callback never see it.
        try {
            super.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * Only ISSUE_LIVE_OFF is acted on. Any other issue key is ignored.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            IssueKey.ISSUE_LIVE_OFF -> dismiss()
            else -> {}
        }
    }
}
