/*
 * Runs the real-person verification screen, with two flows that both go through PictureSelector,
 * ImageCropEngine and the compress engine, then PPImageUploader. In the camera flow, onTakePhoto
 * leads to uploadImage, which sends the hosted URL to userAuthReal. Success marks the cached user
 * as verified and refreshes the badge; failure opens RealPersonAuthFailureDialog. In the gallery
 * flow, onSelectPhoto leads to uploadHeadPicImage and then updateHeadPicUrl, which replaces the
 * avatar in the profile and the view. Both flows read and write the user object cached in
 * LoginInfoManager, and they share one progress dialog keyed "uploadPicImage".
 */
package com.garrenex.android.ui.settings

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.garrenex.android.R
import com.garrenex.android.databinding.RealPersonAuthBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.UserEditDataRequestData
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.GlideEngine
import com.garrenex.android.framework.utils.PPImageUploader
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.UploadCallback
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.ui.settings.dialog.RealPersonAuthFailureDialog
import com.garrenex.android.utils.UploadImageManager
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import com.yalantis.ucrop.model.AspectRatio
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * des: 真人认证
 */
class RealPersonAuthActivity : BaseActivity<RealPersonAuthBinding>() {

    /**
     * Set to the hosted URL of the latest avatar upload, just before the profile update request is
     * sent.
     */
    private var picUrl: String? = null

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .statusBarView(R.id.wrap_content)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init();

        binding.actionBar.flTitle.setBackgroundColor(getColor(R.color.transparent))

        binding.actionBar.imageBack.setOnClickListener {
            finish()
        }
        binding.actionBar.imageBack.visibility = View.VISIBLE

        binding.actionBar.textTitle.text = "真人认证"
        binding.actionBar.action.visibility = View.GONE
        binding.goRealPersonAuth.setOnClickListener {
            // Null user info, a null pic and an empty pic all count as having no avatar, so the
            // camera only opens once an avatar exists.
            if (!TextUtils.isEmpty(LoginInfoManager.getInstance().currentInfoLiveData.value?.pic)) {
                doRealPersonAuth()
            } else {
                PromptUtils.showToast("你还没有头像，真人认证必需要上传头像哦")
            }
        }
        binding.changePic.setOnClickListener {
            onSelectPhoto()
        }
        // Shows the cached avatar, which may be null if the user has none yet.
        loadUrl(binding.changePic, LoginInfoManager.getInstance().currentInfoLiveData.value?.pic)
        // Brings the badge and button in line with the cached verification flag on every screen
        // setup.
        updateAuthStatus()
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed only when the activity is finishing, so a normal pause keeps an
        // upload's progress dialog up while the user returns.
        if (isFinishing) {
            PromptUtils.dismissProgressDialog("uploadPicImage")
        }
    }

    /**
     * Null user info or a null flag counts as unverified. Once verified, the verify button is
     * disabled and the change tag is hidden. This is called from initView and again after a
     * successful verification.
     */
    fun updateAuthStatus() {
        if (LoginInfoManager.getInstance().currentInfoLiveData.value?.realPersonAuth == true) {
            binding.goRealPersonAuth.isEnabled = false
            binding.noPassFlag.setBackgroundResource(R.drawable.real_person_passed_icon)
            binding.changeBtnTag.visibility = View.GONE
        } else {
            binding.goRealPersonAuth.isEnabled = true
            binding.noPassFlag.setBackgroundResource(R.drawable.real_person_nopass_icon)
            binding.changeBtnTag.visibility = View.VISIBLE
        }
    }

    private fun doRealPersonAuth() {
        onTakePhoto()
    }

    /**
     * Camera-only capture with crop and compression. onResult uploads only the compressed path, so
     * a result without one sends nothing.
     */
    fun onTakePhoto() {
        // 单独拍照
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(UploadImageManager.ImageFileCompressEngine())
            .setCropEngine(ImageCropEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    val media = result?.get(0)
                    media?.compressPath?.let { uploadImage(it) }
                }

                override fun onCancel() {

                }

            })
    }

    /**
     * Gallery pick limited to one image, with BMP, GIF and WebP allowed. Crop and compression run
     * before the result arrives.
     */
    fun onSelectPhoto() {
        // 进入相册
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isBmp(true)
            .isGif(true)
            .isWebp(true)
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(UploadImageManager.ImageFileCompressEngine())
            .setCropEngine(ImageCropEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    val media = result?.get(0)

                    // A null or empty compressPath falls back to realPath. If both are missing, no
                    // upload happens.
                    if (media?.compressPath.isNullOrEmpty()) {
                        // 没有压缩图时上传原图
                        media?.realPath?.let {
                            uploadHeadPicImage(it)
                        }
                    } else {
                        media?.let {
                            it.compressPath?.let { it1 -> uploadHeadPicImage(it1) }
                        }
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * 上传拍摄的照片并提交真人认证
     */
    fun uploadImage(filePath: String) {
        // The progress dialog covers only the file upload and is dismissed before the verification
        // request is queued. The try/catch handles only exceptions thrown while the upload is
        // being started, not failures reported later through the callbacks.
        try {
            PromptUtils.showProgressDialog(this, "正在上传...", "uploadPicImage")
            PPImageUploader.getInstance().uploadFile(0, filePath, "img", object :
                UploadCallback {
                override fun onUploadSuccess(position: Int, url: String, suffix: String) {
                    PromptUtils.dismissProgressDialog("uploadPicImage")
                    // The verification request carries a single field, sourceUrl, holding the URL
                    // the uploader returned.
                    val map = mapOf(Pair("sourceUrl", url))
                    RetrofitService.getMainApiService()
                        .userAuthReal(map.toRequestBody())
                        .enqueue(
                            this@RealPersonAuthActivity,
                            object : RequestCallback<BaseResult> {

                                override fun onRequestSuccess(result: BaseResult?) {
                                    PromptUtils.showToast("真人认证成功")
                                    // The cached user object is changed in place, not set as a new
                                    // LiveData value, so observers of currentInfoLiveData are not
                                    // notified. Other screens learn of the change through the
                                    // REAL_PERSON_AUTH_SUCCESS notification below.
                                    LoginInfoManager.getInstance().currentInfoLiveData.value?.realPersonAuth =
                                        true
                                    updateAuthStatus()
                                    DataChangeNotification.getInstance()
                                        .notifyValue(IssueKey.REAL_PERSON_AUTH_SUCCESS)
                                }

                                override fun onRequestFailure(result: BaseResult?) {
                                    // The local photo path is passed to the failure dialog, so the
                                    // same capture is available there.
                                    handleAuthFailure(filePath)
                                }
                            })
                }

                override fun onUploadFail(errorMsg: String) {
                    PromptUtils.showToast("图片上传失败")
                    PromptUtils.dismissProgressDialog("uploadPicImage")
                }
            })
        } catch (e: Exception) {
            PromptUtils.showToast("图片上传失败")
            PromptUtils.dismissProgressDialog("uploadPicImage")
            e.printStackTrace()
        }
    }

    /**
     * Uploads a gallery image as the new avatar. The dialog is dismissed right after the profile
     * update is queued, so that request runs without a progress indicator.
     */
    private fun uploadHeadPicImage(filePath: String) {
        try {
            PromptUtils.showProgressDialog(this, "正在上传...", "uploadPicImage")
            PPImageUploader.getInstance().uploadFile(0, filePath, "img", object :
                UploadCallback {
                override fun onUploadSuccess(position: Int, url: String, suffix: String) {
                    picUrl = url
                    updateHeadPicUrl(url)
                    PromptUtils.dismissProgressDialog("uploadPicImage")
                }

                override fun onUploadFail(errorMsg: String) {
                    PromptUtils.showToast("头像上传失败")
                    PromptUtils.dismissProgressDialog("uploadPicImage")
                }
            })
        } catch (e: Exception) {
            PromptUtils.showToast("头像上传失败")
            PromptUtils.dismissProgressDialog("uploadPicImage")
            e.printStackTrace()
        }

    }

    /**
     * 修改头像
     * @param url
     */
    private fun updateHeadPicUrl(url: String) {
        // Only pic is set in the edit request. On success, the cached user and the avatar view
        // both take the new URL. On failure, the server message is shown if there is one;
        // otherwise nothing is shown.
        val userEditDataRequestData = UserEditDataRequestData(pic = url)
        RetrofitService.getMainApiService()
            .userDataUpdate(userEditDataRequestData)
            .enqueue(this, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    LoginInfoManager.getInstance().currentInfoLiveData.value?.pic = url
                    loadUrl(binding.changePic, url)
                    PromptUtils.showToast("上传头像成功")
                }

                override fun onRequestFailure(result: BaseResult?) {
                    if (result != null) {
                        result.message?.let { PromptUtils.showToast(it) }
                    }
                }

            })
    }


    /**
     * CHANGE_PIC simulates a tap on the avatar view, which reopens the gallery flow. AUTH_AGAIN
     * reopens the camera flow. Any other value does nothing.
     */
    fun handleAuthFailure(filePath: String) {
        val dialog = RealPersonAuthFailureDialog(this, filePath) { control ->
            if (control == RealPersonAuthFailureDialog.CHANGE_PIC) {
                binding.changePic.performClick()
            } else if (control == RealPersonAuthFailureDialog.AUTH_AGAIN) {
                doRealPersonAuth()
            }
        }
        dialog.show()
    }

    /**
     * Reads the file into a buffer sized by available() and encodes it as Base64 with NO_WRAP,
     * which means no line breaks. An empty or null path, or any exception, returns null, and the
     * stream is closed in finally either way.
     */
    fun imageToBase64(path: String?): String? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var input: InputStream? = null
        var result: String? = null
        try {
            input = FileInputStream(path)
            val bt = ByteArray(input.available())
            input.read(bt)
            result = Base64.encodeToString(bt, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                input?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * PictureSelector calls onStartCrop with the current image and the full selection. This engine
     * passes them to UCrop, writing to a file named with a crop_ prefix and a timestamp inside
     * sandboxPath.
     */
    inner class ImageCropEngine : CropEngine {
        override fun onStartCrop(
            fragment: Fragment,
            currentLocalMedia: LocalMedia,
            dataSource: java.util.ArrayList<LocalMedia>,
            requestCode: Int
        ) {
            val currentCropPath = currentLocalMedia.availablePath
            val inputUri: Uri =
                if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                    Uri.parse(currentCropPath)
                } else {
                    Uri.fromFile(File(currentCropPath))
                }
            val destinationFileName: String = DateUtils.getCreateFileName("crop_") + ".jpg"
            val destinationUri: Uri =
                Uri.fromFile(File(sandboxPath, destinationFileName))
            val options: UCrop.Options = buildOptions()
            // Every selected item's path is passed so UCrop can build its multiple-crop list. Here
            // that list holds a single item because selection is capped at one.
            val dataCropSource: ArrayList<String> = ArrayList<String>()
            for (i in dataSource.indices) {
                val media: LocalMedia = dataSource[i]
                dataCropSource.add(media.availablePath)
            }
            val uCrop = UCrop.of(inputUri, destinationUri, dataCropSource)
            // Adds a 3:4 choice to the multiple-crop ratios. This setting is separate from the
            // withAspectRatio call in buildOptions.
            options.setMultipleCropAspectRatio(AspectRatio("3:4", 3f, 4f))
            uCrop.withOptions(options)
            uCrop.setImageEngine(object : UCropImageEngine {
                override fun loadImage(
                    context: Context,
                    url: Uri,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap?>?
                ) {
                }

                override fun loadImage(context: Context, url: String, imageView: ImageView) {
                }
            })
            // The crop is launched from the fragment with PictureSelector's requestCode, so the
            // cropped result returns to PictureSelector, which then continues with compression and
            // the result callback.
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }
    }

    /**
     * 配置UCrop属性
     */
    fun buildOptions(): UCrop.Options {
        // Enables free-style cropping with a visible frame, a circular dimmed overlay and the
        // bottom controls shown. The output directory is set to cacheDir, and zoom is capped at a
        // multiplier of 100.
        val options = UCrop.Options()
        options.setHideBottomControls(false)
        options.setFreeStyleCropEnabled(true)
        options.setShowCropFrame(true)
        options.setCircleDimmedLayer(true)
        options.withAspectRatio(-1f, -1f)
        options.setCropOutputPathDir(cacheDir.absolutePath)
        options.isCropDragSmoothToCenter(false)
        options.setSkipCropMimeType(null)
        options.isForbidCropGifWebp(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100F)
        return options
    }

    /**
     * 获取沙盒内图片路径
     */
    val sandboxPath: String
        get() {
            // Each read of this property creates the tfcrop folder under the app's external files
            // dir if it is missing. The returned path ends with a separator.
            val externalFilesDir = getExternalFilesDir("")
            val file = File(externalFilesDir?.absolutePath, "tfcrop")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath + File.separator
        }

    companion object {
        const val TAG = "RealPersonAuthActivity"
    }
}
