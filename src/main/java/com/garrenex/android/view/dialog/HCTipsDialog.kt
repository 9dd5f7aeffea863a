/*
 * Shows a centered, content-width dialog in one of four layouts: plain text, one image, two
 * images, or a text input, and reports button taps through a callback. On each show the listener
 * is asked in a fixed order, and the first non-null data object picks the layout setter, which
 * sets view visibility and fills texts and images. Both buttons dismiss first and then call the
 * callback with LEFT_BTN or RIGHT_BTN. The listener is read again on every show and click, so
 * replacing mRetCall changes later behavior.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.garrenex.android.databinding.HcTipsDialogBinding
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px

/**
 * The value is the typed String only for the right button when the input layout is active; in
 * every other case it is null.
 */
typealias IHCTipsDialogClickAction = (type: Int, value: Any?) -> Unit

class HCTipsDialog(
    context: Context,
    retCall: OnGetInitDataListener,
    private val clickAction: IHCTipsDialogClickAction

) : BaseDialog(context) {

    /**
     * Inflated when the property is created, before init runs, so init can pass its root to
     * setContentView.
     */
    private val binding: HcTipsDialogBinding = HcTipsDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Sets the width to WRAP_CONTENT so the dialog is as wide as its layout, not the window
        // default.
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.setGravity(Gravity.CENTER)
    }

    /**
     * Not cached: initUIStyle and the right-button click both call its methods again.
     */
    var mRetCall: OnGetInitDataListener = retCall

    /**
     * 返回的对象继承这个类
     */
    abstract class OnGetInitDataListener {
        /**
         * Subclasses override the method for the wanted layout. If several return data, the order
         * is single, single image, double image, input. If all return null, no setter runs and the
         * layout keeps its XML state, but both buttons are still wired.
         */
        open fun onSingleDlgUIType(): SingleDlgTypeData? = null
        open fun onSingleImgDlgUIType(): SingleImgDlgTypeData? = null
        open fun onDoubleImgDlgUIType(): DoubleImgDlgTypeData? = null
        open fun onInputTypeDlgUIType(): InputTypeDlgData? = null
    }

    companion object {
        /**
         * The two codes differ by one and let the callback tell which button was tapped.
         */
        val LEFT_BTN: Int = 0x1000
        val RIGHT_BTN: Int = 0x1000 + 1
    }

    override fun show() {
        super.show()
        // Runs after super.show() on every show, so the layout is rebuilt and the listeners set
        // again each time.
        initUIStyle()
    }

    private fun initUIStyle() {
        if (mRetCall.onSingleDlgUIType() != null) {
            setSingleUIType()
        } else if (mRetCall.onSingleImgDlgUIType() != null) {
            setSingleImgUIType()
        } else if (mRetCall.onDoubleImgDlgUIType() != null) {
            setDoubleImgUIType()
        } else if (mRetCall.onInputTypeDlgUIType() != null) {
            setInputEditUIType()
        }

        // Dismissing before the callback lets the callback open another dialog without this one
        // still on screen.
        binding.btnLeft.setOnClickListener {
            dismiss()
            clickAction(LEFT_BTN, null)
        }

        binding.btnRight.setOnClickListener {
            dismiss()
            // Checked at click time, so the input text is passed only if input data is still
            // non-null when tapped.
            if (mRetCall.onInputTypeDlgUIType() != null) {
                clickAction(RIGHT_BTN, binding.inputEdit.text.toString())
            } else {
                clickAction(RIGHT_BTN, null)
            }
        }
    }

    // 无图片的通知框 标题+内容+左右按钮
    private fun setSingleUIType() {
        // Visibility is set explicitly because the same views are reused across layouts and shows.
        binding.content.visibility = View.VISIBLE
        binding.contentImgLayout.visibility = View.GONE
        binding.inputLayout.visibility = View.GONE

        mRetCall.onSingleDlgUIType()?.apply {
            binding.mTVTitle.text = title
            binding.content.text = content
            binding.btnLeft.text = leftBtnText
            binding.btnRight.text = rightBtnText
            leftBtnBackgroudResid?.let { binding.btnLeft.setBackgroundResource(it) }
            leftBtnTextColorResId?.let {binding.btnLeft.setTextColor(context.getColorStateList(it))}
            rightBtnBackgroudResId?.let { binding.btnRight.setBackgroundResource(it) }
            rightBtnTextColorResId?.let {binding.btnRight.setTextColor(context.getColorStateList(it))}

            // Any empty or null text hides its view, so a dialog with a blank rightBtnText shows
            // only the left button.
            binding.mTVTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
            binding.content.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
            binding.btnLeft.visibility = if (TextUtils.isEmpty(leftBtnText)) View.GONE else View.VISIBLE
            binding.btnRight.visibility = if (TextUtils.isEmpty(rightBtnText)) View.GONE else View.VISIBLE

        }
    }

    // 带一张图片的通知框 标题+内容+图+左右按钮
    private fun setSingleImgUIType() {
        binding.content.visibility = View.VISIBLE
        binding.contentImgLayout.visibility = View.VISIBLE
        // The single-image layout hides the second image slot that the double-image layout uses.
        binding.contentImg2.visibility = View.GONE
        binding.inputLayout.visibility = View.GONE

        mRetCall.onSingleImgDlgUIType()?.apply {
                binding.mTVTitle.text = title
                binding.content.text = content
                // A non-null, nonzero resource id wins. For example, imgPicResId = 0 with
                // imgPicUrl set loads the URL into a 90dp by 90dp target.
                if (imgPicResId != null && imgPicResId != 0) {
                    binding.contentImg1.setImageResource(imgPicResId!!)
                } else {
                    binding.contentImg1.loadUrl(imgPicUrl, dp2px(90), dp2px(90))
                }
                binding.btnLeft.text = leftBtnText
                binding.btnRight.text = rightBtnText
        }
    }

    // 带两张图片的通知框 标题+内容+图+左右按钮
    private fun setDoubleImgUIType() {

        binding.content.visibility = View.VISIBLE
        binding.contentImgLayout.visibility = View.VISIBLE
        binding.contentImg2.visibility = View.VISIBLE
        binding.inputLayout.visibility = View.GONE

        mRetCall.onDoubleImgDlgUIType()?.apply {
            binding.mTVTitle.text = title
            binding.content.text = content
            if (imgPicResId1 != null && imgPicResId1 != 0) {
                binding.contentImg1.setImageResource(imgPicResId1!!)
            } else {
                binding.contentImg1.loadUrl(imgPicUrl1, dp2px(90), dp2px(90))
            }

            // The second image uses the same rule as the first: resource id if nonzero, otherwise
            // the URL.
            if (imgPicResId2 != null && imgPicResId2 != 0) {
                binding.contentImg2.setImageResource(imgPicResId2!!)
            } else {
                binding.contentImg2.loadUrl(imgPicUrl2, dp2px(90), dp2px(90))
            }
            binding.btnLeft.text = leftBtnText
            binding.btnRight.text = rightBtnText

        }
    }

    // 带输入框的通知框 标题+输入框内容+左右按钮
    private fun setInputEditUIType() {

        // Only the title, the input area and the buttons stay in use for this layout.
        binding.content.visibility = View.GONE
        binding.contentImgLayout.visibility = View.GONE
        binding.contentImg2.visibility = View.GONE
        binding.inputLayout.visibility = View.VISIBLE

        mRetCall.onInputTypeDlgUIType()?.apply {
            binding.mTVTitle.text = title
            binding.inputEdit.hint = editHintText
            binding.btnLeft.text = leftBtnText
            binding.btnRight.text = rightBtnText
            binding.inputEdit.setText(editInputText)
            binding.inputEdit.isEnabled = inputEnable
            // A null maxLen gives a one-character limit. maxLen = 6 allows at most 6 characters.
            val inputMaxLen = maxLen ?: 1
            binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(inputMaxLen))
            // Only true switches to the number keyboard. False or null keeps the input type set by
            // the layout.
            if (isNumber == true)  binding.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER

            binding.btnLeft.visibility = if (TextUtils.isEmpty(leftBtnText)) View.GONE else View.VISIBLE
            binding.btnRight.visibility = if (TextUtils.isEmpty(rightBtnText)) View.GONE else View.VISIBLE
        }

    }

    /**
     * Empty strings hide their views. The Int fields are drawable and color-state-list resource
     * ids and apply only when non-null.
     */
    data class SingleDlgTypeData(
        var title: String? = null,
        var content: String? = null,
        var leftBtnText: String? = null,
        var leftBtnBackgroudResid: Int? = null,
        var leftBtnTextColorResId:  Int? = null,
        var rightBtnText: String? = null,
        var rightBtnBackgroudResId: Int? = null,
        var rightBtnTextColorResId: Int? = null,
    )

    /**
     * imgPicUrl is used only when imgPicResId is null or 0.
     */
    data class SingleImgDlgTypeData(
        var title: String? = null,
        var content: String? = null,
        var imgPicResId: Int? = null,
        var imgPicUrl: String? = null,
        var leftBtnText: String? = null,
        var rightBtnText: String? = null,
    )

    data class DoubleImgDlgTypeData(
        var title: String? = null,
        var content: String? = null,
        var imgPicResId1: Int? = null,
        var imgPicUrl1: String? = null,
        var imgPicResId2: Int? = null,
        var imgPicUrl2: String? = null,
        var leftBtnText: String? = null,
        var rightBtnText: String? = null,
    )

    /**
     * editInputText pre-fills the field, and inputEnable = false disables it.
     */
    data class InputTypeDlgData(
        var title: String? = null,
        var editHintText: String? = null,
        var editInputText: String? = null,
        var inputEnable: Boolean = true,
        var leftBtnText: String? = null,
        var rightBtnText: String? = null,
        var isNumber: Boolean ?=null,                 // 是否使用数字键盘
        var maxLen: Int ?= null,
    )
}
