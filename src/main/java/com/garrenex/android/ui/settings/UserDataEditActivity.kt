/*
 * Lets the signed-in user edit their avatar, nickname, birthday and signature, and submits the
 * changes in one request. updateUserViews reads the current profile from the login-info live data
 * and keeps each field as a baseline. It then fills the views and wires the click handlers. The
 * photo selector writes into newPicUrl and the date picker writes into the birthday view's tag.
 * The save button compares these and the two text fields against the baseline before calling
 * updateUserData. Success closes the screen; failure keeps it open and shows the server message.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.TimePickerView
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityUserDataEditBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.TFUserDataEditRequestData
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.UploadImageManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UserDataEditActivity : BaseActivity<ActivityUserDataEditBinding>() {

    /**
     * Rebuilt on every birthday tap, so it always opens on the current tag value.
     */
    private var pickerView: TimePickerView? = null

    /**
     * Baseline values set in updateUserViews; the save check compares the edited fields against
     * them.
     */
    private var orgPicUrl: String? = null
    private var orgNickName: String? = null
    private var orgBirthDay: String? = null
    private var orgSex: Int? = null
    private var orgSign: String? = null

    /**
     * Starts equal to orgPicUrl and changes only when the photo callback returns a non-null URL,
     * so an untouched avatar compares equal on save.
     */
    private var newPicUrl: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        binding.title.flTitle.setBackgroundColor(resources.getColor(R.color.color_8833e8))
        binding.title.action.visibility = View.INVISIBLE
        binding.title.textTitle.text = "完善资料"
        binding.title.imageBack.setOnClickListener {
            finish()
        }

        // Gender is shown but cannot be changed here; the request always resends orgSex.
        binding.maleRadioButton.isEnabled = false
        binding.femaleRadioButton.isEnabled = false

        updateUserViews()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Dismisses any progress dialog under the "uploadPicImage" tag before the activity goes
        // away.
        PromptUtils.dismissProgressDialog("uploadPicImage")
        super.onDestroy()
    }

    /**
     * Also resets newPicUrl to orgPicUrl, so calling it again discards an unsaved avatar choice.
     */
    fun updateUserViews() {
        orgPicUrl = TFLoginInfoManager.getInstance().currentInfoLiveData.value?.avatar
        newPicUrl = orgPicUrl

        orgNickName = TFLoginInfoManager.getInstance().currentInfoLiveData.value?.nickName
        orgSex = TFLoginInfoManager.getInstance().currentInfoLiveData.value?.sex
        orgBirthDay = TFLoginInfoManager.getInstance().currentInfoLiveData.value?.birthday
        orgSign = TFLoginInfoManager.getInstance().currentInfoLiveData.value?.sign


        binding.pic.loadPicUrl(orgPicUrl, 40.dp2px())
        binding.picLayout.setOnClickListener {
            showPhtotSelectPanelForHeadPic()
        }

        binding.nickName.setText(orgNickName)

        // The save check and the picker read the birthday tag, not the visible text, and the tag
        // stays null when the profile has no birthday.
        if (!TextUtils.isEmpty(orgBirthDay)) {
            binding.birthday.setText(orgBirthDay)
            binding.birthday.tag = orgBirthDay
            binding.birthday.setTextColor(getColor(R.color.color_333333))
        }

        // Any value other than 1, including null, selects the female button.
        if (orgSex == 1) {
            binding.sexRadioGroup.check(R.id.maleRadioButton)
        } else {
            binding.sexRadioGroup.check(R.id.femaleRadioButton)
        }
        binding.birthdayLayout.setOnClickListener {
            InputMethodUtils.hideSoftInput(this)
            showTimePicker()
        }
        if (!TextUtils.isEmpty(orgSign)) {
            binding.personSign.setText(orgSign)
        }
        // Only submit when something differs from the loaded profile
        binding.saveConfigure.setOnClickListener {
            // Text fields are compared as strings, so a null orgNickName against an empty field
            // ("" != null) counts as a change and triggers a submit.
            if (binding.nickName.text.toString() != orgNickName
                || newPicUrl != orgPicUrl
                || binding.birthday.tag != orgBirthDay
                || binding.personSign.text.toString() != orgSign
            ) {
                // The birthday goes out as the tag plus midnight; for example, "1990-05-12" is
                // sent as "1990-05-12 00:00:00".
                val data = TFUserDataEditRequestData(
                    binding.nickName.text.toString(),
                    newPicUrl,
                    orgSex,
                    null,
                    (binding.birthday.tag as? String)?.let { "$it 00:00:00" },
                    binding.personSign.text.toString()
                )
                // When nothing differs, the tap does nothing and shows no message.
                updateUserData(data)
            }
        }
    }

    private fun updateUserData(data: TFUserDataEditRequestData) {
        // The "UpdateDialog" tag ties this dialog to the dismiss calls in both callbacks.
        PromptUtils.showProgressDialog(this, "提交中...", "UpdateDialog")
        RetrofitService.getMainApiService().userDataEdit(data).enqueue(this, object : RequestCallback<BaseResult> {
            override fun onRequestFailure(result: BaseResult?) {
                PromptUtils.dismissProgressDialog("UpdateDialog")
                result?.message?.let {
                    PromptUtils.showToast(it)
                }
            }

            override fun onRequestSuccess(result: BaseResult?) {
                PromptUtils.dismissProgressDialog("UpdateDialog")
                PromptUtils.showToast("保存成功")
                finish()
            }
        })
    }

    fun showTimePicker() {
        // Selectable birthdays range from 80 to 18 years ago
        val selectedDate = Calendar.getInstance()
        // For current year Y, the range runs from Y-80 to Y-18, and Y-18 is also the default
        // selection when no birthday is set.
        selectedDate.add(Calendar.YEAR, -18)

        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -80)
        pickerView = TimePickerView.Builder(
            this
        ) { date, v ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            // Produces dates like "1995-03-07", the same pattern parsed back from the tag when the
            // picker reopens.
            val dateStr = format.format(date)
            onSelectBirthDay("birthday", dateStr)
        }
            .setTitleText("选择日期")
            .setSubmitText("确定")
            .setCancelText("取消")
            .setSubmitColor(resources.getColor(R.color.color_999999))
            .setCancelColor(resources.getColor(R.color.color_FF3E7B))
            .setTitleColor(resources.getColor(R.color.color_333333))
            .setSubCalSize(14)
            .setTitleSize(16)
            .setRangDate(startDate, selectedDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .isCyclic(false)
            .build()
        // A stored tag must match yyyy-MM-dd, because SimpleDateFormat.parse throws ParseException
        // on text it cannot read.
        if (binding.birthday.tag != null) {
            val selectContent = binding.birthday.tag as String
            val beginCal = Calendar.getInstance()
            val selectDate =
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(selectContent)
            beginCal.time = selectDate
            pickerView?.setDate(beginCal)
        } else {
            pickerView?.setDate(selectedDate)
        }
        pickerView?.show()
    }

    private fun showPhtotSelectPanelForHeadPic() {

        // A null result from the selector leaves the current avatar and newPicUrl unchanged.
        UploadImageManager.getInstance()
            .selectPhoto(this, "AVATAR", true) {
                it?.let {
                    newPicUrl = it
                    binding.pic.loadPicUrl(newPicUrl, 86.dp2px())
                }
            }
    }

    /**
     * Writes both the shown text and the tag; only the tag is compared and sent on save.
     */
    fun onSelectBirthDay(type: String, select: String) {
        binding.birthday.text = select
        binding.birthday.tag = select
    }
}
