/*
 * Drives the host's pre-broadcast panel, where a room title and cover are set before the live
 * stream starts. The panel shares LiveRoomViewModel and NotifyChannelVM with the hosting activity,
 * so its events reach other views in that activity. To start, the start button reads the title and
 * requires both title and cover. It then runs checkRegulationLive and calls viewModel.startLive,
 * and each starLiveRet result is passed on as an "onStartLive" event. When attached, it fills the
 * title and cover from the pre-entered room and prepares FURenderer for beauty rendering. Buttons
 * for camera switching, beauty settings and sharing forward straight to their managers.
 */
package com.garrenex.android.ui.liveroom.viewsr

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.nama.FURenderer
import com.faceunity.nama.listener.FURendererListener
import com.faceunity.nama.utils.FUBeautyConfigManager
import com.garrenex.android.databinding.StarLiveControlBinding
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.tfrtc.RoomVideoManager
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.dialog.FUBeautyConfigDialog
import com.garrenex.android.ui.liveroom.dialog.LiveRegulationDialog
import com.garrenex.android.ui.liveroom.views.StarLiveRoomControlListener
import com.garrenex.android.ui.liveroom.vm.LiveRoomViewModel
import com.garrenex.android.ui.liveroom.vm.NotifyChannelVM
import com.garrenex.android.utils.ShareUtil
import com.garrenex.android.utils.UploadImageManager

/**
 * The context must be a FragmentActivity that is also a ViewModelStoreOwner and a LifecycleOwner,
 * since init casts it to each; any other context makes a cast throw ClassCastException.
 */
class StarLiveControlWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    var listener: StarLiveRoomControlListener? = null
    /**
     * Set on attach from the pre-entered room or by onChangeRoomPic, and required to be non-empty
     * before startLive runs.
     */
    var cover: String? = null
    var title: String? = null

    var viewModel: LiveRoomViewModel
    var notifyVM: NotifyChannelVM

    private val binding: StarLiveControlBinding

    init {
        // Getting the view models from the activity's store returns the same instances other views
        // in that activity use, so events sent through notifyVM reach them.
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(LiveRoomViewModel::class.java)
        notifyVM = ViewModelProvider(context as ViewModelStoreOwner).get(NotifyChannelVM::class.java)
        binding = StarLiveControlBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL

        binding.closeLiveBtn.setOnDebouncingClickListener {
            // The page is not closed here; only an event is posted for whoever observes
            // "closeLivePublishPage".
            notifyVM.notifyEvent("closeLivePublishPage" to null)
        }

        binding.startLive.setOnDebouncingClickListener {
            // The title is read again on each click, so edits made after prefilling count.
            title = binding.inputTitle.text.toString()
            if (title.isNullOrEmpty() || cover.isNullOrEmpty()) {
                PromptUtils.showToast("封面或房间标题没有填")
                return@setOnDebouncingClickListener

            }
            // startLive runs only on true; declining the regulations dialog leaves the panel
            // unchanged.
            checkRegulationLive { checkOk ->
                if (checkOk) {
                    viewModel.startLive(
                        LiveRoomInfoManager.instance.currentRoomId,
                        title,
                        cover
                    )
                }
            }

        }

        binding.cameraConvert.setOnDebouncingClickListener {
            RoomVideoManager.instance.convertCamera()

        }
        binding.beautyBtn.setOnDebouncingClickListener {
            FUBeautyConfigDialog().show(
                (context as FragmentActivity).supportFragmentManager,
                "FUBeautyConfigDialog"
            )
        }

        binding.headLayout.setOnDebouncingClickListener {
            onChangeRoomPic()
        }

        // Fires for every new starLiveRet value, whatever its content, and only while the
        // activity's lifecycle is active.
        viewModel.starLiveRet.observe(context as LifecycleOwner) {
            notifyVM.notifyEvent("onStartLive" to null)
        }

        binding.shareFriendCircle.setOnDebouncingClickListener {
            ShareUtil.onWeChatWebShare(true, null, false)

        }
        binding.shareWeixin.setOnDebouncingClickListener {
            ShareUtil.onWeChatWebShare(false, null, false)
        }

        binding.shareQQ.setOnDebouncingClickListener {
            ShareUtil.onQQWebShare((context as FragmentActivity), null, false)
        }

        binding.shareLink.setOnDebouncingClickListener {
            ShareUtil.shareAppLink()
        }


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val preEnter = LiveRoomInfoManager.instance.preEnterRoomLiveData.value
        if (preEnter != null) {
            // Each attach overwrites title and cover with the room's values, even when those are
            // null.
            preEnter.room?.let {
                title = it.title
                cover = it.cover
            }
        }

        if (!cover.isNullOrEmpty()) {
            binding.roomCover.loadUrl(cover, 60.dp2px(), 60.dp2px())

        }
        if (!title.isNullOrEmpty()) {
            binding.inputTitle.setText(title)
        }

        // Beauty data is bound to the current renderer, then the renderer is prepared and its
        // input texture type set.
        FUBeautyConfigManager.getInstance().getFaceUnityDataFactory().bindCurrentRenderer()
        FURenderer.getInstance().prepareRenderer(object : FURendererListener {
            override fun onPrepare() {

            }

            override fun onTrackStatusChanged(type: FUAIProcessorEnum?, status: Int) {

            }

            override fun onFpsChanged(fps: Double, callTime: Double) {

            }

            override fun onRelease() {

            }


        })
        FURenderer.getInstance().inputTextureType = FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE
        LogUtils.e("VideoProcess", "onStart")
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }


    fun checkRegulationLive(onCheck: (Boolean) -> Unit) {
        // With the regulations config present, the dialog's answer is passed on later; otherwise
        // true is passed at once, synchronously.
        if (NacosManager.nacosConfig.openLiveRegulationsConfig != null) {
            val dialog = LiveRegulationDialog(context, "") {
                onCheck(it)
            }
            dialog.show()
        } else {
            onCheck(true)
        }
    }

    fun onChangeRoomPic() {
        UploadImageManager.instance.selectPhoto(context, "COVER", false) {
            // A null result, such as a cancelled pick, keeps the previous cover; a non-null string
            // replaces it and is loaded as the cover's URL.
            if (it != null) {
                cover = it
                binding.roomCover.loadUrl(cover, 60.dp2px(), 60.dp2px())
            }
        }
    }

}
