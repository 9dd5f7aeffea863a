/*
 * Runs the real-name check step of registration: the user enters a name and an 18-character
 * identity number, ticks the agreement and taps next. nextGo and checkAgeAndSex read the sex from
 * the parity of the 17th character and the birth date from characters 7 to 14. When that digit is
 * odd but the passed-in data says FEMALE, a dialog asks first. goNextGo then requests a certifyId
 * from the server, runs ZIMFacade verification with it, and on code 1000 passes the shared
 * userUnitData to updateUserData. ZIMFacade.install in initView must run before getMetaInfos and
 * verify are called.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.alipay.face.api.ZIMCallback
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.RegisterRealNameAuthBinding
import com.garrenex.android.framework.bean.AuthGenIdResult
import com.garrenex.android.framework.bean.UserInitDataRequestData
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.utils.BaseTextWatcher
import com.garrenex.android.view.dialog.HCTipsDialog
import com.garrenex.android.view.widget.wrapStatusTitleView
import com.therouter.TheRouter

import java.util.Calendar

class RegisterAndRealNameAuthActivity: BaseActivity<RegisterRealNameAuthBinding>() {
    /**
     * Comes from the launching intent and may be null. Its sex is read by both checks, set to MALE
     * by the dialog's right button, and updateUserData writes certifyId into it.
     */
    var userUnitData: UserInitDataRequestData? = null

    override fun activeWebSocket(): Boolean {
        return false
    }

    override fun wrapRootView(view: View): View {
        return wrapStatusTitleView(view, "实名认证") {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The safe cast leaves this null when the extra is missing or has another type, and every
        // later use goes through ?. calls.
        userUnitData = intent?.getSerializableExtra("userUnitData") as? UserInitDataRequestData

        ZIMFacade.install(App.instance)
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()

        // Both fields share one watcher, so the next button is re-evaluated whichever field
        // changes.
        binding.editRealName.addTextChangedListener(codeTextChangeListener)
        binding.editIdentityId.addTextChangedListener(codeTextChangeListener)

        binding.nextStep.setOnClickListener {
            // Unticked agreement stops here with a toast, so no identity checks run.
            if (binding.cbAgree.isChecked) {
                nextGo()
            } else {
                PromptUtils.showToast("请同意协议，否则无法提交")
            }
        }
        // Posts the male-selection notice to observers and closes this screen without any identity
        // check.
        binding.maleConfigure.setOnClickListener {
            DataChangeNotification.instance.notifyValue(IssueKey.SET_SELECT_SEX_MALE)
            finish()
        }
        initInput()
    }

    private fun nextGo() {
        val identityId = binding.editIdentityId.text.toString().trim()
        // Exactly 18 characters after trimming; substring(16, 17) below would throw on anything
        // shorter than 17.
        if(identityId.length != 18) {
            PromptUtils.showToast("身份证号码位数不对，请检查")
            return
        }
        val genderStr = identityId.substring(16, 17)
        // A non-digit in that position, such as a trailing letter shifted by a typo, gives null
        // and stops with a toast.
        val genderInt = genderStr.toIntOrNull()
        if(genderInt == null) {
            PromptUtils.showToast("身份证号填写有误，请检查")
            return
        }
        //判断是否男用户注册
        if(genderInt % 2 == 1 && userUnitData?.sex == "FEMALE") {
            HCTipsDialog(
                this,
                object : HCTipsDialog.OnGetInitDataListener() {
                    override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                        val lDlgTypeData = HCTipsDialog.SingleDlgTypeData()
                        lDlgTypeData.title = "检验到您的认证性别为男"
                        lDlgTypeData.leftBtnText = "我是女用户"
                        lDlgTypeData.rightBtnText = "是的，我是男用户"
                        return lDlgTypeData
                    }
                }
            ) { btnType, txt ->
                if(btnType == HCTipsDialog.LEFT_BTN) {
                    if(checkAgeAndSex()) {
                        goNextGo()
                    }
                } else if(btnType == HCTipsDialog.RIGHT_BTN) {
                    userUnitData?.let {
                        it.sex = "MALE"
                        updateUserData(it, null)
                    }
                }
            }.show()
            // Returning here makes the dialog's buttons the only way on; goNextGo must not run
            // twice.
            return
        }
        goNextGo()
    }

    /**
     * Returns true only for an 18-character number whose 17th digit is even, a stored sex of
     * FEMALE, a parsable birth date and an age over 18. Each failure shows its own toast.
     */
    private fun checkAgeAndSex(): Boolean {
        val identityId = binding.editIdentityId.text.toString().trim()
        if(identityId.length != 18) {
            PromptUtils.showToast("身份证号码位数不对，请检查")
            return false
        }
        val genderStr = identityId.substring(16, 17)
        val genderInt = genderStr.toIntOrNull()
        if(genderInt == null) {
            PromptUtils.showToast("身份证号填写有误，请检查")
            return false
        }

        if(genderInt % 2 != 0 || userUnitData?.sex != "FEMALE") {
            PromptUtils.showToast("性别填写有误，请检查")
            return false
        }

        val birYearStr = identityId.substring(6, 10)
        val birYear = birYearStr.toIntOrNull()
        if(birYear == null) {
            PromptUtils.showToast("身份证号填写有误，请检查")
            return false
        }

        val birMouthStr = identityId.substring(10, 12)
        val birMouth = birMouthStr.toIntOrNull()
        if(birMouth == null) {
            PromptUtils.showToast("身份证号填写有误，请检查")
            return false
        }

        val birDayStr = identityId.substring(12, 14)
        val birDay = birDayStr.toIntOrNull()
        if(birDay == null) {
            PromptUtils.showToast("身份证号填写有误，请检查")
            return false
        }

        val birDate = Calendar.getInstance()
        birDate[Calendar.YEAR] = birYear
        // Calendar months start at 0, so "05" parses to 5 and is stored as 4.
        birDate[Calendar.MONTH] = birMouth - 1
        birDate[Calendar.DATE] = birDay

        val nowDate = Calendar.getInstance()

        val yearDiff = nowDate[Calendar.YEAR]- birDate[Calendar.YEAR]
        val mouthDiff = nowDate[Calendar.MONTH]-birDate[Calendar.MONTH]
        val dateDiff = nowDate[Calendar.DATE]-birDate[Calendar.DATE]
        // At a year difference of exactly 18, the check rejects an earlier month and also the same
        // month on or before the birth day. Example: born month 5 day 20, today month 5 day 20
        // gives mouthDiff 0 and dateDiff 0, so it is rejected; day 21 gives dateDiff 1 and passes.
        if(yearDiff < 18 ||
            (yearDiff == 18 && mouthDiff <= 0 && (mouthDiff < 0 || dateDiff <= 0))) {
            PromptUtils.showToast("漫音直播暂不支持未满十八周岁的用户使用")
            return false
        }
        return true
    }

    private fun showErrorHint(errMsg: String?) {
        PromptUtils.showToast(errMsg.orEmpty())
    }

    private fun initInput() {
        binding.cbAgree.setOnClickListener{

        }
        val textChanged: TextWatcher = object : BaseTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        }
        binding.editIdentityId.addTextChangedListener(textChanged)
        binding.editRealName.addTextChangedListener(textChanged)
    }

    private fun goNextGo() {
        // The watcher enables the button from 16 characters, so this check is what catches 16 or
        // 17.
        if(binding.editIdentityId.text.toString().trim().length < 18) {
            showErrorHint(resources.getString(R.string.verified_id_hint))
            return
        }
        // Repeats the full check, so the request is sent only for an even digit, FEMALE sex and
        // full age.
        if(!checkAgeAndSex()) {
            return
        }
        val metaInfo = ZIMFacade.getMetaInfos(App.instance)
        // The identity number is sent trimmed, the same value that was validated.
        val map = mapOf(
            "idName" to binding.editRealName.text.toString(),
            "idNo" to binding.editIdentityId.text.toString().trim(),
            "metaInfo" to metaInfo
        )
        // Only the field names are logged; the values are personal identity data
        Log.d(TAG, map.keys.toString())
        val body = map.toRequestBody()
        RetrofitService.mainApiService.userAuthGen(body).enqueue(this,
            object: RequestCallback<AuthGenIdResult> {
                override fun onRequestSuccess(result: AuthGenIdResult?) {
                    // certifyId may be null when the response has no data; it is passed on as is.
                    ZIMFacadeBuilder.create(App.instance).verify(result?.data?.certifyId,
                        true, null, object : ZIMCallback {
                            override fun response(response: ZIMResponse?): Boolean {
                                // Only code 1000 leads to updateUserData with the certifyId; a
                                // null response or any other code only shows a toast.
                                if (response != null && response.code == 1000) {
                                    updateUserData(userUnitData, result?.data?.certifyId)
                                } else {
                                    PromptUtils.showToast("认证失败")
                                }
                                return true
                            }

                        }
                    )
                }

                override fun onRequestFailure(result: AuthGenIdResult?) {
                    result?.message?.let { PromptUtils.showToast(it) }
                }
            })

    }

    internal fun updateUserData(userUnitData: UserInitDataRequestData?, certifyId: String?) {
        // Shows a progress dialog tagged "UpdateDialog" and stores certifyId on the passed object,
        // which is null when the dialog's male branch calls it.
        PromptUtils.showProgressDialog(this, "提交中...", "UpdateDialog")
        userUnitData?.let {
            it.certifyId = certifyId
        }
    }

    fun goMainPage() {
        // Clears tracked activities and marks user init complete before routing to the main page,
        // then closes this one.
        ActivityLifecycleManager.instance.clearActivity(this)
        LoginInfoManager.instance.setUserInitComplete()
        TheRouter.build("https://jiuyuanwangluo.com/router/native/main").
            navigation(this)
        finish()
    }

    companion object {
        const val TAG = "RegisterAndRealNameAuthActivity"
    }

    /**
     * Initialised at construction, so it exists before initView attaches it. Example: a
     * 2-character name and 16 characters of ID enable the button at full alpha; a 1-character name
     * dims it to 0.5.
     */
    private val codeTextChangeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val realNameStr = binding.editRealName.text.toString().trim()
            val idCardStr = binding.editIdentityId.text.toString().trim()
            if(realNameStr.length > 1 && idCardStr.length > 15) {
                binding.nextStep.isEnabled = true
                binding.nextStep.alpha = 1.0f
            } else {
                binding.nextStep.isEnabled = false
                binding.nextStep.alpha = 0.5f
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

}
