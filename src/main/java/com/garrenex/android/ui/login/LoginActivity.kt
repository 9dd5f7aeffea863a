/*
 * Runs the login screen and routes the user once login finishes. When the screen is created, it
 * can clear the other activities and registers a receiver that re-registers the WeChat app through
 * the view model. It also checks the launch intent for the 907 error code and, if present, shows a
 * ban dialog or a toast. initView styles the system bars and adds the phone login fragment. Login
 * success, WeChat codes and bind-phone requests arrive through onDataChanged and are sent to
 * navigation or to the view model.
 */
package com.garrenex.android.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityLoginBinding
import com.garrenex.android.framework.bean.BindPhoneParam
import com.garrenex.android.framework.bean.ErrorObject
import com.garrenex.android.framework.bean.TFLoginResultData
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.ResultCode
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.login.fragment.PhoneLoginFragment
import com.garrenex.android.ui.login.vm.LoginViewModel
import com.garrenex.android.view.dialog.PPBanTipsDialog
import com.tencent.tauth.Tencent
import com.therouter.TheRouter

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    companion object {
        /**
         * Intent extra key. A missing extra reads as true, so a plain launch clears the other
         * activities by default.
         */
        const val CLEAR_STACK = "CLEAR_STACK"
    }

    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Registered in onCreate and unregistered in onDestroy, so it is active only while this
     * activity exists. If iWxApi is still null, the safe call does nothing.
     */
    private val wxRegisterReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.iWxApi?.registerApp("YOUR_WX_APP_ID")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.getBooleanExtra(CLEAR_STACK, true))
            ActivityLifecycleManager.getInstance().clearActivity(this)

        // The receiver is registered before checkErrorCode, so it is in place even when the ban
        // dialog opens straight away.
        registerReceiver(wxRegisterReceiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        checkErrorCode(intent)

        LogUtils.i("cceecc","LoginActivity")
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(false)
            .navigationBarColor(android.R.color.black)
            .navigationBarDarkIcon(false)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .init()
        toPhoneLogin()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces the stored intent, so later getIntent calls see the new extras. A
        // relaunch that carries the error code shows the ban handling again.
        setIntent(intent)
        checkErrorCode(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    fun toPhoneLogin() {
        // Skips the fragment transaction while the activity is finishing.
        if (isFinishing) return
        supportFragmentManager.beginTransaction()
            .add(R.id.flContainer, PhoneLoginFragment()).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(wxRegisterReceiver)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Only these keys reach onDataChanged. Any other key falls to the empty else branch.
     */
    override fun registerIssueKeys(): List<IssueKey> = listOf(IssueKey.LOGIN_SUCCESS,
        IssueKey.WX_LOGIN_CODE,IssueKey.ISSUE_BIND_PHONE_LOGIN)

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        super.onDataChanged(issue, o)
        when (issue) {
            IssueKey.LOGIN_SUCCESS -> loginSuccess(o)
            // The payload is passed on untyped, and the view model decides how to read it.
            IssueKey.WX_LOGIN_CODE -> viewModel.getWxToken(o)
            IssueKey.ISSUE_BIND_PHONE_LOGIN->{
                TheRouter.build("https://app.example/router/native/bind_phone_login_activity")
                    .withSerializable("bind_phone_param", o as? BindPhoneParam)
                    .navigation(this)
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ login request code
        if (requestCode == 11101)
            // Only this request code goes to the Tencent SDK with the view model's listener. super
            // still gets every result.
            Tencent.onActivityResultData(requestCode, resultCode, data, viewModel.qqLoginListener)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun loginSuccess(any: Any?) {
        // A payload of the wrong type ends the method without navigating.
        val tfLoginResultData = any as? TFLoginResultData ?: return
        if (!TFLoginInfoManager.inviteCode.isNullOrEmpty()) {
            PromptUtils.showDebugToast(TFLoginInfoManager.inviteCode.toString())
            TFLoginInfoManager.inviteCode = null
        }
        // If firstAuth is false, the user goes to the main page and this screen closes. If it is
        // true, the completeuserdata page opens on top and login stays on the back stack.
        if (!tfLoginResultData.firstAuth) {
            //去首页并关闭登录页
            TheRouter.build("https://app.example/router/native/main").navigation(this)
            finish()
        } else {
            //去用户信息
            TheRouter.build("https://app.example/router/native/completeuserdata").navigation(this)
        }
    }

    // 0 为默认
    private fun checkErrorCode(intent: Intent?) {
        // A null intent or a missing extra gives 0, which is then compared with
        // ERROR_CODE_907.code.
        if ((intent?.getIntExtra("errorCode", 0) ?: 0) == ResultCode.ERROR_CODE_907.code) {
            val errorObject = intent?.getParcelableExtra<ErrorObject>("errorObject")
            // If the code matches but no ErrorObject was sent, only the code's description is
            // shown as a toast.
            if (errorObject == null) {
                PromptUtils.showToast(ResultCode.ERROR_CODE_907.desc)
                return
            }
            val dialog = PPBanTipsDialog.newInstance(
                errorObject
            )
            dialog.show(supportFragmentManager, "banDialog")
        }
    }

    override fun activeWebSocket(): Boolean = false
}
