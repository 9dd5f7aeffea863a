/*
 * Runs the screen where the signed-in user views, previews and uploads a ring video, using the
 * current user's crbtStatus and crbtUrl from LoginInfoManager to decide what each tap does.
 * initView sets up the bar and click handlers, then requests fresh user info. An upload tap either
 * confirms through an HCTipsDialog or goes straight to selectVideo. selectVideo checks or requests
 * storage permission, then onSelectVideo opens a single-video gallery picker and hands the chosen
 * path to uploadVideo. uploadVideo sends the file through PPImageUploader and posts the returned
 * URL to uploadCrbt, with a progress dialog keyed "uploadVideoImage" shown for the whole chain.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.garrenex.android.R
import com.garrenex.android.databinding.RingSettingBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.GlideEngine
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PPImageUploader
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.UploadCallback
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.view.dialog.HCTipsDialog
import com.therouter.TheRouter

class RingSettingActivity : BaseActivity<RingSettingBinding>() {

    companion object {
        const val TAG = "RingSettingActivity"
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.wrap_content)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()

        // 设置标题栏内容逻辑
            binding.actionBar.flTitle.setBackgroundColor(getColor(R.color.transparent))
        // imageBack is nullable in the binding, so the back button is only made visible and wired
        // to finish when that view exists.
        binding.actionBar.imageBack?.let {
            it.setOnClickListener {
                finish()
            }
            it.visibility = View.VISIBLE
        }

        binding.actionBar.textTitle.text = "我的彩铃"

        // The bar's action view is hidden here; the safe calls skip it when it is null.
        binding.actionBar?.action?.visibility = View.GONE
        // Opens the video detail screen with the reference URL from the Nacos config; if the
        // config or any field on the way is null, the VIDEO_URL extra is passed as null.
        binding.referenceVideo.setOnDebouncingClickListener {
            TheRouter.build("https://app.example/router/native/videoringdetailactivity")
                .withString(
                    "VIDEO_URL", NacosManager.getNacosConfig()?.ringReferenceVideoConfig?.videoUrl
                )
                .navigation(this)
        }
        binding.uploadRingVideo.setOnClickListener {

            val currentUserData = LoginInfoManager.instance.currentInfoLiveData.value
            // The user counts as under review only when crbtStatus is exactly 1; a null user, a
            // null status or any other value leads straight to picking a video.
            val isAudit = currentUserData?.crbtStatus != null && currentUserData.crbtStatus == 1

            if (isAudit) {
                //彩铃审核中
                showAuditVideoRingConfigure()
            } else {
                //没有审核中的彩铃
                selectVideo()
            }
        }

        binding.previewRingVideo.setOnClickListener {
            // With no ring URL (null or empty) there is nothing to play, so the user is either
            // told the ring is under review or offered an upload; with a URL, the detail screen
            // plays it.
            if (LoginInfoManager.instance.currentInfoLiveData.value?.crbtUrl.isNullOrEmpty()) {
                val currentUserData = LoginInfoManager.instance.currentInfoLiveData.value
                val isAudit =
                    currentUserData?.crbtStatus != null && currentUserData.crbtStatus == 1

                if (isAudit) {
                    PromptUtils.showToast("您的彩铃正在审核中，请耐心等待")
                } else {
                    showUploadVideoRingConfigure()
                }
            } else {
                TheRouter.build("https://app.example/router/native/videoringdetailactivity")
                    .withString(
                        "VIDEO_URL", LoginInfoManager.instance.currentInfoLiveData.value?.crbtUrl
                    )
                    .navigation(this)
            }
        }

        // Runs after the listeners are set; the handlers read currentInfoLiveData.value at tap
        // time, so they act on whatever user data has arrived by then.
        LoginInfoManager.instance.loadCurrentUserInfo()
    }

    /**
     * 确定是否需要上传视频彩铃
     */
    private fun showUploadVideoRingConfigure() {
        // The right button ("立即上传") starts selectVideo; the left button closes the dialog with
        // nothing else done.
        val mHCTipsDialog = HCTipsDialog(
            this@RingSettingActivity, object : HCTipsDialog.OnGetInitDataListener() {
                override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                    val resultData = HCTipsDialog.SingleDlgTypeData()
                    resultData.title = "立即上传彩铃提升通话接听率"
                    resultData.leftBtnText = "取消"
                    resultData.rightBtnText = "立即上传"
                    return resultData
                }
            },
            { type, _ ->
                if (type == HCTipsDialog.RIGHT_BTN) {
                    this@RingSettingActivity.selectVideo()
                }
            }
        )
        mHCTipsDialog.show()
    }

    /**
     * 确定是否重新上传的弹窗
     */
    private fun showAuditVideoRingConfigure() {
        // The buttons are the reverse of the upload dialog: the left button is the re-upload
        // action, so the callback checks LEFT_BTN, and the right button does nothing.
        val mHCTipsDialog = HCTipsDialog(
            this@RingSettingActivity, object : HCTipsDialog.OnGetInitDataListener() {
                override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                    val resultData = HCTipsDialog.SingleDlgTypeData()
                    resultData.title = "您有审核中的彩铃，是否重新上传？"
                    resultData.leftBtnText = "重新上传"
                    resultData.rightBtnText = "我再想想"
                    return resultData
                }
            },
            { type, _ ->
                if (type == HCTipsDialog.LEFT_BTN) {
                    this@RingSettingActivity.selectVideo()
                }
            }
        )
        mHCTipsDialog.show()
    }

    /**
     * The picker allows one video. Only the first result's realPath is uploaded, so a null result
     * or a null path ends the flow silently, as does cancelling.
     */
    fun onSelectVideo() {
        PictureSelector.create(this@RingSettingActivity)
            .openGallery(SelectMimeType.ofVideo())
            .setMaxSelectNum(1)// 单选
            .setImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                /**
                 * 回调结果
                 *
                 * @param result
                 */
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    result?.get(0)?.realPath?.let {
                        uploadVideo(it)
                    }
                }

                /**
                 * 取消
                 */
                override fun onCancel() {}
            })
    }

    // 选择视频
    fun selectVideo() {
        // 检查是否有相关权限
        if (XXPermissions.isGranted(
                this@RingSettingActivity,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Both read and write storage are already granted, so the picker opens at once.
            onSelectVideo()
        } else {
            // The request asks for both permissions. The picker opens only when allGranted is
            // true; a partial grant shows a toast instead.
            XXPermissions.with(this@RingSettingActivity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    /**
                     * 请求权限成功后调用
                     * @param permissions 已授予的权限组
                     * @param allGranted 是否全部授予了权限，false 表示部分授予
                     */
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            onSelectVideo()
                        } else {
                            PromptUtils.showToast("请先授予相关权限")
                        }
                    }
                })
        }
    }

    /**
     * Takes a local file path. Each branch of the two-step upload dismisses the same progress
     * dialog tag, so the dialog closes whichever way the chain ends.
     */
    private fun uploadVideo(videoPath: String) {
        PromptUtils.showProgressDialog(
            this@RingSettingActivity,
            "正在上传...",
            "uploadVideoImage"
        )

        // Uploads the file first, with position 0 and the "video" and "photo" arguments as given.
        // Only the URL returned in onUploadSuccess is sent to the server.
        PPImageUploader.instance.uploadFile(
            0,
            videoPath,
            "video",
            "photo",
            object : UploadCallback {
                override fun onUploadSuccess(position: Int, url: String, suffix: String) {
                    // The body holds a single "url" key set to the uploaded file's address.
                    val request = mapOf("url" to url).toRequestBody()
                    RetrofitService.mainApiService.uploadCrbt(request)
                        .enqueue(object : RequestCallback<BaseResult> {
                            override fun onRequestSuccess(result: BaseResult) {
                                PromptUtils.dismissProgressDialog("uploadVideoImage")
                                PromptUtils.showToast("已成功提交审核，请耐心等待审核结果通知")
                                LogUtils.d("ccbbcc", "彩铃上传成功=$url")
                                // 手动改写彩铃状态为在审核中
                                LoginInfoManager.instance.currentInfoLiveData.value?.crbtStatus = 1
                            }

                            override fun onRequestFailure(result: BaseResult?) {
                                PromptUtils.dismissProgressDialog("uploadVideoImage")
                                // The server message is shown only when the result and its message
                                // are non-null; otherwise the dialog just closes.
                                result?.message?.let { PromptUtils.showToast(it) }
                            }
                        })
                }

                override fun onUploadFail(errorMsg: String?) {
                    // A failed file upload closes the dialog and shows errorMsg, or a fixed text.
                    PromptUtils.dismissProgressDialog("uploadVideoImage")
                    PromptUtils.showToast(errorMsg ?: "彩铃上传失败")
                }
            }
        )
    }
}
