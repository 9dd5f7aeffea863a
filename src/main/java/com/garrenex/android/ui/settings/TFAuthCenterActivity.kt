/*
 * Collects a streamer application made up of real name, ID-card number, guild ID, bank name, card
 * number and three ID-card photos, and posts it to the server. initView wires the listeners, then
 * asks the server for any existing application; a non-empty status replaces the form with a status
 * panel. Tapping the confirm button runs goNextGo, which checks the ID number, the name and the
 * age from the ID digits before submitData checks the remaining fields and sends the request. The
 * three photo URLs live in activity fields that the photo-picker callbacks fill and submitData
 * reads.
 */
package com.garrenex.android.ui.settings

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.TfAuthCenterActivityBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.ApplyLiveStatusResult
import com.garrenex.android.framework.bean.GuildInfoResult
import com.garrenex.android.framework.bean.LiveApplyReqeust
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.utils.BaseTextWatcher
import com.garrenex.android.utils.UploadImageManager
import com.garrenex.android.view.widget.wrapStatusTitleView
import com.therouter.TheRouter
import java.util.Calendar

class TFAuthCenterActivity : BaseActivity<TfAuthCenterActivityBinding>() {

    companion object {
        const val TAG = "TFAuthCenterActivity"
    }

    /**
     * Shared by the real-name and ID fields. After any edit to either one, it re-reads both
     * trimmed values and sets the confirm button's enabled state and alpha against thresholds of
     * 2+ name characters and 16+ ID characters.
     */
    private val codeTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val accountName = binding.editRealName.text.toString().trim()
            val idNumber = binding.editIdentityId.text.toString().trim()

            if (accountName.length > 1 && idNumber.length > 15) {
                binding.cofigureBtn.isEnabled = true
                binding.cofigureBtn.alpha = 1f
            } else {
                binding.cofigureBtn.isEnabled = true
                binding.cofigureBtn.alpha = 1f
            }
        }
    }

    private val guildTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Guild input under 3 trimmed characters clears the guild-name field without a request, so
        // "12" clears it and "123" triggers a lookup. Every qualifying edit sends its own lookup.
        override fun afterTextChanged(s: Editable?) {
            val guildId = binding.gonghuiId.text.toString().trim()
            if (guildId.length < 3) {
                binding.gonghuiName.setText("")
                return
            }
            checkAndGetGuildName(guildId)
        }
    }

    /**
     * While the guild ID still matches, the success callback writes result?.name into the
     * guild-name field, and a failure empties that field. The field is only ever filled from this lookup.
     */
    private fun checkAndGetGuildName(guildId: String) {
        RetrofitService.getMainApiService().guildFindName(guildId)
            .enqueue(this, object : RequestCallback<GuildInfoResult> {
                override fun onRequestSuccess(result: GuildInfoResult?) {
                    if (binding.gonghuiId.text.toString().trim() != guildId) return
                    binding.gonghuiName.setText(result?.name)
                }

                override fun onRequestFailure(result: GuildInfoResult?) {
                    if (binding.gonghuiId.text.toString().trim() != guildId) return
                    binding.gonghuiName.setText("")
                }
            })
    }

    /**
     * Order matters here: listeners and the agreement text are set up before updateViews, so the
     * form is ready before the status reply decides whether it is shown.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).statusBarDarkFont(true).navigationBarColor("#FFFFFF")
            .init()

        binding.editRealName.addTextChangedListener(codeTextChangeListener)
        binding.editIdentityId.addTextChangedListener(codeTextChangeListener)
        binding.gonghuiId.addTextChangedListener(guildTextChangeListener)
        binding.cofigureBtn.setOnClickListener {
            goNextGo()
        }

        initInput()

        // Back of the ID card: the chosen URL is shown at 122x74 dp and kept in backIDCardPic for
        // submitData. A null result is ignored, so any earlier photo stays.
        binding.personBack.setOnDebouncingClickListener {
            UploadImageManager.getInstance()
                .selectPhoto(this@TFAuthCenterActivity, "ID_CARD", true) {
                    it?.let {
                        binding.backIDCard.loadUrl(it, 122.dp2px(), 74.dp2px())
                        backIDCardPic = it
                    }
                }
        }
        // Front of the ID card: same flow as the back, but the URL is stored in frontIDCardPic.
        binding.personFace.setOnDebouncingClickListener {
            UploadImageManager.getInstance()
                .selectPhoto(this@TFAuthCenterActivity, "ID_CARD", true) {
                    it?.let {
                        binding.faceIDCard.loadUrl(it, 122.dp2px(), 74.dp2px())
                        frontIDCardPic = it
                    }
                }
        }
        // Hand-held ID photo: passes false as the third picker argument, is shown at the larger
        // 316x120 dp size, and is stored in handIDCardPic.
        binding.handIDCard.setOnDebouncingClickListener {
            UploadImageManager.getInstance()
                .selectPhoto(this@TFAuthCenterActivity, "ID_CARD", false) {
                    it?.let {
                        binding.handIDCard.loadUrl(it, 316.dp2px(), 120.dp2px())
                        handIDCardPic = it
                    }
                }
        }

        //把协议字符串转成可点击的样式
        val spanString = SpannableStringBuilder("申请前请仔细阅读并同意")
        // The span covers the whole agreement text, from 0 to its length. Tapping it routes to the
        // agreement page, and updateDrawState recolours the text and removes the underline.
        val agreementSpanStr = SpannableString("《主播协议》")
        agreementSpanStr.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.AVATAR_AGREE_URL))
                    .navigation(this@TFAuthCenterActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = this@TFAuthCenterActivity.getColor(R.color.color_8833e8)
                ds.isUnderlineText = false
            }
        }, 0, agreementSpanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.append(agreementSpanStr)
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.textPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.textPrivacy.text = spanString


        updateViews()
    }

    /**
     * applyStatusView is set only after the status stub is inflated. The three picture fields stay
     * null until the user picks a photo.
     */
    private var applyStatusView: View? = null
    var frontIDCardPic: String? = null
    var backIDCardPic: String? = null
    var handIDCardPic: String? = null

    /**
     * A non-null, non-empty status inflates the stub and hides the form. A null or empty status,
     * or a failed request, shows the form instead. A ViewStub can be inflated only once, and
     * updateViews is only called from initView.
     */
    private fun updateViews() {
        RetrofitService.getMainApiService().getUserLiveApplyStatus()
            .enqueue(this@TFAuthCenterActivity, object : RequestCallback<ApplyLiveStatusResult> {
                override fun onRequestSuccess(result: ApplyLiveStatusResult?) {
                    if (result?.status.isNullOrEmpty().not()) {
                        applyStatusView = binding.applyStatusStub.inflate()
                        binding.applyLayout.isVisible = false
                        udpateStatusViews(result)
                    } else {
                        binding.applyLayout.isVisible = true
                    }
                }

                override fun onRequestFailure(result: ApplyLiveStatusResult?) {
                    binding.applyLayout.isVisible = true
                }

            })
    }

    /**
     * The retry button starts hidden, and only REFUSE shows it. Its click swaps the status panel
     * back to the form without a new request. Any status other than PASS, REFUSE or NORMAL leaves
     * the panel's image and text as inflated.
     */
    private fun udpateStatusViews(result: ApplyLiveStatusResult?) {
        val imageView = applyStatusView?.findViewById<ImageView>(R.id.statusImg)
        val statusTextView = applyStatusView?.findViewById<TextView>(R.id.applyStatus)
        val remarkView = applyStatusView?.findViewById<TextView>(R.id.remark)
        val retrySubmitView = applyStatusView?.findViewById<TextView>(R.id.retrySubmit)
        retrySubmitView?.isVisible = false
        when (result?.status) {
            "PASS" -> {
                imageView?.setImageResource(R.drawable.apply_live_pass)
                statusTextView?.text = "已通过"
                remarkView?.text = result?.remark
                remarkView?.setTextColor(Color.parseColor("#00B578"))
            }

            "REFUSE" -> {
                imageView?.setImageResource(R.drawable.apply_live_error)
                statusTextView?.text = "已拒绝"
                remarkView?.text = result?.remark
                remarkView?.setTextColor(Color.parseColor("#FA5151"))
                retrySubmitView?.isVisible = true
                retrySubmitView?.setOnClickListener {
                    binding.applyLayout.isVisible = true
                    applyStatusView?.isVisible = false
                }
            }

            "NORMAL" -> {
                imageView?.setImageResource(R.drawable.wait_icon)
                statusTextView?.text = "等待系统审核"
                remarkView?.text = result?.remark
                remarkView?.setTextColor(Color.parseColor("#979797"))
            }

        }
    }

    /**
     * Requires exactly 18 characters. Indices 6-9 are parsed as the year, 10-11 as the month and
     * 12-13 as the day. Any non-numeric part shows a toast and returns false before the age is
     * computed.
     */
    private fun checkAgeAndSex(): Boolean {
        var idCard = binding.editIdentityId.text.toString().trim()
        if (idCard.length != 18) {
            showErrorHint("身份证号码位数不对，请检查")
            return false
        }

        var year: Int
        val yearStr = idCard.substring(6, 10)
        if (yearStr.toIntOrNull().also { year = it ?: -1 } == null) {
            showErrorHint("身份证号填写有误，请检查")
            return false
        }
        var month: Int
        val monthStr = idCard.substring(10, 12)
        if (monthStr.toIntOrNull().also { month = it ?: -1 } == null) {
            showErrorHint("身份证号填写有误，请检查")
            return false
        }

        var day: Int
        val dayStr = idCard.substring(12, 14)
        if (dayStr.toIntOrNull().also { day = it ?: -1 } == null) {
            showErrorHint("身份证号填写有误，请检查")
            return false
        }
        // getInstance starts from the current time, and only the year, month and day are replaced.
        // Calendar months are 0-based, hence month - 1.
        val userCalendar = Calendar.getInstance()
        userCalendar[Calendar.YEAR] = year
        userCalendar[Calendar.MONTH] = month - 1
        userCalendar[Calendar.DAY_OF_MONTH] = day

        var now = Calendar.getInstance()
        var y = now[Calendar.YEAR] - userCalendar[Calendar.YEAR]
        var d = now[Calendar.DATE] - userCalendar[Calendar.DATE]
        var m = now[Calendar.MONTH] - userCalendar[Calendar.MONTH]

        // Only a year difference of exactly 18 looks at month and day. With y=18: m=0, d=0 is
        // under age; m=0, d=3 is allowed; m=1 is allowed; m=-1 is under age. Any y of 19 or more
        // is allowed.
        var hasUnderAge = false
        if (y < 18) {
            hasUnderAge = true
        } else if (y == 18) {
            if (m <= 0) {
                hasUnderAge = if (m < 0 || d <= 0) {
                    true
                } else {
                    false
                }
            }
        }
        if (hasUnderAge) {
            showErrorHint(getString(R.string.app_name) + "暂不支持未满十八周岁的用户使用")
            return false
        }

        // The check passes only when the character at index 16 is a digit.
        val sexStr = idCard.substring(16, 17)
        if (sexStr.toIntOrNull() == null) {
            showErrorHint("身份证号填写有误，请检查")
            return false
        }
        return true
    }

    private fun showErrorHint(errMsg: String) {
        PromptUtils.showToast(errMsg)
    }

    private fun initInput() {
        val textWatcher = object : BaseTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        binding.editIdentityId.addTextChangedListener(textWatcher)
        binding.editRealName.addTextChangedListener(textWatcher)
    }

    /**
     * Checks run in order: an ID shorter than 18 characters, then a name of at most 1 character,
     * then checkAgeAndSex. The first failure shows a toast and stops. An ID longer than 18 passes
     * the first check but is rejected inside checkAgeAndSex.
     */
    private fun goNextGo() {
        val idText = binding.editIdentityId.text

        if (idText.trim().length < 18) {
            showErrorHint(resources.getString(R.string.verified_id_hint))
            return
        }
        //检验真实姓名是否合法
        val trueName = binding.editRealName.text.toString().trim()
        if (trueName.length <= 1) {
            showErrorHint("名字太短，必须两字以上")
            return
        }

        //检验年龄和sex
        val value = checkAgeAndSex()
        if (value == false) {
            return
        }

        submitData()
    }

    /**
     * Validation runs in this order: guild ID, bank name, card number, the three photos, then the
     * agreement checkbox. The first failure shows a toast and returns before any network call.
     * settlement_type is always "COMPANY".
     */
    private fun submitData() {
        val request = LiveApplyReqeust()

        request.certify_name = binding.editRealName.text.toString().trim()
        request.certify_id_card = binding.editIdentityId.text.toString().trim()
        request.settlement_type = "COMPANY"

        val guidId = binding.gonghuiId.text.toString().trim()

        if(guidId.isEmpty()) {
            PromptUtils.showToast("请输入公会ID")
            return
        }

        // toLongOrNull yields null for non-digits or values beyond Long's range, e.g. "12a" is
        // rejected.
        val gId = guidId.toLongOrNull()

        if(gId == null) {
            PromptUtils.showToast("公会ID格式有误，请检查")
            return
        }

        request.guild_id = gId

        val bankAdress = binding.accountCardName.text.toString().trim()
        if(bankAdress.isEmpty()) {
            PromptUtils.showToast("请输入开户银行名称")
            return
        }

        val bankNo = binding.accountCardNo.text.toString().trim()
        if(bankNo.isEmpty()) {
            PromptUtils.showToast("请输入银行卡号")
            return
        }
        request.bank_address = bankAdress
        request.bank_account = bankNo

        request.hand_id_card_pic = handIDCardPic
        request.front_id_card_pic  = frontIDCardPic
        request.back_id_card_pic = backIDCardPic

        // The photo fields are copied into the request before this check, but on failure the
        // request is simply dropped.
        if(handIDCardPic.isNullOrEmpty() || frontIDCardPic.isNullOrEmpty() || backIDCardPic.isNullOrEmpty()){
            PromptUtils.showToast("请上传身份图片信息")
            return
        }

        if(binding.cbAgree.isChecked.not()) {
            PromptUtils.showToast("请阅读主播协议并完成勾选")
            return
        }

        // On success, a toast is shown and the activity finishes. On failure, the server's message
        // is shown, or a fallback when it is null.
        RetrofitService.getMainApiService().userLiveApply(request)
            .enqueue(this@TFAuthCenterActivity, object : RequestCallback<ApplyLiveStatusResult> {
                override fun onRequestSuccess(result: ApplyLiveStatusResult?) {
                    PromptUtils.showToast("提交完成，平台审核中")
                    this@TFAuthCenterActivity.finish()
                }

                override fun onRequestFailure(result: ApplyLiveStatusResult?) {
                    PromptUtils.showToast(result?.message ?: "提交异常")
                }
            })
    }

    /**
     * Wraps the content in a status/title bar whose back action finishes the activity.
     */
    override fun wrapRootView(view: View): View {
        return view.wrapStatusTitleView("申请开播") {
            finish()
        }
    }
}
