/*
 * Runs a real-name check where the user types a name and an 18-digit ID number, the ID is checked
 * on the device, and the user then goes through face verification. Typing turns the next-step
 * button on or off. A tap needs the agreement box ticked, then checkAgeAndSex, then goNextGo.
 * goNextGo sends the name, the ID and the device meta info to userAuthGen to get a certifyId. It
 * passes that to ZIMFacade.verify, and a code of 1000 leads to authSuccessNotify, which reports to
 * the server and closes the screen.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alipay.face.api.ZIMCallback
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.RealNameAuthBinding
import com.garrenex.android.framework.bean.AuthGenIdResult
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.utils.BaseTextWatcher
import com.garrenex.android.view.widget.wrapStatusTitleView
import java.util.Calendar

class RealNameAuthActivity : BaseActivity<RealNameAuthBinding>() {

    /**
     * One watcher is shared by both inputs, so editing either field re-checks the lengths of both.
     */
    private val codeTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val realNameStr = binding.editRealName.text.toString().trim()
            val identityIdStr = binding.editIdentityId.text.toString().trim()

            // Enabled only when the trimmed name has at least 2 characters and the ID has at least
            // 16; otherwise the button is disabled and drawn at half opacity.
            if (realNameStr.length > 1 && identityIdStr.length > 15) {
                binding.nextStep.isEnabled = true
                binding.nextStep.alpha = 1.0f
            } else {
                binding.nextStep.isEnabled = false
                binding.nextStep.alpha = 0.5f
            }
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // The face SDK is installed with the application context before any getMetaInfos or verify
        // call made later on this screen.
        ZIMFacade.install(App.instance)

        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        binding.editRealName.addTextChangedListener(codeTextChangeListener)
        binding.editIdentityId.addTextChangedListener(codeTextChangeListener)
        // Without a ticked agreement box, only a toast is shown and nothing is validated or sent.
        binding.nextStep.setOnClickListener {
            if (binding.cbAgree.isChecked) {
                if (checkAgeAndSex()) {
                    goNextGo()
                }
            } else {
                PromptUtils.showToast("请同意协议，否则无法提交")
            }

        }
        initInput()
    }

    /**
     * Returns true only if the ID is exactly 18 characters, its birth date makes the user older
     * than 18, and its gender digit matches the account's sex. Every failure shows its own toast.
     */
    private fun checkAgeAndSex(): Boolean {
        val identitNum = binding.editIdentityId.text.toString().trim()
        if (identitNum.length != 18) {
            PromptUtils.showToast("身份证号码位数不对，请检查")
            return false
        }

        val year: Int
        val month: Int
        val day: Int
        val gender: Int

        // Characters 6 to 9 are the birth year, 10 to 11 the month and 12 to 13 the day; a
        // non-numeric slice is rejected.
        val yearIndex = identitNum.substring(6, 10).toIntOrNull()
        if (yearIndex == null) {
            PromptUtils.showToast("身份证号填写有误，请检查")
            return false
        } else {
            year = yearIndex
        }

        val monthIndex = identitNum.substring(10, 12).toIntOrNull()
        if (monthIndex == null) {
            PromptUtils.showToast("身份证号填写有误，请检查")
            return false
        } else {
            month = monthIndex
        }

        val dayIndex = identitNum.substring(12, 14).toIntOrNull()
        if (dayIndex == null) {
            PromptUtils.showToast("身份证号填写有误，请检查")
            return false
        } else {
            day = dayIndex
        }

        // Calendar months start at 0, hence month - 1; this Calendar keeps the current time of day
        // and only its date fields are replaced.
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)// 年
        c.set(Calendar.MONTH, month - 1)// 月
        c.set(Calendar.DAY_OF_MONTH, day)// 日

        val n = Calendar.getInstance()

        // These are plain differences of year, month and day fields, not a true elapsed period.
        val yearInt = n.get(Calendar.YEAR) - c.get(Calendar.YEAR)
        val moth = n.get(Calendar.MONTH) - c.get(Calendar.MONTH)
        val s = n.get(Calendar.DATE) - c.get(Calendar.DATE)

        // On the 18th birthday itself, yearInt is 18, moth is 0 and s is 0, so the user is
        // rejected; one day later s is 1 and the check passes.
        if (yearInt < 18 || (yearInt == 18 && moth <= 0 && (moth < 0 || s <= 0))) {
            PromptUtils.showToast("${getString(R.string.app_name)}暂不支持未满十八周岁的用户使用")
            return false
        }

        // The 17th character (index 16) is the gender digit.
        val genderIndex = identitNum.substring(16, 17).toIntOrNull()
        if (genderIndex == null) {
            PromptUtils.showToast("身份证号填写有误，请检查")
            return false
        } else {
            gender = genderIndex
        }

        // An even digit must match account sex 2 and an odd digit account sex 1. For example, a 7
        // passes only when sex is 1, and a missing account or sex value fails both tests.
        if (gender % 2 == 0 && TFLoginInfoManager.instance.currentInfoLiveData.value?.sex == 2) {
            return true
        }

        if (gender % 2 == 1 && TFLoginInfoManager.instance.currentInfoLiveData.value?.sex == 1) {
            return true
        }

        PromptUtils.showToast("与账号填写性别不符")
        return false
    }

    private fun showErrorHint(errMsg: String) {
        PromptUtils.showToast(errMsg)
    }

    private fun initInput() {
        binding.cbAgree.setOnClickListener {
        }
        val inputWatcher: TextWatcher = object : BaseTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        binding.editIdentityId.addTextChangedListener(inputWatcher)
        binding.editRealName.addTextChangedListener(inputWatcher)

    }

    /**
     * Checks the length and runs checkAgeAndSex again before any network call, so it rejects bad
     * input even when called without the click handler.
     */
    private fun goNextGo() {
        if (binding.editIdentityId.text.trim().length < 18) {
            showErrorHint(this.resources.getString(R.string.verified_id_hint))
            return
        }
        if (!checkAgeAndSex()) {
            return
        }

        // The SDK's device meta info travels with the name and ID so the server can create a
        // certifyId for this device.
        val metaInfos: String = ZIMFacade.getMetaInfos(App.instance)
        val map = mapOf(
            "idName" to binding.editRealName.text.toString(),
            "idNo" to binding.editIdentityId.text.toString(),
            "metaInfo" to metaInfos
        )
        RetrofitService.mainApiService.userAuthGen(map.toRequestBody())
            .enqueue(this, object : RequestCallback<AuthGenIdResult> {
                override fun onRequestSuccess(result: AuthGenIdResult?) {
                    val zimFacade =
                        ZIMFacadeBuilder.create(App.instance)
                    // The certifyId from the server starts the SDK's face flow; its callback
                    // decides whether the server is told about the result.
                    zimFacade.verify(result?.data?.certifyId,
                        true,
                        null,
                        object : ZIMCallback {
                            override fun response(response: ZIMResponse?): Boolean {
                                // Only response code 1000 counts as a pass; a null response or any
                                // other code shows a failure toast.
                                if (response != null && response.code == 1000) {
                                    authSuccessNotify(result?.data?.certifyId)
                                } else {
                                    PromptUtils.showToast("认证失败")
                                }
                                // The callback returns true for every result.
                                return true
                            }


                        })

                }

                override fun onRequestFailure(result: AuthGenIdResult?) {
                    result?.message?.let { PromptUtils.showToast(it) }
                }
            })
    }

    /**
     * Tells the server the verification finished. Only a successful result marks the cached login
     * info as name-authenticated and closes the activity.
     */
    fun authSuccessNotify(verifyID: String?) {
        RetrofitService.mainApiService.userAuthNotify(verifyID)
            .enqueue(this, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    if (result?.isSuccess == true) {
                        PromptUtils.showToast("认证成功")
                        // Sets the flag on the current LiveData value without posting a new value,
                        // so observers are not notified; nothing changes if no login info is
                        // loaded.
                        LoginInfoManager.instance.currentInfoLiveData.value?.idNameAuth = true
                        finish()
                    } else {
                        result?.message?.let { PromptUtils.showToast(it) }
                    }
                }

                override fun onRequestFailure(result: BaseResult?) {
                    result?.message?.let { PromptUtils.showToast(it) }
                }
            })
    }

    companion object {
        const val TAG = "RealNameAuthActivity"
    }

    /**
     * Wraps the layout in a title bar whose back action closes the screen.
     */
    override fun wrapRootView(view: View): View {
        return view.wrapStatusTitleView("实名认证") {
            finish()
        }
    }
}
