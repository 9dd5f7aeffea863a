/*
 * Shows an invitation to take a room seat, with its title and price taken from the invite message.
 * Accepting first asks for the runtime permissions that the invited seat needs. Acceptance is
 * reported to the view model only if every permission is granted. Rejecting reports the refusal at
 * once. Every path ends by dismissing the dialog, and the window styling is applied on each
 * resume.
 */
package com.garrenex.android.ui.matchmaking.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garrenex.android.R
import com.garrenex.android.databinding.InviteMicDialogBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.im.messages.MatchmakingRoomInviteUpStreamMessage
import com.garrenex.android.ui.matchmaking.vm.MatchMakingRoomViewModel

class InviteMicDialog(val data: MatchmakingRoomInviteUpStreamMessage): BaseDialogFragment() {

    private var binding: InviteMicDialogBinding? = null
    /**
     * Scoped to the hosting activity, so the accept or reject result goes to the same room view
     * model that the room screen uses.
     */
    internal val model: MatchMakingRoomViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InviteMicDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Only the exact value "FEMALE" selects the first title word; any other value selects the
        // second.
        val title = (if (data.getRoomMatchMakerSex() == "FEMALE") "红娘" else "月老" )
        // Indexes 0, 1 and 2 select the first seat wording; any other index, such as 3 or -1,
        // selects the second.
        val xWay = if (data.getIndex() in 0..2) {
            "麦相亲"
        } else {
            "语音麦聊天"
        }
        binding?.title?.text = "${title}邀请你上${xWay}"
        binding?.price?.text = "${data.getPrice()}钻石"

        binding?.acceptMic?.setOnClickListener {
            // From here on inside this listener, data is the Int seat index, not the message; both
            // permission callbacks use this index.
            val data = data.getIndex()
            // Seats 0..2 are video seats and need the camera as well
            val (permission, toast) = if (data in 0..2) {
                Pair(arrayOf(Permission.CAMERA, Permission.RECORD_AUDIO),
                    "请先开启摄像头和麦克风权限")
            } else {
                Pair(arrayOf(Permission.RECORD_AUDIO),
                    "请先开启麦克风权限")
            }
            XXPermissions.with(this).
            permission(*arrayOf(permission)).
            request(
                object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // If only some permissions were granted, the dialog closes without
                        // reporting acceptance and without showing a toast.
                        if (allGranted) {
                            model.matchmakingInviteStreamOperate(data , true)
                        }
                        dismiss()
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        // The toast text was chosen together with the permission set, so it names
                        // exactly the permissions that were asked for.
                        PromptUtils.showToast(toast)
                        dismiss()
                    }
                }
            )
        }

        // Refusing needs no permission, so it is reported straight away before the dialog closes.
        binding?.rejectBtn?.setOnClickListener {
            model.matchmakingInviteStreamOperate(data.index, false)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window layout and dim are applied again after the dialog
        // comes back to the foreground.
        setWindowAttr()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here; every later access goes through a safe call, so nothing touches a
        // destroyed view.
        binding = null
    }

    private fun setWindowAttr() {
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.AnimationDialog)
            setDimAmount(0.5f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

}
