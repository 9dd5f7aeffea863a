/*
 * Collects a text, up to four gallery images or one video, and an optional topic tag, uploads the
 * media, then posts a RequestDynamic to the main API. The image grid is driven by albumList, where
 * the "###" sentinel marks the add-photo cell kept at the end while fewer than MAX_PHOTOS images
 * are chosen. Tapping that cell requests camera and storage permissions, and the permission
 * callback opens the picker, whose results are spliced in before the sentinel. On confirm, images
 * upload in parallel and taskCount counts down in the callbacks until checkTaskState publishes or
 * finishes.
 */
package com.garrenex.android.ui.dynamic

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionUtil
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityUploadDynamicBinding
import com.garrenex.android.framework.adapter.SimpleBaseAdapter
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.DynamicTag
import com.garrenex.android.framework.bean.DynamicTagsResult
import com.garrenex.android.framework.bean.PPUploadRequest
import com.garrenex.android.framework.bean.RequestDynamic
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.repo.image.GlideApp
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.GlideEngine
import com.garrenex.android.framework.utils.PPImageUploader
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.UploadCallback
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.dynamic.dialog.AddTopicListDialog
import com.garrenex.android.utils.UploadImageManager
import java.util.Locale

class PublishDynamicActivity : BaseActivity<ActivityUploadDynamicBinding>() {
    companion object {
        const val TAG = "PublishDynamicActivity"
    }

    /**
     * Time of the last accepted add-cell tap, used by the 300 ms guard in selectPhoto so quick
     * double taps launch the permission request only once.
     */
    private var lastClickTime: Long = 0
    /**
     * Topic picked in the dialog; publishDynamic copies its name into the request tag, and null
     * means the post goes out untagged.
     */
    private var selectTopic: DynamicTag? = null
    private var mResults: ArrayList<String>? = null
    /**
     * Grid adapter over albumList: an entry equal to the photo sentinel renders as the add button,
     * and any other entry renders as a thumbnail with a delete icon.
     */
    private val mPicAdapter = object : SimpleBaseAdapter() {
        override fun getCount(): Int {
            return albumList.size
        }

        // Standard convertView recycling: a new cell is inflated only when none is offered, and
        // its ViewHolder is stored in the tag for reuse.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val viewHolder: ViewHolder
            if (convertView == null) {
                convertView = View.inflate(this@PublishDynamicActivity, R.layout.item_layout_pp_mood, null)
                viewHolder = ViewHolder(convertView!!)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }
            val path = albumList[position]
            if (photo == path) {
                viewHolder.imgAddPhoto.visibility = View.VISIBLE
                viewHolder.carImg.visibility = View.GONE
                viewHolder.imgDelete.visibility = View.GONE
            } else {
                viewHolder.imgDelete.visibility = View.VISIBLE
                viewHolder.imgAddPhoto.visibility = View.GONE
                viewHolder.carImg.visibility = View.VISIBLE
                GlideApp.with(this@PublishDynamicActivity).load(path)
                    .placeholder(R.drawable.bg_photo_empty).centerCrop().into(viewHolder.carImg)
            }
            // Both listeners are rebound on every call because a recycled cell still holds the
            // position and path of the item it showed before.
            viewHolder.imgDelete.setOnClickListener {
                this@PublishDynamicActivity.onDeleteClick(position, path)
            }
            convertView.setOnClickListener {
                this@PublishDynamicActivity.onPhotoClick(position, path)
            }
            return convertView
        }

        inner class ViewHolder(convertView: View) {
            val carImg: ImageView = convertView.findViewById(R.id.img_photo)
            val imgAddPhoto: ImageView = convertView.findViewById(R.id.img_add_photo)
            val imgDelete: ImageView = convertView.findViewById(R.id.img_delete)
        }
    }

    /**
     * Both permissions are requested before the gallery opens; permissionVerify checks the same
     * pair again.
     */
    private val PIC_PERMISSIONS = arrayOf<String>(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val MAX_PHOTOS = 4
    /**
     * Upload countdown: -1 means idle, uploadList sets it to the number of real images, and each
     * success or failure callback subtracts one until 0 triggers checkTaskState.
     */
    var taskCount = -1 //上传任务的数量
    /**
     * Number of images that uploaded successfully in the current batch; it is reset to 0 when a
     * batch starts and to -1 once the batch is done.
     */
    var successCount = -1
    /**
     * Registered at field initialization, as the activity result API requires. The callback
     * ignores the grant map and re-checks the permissions in permissionVerify.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionVerify() }
    private var albumList: ArrayList<String> = arrayListOf()
    /**
     * Sentinel entry in albumList that stands for the add-photo cell and is never uploaded.
     */
    private val photo: String = "###"
    private var videoPath: String? = null
    private var ppDynamicRequest: RequestDynamic? = null
    /**
     * Read from the "MOOD_TYPE" extra: 0 sends confirm down the video path, and any other value
     * uses the image path.
     */
    private var MODE_TYPE: Int? = 0
    /**
     * 1 means publish a post, which requires text and calls publishDynamic; any other value only
     * uploads and reports the count.
     */
    private var PUBLISH_TYPE: Int? = 0
    private val REQUEST_TAKE_GALLERY_VIDEO = 100222

    /**
     * Mirror of the edit text, refreshed by completeContent after every change.
     */
    private var content: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.white).init()
        ImmersionBar.setStatusBarView(
            this, ImmersionBar.getStatusBarHeight(this),
            binding.statisBarSpace
        )
        MODE_TYPE = intent?.getIntExtra("MOOD_TYPE", 0)
        PUBLISH_TYPE = intent?.getIntExtra("PUBLISH_TYPE", 0)
        binding.albumGridView.visibility = View.VISIBLE
        binding.tevTitle.text = "发布动态"
        binding.editContent.hint = "分享美好生活，遇见有缘的TA..."
        binding.imgBackOther.setOnClickListener {
            finish()
        }
        binding.albumGridView.adapter = mPicAdapter
        // Seeding the sentinel makes the grid start with a single add cell.
        albumList.add(photo)
        mPicAdapter.notifyDataSetChanged()
        binding.editContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                completeContent()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The 500 ms debounce drops repeated taps, and the image branch disables the button before
        // its uploads start.
        binding.tevConfirm.setOnDebouncingClickListener(500) {
            if (MODE_TYPE == 0) {
                if (videoPath != null) {
                    uploadVideo()
                } else {
                    PromptUtils.showToast("请选择您要发布的视频")
                }
            } else {
                disablePublishBtn(false)
                uploadList(albumList)
            }
        }
        binding.addTopic.setOnClickListener({
            showTopicSelectDlg()
        })
        binding.delTopic.setOnClickListener({
            selectTopic = null
            binding.topicLayout.visibility = View.GONE
            binding.addTopic.visibility = View.VISIBLE
        })
    }

    /**
     * Sets both enabled and clickable to the argument, so true enables the button and false blocks
     * taps.
     */
    private fun disablePublishBtn(enable: Boolean){
        binding.tevConfirm.isEnabled = enable
        binding.tevConfirm.isClickable = enable
    }

    /**
     * A null topic is ignored. Otherwise the chip shows the name, and the background and text
     * colors are applied only when the tag supplies non-empty color strings.
     */
    internal fun updateAndAddTopic(topic: DynamicTag?) {
        topic?.let {
            selectTopic = topic
            binding.topicLayout.visibility = View.VISIBLE
            binding.topic.text = it.name

            if (!TextUtils.isEmpty(it.tagColor)) {
                binding.topicLayout.shapeDrawableBuilder.setSolidColor(Color.parseColor(it.tagColor)).intoBackground()
            }
            if (!TextUtils.isEmpty(it.contentColor)) {
                binding.topic.setTextColor(Color.parseColor(it.contentColor))
            }
            binding.addTopic.visibility = View.GONE
        }
    }

    /**
     * Tags are fetched again on every open. The dialog appears only when the request succeeds with
     * a non-null result, and a failure does nothing.
     */
    private fun showTopicSelectDlg() {
        RetrofitService.getMainApiService().dynamicTags.enqueue(
            this,
            object : RequestCallback<DynamicTagsResult> {
                override fun onRequestSuccess(result: DynamicTagsResult?) {
                    result?.let {
                        val addTopicListDialog = AddTopicListDialog(this@PublishDynamicActivity, it.data)
                        addTopicListDialog.setOnSelectListener(object : AddTopicListDialog.OnSelectListener {
                            override fun onSelect(tag: DynamicTag) {
                                this@PublishDynamicActivity.updateAndAddTopic(tag)
                            }
                        })
                        addTopicListDialog.show()
                    }
                }

                override fun onRequestFailure(result: DynamicTagsResult?) {

                }

            }
        )
    }

    /**
     * Removes the first entry equal to the path, then restores the sentinel if the grid was full.
     * For example, [a,b,c,d] after deleting b becomes [a,c,d,###].
     */
    private fun onDeleteClick(position: Int, data: String) {
        albumList.remove(data);
        if (!albumList.contains(photo)) {
            albumList.add(photo);
        }
        mPicAdapter.notifyDataSetChanged()
        checkAndPublishAliable()
    }

    /**
     * The button is enabled only when there is text and, outside video mode, at least one real
     * image. For example, in image mode albumList [###] with text "hi" leaves it disabled.
     */
    private fun checkAndPublishAliable() {
        val filterImages = albumList.filter {
            it != photo
        }
        disablePublishBtn(content.isNotEmpty() && (MODE_TYPE == 0 || filterImages.isNotEmpty()))
    }

    /**
     * Only the last cell opens the picker, and that cell is the add cell while fewer than
     * MAX_PHOTOS images are present.
     */
    private fun onPhotoClick(position: Int, data: String) {
        if (position == albumList.size - 1 && data == photo) {
            selectPhoto()
        }
    }

    /**
     * 打开相册选择
     */
    private fun selectPhoto() {
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastClickTime < 300) {
            return
        }
        lastClickTime = nowTime
        activityResultLauncher.launch(PIC_PERMISSIONS)
    }

    /**
     * 从相册选择图片进行上传
     */
    private fun selectPhotoFromGally() {
        // Images only, no camera cell, BMP, GIF and WebP allowed, at most the free slots per pick,
        // with Glide loading and the upload manager's compressor.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .isBmp(true)
            .isGif(true)
            .isWebp(true)
            .setMaxSelectNum(MAX_PHOTOS - albumList.count { it != photo })
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(UploadImageManager.ImageFileCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result == null || result.isEmpty()) {
                        return
                    }
                    mResults = ArrayList()
                    for (mResult in result) {
                        // The compressed file is preferred, and realPath is the fallback when
                        // compression produced no path.
                        if (mResult.compressPath.isNullOrEmpty()) {
                            mResults?.add(mResult.realPath)
                        } else {
                            mResults?.add(mResult.compressPath)
                        }
                    }
                    // Inserts before the last element, which is the sentinel. For example, [a,###]
                    // plus [b,c] becomes [a,b,c,###].
                    albumList.addAll(albumList.size - 1, mResults!!)
                    // Four images plus the sentinel make five entries, so the sentinel is dropped
                    // and the add cell disappears.
                    if (albumList.size == MAX_PHOTOS + 1) {
                        albumList.remove(photo)
                    }
                    mPicAdapter.notifyDataSetChanged()
                    checkAndPublishAliable()
                }

                override fun onCancel() {

                }
            })
    }

    private fun uploadList(paths: ArrayList<String>) {
        if (paths.isEmpty()) {
            return
        }
        // Counts only real images; the sentinel is excluded from the tally.
        taskCount = paths.size
        if (paths.contains(photo)) {
            taskCount--
        }
        if (taskCount == 0) {
            if (PUBLISH_TYPE == 1) {
                PromptUtils.showToast("请选择您要发布的图片")
            } else {
                PromptUtils.showToast("请选择您要上传的图片")
            }
            return;
        }
        // In publish mode an image post needs text, so uploads never start without it.
        if (PUBLISH_TYPE == 1 && TextUtils.isEmpty(content)) {
            PromptUtils.showToast("快给图片配个优美的文案吧")
            return
        }
        PromptUtils.showProgressDialog(this@PublishDynamicActivity, resources.getString(R.string.posting_data), TAG)
        successCount = 0
        // The request takes a snapshot of the text now. Its photos list is the same images list
        // that the callbacks fill, so URLs arrive in completion order, not grid order.
        ppDynamicRequest = RequestDynamic().apply {
            content = this@PublishDynamicActivity.content
        }
        val images = arrayListOf<String>()
        ppDynamicRequest?.photos = images
        for (i in paths.indices) {
            if (photo == paths[i]) {
                continue
            }
            val instance = PPImageUploader.getInstance()
            // The loop index is passed as the position, and the callbacks count completions
            // without using it.
            instance.uploadFile(i, paths[i], "img", object : UploadCallback {
                override fun onUploadSuccess(position: Int, url: String?, suffix: String?) {
                    images.add(url!!)
                    successCount += 1
                    taskCount -= 1
                    checkTaskState()
                }

                // A failure still decrements the count so the batch can finish. The failed image
                // is simply missing from photos.
                override fun onUploadFail(errorMsg: String?) {
                    taskCount -= 1
                    checkTaskState()
                }
            })
        }
    }

    /**
     * Acts only once every callback has reported. In publish mode it posts even if some images
     * failed, and publishDynamic's callback dismisses the progress dialog. Otherwise it dismisses
     * the dialog, re-enables the button, reports the success count, and closes the screen if at
     * least one image uploaded. Both counters go back to -1.
     */
    internal fun checkTaskState() {
        if (taskCount == 0) {
            if (PUBLISH_TYPE == 1) {
                ppDynamicRequest?.let {
                    publishDynamic(it)
                }
                taskCount = -1
                successCount = -1
            } else {
                PromptUtils.dismissProgressDialog(TAG)
                disablePublishBtn(true)
                PromptUtils.showToast("上传成功" + successCount + "张")
                if (successCount > 0) {
                    finish()
                }
                taskCount = -1
                successCount = -1
            }
        }
    }

    /**
     * The gallery opens only when both permissions are held; a denial leaves the screen unchanged.
     */
    fun permissionVerify() {
        if (PermissionUtil.hasPermissions(
                this@PublishDynamicActivity,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            selectPhotoFromGally()
        }
    }

    /**
     * Updates the length counter and then rechecks the button. For example, "hello" shows "5/100".
     */
    private fun completeContent() {
        content = binding.editContent.text.toString()
        binding.tevContentLength.text = String.format(Locale.CHINESE, "%d/100", content.length)
        checkAndPublishAliable()
    }

    /**
     * In publish mode the text is required before the upload starts. The progress dialog stays up
     * until the upload fails or the post request answers.
     */
    private fun uploadVideo() {
        if (PUBLISH_TYPE == 1) {
            if (TextUtils.isEmpty(content)) {
                PromptUtils.showToast("快给视频配个优美的文案吧")
                return
            }
        }
        PromptUtils.showProgressDialog(this@PublishDynamicActivity, "正在上传...", TAG)
        val instance = PPImageUploader.getInstance()
        // Uploads a single file, so the position is always 0.
        instance.uploadFile(0, videoPath!!, "video", object : UploadCallback {
            override fun onUploadSuccess(position: Int, url: String?, suffix: String?) {
                addVideoMood(url, suffix)
            }

            override fun onUploadFail(errorMsg: String?) {
                PromptUtils.dismissProgressDialog(TAG)
                PromptUtils.showToast(if (PUBLISH_TYPE == 1) "视频动态上传失败" else "视频上传失败")
            }
        })
    }

    /**
     * In publish mode the uploaded video URL goes to publishVideoDynamic; otherwise a
     * PPUploadRequest is filled with the format, type 1, URL and text.
     */
    fun addVideoMood(url: String?, suffix: String?) {
        if (PUBLISH_TYPE == 1) {
            publishVideoDynamic(url, suffix)
        } else {
            val videoRequest = PPUploadRequest()
            videoRequest.setFormat(suffix)
            videoRequest.setType(1)
            videoRequest.setUrl(url)
            videoRequest.setText(content)
        }
    }

    /**
     * The video URL is sent as a one-entry photos list on a new request with the current text, and
     * a null URL posts nothing.
     */
    private fun publishVideoDynamic(url: String?, suffix: String?) {
        if(url != null){
            val newDynamic = RequestDynamic()
            newDynamic.content = content
            newDynamic.photos = arrayListOf(url)
            publishDynamic(newDynamic)
        }
    }


    /**
     * Attaches the topic name as a tag when one is selected. On success it dismisses the progress
     * dialog, notifies observers of PUBLISH_DYNAMIC_SUCCESS and closes the screen. On failure it
     * shows the server message, or a default when the message is absent, and re-enables the
     * button.
     */
    private fun publishDynamic(request: RequestDynamic) {
        selectTopic?.let {
            request.tag = it.name
        }
        RetrofitService.getMainApiService().dynamicPush(request)
            .enqueue(this, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    PromptUtils.dismissProgressDialog(TAG)
                    PromptUtils.showToast("动态发布成功")
                    val notification =
                        DataChangeNotification.getInstance()
                    notification.notifyValue(IssueKey.PUBLISH_DYNAMIC_SUCCESS)
                    finish()
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.dismissProgressDialog(TAG)
                    var message: String? = null
                    result?.let {
                        message = it.message
                    }
                    PromptUtils.showToast(message ?: "动态发布失败")
                    disablePublishBtn(true)
                }

            })
    }
}

/*
 * Constants: two intent-extra keys and two distinct integer request codes.
 */
const val EXTRA_PUBLISH_TYPE = "PUBLISH_TYPE"
const val EXTRA_MOOD_TYPE = "MOOD_TYPE"
const val TAKE_PHOTO = 10002
const val CHOOSE_PHOTO = 10001
