/*
 * Keeps the signed-in session in one lazily created instance and exposes it as LiveData, along
 * with the current user, wallet and chat config. A session arrives through login() or preInit().
 * Both go through setLoginData(), which publishes it and saves it under one key in a memory cache
 * and in SharedPreferences. getLoginCache() reads that pair back, memory first, so preInit() can
 * restore the session at startup. It does so only if the stored status is "COMPLETE". logout()
 * clears the LiveData and both stores, then opens the login route; an AtomicBoolean makes repeated
 * calls during one logout do nothing.
 */
package com.garrenex.android.framework.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jakewharton.processphoenix.ProcessPhoenix
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.ChatCommonConfigData
import com.garrenex.android.framework.bean.ChatCommonConfigResult
import com.garrenex.android.framework.bean.CurrentUserData
import com.garrenex.android.framework.bean.ErrorObject
import com.garrenex.android.framework.bean.LoginLocalInfo
import com.garrenex.android.framework.bean.LoginRequestData
import com.garrenex.android.framework.bean.LoginResultData
import com.garrenex.android.framework.bean.ROLE_USER
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.bean.UserPropInfoData
import com.garrenex.android.framework.bean.VipConfigData
import com.garrenex.android.framework.bean.VipConfigResult
import com.garrenex.android.framework.bean.WalletData
import com.garrenex.android.framework.bean.hasMatchMaking
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.repo.local.Cache
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.AppConnection
import com.garrenex.android.framework.utils.isTestApp
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.tencent.bugly.crashreport.CrashReport
import com.therouter.TheRouter
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 获取登录后的数据，例如 accessToken
 */
class LoginInfoManager private constructor() {
    companion object {
        /**
         * One key shared by the memory cache and SharedPreferences, so put, get and remove always
         * act on the same entry in both.
         */
        private const val LOGIN_CACHE_KEY = "login_cache_key"

        @get:JvmName("instance")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LoginInfoManager() }
        @JvmStatic fun getInstance() = instance

        @JvmStatic
        fun loginId(): Long {//java中访问加@JvmStatic
            // The id comes from TFLoginInfoManager, not from this class's loginInfoLiveData.
            return TFLoginInfoManager.loginId()
        }

    }

    /**
     * Written only by loadUserPropInfo(). It stays null until that request succeeds, and a success
     * without data sets it back to null.
     */
    var userPropInfo: UserPropInfoData? = null
        private set

    /**
     * Written only when requestVipConfig() succeeds, so it is null before then.
     */
    var vipConfig: VipConfigData? = null
        private set
    private val _loginInfoLiveData = MutableLiveData<LoginLocalInfo>()

    /**
     * 登录后的信息
     */
    val loginInfoLiveData: LiveData<LoginLocalInfo> = _loginInfoLiveData

    private val _currentUserInfoLiveData = MutableLiveData<CurrentUserData>()

    /**
     * 当前用户信息
     */
    @get:JvmName("currentInfoLiveData")
    val currentInfoLiveData: LiveData<CurrentUserData> = _currentUserInfoLiveData
    fun getCurrentInfoLiveData() = currentInfoLiveData

    //用户钱包信息
    private val _userWalletLd = MutableLiveData<WalletData>()
    val userWalletLiveData: LiveData<WalletData> = _userWalletLd

    private val _chatConfigData = MutableLiveData<ChatCommonConfigData>()
    val chatConfigData: LiveData<ChatCommonConfigData> = _chatConfigData

    /**退出处理中*/
    private val logoutState: AtomicBoolean = AtomicBoolean(false)

    /**是否风险用户*/
    var hasRiskUser: Boolean? = false

    /**
     * Restores a saved session at startup. Call it on the main thread, because setValue requires
     * that, and call it before relying on isLogin(), since the LiveData is empty until this runs.
     */
    fun preInit() {
        val loginCache = getLoginCache()
        // A missing cache, an incomplete one, or one whose status is not yet "COMPLETE" (set by
        // setUserInitComplete()) is thrown away, so the app starts logged out.
        if (loginCache == null || !loginCache.isComplete || loginCache.userDataStatus != "COMPLETE") {
            _loginInfoLiveData.setValue(null)
            removeLoginCache()
        } else {
            setLoginData(loginCache)
        }
    }

    fun isLogin(): Boolean {
        // A null LiveData value or a missing id both fall back to 0, so only a positive userId
        // counts as logged in.
        return (instance.loginInfoLiveData.value?.userId ?: 0L) > 0
    }

    @get:JvmName("isFemaleValue") val isFemale get() = isFemale()
    @get:JvmName("isRealPersonAuthValue") val isRealPersonAuth get() = isRealPersonAuth()
    @get:JvmName("isLoginValue") val isLogin get() = isLogin()
    @get:JvmName("accessToken") val accessToken: String get() = TFLoginInfoManager.getInstance().getAccessToken()
    @get:JvmName("loginCache") val loginCache get() = getLoginCache()

    fun isFemale(): Boolean {
        return instance.currentInfoLiveData.value?.sex == "FEMALE"
    }

    fun hasRisk(): Boolean {
        return instance.hasRiskUser == true
    }

    fun hasVip(): Boolean {
        return instance.currentInfoLiveData.value?.hasVip ?: false
    }

    //是否已实名
    fun isRealPersonAuth(): Boolean {
        return instance.currentInfoLiveData.value?.realPersonAuth ?: false
    }

    fun hasMatchmaker(): Boolean {
        // When no user info is loaded yet, role 1 is passed to hasMatchMaking.
        return hasMatchMaking(instance.currentInfoLiveData.value?.role ?: ROLE_USER)
    }

    /**
     * @param code 0-正常登出，其他-带异常信息登出
     * @param errorObject 指定code非0时，需要附带的数据
     */
    fun logout(code: Int, errorObject: ErrorObject? = null) {
        LogUtils.w("LoginInfoM","logout,code:$code")
        //过滤重复登出
        if (!logoutState.compareAndSet(false, true)) {
            return
        }
        OkWebSocket.getInstance().inactive()
        // Clearing both LiveData makes isLogin(), isFemale(), hasVip() and the other checks return
        // false at once.
        _loginInfoLiveData.setValue(null)
        _currentUserInfoLiveData.setValue(null)
        removeLoginCache()
        val topActivity = ActivityLifecycleManager.getInstance().currentActivity
        if (code == 0) {
            // In test builds, a normal logout clears AppConnection and restarts the whole process
            // after 1000 ms on the main thread. logoutState is not reset, because the process is
            // replaced.
            if (isTestApp()) {
                AppConnection.clearConnection()
                ThreadManager.getInstance().postMainDelay(
                    { ProcessPhoenix.triggerRebirth(BaseApp.getInstance()) },
                    1000L
                )
            } else {
                TheRouter.build("https://app.example/router/native/login").navigation(topActivity)
                // Re-arms logout so a later session can be logged out again.
                logoutState.set(false)
            }
        } else {
            // An error logout passes code and errorObject as extras to the login screen.
            // logoutState stays true here, and only the next login() resets it.
            TheRouter.build("https://app.example/router/native/login").apply {
                withInt("errorCode", code)
                withParcelable("errorObject", errorObject)
            }.navigation(topActivity)
        }
    }

    fun setUserInitComplete() {
        // Does nothing when no cache exists. Otherwise it marks only the stored copy complete so
        // preInit() restores it next launch; the LiveData is not touched.
        val loginCache = getLoginCache()
        if (loginCache != null) {
            loginCache.userDataStatus = "COMPLETE"
            putLoginCache(loginCache)
        }
    }

    fun userInitComplete(): Boolean {
        val loginCache = getLoginCache()
        return loginCache != null && loginCache.userDataStatus == "COMPLETE"
    }

    fun getAccessToken(): String? {
        return TFLoginInfoManager.getInstance().getAccessToken()
    }

    /**
     * The request runs asynchronously, and the session changes only inside the success callback.
     */
    fun login(request: LoginRequestData) {
        RetrofitService.getMainApiService().login(request).enqueue(object :
            RequestCallback<CallResult<LoginResultData>> {
            override fun onRequestSuccess(result: CallResult<LoginResultData>?) {
                val loginResult = result?.data
                // A null result, or one that is not isComplete, leaves the current session as it
                // is and only shows a toast.
                if (loginResult == null || !loginResult.isComplete) {
                    PromptUtils.showToast("登录失败，信息不完整")
                    return
                }
                setLoginData(loginResult)
                // LOGIN_SUCCESS observers are notified after the session is stored, so they can
                // already see it through isLogin() and getLoginCache().
                DataChangeNotification.getInstance().notifyValue(IssueKey.LOGIN_SUCCESS, loginResult)
            }

            override fun onRequestFailure(result: CallResult<LoginResultData>?) {
                PromptUtils.showToast(result?.message ?: "登录失败")
            }
        })
        // This runs right after enqueue, before any response, so logout is re-armed even when the
        // request fails.
        logoutState.set(false)//开启退出
    }

    fun openApp() {
    }

    fun loadWalletInfo() {
        // The wallet is the finance of the current user's profile: the balance is the coin, the
        // income the integral. A failure keeps the old value.
        RetrofitService.getMainApiService().getUserInfo().enqueue(object : RequestCallback<TFCurrentUserData> {
            override fun onRequestSuccess(result: TFCurrentUserData?) {
                result?.finance?.let { _userWalletLd.value = WalletData(it.balance ?: 0L, it.income ?: 0L) }
            }

            override fun onRequestFailure(result: TFCurrentUserData?) {
            }
        })
    }

    //加载当前用户信息
    fun loadCurrentUserInfo() {
        RetrofitService.getMainApiService().getCurrentUserInfo().enqueue(object : RequestCallback<CallResult<CurrentUserData>> {
            override fun onRequestSuccess(result: CallResult<CurrentUserData>?) {
                // A success without data sets the LiveData to null, which turns the user checks
                // above false. A failure keeps the old value.
                _currentUserInfoLiveData.value = result?.data
            }

            override fun onRequestFailure(result: CallResult<CurrentUserData>?) {

            }
        })
    }

    //查询聊天配置
    fun getChatConfig() {
        RetrofitService.getMainApiService().chatCommonConfig().enqueue(object : RequestCallback<ChatCommonConfigResult> {
            override fun onRequestSuccess(result: ChatCommonConfigResult?) {
                // Unlike user info, a success without data keeps the previous config.
                result?.data?.let {
                    _chatConfigData.value = it
                }
            }

            override fun onRequestFailure(result: ChatCommonConfigResult?) {

            }
        })
    }

    //加载用户所有道具信息
    fun loadUserPropInfo() {
        RetrofitService.getMainApiService().getUserPropInfo().enqueue(object : RequestCallback<CallResult<UserPropInfoData>> {
            override fun onRequestSuccess(result: CallResult<UserPropInfoData>?) {
                userPropInfo = result?.data
            }

            override fun onRequestFailure(result: CallResult<UserPropInfoData>?) {

            }
        })
    }

    //根据配置及聊天配置判断是否展示礼物入口
    fun checkShowGiftFeature(): Boolean {
        // Both the NacosManager flag and the chat config must allow gifts. Before getChatConfig()
        // succeeds, hasGiftWindow is not true, so the result is false.
        return when {
            !NacosManager.nacosConfig.isShowGiftButton -> {
                false
            }
            _chatConfigData.value?.hasGiftWindow != true -> {
                false
            }
            else -> true
        }
    }

    //加载Vip配置信息
    fun requestVipConfig() {
        RetrofitService.getMainApiService().vipConfig().retry(3, 1000L)
            .enqueue(object : RequestCallback<VipConfigResult> {
                override fun onRequestSuccess(result: VipConfigResult?) {
                    vipConfig = result?.data
                }

                override fun onRequestFailure(result: VipConfigResult?) {

                }
            })
    }

    /**
     * Precondition: accessToken and rongCloudToken must be non-null, or !! throws before anything
     * is stored. It then persists to both stores and sets the crash reporter's user id.
     */
    fun setLoginData(loginResult: LoginResultData) {
        //全局存储
        _loginInfoLiveData.value = LoginLocalInfo(loginResult.id, loginResult.accessToken!!, loginResult.rongCloudToken!!)
        //存缓存
        putLoginCache(loginResult)
        CrashReport.setUserId(loginResult.id.toString())
    }

    fun getLoginCache(): LoginResultData? {
        // Checks memory first. On a miss it parses the JSON string from SharedPreferences. The
        // parsed object is not put back into Cache, so every miss parses again. An absent or empty
        // string gives null; malformed JSON is caught, printed, and also gives null.
        var loginCache: LoginResultData? = Cache.get(LOGIN_CACHE_KEY, LoginResultData::class.java)
        if (loginCache == null) {
            try {
                val loginStr: String? = Preferences.getSharedPreferences().getString(LOGIN_CACHE_KEY, "")
                if (!loginStr.isNullOrEmpty())
                    loginCache = LoginResultData(JSONObject(loginStr))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return loginCache
    }

    private fun putLoginCache(data: LoginResultData) {
        Cache.put(LOGIN_CACHE_KEY, data)
        // Stores the serial() JSON next to the memory copy. apply() writes to disk asynchronously.
        Preferences.getSharedPreferences().edit().putString(LOGIN_CACHE_KEY, data.serial().toString()).apply()
    }

    private fun removeLoginCache() {
        // Both stores are cleared, so getLoginCache() cannot fall back to an old preferences copy
        // after logout.
        Cache.remove(LOGIN_CACHE_KEY)
        Preferences.getSharedPreferences().edit().remove(LOGIN_CACHE_KEY).apply()
    }

    private suspend fun requestLocation(): Map<String, Any> {
        return if (!XXPermissions.isGranted(BaseApp.getInstance(), Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            emptyMap()//无定位权限
        } else suspendCoroutine { continuation -> continuation.resume(emptyMap()) }
    }
}
