/*
 * A dialog anchored to the bottom of the screen at full width that offers take photo, choose from
 * album or cancel. Every button dismisses the dialog first and then passes its code from the
 * companion object to clickAction.
 */
package com.garrenex.android.ui.completeuserdata.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.ViewGroup
import com.garrenex.android.databinding.DialogPhotoAlbumSelectBinding
import com.garrenex.android.framework.common.base.BaseDialog

class PhotoAlbumSelectDialog(
    context: Context,
    private val clickAction: (Int) -> Unit
) :
    BaseDialog(context) {

    private val binding: DialogPhotoAlbumSelectBinding = DialogPhotoAlbumSelectBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The width is changed on the attributes object, so they are assigned back to the window
        // for the new width to take effect.
        window?.attributes = window?.attributes
        window?.setGravity(Gravity.BOTTOM)

        binding.takePhoto.setOnClickListener {
            dismiss()
            clickAction(TAKE_PHOTO)
        }

        binding.selectPhoto.setOnClickListener {
            dismiss()
            clickAction(SELECT_PHOTO)
        }

        binding.cancelBtn.setOnClickListener {
            dismiss()
            clickAction(CANCEL)
        }
    }

    fun setContent(content: SpannableStringBuilder): PhotoAlbumSelectDialog {
        return this
    }

    companion object {
        /**
         * Take photo, select photo and cancel get consecutive distinct values, one apart, for
         * clickAction to tell them apart.
         */
        val TAKE_PHOTO = 0x1000
        val SELECT_PHOTO = TAKE_PHOTO + 1
        val CANCEL = SELECT_PHOTO + 1
    }
}
