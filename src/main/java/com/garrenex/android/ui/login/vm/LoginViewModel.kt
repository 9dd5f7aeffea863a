/*
 * Holds login-screen state and starts third-party sign-in with WeChat and QQ, handing the
 * resulting tokens to TFLoginInfoManager. For WeChat, wxLogin sends an authorization request and
 * keeps the IWXAPI for the caller; the token comes back separately through getWxToken. For QQ,
 * qqLogin calls the Tencent SDK with qqLoginListener, which pulls the access token from the
 * completion result. Background bitmaps are published through oneLoginBgs and recycled when the
 * view model is cleared.
 */
package com.garrenex.android.ui.login.vm

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrenex.android.App
import com.garrenex.android.framework.bean.LoginRequestData
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val TAG = "LoginVM"
private const val UnicomOperator = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?"
private const val MobileOperator = "https://wap.cmpassport.com/resources/html/contract.html"
private const val TelecomOperator = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"

class LoginViewModel : ViewModel() {

    private val _oneLoginBgs = MutableLiveData<List<Bitmap>>()
    val oneLoginBgs: LiveData<List<Bitmap>> = _oneLoginBgs

    /**
     * Returns false when the package is not found, and also when it is installed but disabled,
     * because the enabled flag of its ApplicationInfo is what gets returned.
     */
    fun isLoginAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun loadOneLoginBg() {
        viewModelScope.launch(Dispatchers.IO) {
            val bList = ArrayList<Bitmap>()
            _oneLoginBgs.postValue(bList)
        }
    }

    private val _oneLoginPreGetData = MutableLiveData<Pair<Boolean, JSONObject>>()
    val oneLoginPreGetData: LiveData<Pair<Boolean, JSONObject>> = _oneLoginPreGetData

    private val _oneLoginGetData = SingleEventLiveData<Pair<Boolean, JSONObject>>()
    val oneLoginGetData: LiveData<Pair<Boolean, JSONObject>> = _oneLoginGetData

    private fun preGetToken() {
    }

    private fun secondPreGetToken() {
    }

    fun oneLoginRequest(check: Boolean) {
    }

    /**
     * Assigned only by wxLogin, on every call, even when WeChat is not installed; outside code can
     * read it but not replace it.
     */
    var iWxApi: IWXAPI? = null
        private set

    /**
     * 微信登录
     */
    fun wxLogin(context: Context) {
        val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        // When WeChat is missing, no request is sent and only a toast is shown.
        if (wxApi.isWXAppInstalled) {
            //1.注册
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
            //2.构造授权请求
            val req = SendAuth.Req()
            //应用的所有可调用接口的权限列表。作用域列表
            req.scope = "snsapi_userinfo"
            //用于保持请求和回调的状态，授权请求后原样带回给第三方
            req.state = "HILogin"
            //3.发送
            wxApi.sendReq(req)
        } else {
            PromptUtils.showToast("未安装微信，请使用其他方式登录")
        }
        this.iWxApi = wxApi
    }

    /**
     * 获取
     */
    fun getWxToken(any: Any?) {
        // Anything that is not a String, including null, is dropped without notice. A valid token
        // goes to both LoginRequestData and TFLoginInfoManager.
        val token = any as? String ?: return
        LoginRequestData.wxLogin(token)
        TFLoginInfoManager.getInstance().wxLogin("YOUR_WECHAT_APP_ID", token)
    }

    /**
     * QQ登录
     */
    fun qqLogin(activity: Activity?) {
        // A null activity ends the call silently, before the install check or any toast.
        if(activity == null)
            return
        //判断是否安装qq
        if (!isLoginAppInstalled(activity, "com.tencent.mobileqq")) {
            PromptUtils.showToast("未安装QQ，请使用其他方式登录")
            return
        }
        //添加权限appId，以及fileProvider的目录
        val tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.instance, App.instance.packageName + ".fileprovider")

        // Ends any existing Tencent session before the new login is started.
        tencent.logout(activity)
        //调起qq
        tencent.login(activity, "all", qqLoginListener)
    }

    /**
     * One listener is shared by every qqLogin call. Each early failure shows its own numbered
     * toast, so a null result, a non-JSON result and an empty JSON object can be told apart.
     */
    val qqLoginListener: IUiListener = object : IUiListener {
        override fun onCancel() {
            PromptUtils.showToast("QQ登录取消")
        }

        override fun onComplete(result: Any?) {
            if (result == null) {
                PromptUtils.showToast("1:QQ登录失败")
                return
            }
            if (result !is JSONObject) {
                PromptUtils.showToast("2:QQ登录失败")
                return
            }
            if (result.length() == 0) {
                PromptUtils.showToast("3:QQ登录失败")
                return
            }
            //qq同意授权后回调
            val accessToken = result.optString("access_token")
            val appID = "YOUR_QQ_APP_ID"
            // optString gives an empty string when access_token is absent, and that value is still
            // passed on.
            TFLoginInfoManager.getInstance().qqLogin(appID, accessToken)
        }

        override fun onError(uiError: UiError?) {
            PromptUtils.showToast("QQ登录失败")
            // A null uiError is logged as the text null.
            LogUtils.e("QQLogin", "QQLoginError,${uiError?.toString()}")
        }

        override fun onWarning(code: Int) {
        }
    }

    override fun onCleared() {
        // Recycles every bitmap before dropping the list, so their pixel memory is released at
        // once rather than waiting for garbage collection. Setting the value to null keeps
        // observers from reading recycled bitmaps.
        _oneLoginBgs.value?.forEach {
            it.recycle()
        }
        _oneLoginBgs.value = null
        super.onCleared()
    }

    fun getOperatorTypeUrl(operatorType: String): String? {
        return null
    }

    fun getOperatorTitle(operatorType: String): String {
        return ""
    }
}
