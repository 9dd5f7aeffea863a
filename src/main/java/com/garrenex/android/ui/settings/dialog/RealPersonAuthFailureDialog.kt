/*
 * Dialog shown when a real-person check fails. It places the account's current avatar beside a
 * locally taken photo and offers to change the picture or try again. Taps are reported through
 * clickAction as CHANGE_PIC or AUTH_AGAIN, and each button dismisses the dialog before the
 * callback runs.
 */
package com.garrenex.android.ui.settings.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.ViewGroup
import com.garrenex.android.databinding.DialogRealPersonAuthFailureBinding
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadFilePath
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.dp2px

class RealPersonAuthFailureDialog(context: Context, var takePhotoPath: String, private val clickAction: (Int) -> Unit) :
    BaseDialog(context) {
    private val binding = DialogRealPersonAuthFailureBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.setGravity(Gravity.CENTER);
        // Unlike the buttons, closing by an outside touch invokes no callback, so the caller gets
        // no result in that case.
        setCanceledOnTouchOutside(true)
        binding.changePic.setOnClickListener {
            dismiss()
            clickAction.invoke(CHANGE_PIC)
        }
        binding.authAgain.setOnClickListener {

            dismiss()
            clickAction.invoke(AUTH_AGAIN)
        }
        // Runs at construction, so the images show takePhotoPath as it was at that moment; after
        // changing the field, call updateViews again.
        updateViews()
    }

    fun setContent(content: SpannableStringBuilder):RealPersonAuthFailureDialog {
        return this
    }

    fun updateViews() {
        // When no login info is loaded yet, the value is null and a null url is passed to the
        // loader.
        binding.currPic.loadPicUrl(LoginInfoManager.getInstance().currentInfoLiveData.value?.pic, dp2px(80))
        // Loads the photo from the local file path as a fixed 80dp square.
        binding.takePhoto.loadFilePath(takePhotoPath, dp2px(80), dp2px(80))
    }

    companion object {
        val CHANGE_PIC = 0x1000
        val AUTH_AGAIN = 0x1000+1
    }


}
