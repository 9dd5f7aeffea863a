/*
 * Lets the user manage three custom greetings (audio, image and text), each shown as not set,
 * under review, or in use. One CustomSayHelloInfo value from the view model's
 * customSayHelloInfoLiveData drives all three sections, and every emission repaints the whole
 * screen. The add, edit and delete actions call the view model. Its add and delete result streams
 * each trigger another getSayHelloInfo, so the screen reloads from fresh data instead of patching
 * itself. Images pass through a permission check, a single-image gallery pick and an upload before
 * the returned URL is submitted. Text goes through an edit dialog, and audio through its own
 * dialog.
 */
package com.garrenex.android.ui.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity
import com.garrenex.android.R
import com.garrenex.android.databinding.CustomSayHelloSettingBinding
import com.garrenex.android.framework.bean.CustomSayHelloInfo
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.GlideEngine
import com.garrenex.android.framework.utils.PPImageUploader
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.UploadCallback
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.settings.dialog.AudioSayHelloAddDlg
import com.garrenex.android.ui.settings.vm.CustomSayHelloSettingVM
import com.garrenex.android.utils.UploadImageManager
import com.garrenex.android.view.dialog.CustomSayHelloTextDlg
import com.garrenex.android.view.widget.AudioHomeListUserView
import com.garrenex.android.view.widget.SimpleMessageDialog
import com.garrenex.android.view.widget.wrapStatusTitleView
import io.rong.imkit.manager.PPAudioPlayManager

class CustomSayHelloSettingActivity : BaseActivity<CustomSayHelloSettingBinding>() {

    /**
     * View model scoped to this activity through viewModels(). It holds the greeting info and the
     * add and delete result streams that every section reads from and writes to.
     */
    private val viewMode: CustomSayHelloSettingVM by viewModels()

    /**
     * Sets up the bars, starts loading and wires every button. The observers registered here are
     * bound to this activity as lifecycle owner, so they only deliver while it is active.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        // getData both requests the info and attaches the observer that repaints all three
        // sections.
        getData()
        //音频红娘拉线点击事件
        binding.audioSayHelloSetting.setOnDebouncingClickListener {
            // The setting and edit buttons open the same dialog. updateBtnState decides which of
            // the two is visible, so the user only ever sees one of them.
            showAudioSayHelloDlg()
        }
        //音频红娘拉线修改点击事件
        binding.audioSayHelloEdit.setOnDebouncingClickListener {
            showAudioSayHelloDlg()
        }

        //音频红娘拉线删除点击事件
        binding.audioSayHelloDel.setOnDebouncingClickListener {
            // Deletion runs only after confirmation. The id is read from the current LiveData
            // value when the user confirms. If there is no value, no in-use audio entry or no id,
            // the positive button does nothing.
            SimpleMessageDialog.Builder(this)
                .setTitle("是否删除语音招呼")
                .setMessage("删除后将没有可使用的语音招呼，请重新上传")
                .setNegativeButton("取消"){_,_->}
                .setPositiveButton("确定删除"){_,_->
                    viewMode.customSayHelloInfoLiveData.value?.hasAudioHelloUseing()?.id?.let {
                        viewMode.pullWiresFemaleContentDel(it)
                    }
                }.build().show()
        }

        //图片红娘线点击事件
        binding.imgSayHelloSetting.setOnDebouncingClickListener {
            selectPhoto()
        }

        //图片红娘线修改点击事件
        binding.imgSayHelloEdit.setOnDebouncingClickListener {
            selectPhoto()
        }

        //图片红娘线删除点击事件
        binding.imgSayHelloDel.setOnDebouncingClickListener {
            // Same confirmation flow as audio, but it reads the id of the in-use image entry.
            SimpleMessageDialog.Builder(this)
                .setTitle("是否删除图片招呼")
                .setMessage("删除后将没有可使用的图片招呼，请重新上传")
                .setNegativeButton("取消"){_,_->}
                .setPositiveButton("确定删除"){_,_->
                    viewMode.customSayHelloInfoLiveData.value?.hasImgHelloUseing()?.id?.let {
                        viewMode.pullWiresFemaleContentDel(it)
                    }
                }.build().show()
        }

        //文字红娘线点击事件
        binding.textSayHelloSetting.setOnDebouncingClickListener {
           // A new text greeting opens the dialog empty. The edit button below pre-fills it with
           // the in-use content instead.
           showTextEditDialog("")
        }

        //文字红娘线修改点击事件
        binding.textSayHelloEdit.setOnDebouncingClickListener {
            // If there is no in-use text entry, the tap is ignored. A null content becomes an
            // empty string, so the dialog always receives a non-null value.
            viewMode.customSayHelloInfoLiveData.value?.hasTextHelloUseing()?.let {
                showTextEditDialog(it.content ?: "")
            }
        }

        //文字红娘线删除点击事件
        binding.textSayHelloDel.setOnDebouncingClickListener {
            // Same confirmation flow, using the id of the in-use text entry.
            SimpleMessageDialog.Builder(this)
                .setTitle("是否删除文字招呼")
                .setMessage("删除后将没有可使用的文字招呼，请重新上传")
                .setNegativeButton("取消"){_,_->}
                .setPositiveButton("确定删除"){_,_->
                    viewMode.customSayHelloInfoLiveData.value?.hasTextHelloUseing()?.id?.let {
                        viewMode.pullWiresFemaleContentDel(it)
                    }
                }.build().show()
        }


        //监听上传成功和删除成功
        viewMode.operSayHellAddLiveData.observe(this ) {
            // Any add result reloads the info, and the emitted value itself is ignored. The
            // refreshed CustomSayHelloInfo alone decides what each section shows.
            viewMode.getSayHelloInfo()
        }

        // A delete result is handled the same way: it triggers a reload rather than removing the
        // entry locally.
        viewMode.operSayHellDelLiveData.observe(this ) {
            viewMode.getSayHelloInfo()
        }
    }

    /**
    *@description: 展示语音招呼弹窗
    *@return:
    */
    private fun showAudioSayHelloDlg() {
        // The dialog's callback reloads the info. The string is the tag under which the fragment
        // manager holds this dialog.
        AudioSayHelloAddDlg {
            viewMode.getSayHelloInfo()
        }.show(supportFragmentManager,"AudioSayHelloAddDlg")
    }


    private fun getData() {
        // The request is made before the observer is attached. Because LiveData hands its latest
        // value to an observer once it becomes active, the result is still shown.
        viewMode.getSayHelloInfo()
        // Each emission, null included, goes to all three section painters, and each one handles
        // null as "not set".
        viewMode.customSayHelloInfoLiveData.observe(this) {
            //音频
            updateAudioHelloViews(it)
            //图片
            updateImgHelloViews(it)
            //文本
            updateTextHelloViews(it)
        }
    }

     /**
      * Stops whatever the shared player is playing and resets the voice view to its stopped state.
      * This keeps audio from continuing while the screen is hidden, and the view shows stopped
      * when the user returns.
      */
     override fun onStop() {
        super.onStop()
        PPAudioPlayManager.getInstance().stopPlay(null)
        binding.mLLVoice.setPlayStop()
    }

    override fun wrapRootView(view: View): View {
        // Wraps the layout in a title bar whose back action calls onBackPressed.
        return view.wrapStatusTitleView("自定义红娘牵线") { onBackPressed() }
    }

    /*********************************  音频红娘线start  **********************************/
    /**
     * @description:  刷新音频招呼UI
     * @return:
     */
    private fun updateAudioHelloViews(data: CustomSayHelloInfo?) {
        // Review state takes priority: while an audio is under review, the review message is shown
        // even if an in-use entry exists. Otherwise, non-empty in-use content counts as uploaded,
        // and anything else counts as not set, including null data. These three outcomes map to
        // updateBtnState states 1, 2 and 0.
        if (data?.existsAuditAudio == true){
            binding.audioInfo.text = "您的语音招呼正在审核中，请耐心等待"
            binding.audioInfo.visibility = View.VISIBLE
            binding.mLLVoice.visibility = View.GONE
            updateBtnState("AUDIO",1)
        }else{
            if (!data?.hasAudioHelloUseing()?.content.isNullOrEmpty()){
                binding.audioInfo.visibility = View.GONE
                binding.mLLVoice.visibility = View.VISIBLE
                updateBtnState("AUDIO",2)
                // The in-use content is passed as the audio URL, together with its duration. Both
                // are read again through hasAudioHelloUseing on each access.
                updateAudioLayout(data?.hasAudioHelloUseing()?.content,data?.hasAudioHelloUseing()?.audioTime)
            }else{
                binding.audioInfo.visibility = View.VISIBLE
                binding.mLLVoice.visibility = View.GONE
                binding.audioInfo.text = "您还没有上传语音招呼哦"
                updateBtnState("AUDIO",0)
            }
        }
    }

    /**
     * @description: 修改UI布局
     * @return:
     */
    private fun updateBtnState(type:String, state: Int){
        // type must be "IMAGE", "AUDIO" or "TEXT"; any other string changes nothing. State 0 shows
        // only the setting button, with solid style and upload text. State 1 shows it with stroke
        // style and re-upload text. Any other value hides it and shows edit and delete. For
        // example, ("TEXT", 2) hides textSayHelloSetting and shows textSayHelloEdit and
        // textSayHelloDel.
        when(type) {
            "IMAGE"->{
                when (state) {
                    0 -> {
                        //未设置图片招呼
                        binding. imgSayHelloEdit.visibility = View.GONE
                        binding.imgSayHelloDel.visibility = View.GONE
                        binding.imgSayHelloSetting.visibility = View.VISIBLE
                        binding.imgSayHelloSetting.text = "立即上传"
                        binding.imgSayHelloSetting.setBackgroundResource(R.drawable.red_solid_button_bg_selector)
                        binding.imgSayHelloSetting.setTextColor(getColorStateList(R.color.red_solid_button_color_selector))
                    }
                    1 -> {
                        //图片招呼审核中
                        binding. imgSayHelloEdit.visibility = View.GONE
                        binding.imgSayHelloDel.visibility = View.GONE
                        binding.imgSayHelloSetting.visibility = View.VISIBLE
                        binding.imgSayHelloSetting.text = "重新上传"
                        binding.imgSayHelloSetting.setBackgroundResource(R.drawable.red_stroke_button_bg_selector)
                        binding.imgSayHelloSetting.setTextColor(getColorStateList(R.color.red_stroke_button_color_selector))
                    }
                    else -> {
                        //图片招呼 已上传
                        binding.imgSayHelloSetting.visibility = View.GONE
                        binding. imgSayHelloEdit.visibility = View.VISIBLE
                        binding.imgSayHelloDel.visibility = View.VISIBLE
                    }
                }
            }

            "AUDIO"->{
                when (state) {
                    0 -> {
                        //未设置音频招呼
                        binding. audioSayHelloEdit.visibility = View.GONE
                        binding.audioSayHelloDel.visibility = View.GONE
                        binding.audioSayHelloSetting.visibility = View.VISIBLE
                        binding.audioSayHelloSetting.text = "立即上传"
                        binding.audioSayHelloSetting.setBackgroundResource(R.drawable.red_solid_button_bg_selector)
                        binding.audioSayHelloSetting.setTextColor(getColorStateList(R.color.red_solid_button_color_selector))
                    }
                    1 -> {
                        //音频招呼审核中
                        binding. audioSayHelloEdit.visibility = View.GONE
                        binding.audioSayHelloDel.visibility = View.GONE
                        binding.audioSayHelloSetting.visibility = View.VISIBLE
                        binding.audioSayHelloSetting.text = "重新上传"
                        binding.audioSayHelloSetting.setBackgroundResource(R.drawable.red_stroke_button_bg_selector)
                        binding.audioSayHelloSetting.setTextColor(getColorStateList(R.color.red_stroke_button_color_selector))
                    }
                    else -> {
                        //音频招呼 已上传
                        binding.audioSayHelloSetting.visibility = View.GONE
                        binding. audioSayHelloEdit.visibility = View.VISIBLE
                        binding.audioSayHelloDel.visibility = View.VISIBLE
                    }
                }
            }

            "TEXT"->{
                when (state) {
                    0 -> {
                        //未设置文字招呼
                        binding. textSayHelloEdit.visibility = View.GONE
                        binding.textSayHelloDel.visibility = View.GONE
                        binding.textSayHelloSetting.visibility = View.VISIBLE
                        binding.textSayHelloSetting.text = "立即上传"
                        binding.textSayHelloSetting.setBackgroundResource(R.drawable.red_solid_button_bg_selector)
                        binding.textSayHelloSetting.setTextColor(getColorStateList(R.color.red_solid_button_color_selector))
                    }
                    1 -> {
                        //文字招呼审核中
                        binding. textSayHelloEdit.visibility = View.GONE
                        binding.textSayHelloDel.visibility = View.GONE
                        binding.textSayHelloSetting.visibility = View.VISIBLE
                        binding.textSayHelloSetting.text = "重新上传"
                        binding.textSayHelloSetting.setBackgroundResource(R.drawable.red_stroke_button_bg_selector)
                        binding.textSayHelloSetting.setTextColor(getColorStateList(R.color.red_stroke_button_color_selector))
                    }
                    else -> {
                        //文字招呼 已上传
                        binding.textSayHelloSetting.visibility = View.GONE
                        binding. textSayHelloEdit.visibility = View.VISIBLE
                        binding.textSayHelloDel.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
    /*********************************  音频红娘线END  **********************************/




    /*********************************  图片红娘线start  **********************************/
    private fun updateImgHelloViews(data: CustomSayHelloInfo?) {
        // Same priority as audio: review first, then non-empty in-use content, then not set. The
        // image view is hidden except in the uploaded case.
        if (data?.existsAuditImg == true){
            binding.imgHelloState.text = "您的图片招呼正在审核中，请耐心等待"
            binding.imgHelloState.visibility = View.VISIBLE
            binding.imgHello.visibility = View.GONE
            updateBtnState("IMAGE",1)
        }else{
            if (!data?.hasImgHelloUseing()?.content.isNullOrEmpty()){
                binding.imgHelloState.visibility = View.GONE
                binding.imgHello.visibility = View.VISIBLE
                updateBtnState("IMAGE",2)
                // loadUrl receives the in-use content as the image address.
                binding.imgHello.loadUrl(data?.hasImgHelloUseing()?.content)
                // The click listener is attached again on every refresh and replaces the previous
                // one. It reads the in-use content from the data captured for this emission.
                binding.imgHello.setOnDebouncingClickListener {
                    previewImg(data?.hasImgHelloUseing()?.content,binding.imgHello)
                }
            }else {
                binding.imgHelloState.text = "您还没有上传图片招呼哦"
                binding.imgHelloState.visibility = View.VISIBLE
                binding.imgHello.visibility = View.GONE
                updateBtnState("IMAGE",0)
            }
        }
    }

    /**
     * 预览图片
     */
    private fun previewImg(url: String?, view: ImageView) {
        // The preview activity receives the thumbnail's URL as both its small and large image,
        // plus the view's size and window position.
        val imageInfo = ImageInfo()
        imageInfo.thumbnailUrl = url
        imageInfo.bigImageUrl = url
        imageInfo.imageViewWidth = view.width
        imageInfo.imageViewHeight = view.height
        val locations = IntArray(2)
        view.getLocationInWindow(locations)
        imageInfo.imageViewX = locations[0]
        // The Y position is shifted up by the status bar height. For example, a view at window y
        // 300 with a 24 px status bar gives 276.
        imageInfo.imageViewY = locations[1] - ImmersionBar.getStatusBarHeight(this)
        val intent = Intent(this, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("IMAGE_INFO", imageInfo)
        // The single ImageInfo goes into the bundle, and the current item is 0.
        bundle.putInt("CURRENT_ITEM", 0)
        intent.putExtras(bundle)
        startActivity(intent)
        // Passing 0 for both animations turns off the default activity transition.
        overridePendingTransition(0, 0)

    }

    /*********************************  图片红娘线end  **********************************/



    /*********************************  文本红娘线start  **********************************/
    private fun updateTextHelloViews(data: CustomSayHelloInfo?) {
        // Unlike the other sections, nothing is hidden here: one text view carries all three
        // states. Under review, it shows a grey notice. In use, it shows the greeting text itself
        // in the accent colour. Otherwise, it shows a grey prompt, and each case sets the matching
        // button state.
        if (data?.existsAuditText == true){
            binding.textHelloState.text = "您的文字招呼正在审核中，请耐心等待"
            binding.textHelloState.setTextColor(resources.getColor(R.color.color_666666))
            updateBtnState("TEXT",1)
        }else{
            if (!data?.hasTextHelloUseing()?.content.isNullOrEmpty()){
                binding.textHelloState.text = data?.hasTextHelloUseing()?.content
                binding.textHelloState.setTextColor(resources.getColor(R.color.color_FF3E7B))
                updateBtnState("TEXT",2)
            }else{
                binding.textHelloState.text = "您还没有上传文字招呼哦"
                binding.textHelloState.setTextColor(resources.getColor(R.color.color_666666))
                updateBtnState("TEXT",0)
            }
        }
    }

    /*********************************  文本红娘线end  **********************************/


    /*********************************  切ICON  **********************************/
    /**
     * 更新布局
     */
    private fun updateAudioLayout(audioUrl: String?, audioTime: Int?) {
        // Null or empty URLs hide the view with INVISIBLE, which keeps its space in the layout.
        // The only caller passes non-empty content, so normally the else branch runs.
        if (TextUtils.isEmpty(audioUrl)) {
            binding.mLLVoice.visibility = View.INVISIBLE
        } else {
            binding.mLLVoice.visibility = View.VISIBLE
            //空的播放点击监听
            binding.mLLVoice.setOnPlayClickListener(object : AudioHomeListUserView.OnPlayClickListener {
                override fun onPlayClick() {}
            })
            audioUrl?.let {
                // A missing duration is passed as 0. The play and stop icons, tint, animation
                // asset, text size and a 15 dp size are all fixed here.
                binding.mLLVoice.setData(
                    it,
                    audioTime ?: 0,
                    R.drawable.pp_icon_paly_personal_audio,
                    R.drawable.pp_icon_stop_personal_audio,
                    R.color.white,
                    "lottie/pp_personal_voice.json",
                    12f,
                    dp2px(15)
                )
            }
        }
    }

    /*********************************  切ICON  **********************************/



    private fun showTextEditDialog(text: String) {
        // The dialog's callback submits the entered text as a new "TEXT" entry with a null third
        // argument. The screen refreshes afterwards through the add-result observer.
        CustomSayHelloTextDlg(this,text,
            clickAction = {ittt ->
                //上传新的文字招呼
                viewMode.pullWiresFemaleContentAdd(ittt,"TEXT",null)
            }).show()
    }












    /*********************************  图片上传start  **********************************/
    /**
     * 权限处理
     */
    private fun selectPhoto() {
        // If storage write permission is already held, the gallery opens straight away. Otherwise
        // it is requested: a partial grant does nothing, and a denial only shows a toast.
        if (XXPermissions.isGranted(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            onSelectPhoto()
        } else {
            XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            return
                        }
                        onSelectPhoto()
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        PromptUtils.showToast("权限被拒绝")
                    }
                })
        }
    }

    /**
     * 选照片
     */
    private fun onSelectPhoto() {
        // Opens the gallery for images only, including BMP, GIF and WebP, limited to one
        // selection. It uses the Glide image engine and the shared compress engine.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isBmp(true)
            .isGif(true)
            .isWebp(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(UploadImageManager.ImageFileCompressEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first selected item is used. Its compressed path is preferred, and
                    // the original real path is the fallback when compression produced none.
                    // Cancelling does nothing.
                    val localMedia = result?.get(0)
                    // 没有压缩路径时上传原图
                    if (localMedia?.compressPath.isNullOrEmpty()) {
                        localMedia?.realPath?.let { uploadImage(it) }
                    } else {
                        localMedia?.compressPath?.let { uploadImage(it) }
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * 上传图片
     */
    private fun uploadImage(filePath: String) {
        // The progress dialog is shown under the tag "uploadPicImage", and every exit path
        // dismisses it by that tag. Both callbacks return early if the activity is finishing or
        // destroyed, which skips their toast and dismiss. On success, the returned URL is
        // submitted as an "IMAGE" entry, and the add-result observer then refreshes the screen.
        // The catch only covers exceptions thrown while starting the upload, not failures reported
        // later through onUploadFail.
        try {
            PromptUtils.showProgressDialog(this, "正在上传...", "uploadPicImage")
            PPImageUploader.getInstance().uploadFile(
                0,
                filePath,
                "img",
                object : UploadCallback {
                    override fun onUploadFail(errorMsg: String?) {
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        PromptUtils.showToast("图片上传失败")
                        PromptUtils.dismissProgressDialog("uploadPicImage")
                    }

                    override fun onUploadSuccess(
                        position: Int,
                        url: String,
                        suffix: String
                    ) {
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        //上传到自己服务器
                        viewMode.pullWiresFemaleContentAdd(url,"IMAGE",null)
                        PromptUtils.dismissProgressDialog("uploadPicImage")
                    }
                }
            )
        } catch (e: Exception) {
            // A synchronous failure gets the same toast and dismiss as a reported failure, and the
            // stack trace is also printed.
            PromptUtils.showToast("图片上传失败")
            PromptUtils.dismissProgressDialog("uploadPicImage")
            e.printStackTrace()
        }
    }
    /*********************************  图片上传END  **********************************/
}
