/*
 * Lets the user pick or shoot one image, optionally crop it, compress it, and upload it, then
 * hands the server URL to a caller's callback. selectPhoto shows the source dialog and obtains the
 * matching runtime permission. onSelectPhoto then configures PictureSelector with the compression
 * engine and, when cropping, the crop engine. uploadImage posts the resulting file as multipart
 * form data. The single shared instance supplies the crop options builder and the crop output
 * folder, which the inner ImageCropEngine reaches through the outer instance.
 */
package com.garrenex.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.bean.TFUploadResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.GlideEngine
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.ui.completeuserdata.view.PhotoAlbumSelectDialog
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import com.yalantis.ucrop.model.AspectRatio
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * 上传图片管理类
 */
class UploadImageManager private constructor() {

    /**
     * Lazily creates the one shared manager under a lock, so concurrent first accesses still get
     * the same object; the private constructor prevents other instances.
     */
    companion object {
        /**
         * Exposed as a static getter so Java callers can use UploadImageManager.getInstance().
         */
        @get:JvmName("instance")
        val instance: UploadImageManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UploadImageManager()
        }

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * 选择图片
     *
     * @param context
     * @param uploadType 上传类型，ID_CARD（身份证）按 4:3 裁切
     * @param cut 是否裁切
     */
    fun selectPhoto(
        context: Context,
        uploadType: String,
        cut: Boolean = false,
        onUpload: (String?) -> Unit
    ) {
        // The dialog reports the chosen source as selectType, and everything below runs in that
        // callback after the user has chosen.
        PhotoAlbumSelectDialog(context) { selectType ->
            val permissions = ArrayList<String>()
            val permissionDesc =
                mutableListOf("外部储存权限")
            // Gallery needs storage read access and camera needs camera access; the title names
            // the action and is passed to PermissionInterceptor for the request.
            val title: String = if (selectType == PhotoAlbumSelectDialog.SELECT_PHOTO) {
                permissions.add(Permission.READ_EXTERNAL_STORAGE)
                "选择图片上传"
            } else if (selectType == PhotoAlbumSelectDialog.TAKE_PHOTO) {
                permissions.add(Permission.CAMERA)
                permissionDesc.add("摄像头权限")
                "拍照上传"
            } else {
                "上传图片功能"
            }
            // Any selectType other than the two known constants leaves the list empty, so nothing
            // is opened.
            if (permissions.isEmpty()) {
                return@PhotoAlbumSelectDialog
            }
            // When every listed permission is already held, the request round-trip is skipped.
            if (XXPermissions.isGranted(context, permissions.toTypedArray())) {
                //权限已授权 直接跳转
                onSelectPhoto(context, uploadType, cut, selectType, onUpload)
            } else {
                XXPermissions.with(context)
                    .permission(permissions)
                    .interceptor(PermissionInterceptor(title))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // Partial grants are ignored, so the picker opens only once all
                            // requested permissions are held; a denial ends the flow without
                            // calling onUpload.
                            if (allGranted) {
                                onSelectPhoto(context, uploadType, cut, selectType, onUpload)
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            super.onDenied(permissions, never)
                        }
                    })
            }
        }.show()

    }

    /**
     * Opens the picker for the chosen source and uploads the first result. With cut false, the
     * same builders run without a crop engine. The Triple holds width ratio, height ratio and
     * whether the crop is circular; for example, ID_CARD gives a 4:3 rectangle and any other
     * uploadType gives a 4:4 circle.
     */
    internal fun onSelectPhoto(
        activity: Context,
        uploadType: String,
        cut: Boolean = false,
        selectType: Int,
        onUpload: (String?) -> Unit
    ) {
        //默认按 4:4 圆形裁切，身份证按 4:3 矩形裁切
        var cropParam = Triple(4f, 4f, true)
        if (uploadType == "ID_CARD") {
            cropParam = Triple(4f, 3f, false)
        }
        if (!cut) {
            // Gallery picks are limited to one image, include BMP, GIF and WebP, and hide the
            // in-gallery camera entry; ImageFileCompressEngine supplies the compressed path.
            if (selectType == PhotoAlbumSelectDialog.SELECT_PHOTO) {
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .isBmp(true)
                    .isGif(true)
                    .isWebp(true)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(ImageFileCompressEngine())
                    .setMaxSelectNum(1)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // Prefers the compressed file; when compression left no path, it falls
                            // back to the original's real path, and a null real path means no
                            // upload.
                            result?.firstOrNull()?.let {
                                if (it.getCompressPath().isNullOrEmpty()) {
                                    it.getRealPath()?.let {
                                        uploadImage(activity, uploadType, it, onUpload)
                                    }
                                } else {
                                    uploadImage(activity, uploadType, it.getCompressPath(), onUpload)
                                }
                            }
                        }

                        // Cancelling leaves onUpload uncalled, so callers get no signal that the
                        // user backed out.
                        override fun onCancel() {
                        }
                    })
            } else if (selectType == PhotoAlbumSelectDialog.TAKE_PHOTO) {
                PictureSelector.create(activity)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(ImageFileCompressEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            result?.firstOrNull()?.let {
                                // Camera results are uploaded only from the compressed path; when
                                // it is null the upload is skipped and onUpload is never called.
                                it.getCompressPath()?.let { path ->
                                    uploadImage(activity, uploadType, path, onUpload)
                                }
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        } else {
            // Same four flows as above, with ImageCropEngine built from cropParam added to both
            // the gallery and camera builders.
            if (selectType == PhotoAlbumSelectDialog.SELECT_PHOTO) {
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .isDisplayCamera(false)
                    .isBmp(true)
                    .isGif(true)
                    .isWebp(true)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(ImageFileCompressEngine())
                    .setCropEngine(ImageCropEngine(cropParam))
                    .setMaxSelectNum(1)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            result?.firstOrNull()?.let {
                                if (it.getCompressPath().isNullOrEmpty()) {
                                    it.getRealPath()?.let {
                                        uploadImage(activity, uploadType, it, onUpload)
                                    }
                                } else {
                                    uploadImage(activity, uploadType, it.getCompressPath(), onUpload)
                                }
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            } else if (selectType == PhotoAlbumSelectDialog.TAKE_PHOTO) {
                PictureSelector.create(activity)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(ImageFileCompressEngine())
                    .setCropEngine(ImageCropEngine(cropParam))
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            result?.firstOrNull()?.let {
                                it.getCompressPath()?.let { path ->
                                    uploadImage(activity, uploadType, path, onUpload)
                                }
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    /**
     * Sends one file to userUpload together with uploadType, showing a progress dialog tagged
     * uploadPicImage while the request runs. It returns before any dialog or request if the
     * Activity is already finishing or destroyed, so no dialog is shown on a window that is going
     * away.
     */
    private fun uploadImage(
        context: Context,
        uploadType: String,
        filePath: String,
        onUpload: (String?) -> Unit
    ) {
        if (context is Activity && context.isFinishing) {
            return
        }
        if (context is Activity && context.isDestroyed) {
            return
        }

        PromptUtils.showProgressDialog(context, "正在上传...", "uploadPicImage")
        val file = File(filePath)
        // Builds a multipart part named file under the file's own name; OkHttp reads the file body
        // when the request is written, so the file must still exist at that point.
        val filePart = MultipartBody.Part.createFormData(
            "file",
            file.name,
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        )
        RetrofitService.getMainApiService().userUpload(uploadType, filePart)
            .enqueue(object : RequestCallback<TFUploadResult> {
                // Success hands result?.url to onUpload, which can be null when the result or its
                // url is missing; the caller is notified before the dialog is dismissed.
                override fun onRequestSuccess(result: TFUploadResult?) {
                    // If the host FragmentActivity closed while the request was in flight, the
                    // callback returns before touching onUpload or the dialog.
                    if (context is FragmentActivity && context.isFinishing) {
                        return
                    }
                    if (context is FragmentActivity && context.isDestroyed) {
                        return
                    }
                    onUpload(result?.url)
                    PromptUtils.dismissProgressDialog("uploadPicImage")
                }

                // Failure shows a toast and never calls onUpload, so callers only hear about
                // successful uploads.
                override fun onRequestFailure(result: TFUploadResult?) {
                    if (context is FragmentActivity && context.isFinishing) {
                        return
                    }
                    if (context is FragmentActivity && context.isDestroyed) {
                        return
                    }
                    PromptUtils.showToast("图片上传失败")
                    PromptUtils.dismissProgressDialog("uploadPicImage")
                }
            })
    }

    /**
     * 裁剪引擎
     */
    inner class ImageCropEngine(val cropParam: Triple<Float, Float, Boolean>) : CropEngine {
        /**
         * Called by PictureSelector with its own fragment and requestCode. It builds a UCrop
         * request from the current image and passes that fragment and requestCode to UCrop.start,
         * so the crop result is delivered back to that fragment.
         */
        override fun onStartCrop(
            fragment: Fragment,
            currentLocalMedia: LocalMedia,
            dataSource: java.util.ArrayList<LocalMedia>,
            requestCode: Int
        ) {
            val currentCropPath = currentLocalMedia.getAvailablePath()
            // content and http paths are already URI strings and are parsed as they are; plain
            // file system paths are wrapped with Uri.fromFile so UCrop receives a file scheme URI.
            val inputUri = if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(
                    currentCropPath
                )
            ) {
                Uri.parse(currentCropPath)
            } else {
                Uri.fromFile(File(currentCropPath))
            }
            // Each crop writes to a newly generated name with the prefix crop_ inside sandboxPath.
            val fileName: String = DateUtils.getCreateFileName("crop_") + ".jpg"
            val destinationUri: Uri = Uri.fromFile(File(sandboxPath, fileName))
            val options: UCrop.Options = buildOptions()
            val dataCropSource = ArrayList<String>()
            // Collects the available path of every item in dataSource, so UCrop receives the whole
            // selection list alongside the current image.
            for (index in dataSource.indices) {
                dataCropSource.add(dataSource[index].availablePath)
            }
            val uCrop = UCrop.of(inputUri, destinationUri, dataCropSource)
            // These calls override the defaults from buildOptions: free-style cropping is switched
            // off so the frame keeps a fixed ratio, and the circular dim layer follows
            // cropParam.third.
            options.setFreeStyleCropEnabled(false)
            options.isCropDragSmoothToCenter(false)
            options.setCircleDimmedLayer(cropParam.third)
            //列表多图裁剪
            if (cropParam.third) {
                // Circular crops set the ratio through the multiple-crop list, labelled from the
                // floats, e.g. 4.0:4.0; rectangular crops lock it with withAspectRatio, e.g. 4 by
                // 3 for ID_CARD.
                options.setMultipleCropAspectRatio(
                    AspectRatio(
                        "${cropParam.first}:${cropParam.second}",
                        cropParam.first,
                        cropParam.second
                    )
                )
            } else {
                options.withAspectRatio(cropParam.first, cropParam.second)
            }
            uCrop.withOptions(options)
            uCrop.setImageEngine(object : UCropImageEngine {
                override fun loadImage(
                    context: Context?,
                    url: String?,
                    imageView: ImageView?
                ) {
                }

                override fun loadImage(
                    context: Context?,
                    url: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>?
                ) {
                }
            })
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }
    }

    /**
     * Baseline UCrop options for every crop. onStartCrop adjusts the result afterwards, so
     * free-style cropping, the circular layer and the ratio set here are only starting values.
     */
    fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setHideBottomControls(false)
        options.setFreeStyleCropEnabled(true)
        options.setShowCropFrame(true)

        options.setCircleDimmedLayer(true)
        options.withAspectRatio(-1F, -1F)
        // Sets the app cache directory as UCrop's crop output folder; onStartCrop still supplies
        // its own destination URI under sandboxPath.
        options.setCropOutputPathDir("${BaseApp.instance.cacheDir.absolutePath}")
        options.isCropDragSmoothToCenter(false)
        //不裁剪直接返回的图片格式 具体可参考MimeType常量
        options.setSkipCropMimeType(null)
        options.isForbidCropGifWebp(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)
        return options
    }

    /**
     * 自定义压缩
     */
    class ImageFileCompressEngine : CompressFileEngine {
        /**
         * Compresses the source URIs with Luban and reports each result through call, keyed by the
         * source string. On error, the source is reported with a null path, which onSelectPhoto
         * treats as having no compressed file.
         */
        override fun onStartCompress(
            context: Context,
            source: java.util.ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener?
        ) {
            // ignoreBy(20) sets Luban's minimum size, so smaller files pass through uncompressed.
            // Output files are renamed with the prefix CMP_ and keep the source extension:
            // photo.png yields a name ending in .png, and a path with no dot gets .jpg. The filter
            // admits local image paths and any non-GIF path, so only GIFs that are remote or not
            // recognised as images are excluded.
            Luban.with(context).load(source).ignoreBy(20).setRenameListener { filePath ->
                val indexOf = filePath.lastIndexOf(".")
                val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                DateUtils.getCreateFileName("CMP_") + postfix
            }.filter { path ->
                (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)
                        || !PictureMimeType.isUrlHasGif(path))
            }.setCompressListener(object : OnNewCompressListener {
                override fun onStart() {

                }

                // compressFile can be null, in which case the callback receives a null path, just
                // as on error.
                override fun onSuccess(source: String?, compressFile: File?) {
                    call?.onCallback(source, compressFile?.absolutePath)
                }

                override fun onError(source: String?, e: Throwable?) {
                    call?.onCallback(source, null)
                }
            }).launch()
        }
    }

    /**
     * 获取应用外部文件目录下的裁剪沙盒路径
     */
    val sandboxPath: String
        get() {
            // Recomputed on every read: it resolves a tfcrop folder under the app's external files
            // directory and creates it if missing. The returned path ends with a separator, which
            // File(sandboxPath, fileName) tolerates.
            val file = File(BaseApp.instance.getExternalFilesDir("")?.absolutePath, "tfcrop")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath + File.separator
        }

}
