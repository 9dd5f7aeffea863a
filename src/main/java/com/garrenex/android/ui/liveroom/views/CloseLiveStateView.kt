/*
 * Shows the room owner's avatar, nickname and ID with follow and leave buttons, filled from
 * LiveRoomInfoManager each time the view is attached. A tap on the avatar opens the owner's user
 * page through TheRouter. A tap on follow asks LiveRoomInfoManager to follow the owner. A tap on
 * leave posts a "leaveRoom" event through the shared NotifyChannelVM.
 */
package com.garrenex.android.ui.liveroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garrenex.android.R
import com.garrenex.android.databinding.CloseLiveStateBinding
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.vm.NotifyChannelVM
import com.therouter.TheRouter

class CloseLiveStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {
    private val binding: CloseLiveStateBinding
    /**
     * The context must be a ViewModelStoreOwner, and also a LifecycleOwner for the observer below,
     * or the casts throw. The view model is the one scoped to that owner, so other listeners on
     * the same owner receive the events posted here.
     */
    val messageVM: NotifyChannelVM =
        ViewModelProvider(context as ViewModelStoreOwner).get(NotifyChannelVM::class.java)

    // Switches the icon to followed once the follow status reports true; a false value leaves
    // the icon as it is.
    private val followObserver = Observer<Boolean?> {
        if (it == true) {
            binding.followRoom.setImageResource(R.drawable.add_follow_done)
        }
    }

    init {
        binding = CloseLiveStateBinding.inflate(LayoutInflater.from(context), this, true)

        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Nothing is bound when no pre-enter room data or no owner is set.
        LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value?.let {
            it.owner?.let { info ->
                binding.headPic.loadPicUrl(info.pic, 94.dp2px())
                binding.nickname.text = info.nickName
                binding.userIdTv.text = "ID:" + info.id

                // The follow button is hidden when the logged-in user owns the room.
                if (TFLoginInfoManager.loginId() != info.id) {
                    binding.followRoom.visibility = View.VISIBLE
                } else {
                    binding.followRoom.visibility = View.GONE
                }



                binding.headPic.setOnDebouncingClickListener {
                    TheRouter.build("https://jiuyuanwangluo.com/router/native/userdetailpage")
                        .withLong("USER_ID", info.id)
                        .navigation(context)
                }
            }
        }

        LiveRoomInfoManager.getInstance().preEnterRoomLiveData.value?.let {
            // A null follow flag counts as not followed; only the unfollowed state gets a click
            // handler.
            if (it.follow == true) {
                binding.followRoom.setImageResource(R.drawable.add_follow_done)
            } else {
                binding.followRoom.setImageResource(R.drawable.add_follow_normal)

                binding.followRoom.setOnDebouncingClickListener {
                    LiveRoomInfoManager.getInstance().followRoomOwner()
                }
            }
        }

        LiveRoomInfoManager.getInstance().followUserStatus.observe(context as LifecycleOwner, followObserver)


        binding.leaveRoom.setOnDebouncingClickListener {
            messageVM.notifyEvent(
                "leaveRoom" to null
            )
        }
    }

    override fun onDetachedFromWindow() {
        LiveRoomInfoManager.getInstance().followUserStatus.removeObserver(followObserver)
        super.onDetachedFromWindow()
    }
}
