/*
 * Lets the user report another user. The target's id, name and avatar come from intent extras. The
 * user picks one of six report categories, may type up to 100 characters of description, and must
 * attach photos from the gallery. On submit, the code checks that a category is chosen and at
 * least one photo is attached. It then uploads the photos one after another inside a lifecycle
 * coroutine and sends a single report request through addReport. Whatever the outcome, it shows
 * the returned message and closes the screen.
 */
package com.garrenex.android.ui.report

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionUtil
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutUserReportPpBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CommonReportRequest
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.GlideEngine
import com.garrenex.android.framework.utils.PPImageUploader
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.report.adapter.PPUserReportPhotoAdapter
import com.garrenex.android.view.widget.wrapStatusTitleView

import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * @Description: 举报页面
 */
class ReportActivity : BaseActivity<LayoutUserReportPpBinding>(), View.OnClickListener {

    /**
     * The extra is a string parsed to Long, so a missing or non-numeric value gives null. initView
     * then closes the screen.
     */
    private val userId by lazy {
        intent.getStringExtra("userId")?.toLongOrNull()
    }
    /**
     * Holds the label text from reportTypeStrings for the last tapped category, and is null until
     * one is tapped. checkReport refuses to submit while it is null or empty.
     */
    private var selectReportType: String? = null
    /**
     * The three arrays are matched by index: row i, its check image i and its label i. They must
     * keep the same length and order, or onClick selects the wrong label.
     */
    private val reportTypeClickViewIds = arrayOf(
        R.id.ll_report_one,
        R.id.ll_report_two,
        R.id.ll_report_three,
        R.id.ll_report_four,
        R.id.ll_report_five,
        R.id.ll_report_six
    )

    private val reportTypeSelectViewIds = arrayOf(
        R.id.image_report_one,
        R.id.image_report_two,
        R.id.image_report_three,
        R.id.image_report_four,
        R.id.image_report_five,
        R.id.image_report_six
    )

    private val reportTypeStrings = arrayOf(
        "涉政涉恐",
        "涉嫌欺诈",
        "色情低俗",
        "垃圾广告",
        "侵犯隐私权利",
        "青少年不良"
    )

    private val photoAdapter = PPUserReportPhotoAdapter()
    /**
     * Keeps the description at most 100 characters and updates the counter.
     */
    private val editTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Cuts the overflow from the end of the text. For example, typing one character at
        // position 100 gives length 101, start 100 and count 1, so removeCount is 1 and the text
        // is reset to its first 100 characters. The setText call fires this watcher again, but the
        // length is then no longer over 100, so it does not loop.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length > 100) {
                //超出上限时，从末尾截掉本次新增的字符数
                val added = if (start == 0 && count > before) count - before else 0
                // When start is 0, only the net growth (count minus before) is removed; otherwise
                // the whole inserted count is removed.
                val removeCount = if (start <= 0) added else count
                if (removeCount > 0) {
                    //新字符串的长度
                    val newLength = if (s.length > removeCount) s.length - removeCount else 100
                    binding.editContent.setText(s.subSequence(0, newLength))
                    binding.editContent.setSelection(newLength)
                }
            }

        }

        override fun afterTextChanged(s: Editable) {
            // The counter is capped at 100/100 in case this runs before onTextChanged has trimmed
            // the text.
            if (s.length > 100) {
                binding.textContentNum.text = "100/100"
            } else {
                binding.textContentNum.text = String.format("%d/100", s.length)
            }
        }
    }

    override fun wrapRootView(rootView: View): View {
        // The title bar's back action simply finishes the activity.
        return wrapStatusTitleView(rootView, "举报") { finish() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The early return stops any view setup when there is no valid id, because later code uses
        // userId with a non-null assertion.
        if (userId == null) {
            PromptUtils.showToast("id:Null")
            finish();
            return
        }
        // 初始化状态栏
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F5F5F5")))

        var url = intent.getStringExtra("pic")

        binding.imageTargetUserAvatar.loadUrl(url)

        var name = intent.getStringExtra("name")
        binding.textTargetUserName.text = name

        binding.textTargetUserNo.text = "ID:$userId"

        reportTypeClickViewIds.forEach {
            findViewById<View>(it).setOnClickListener(this)
        }

        photoAdapter.addChildClickViewIds(R.id.img_delete)

        // An item equal to "-1" serves as the add-photo tile; tapping it opens the gallery picker.
        photoAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            when (item) {
                is String -> {
                    if (item == "-1") {
                        addPhoneCheck()
                    }
                }
            }
        }

        photoAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.img_delete -> {
                    photoAdapter.removeAt(position)
                    // The grid has four columns, so removing an item can drop a row, for example
                    // going from 5 to 4 items. With setHasFixedSize set, the layout is requested
                    // again explicitly.
                    if (photoAdapter.itemCount % 4 == 0) {
                        binding.recyclerReportPhoto.requestLayout()
                    }
                }
            }
        }

        binding.recyclerReportPhoto.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerReportPhoto.setHasFixedSize(true)
        binding.recyclerReportPhoto.adapter = photoAdapter

        binding.editContent.addTextChangedListener(editTextWatcher)

        binding.textDetermine.setOnClickListener {
            checkReport()
        }
    }

    override fun onDestroy() {
        // Unregisters the watcher before super so it cannot run against a view that is being torn
        // down.
        binding.editContent.removeTextChangedListener(editTextWatcher)
        super.onDestroy()
    }

    /**
     * Acts like a radio group: the tapped row's image is checked and its label stored, and the
     * other five are unchecked.
     */
    override fun onClick(v: View) {
        reportTypeClickViewIds.forEachIndexed { index: Int, clickId: Int ->
            val view = findViewById<ImageView>(reportTypeSelectViewIds[index])
            if (v.id == clickId) {
                view.setImageResource(R.drawable.ic_checked_default)
                selectReportType = reportTypeStrings[index]
            } else {
                view.setImageResource(R.drawable.ic_unchecked_default)
            }
        }
    }

    /**
     * The missing-permission toast does not stop the picker, which is opened either way.
     */
    private fun addPhoneCheck() {
        if (!PermissionUtil.hasPermissions(
                this@ReportActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            PromptUtils.showToast("需获取存储访问权限，才能使用图片发送功能")
        }

        PictureSelector.create(this@ReportActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isCameraForegroundService(true)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMinSelectNum(1)
            .setMaxSelectNum(9)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) {
                        return
                    }
                    val list = ArrayList<String>()
                    result.forEach { m ->
                        val p = m.path
                        if (p.isNullOrEmpty()) return@forEach
                        var u = p
                        if (!u.startsWith("content://") && !u.startsWith("file://")) {
                            u = "file://" + u
                        }
                        list.add(u)
                    }

                    photoAdapter.addData(list)
                }

                override fun onCancel() {
                }
            })
    }

    private fun checkReport() {
        val reportType = selectReportType
        if (reportType.isNullOrEmpty()) {
            PromptUtils.showToast("请选择举报类型")
            return
        }

        val photoList = photoAdapter.getPhotoList()
        if (photoList.isEmpty()) {
            PromptUtils.showToast("请上传举报凭证")
            return
        }

        // The photos are uploaded one by one. Any upload that returns null or empty is dropped, so
        // the report can carry fewer photos than were attached.
        lifecycleScope.launch {
            PromptUtils.showProgressDialog(this@ReportActivity, "提交中...", "ReportLoad")
            val photos = ArrayList<String>()
            for (uriStr in photoList) {
                val url = PPImageUploader.getInstance().uploadUri(Uri.parse(uriStr), "img")
                if (!url.isNullOrEmpty()) {
                    photos.add(url)
                }
            }
            if (photos.isEmpty()) {
                PromptUtils.dismissProgressDialog("ReportLoad")
                PromptUtils.showToast("举报凭证上传失败")
                return@launch
            }

            val content = binding.editContent.text.toString().trim()
            // The result code is ignored. The message is shown and the screen closes on both
            // success and failure.
            val (_, msg) = addReport(userId!!, reportType, photos, content, "DEFAULT")
            // The dismiss tag must match the one used in showProgressDialog.
            PromptUtils.dismissProgressDialog("ReportLoad")
            PromptUtils.showToast(msg)
            finish()
        }
    }

    /**
     * Turns the callback-based request into a suspend call. Each callback resumes exactly once:
     * success gives 1 with a fixed message, and failure gives -1 with the server message or a
     * fallback text.
     */
    private suspend fun addReport(
        userId: Long,
        reportType: String,
        photoList: List<String>,
        content: String,
        category: String,
    ): kotlin.Pair<Int, String> =
        suspendCoroutine { call ->
            RetrofitService.getMainApiService().addReport(
                CommonReportRequest(
                    userId = userId,
                    type = reportType,
                    imgs = photoList,
                    text = content,
                    category = category
                )
            ).enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    call.resume(Pair(1, "举报成功"))
                }

                override fun onRequestFailure(result: BaseResult?) {
                    call.resume(
                        Pair(
                            -1,
                            result?.message ?: "举报提交失败"
                        )
                    )
                }
            })
        }
}
