/*
 * Collects a nickname, avatar and sex from a user after sign-up and submits them before entering
 * the main screen. The form is first filled from TFLoginInfoManager's current info, then
 * overwritten by any non-empty values in LoginInfoManager's login cache. Tapping the avatar opens
 * the photo picker, and a returned URL replaces the default avatar. Submitting is refused until a
 * sex radio button is checked, either by the user or through the SET_SELECT_SEX_MALE data-change
 * issue. A successful edit request leads to the main page, while going back clears the login
 * cache.
 */
package com.garrenex.android.ui.completeuserdata

import android.os.Bundle
import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityCompleteUserDataBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.TFUserDataEditRequestData
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.UploadImageManager
import com.therouter.TheRouter

class CompleteUserDataActivity : BaseActivity<ActivityCompleteUserDataBinding>(), OnDataChangeObserver {

    override fun activeWebSocket() = false

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .init()

        binding.editNickName.setText((TFLoginInfoManager.getInstance().currentInfoLiveData.value)?.nickName)

        binding.changePic.setOnClickListener {
            showPhtotSelectPanel()
        }

        // Shows the current avatar at 86dp, but updateInitUserViews may reload it at 90dp from the
        // login cache.
        binding.changePic.loadPicUrl(
            (TFLoginInfoManager.getInstance().currentInfoLiveData.value)?.avatar,
            86.dp2px()
        )
        // Fallback avatar sent when the user picks no new photo; updateInitUserViews replaces it
        // with the cached pic.
        defaultPicUrl = (TFLoginInfoManager.getInstance().currentInfoLiveData.value)?.avatar
        // Female maps to 2 and male to 1, and either choice clears firstSelectSexFlag so the
        // submit button is unblocked.
        binding.sexRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.femaleRadioButton -> {
                    sex = 2
                    if (firstSelectSexFlag) {
                        firstSelectSexFlag = false
                    }
                }
                R.id.maleRadioButton -> {
                    sex = 1
                    if (firstSelectSexFlag) {
                        firstSelectSexFlag = false
                    }
                }
            }
        }

        binding.completeAndConfigure.setOnClickListener {
            // The default sex of 1 is never sent on its own, because a radio button must have been
            // checked first.
            if (firstSelectSexFlag) {
                PromptUtils.showToast("性别没有选择")
                return@setOnClickListener
            }

            // If selectPicUrl is null or empty, defaultPicUrl is used, so a user who never changes
            // the photo keeps the existing avatar.
            val avatar = if (TextUtils.isEmpty(selectPicUrl)) {
                defaultPicUrl
            } else {
                selectPicUrl
            }

            updateUserData(
                TFUserDataEditRequestData(
                    binding.editNickName.text.toString(),
                    avatar,
                    sex,
                    null,
                    null,
                    null
                )
            )
        }

        // Runs after the fields above are set, so non-empty cached values take precedence.
        updateInitUserViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving this screen without submitting clears the login cache, so the partial session is
        // not kept.
        doBack()
    }

    private fun doBack() {
        TFLoginInfoManager.getInstance().clearLoginCache()
    }

    override fun onDataChanged(issue: IssueKey, data: Any?) {
        super.onDataChanged(issue, data)
        when (issue) {
            // Checking the male button fires the radio group listener, which sets sex to 1 and
            // clears firstSelectSexFlag exactly as a user tap would.
            IssueKey.SET_SELECT_SEX_MALE -> binding.sexRadioGroup.check(R.id.maleRadioButton)
            else -> {}
        }
    }

    override fun registerIssueKeys(): List<IssueKey> {
        // SET_SELECT_SEX_MALE is the only key handled in onDataChanged.
        return listOf(IssueKey.SET_SELECT_SEX_MALE)
    }

    override fun onDestroy() {
        // Dialogs are dismissed by tag so none outlives the activity; "UpdateDialog" is the one
        // shown while the edit request runs.
        PromptUtils.dismissProgressDialog("UpdateDialog")
        PromptUtils.dismissProgressDialog("uploadPicImage")
        super.onDestroy()
    }

    // 默认选择的是男性
    private var sex = 1
    /**
     * Stays true until a sex is checked, and blocks submission while true.
     */
    private var firstSelectSexFlag = true
    private var defaultPicUrl: String? = null
    private var selectPicUrl: String? = null

    private fun updateInitUserViews() {
        val currentUserData = LoginInfoManager.getInstance().loginCache
        // Each field is replaced only when the cached value is non-empty, so an empty cache entry
        // keeps what was already shown.
        currentUserData?.let {
            if (!it.pic.isNullOrEmpty()) {
                defaultPicUrl = it.pic
                binding.changePic.loadPicUrl(defaultPicUrl, 90.dp2px())
            }

            if (!it.nickName.isNullOrEmpty()) {
                binding.editNickName.setText(it.nickName)
            }
        }
    }

    fun goMainPage() {
        // The activity is cleared from the lifecycle manager before routing to main, then
        // finished, so back cannot return here.
        ActivityLifecycleManager.getInstance().clearActivity(this)
        TheRouter
            .build("https://jiuyuanwangluo.com/router/native/main")
            .navigation(this)
        finish()
    }

    private fun updateUserData(data: TFUserDataEditRequestData) {
        PromptUtils.showProgressDialog(this, "提交中...", "UpdateDialog")
        RetrofitService
            .getMainApiService()
            .userDataEdit(data)
            .enqueue(this, object : RequestCallback<BaseResult> {
                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.dismissProgressDialog("UpdateDialog")
                    // A failure toast appears only when the result and its message are both
                    // non-null.
                    result?.let { bean ->
                        bean.message?.let { PromptUtils.showToast(it) }
                    }
                }

                // Only success leaves the screen; failure keeps the form open for another try.
                override fun onRequestSuccess(result: BaseResult?) {
                    PromptUtils.dismissProgressDialog("UpdateDialog")
                    PromptUtils.showToast("注册成功")
                    goMainPage()
                }
            })
    }

    private fun showPhtotSelectPanel() {
        UploadImageManager.getInstance()
            .selectPhoto(this, "AVATAR", true) { url ->
                if (url != null) {
                    selectPicUrl = url
                    binding.changePic.loadPicUrl(selectPicUrl, 90.dp2px())
                }
            }
    }
}
