/*
 * Holds the app-wide login session in a lazily created singleton. The login identity (user id,
 * access token, RongCloud token) and the fetched user profile each live in a LiveData. A copy of
 * the latest login and a list of earlier logged-in accounts are kept in Cache and
 * SharedPreferences. Each login flow calls its API, stores the returned tokens through
 * setLoginData, fetches the profile, merges it into the login record, stores it again and
 * broadcasts LOGIN_SUCCESS. preInit restores a cached session at startup, logout tears the session
 * down and opens the login screen, and an AtomicBoolean makes overlapping logout calls run only
 * once.
 */
package com.garrenex.android.framework.manager

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jakewharton.processphoenix.ProcessPhoenix
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.bean.BindPhoneParam
import com.garrenex.android.framework.bean.ErrorObject
import com.garrenex.android.framework.bean.Finance
import com.garrenex.android.framework.bean.LoginLocalInfo
import com.garrenex.android.framework.bean.RongTokenResult
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.bean.TFLoginResultData
import com.garrenex.android.framework.bean.TFLoginResultDataList
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.local.Cache
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.ResultCode
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.AppConnection
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.isTestApp
import com.garrenex.android.framework.utils.setChannel
import com.tencent.bugly.crashreport.CrashReport
import com.therouter.TheRouter
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class TFLoginInfoManager private constructor() {


    companion object {
        /**
         * SYNCHRONIZED lazy builds the single instance on first access from any thread; because
         * the constructor is private, instance is the only way to reach it.
         */
        private val mInstance: TFLoginInfoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TFLoginInfoManager()
        }
        @get:JvmName("instance")
        val instance get() = mInstance
        @JvmStatic fun getInstance() = instance
        @get:JvmName("inviteCode") @set:JvmName("inviteCode")
        var inviteCode: String?
            get() = getInviteCode()
            set(value) = setInviteCode(value)
        @get:JvmName("finance") val finance get() = getFinance()


        @JvmStatic
        fun getInviteCode(): String? {
            // Returns null when no invite code has been stored; every login and bind-phone request
            // sends this value along.
            return Preferences.getSharedPreferences().getString("invite_code", null)
        }

        @JvmStatic
        fun setInviteCode(value: String?) {
            // setChannel("") runs before every save, even when value is null, and putString with
            // null removes the invite_code entry.
            setChannel("")
            Preferences.getSharedPreferences().edit().putString("invite_code", value).apply()
        }

        @JvmStatic
        fun loginId(): Long {
            // Reads the login LiveData, not the profile; 0 means there is no user session, which
            // also covers the temporary-token state where userId stays 0.
            return instance.mLoginInfoLiveData.value?.userId ?: 0L
        }

        @JvmStatic
        fun getFinance(): Finance? {
            // Null until a login flow or getUserInfoResult has stored a profile.
            return instance.mCurrentInfoLiveData.value?.finance
        }
    }

    /**
     * Replaced by setLoginData, updateRongToken, preInit, clearLoginCache and logout; a null value
     * or a userId of 0 counts as logged out. Writes use the value setter, which LiveData only
     * accepts on the main thread.
     */
    private val mLoginInfoLiveData = MutableLiveData<LoginLocalInfo>()
    @get:JvmName("loginInfoLiveData")
    val loginInfoLiveData: LiveData<LoginLocalInfo>
        get() = mLoginInfoLiveData


    /**
     * Profile of the logged-in user, set by the login flows and getUserInfoResult and cleared by
     * logout and clearLoginCache.
     */
    private val mCurrentInfoLiveData: MutableLiveData<TFCurrentUserData> = MutableLiveData()
    @get:JvmName("currentInfoLiveData")
    val currentInfoLiveData: LiveData<TFCurrentUserData>
        get() = mCurrentInfoLiveData

    /**
     * Becomes true when a logout passes its guard. The login flows set it back to false when they
     * finish, and so does the non-test code-0 logout path.
     */
    private val logoutState = AtomicBoolean(false)


    /**
     * Only a cached record whose isComplete is true restores the session. Anything else nulls the
     * identity and deletes the latest-login record, leaving the account list in place.
     */
    fun getLoginInfoLiveData() = loginInfoLiveData
    fun getCurrentInfoLiveData() = currentInfoLiveData
    @get:JvmName("isLoginValue") val isLogin get() = isLogin()
    @get:JvmName("accessToken") val accessToken get() = getAccessToken()
    @get:JvmName("userId") val userId get() = getUserId()
    @get:JvmName("nickName") val nickName get() = getNickName()
    @get:JvmName("loginCacheList") val loginCacheList get() = getLoginCacheList()

    fun preInit() {
        val cacheInfo = getLoginCache()
        if (cacheInfo != null && cacheInfo.isComplete) {
            setLoginData(cacheInfo)
        } else {
            mLoginInfoLiveData.value = null
            removeLoginCache()
        }
    }

    fun isLogin(): Boolean {
        // Example: a null value or the userId 0 left by a temporary-token login both give false.
        return (instance.mLoginInfoLiveData.value?.userId ?: 0) > 0
    }

    fun isFemale(): Boolean {
        // True only when a profile is loaded and its sex equals 2.
        return instance.mCurrentInfoLiveData.value != null && (instance.mCurrentInfoLiveData.value?.sex == 2)
    }

    /**
     * Unlike logout, this does not touch logoutState or tpSwitchAccount and does not navigate. It
     * ends the RongIM session, deletes the latest-login record and nulls both LiveData values, but
     * keeps the account list.
     */
    fun clearLoginCache() {
        RongIM.getInstance().logout()
        removeLoginCache()
        mLoginInfoLiveData.value = null
        mCurrentInfoLiveData.value = null
    }

    //logout 不会多次调起，只会调起一次
    fun logout(code: Int, errorObject: ErrorObject? = null) {
        // Logged before the guard, so ignored repeat calls are logged too.
        LogUtils.w("LoginInfoM", "logout,code:$code")
        // While the flag is set, every later call returns here; only the first caller tears the
        // session down.
        if (!logoutState.compareAndSet(false, true)) return

        RongIM.getInstance().logout()
        removeLoginCache()
        if (code == 0) {
            // In test builds a code-0 logout clears AppConnection and restarts the process through
            // ProcessPhoenix after 1000 ms. The LiveData values and the flag are left as they are,
            // since the process is replaced.
            if (isTestApp()) {
                AppConnection.clearConnection()
                ThreadManager.instance.postMainDelay(Runnable {
                    ProcessPhoenix.triggerRebirth(BaseApp.instance)
                }, 1000)
            } else {
                TheRouter
                    .build("https://router.example/router/native/login")
                    .navigation(ActivityLifecycleManager.instance.getCurrentActivity())
                // The flag is cleared here but not on the error-code path. After an error-code
                // logout, further logout calls are ignored until a login flow resets the flag.
                logoutState.set(false)
                mLoginInfoLiveData.value = null
                mCurrentInfoLiveData.value = null
            }
        } else {
            if (code == ResultCode.ERROR_CODE_401.code) {
                // On a 401, the account most recently switched to via switchAccountWithCache is
                // removed from the saved account list.
                instance.tpSwitchAccount?.also {
                    instance.delAcountFromCache(it)
                }
            }
            // The login screen receives the code and errorObject as extras.
            TheRouter
                .build("https://router.example/router/native/login")
                .withInt("errorCode", code)
                .withParcelable("errorObject", errorObject)
                .navigation(ActivityLifecycleManager.instance.getCurrentActivity())
            mLoginInfoLiveData.value = null
            mCurrentInfoLiveData.value = null
        }
        // Reached on every path that passed the guard, so the switch target never survives a
        // logout.
        instance.tpSwitchAccount = null
    }

    //尚无用户ID时的临时token
    var tpToken: String? = null

    fun getAccessToken(): String {
        // Uses the session access token when it is non-empty and otherwise falls back to tpToken.
        // Example: after a login response with id 0, setLoginData has blanked accessToken and
        // stored tpToken, so the temporary token is returned. The result is "" when neither is
        // set, never null.
        var token = if (!loginInfoLiveData.value?.accessToken.isNullOrEmpty()) {
            loginInfoLiveData.value?.accessToken
        } else {
            tpToken
        }
        return token ?: ""
    }

    fun getUserId(): Long {
        // Comes from the profile, not the login identity, so it stays 0 until a profile is loaded
        // even while isLogin() is true.
        return currentInfoLiveData.value?.id ?: 0
    }

    fun getNickName(): String? {
        return currentInfoLiveData.value?.nickName
    }

    /**
     * Set by switchAccountWithCache, read by logout for 401 handling, and cleared at the end of
     * every logout that passes the guard.
     */
    var tpSwitchAccount: Long? = null

    fun updateRongToken(token: String) {
        // copy keeps userId and accessToken; when there is no session the value stays null. The
        // persisted record is then updated too, and putLoginCache also refreshes the matching
        // entry in the account list.
        val loginLocalInfo = mLoginInfoLiveData.value?.copy(rongToken = token)
        mLoginInfoLiveData.value = loginLocalInfo
        val infoData = getLoginCache()
        if (infoData != null) {
            infoData.rongCloudToken = token
            putLoginCache(infoData)
        }
    }

    /**
     * 通过缓存中登录数据登录
     */
    fun checkLoginWithCache(): Boolean {
        val infoData = getLoginCache()
        // Only a non-empty access token is required here, which is looser than the isComplete
        // check in preInit.
        return if (infoData != null && !TextUtils.isEmpty(infoData.accessToken)) {
            setLoginData(infoData)
            true
        } else {
            false
        }
    }

    fun switchAccountWithCache(userId: Long) {
        // Does nothing when the list is missing, no entry has the id, or that entry has an empty
        // token. Otherwise the RongIMClient session is ended before the cached record becomes the
        // session.
        val account = getLoginCacheList()
        account?.items?.also {
            it.find { e -> e.id == userId }?.also { info ->
                if (!info.accessToken.isNullOrEmpty()) {
                    RongIMClient.getInstance().logout()
                    setLoginData(info)
                    // A record with id 0 takes the temporary-token branch of setLoginData and is
                    // not recorded as the switch target.
                    if (info.id > 0) {
                        instance.tpSwitchAccount = info.id
                    }
                }
            }
        }
    }

    fun delAcountFromCache(userId: Long) {
        // The account list is written back to Cache even when no entry had the id.
        val account = getLoginCacheList() ?: return
        val items = account.items ?: return
        items.also { e ->
            items.find { it.id == userId }.also {
                e.remove(it)
            }
        }
        Cache.put(LOGIN_CACHE_LIST_KEY, account)
    }

    /**
     * Runs on Main so that setLoginData may write LiveData, and only the blocking network call
     * moves to IO. It returns the new access token, or "" when the request fails.
     */
    suspend fun refreshToken(): String = withContext(Dispatchers.Main) {
        val infoData = getLoginCache()
        // The refresh token comes from the persisted latest-login record, not from the LiveData,
        // so it is null when no record is stored.
        val refreshToken = infoData?.refreshToken
        val result = withContext(Dispatchers.IO) {
            RetrofitService.getMainApiService().refreshToken(
                refreshToken
            ).execute()
        }

        // The call yields a pair: first is the success flag, second the response body. Every login
        // flow reads it the same way.
        val apiResult = result.first
        val data = result.second

        if (apiResult) {
            if (data != null) {
                // The current session's userId replaces the response id. A non-zero id sends
                // setLoginData down the full-session branch rather than the temporary-token one.
                data.id = mLoginInfoLiveData.value?.userId!!
            }
            setLoginData(data!!)
            // The token is returned without waiting for this callback. When the RongCloud token
            // arrives, getRongYunToken has already stored it via updateRongToken, and setLoginData
            // then stores the record once more.
            instance.getRongYunToken {
                if (it != null) {
                    data.rongCloudToken = it
                    setLoginData(data)
                }
            }
            data.accessToken!!
        } else {
            ""
        }
    }

    fun phoneLogin(mobile: String?, verifyCode: String?) {
        // Shared login pattern: the first setLoginData stores the tokens from the login response
        // before getUserInfo runs, and the second stores the record merged with the profile.
        androidScope.launch {
            val loginResult = RetrofitService.getMainApiService().phoneLogin(
                mobile, verifyCode, getInviteCode()
            ).execute()
            val apiResult = loginResult.first
            val data = loginResult.second
            if (!apiResult) {
                logoutState.set(false)
                return@launch
            }
            if (data == null) return@launch
            setLoginData(data)

            // Example: the login returns id 0 with token T, so the first setLoginData only sets
            // tpToken to T. The profile then has id 42, and the second setLoginData stores a
            // session with userId 42 and token T and clears tpToken.
            val userResult = RetrofitService.getMainApiService().getUserInfo().execute()
            if (userResult.first) {
                data.apply {
                    id = userResult.second?.id ?: 0L
                    pic = userResult.second?.avatar
                    nickName = userResult.second?.nickName
                    rongCloudToken = userResult.second?.rongCloudToken?.token ?: ""
                }
                mCurrentInfoLiveData.value = userResult.second
                setLoginData(data)

                // LOGIN_SUCCESS is sent only after both the profile and the session are stored,
                // and the login type is recorded after that.
                DataChangeNotification.instance.notifyValue(IssueKey.LOGIN_SUCCESS, data)
                saveLatestLoginType("SMS_CODE")
            }
            logoutState.set(false)
        }
    }

    fun qqLogin(qqAppId: String, qqToken: String) {
        androidScope.launch {
            val loginResult = RetrofitService.getMainApiService().qqLogin(
                qqAppId, qqToken, getInviteCode()
            ).execute()
            val apiResult = loginResult.first
            val data = loginResult.second
            if (!apiResult) {
                //code 1288 需要先绑定手机号
                if (data?.code == 1288) {
                    // A debug toast only; the bind-phone hand-off below does the actual work.
                    PromptUtils.showDebugToast("去绑定手机号页面")
                    // Instead of a session, a BindPhoneParam of type "QQ" carrying the QQ token is
                    // broadcast, so the bind-phone step has the token it needs.
                    val param = BindPhoneParam().also {
                        it.type = "QQ"
                        it.qqToken = qqToken
                    }
                    DataChangeNotification.instance.notifyValue(IssueKey.ISSUE_BIND_PHONE_LOGIN, param)
                    logoutState.set(false)
                    return@launch
                }

                PromptUtils.showToast(
                    "登录失败"
                )
                logoutState.set(false)
                return@launch
            }
            if (data == null) return@launch
            // From here on the steps match phoneLogin, except that a failed profile fetch shows a
            // toast. The session stored from the login response stays in place.
            setLoginData(data)
            val userResult = RetrofitService.getMainApiService().getUserInfo().execute()
            if (userResult.first) {
                data.apply {
                    id = userResult.second!!.id
                    pic = userResult.second!!.avatar
                    nickName = userResult.second!!.nickName
                    rongCloudToken = userResult.second!!.rongCloudToken?.token ?: ""
                }
                mCurrentInfoLiveData.value = userResult.second
                setLoginData(data)

                DataChangeNotification.instance.notifyValue(IssueKey.LOGIN_SUCCESS, data)
                saveLatestLoginType("QQ")
            } else {
                PromptUtils.showToast(
                    "登录失败"
                )
            }
            logoutState.set(false)
        }
    }

    /**
     * Mirrors qqLogin with type "WEIXIN"; the WeChat token travels as weixinCode in the bind-phone
     * hand-off.
     */
    fun wxLogin(wxAppId: String, wxToken: String) {
        androidScope.launch {
            val loginResult = RetrofitService.getMainApiService().wxLogin(
                wxAppId, wxToken, getInviteCode()
            ).execute()
            val apiResult = loginResult.first
            val data = loginResult.second
            if (!apiResult) {
                //code 1288 需要先绑定手机号
                if (data?.code == 1288) {
                    val param = BindPhoneParam().also {
                        it.type = "WEIXIN"
                        it.weixinCode = wxToken
                    }
                    DataChangeNotification.instance.notifyValue(IssueKey.ISSUE_BIND_PHONE_LOGIN, param)
                    logoutState.set(false)
                    return@launch
                }
                PromptUtils.showToast(
                    "登录失败"
                )
                logoutState.set(false)
                return@launch
            }
            if (data == null) return@launch
            setLoginData(data)
            val userResult = RetrofitService.getMainApiService().getUserInfo().execute()
            if (userResult.first) {
                data.apply {
                    id = userResult.second!!.id
                    pic = userResult.second!!.avatar
                    nickName = userResult.second!!.nickName
                    rongCloudToken = userResult.second!!.rongCloudToken?.token ?: ""
                }
                mCurrentInfoLiveData.value = userResult.second
                setLoginData(data)

                DataChangeNotification.instance.notifyValue(IssueKey.LOGIN_SUCCESS, data)
                saveLatestLoginType("WEIXIN")
            } else {
                PromptUtils.showToast(
                    "登录失败"
                )
            }
            logoutState.set(false)
        }
    }

    /**
     * Completes a login that requires a bound phone by sending the phone, verify code, QQ token
     * and granType together. granType is also saved as the latest login type, and onSuccessCall
     * runs only after LOGIN_SUCCESS has been sent.
     */
    fun bindPhoneQQLogin(
        mobile: String?,
        verifyCode: String?,
        token: String,
        granType: String,
        onSuccessCall: () -> Unit
    ) {
        androidScope.launch {
            val loginResult = RetrofitService.getMainApiService().bindPhoneForQQLogin(
                mobile, verifyCode, "YOUR_QQ_APP_ID", token, getInviteCode(), granType
            ).execute()
            val apiResult = loginResult.first
            val data = loginResult.second
            if (!apiResult) {
                PromptUtils.showToast(
                    "登录失败"
                )
                logoutState.set(false)
                return@launch
            }
            if (data == null) return@launch
            setLoginData(data)

            val userResult = RetrofitService.getMainApiService().getUserInfo().execute()
            if (userResult.first) {
                data.apply {
                    id = userResult.second!!.id
                    pic = userResult.second!!.avatar
                    nickName = userResult.second!!.nickName
                    rongCloudToken = userResult.second!!.rongCloudToken?.token ?: ""
                }
                mCurrentInfoLiveData.value = userResult.second
                setLoginData(data)

                DataChangeNotification.instance.notifyValue(IssueKey.LOGIN_SUCCESS, data)

                saveLatestLoginType(granType)
                onSuccessCall()
            } else {
                PromptUtils.showToast(
                    "登录失败"
                )
            }
            logoutState.set(false)
        }
    }

    /**
     * Same steps as bindPhoneQQLogin for WeChat, except that this flow does not call
     * saveLatestLoginType.
     */
    fun bindPhoneWeiXinLogin(
        mobile: String?,
        verifyCode: String?,
        code: String,
        granType: String,
        onSuccessCall: () -> Unit
    ) {
        androidScope.launch {
            val loginResult = RetrofitService.getMainApiService().bindPhoneForWeixinLogin(
                mobile, verifyCode, "YOUR_WX_APP_ID", code, getInviteCode(), granType
            ).execute()
            val apiResult = loginResult.first
            val data = loginResult.second
            if (!apiResult) {
                PromptUtils.showToast(
                    "登录失败"
                )
                logoutState.set(false)
                return@launch
            }
            if (data == null) return@launch
            setLoginData(data)

            val userResult = RetrofitService.getMainApiService().getUserInfo().execute()
            if (userResult.first) {
                data.apply {
                    id = userResult.second!!.id
                    pic = userResult.second!!.avatar
                    nickName = userResult.second!!.nickName
                    rongCloudToken = userResult.second!!.rongCloudToken?.token ?: ""
                }
                mCurrentInfoLiveData.value = userResult.second
                setLoginData(data)

                DataChangeNotification.instance.notifyValue(IssueKey.LOGIN_SUCCESS, data)
                onSuccessCall()
            } else {
                PromptUtils.showToast(
                    "登录失败"
                )
            }
            logoutState.set(false)
        }
    }

    fun getUserInfo(onGetRet: (() -> Unit)? = null) {
        // The callback runs on success, failure and discarded results alike; the profile itself is
        // dropped.
        getUserInfoResult {
            onGetRet?.let { callback -> callback() }
        }
    }

    fun getUserInfoResult(onResult:(result:TFCurrentUserData?)->Unit) {
        // Captured before the request so the response can be checked against both the account at
        // send time and the account at arrival.
        var userId = loginId()
        RetrofitService.getMainApiService().getUserInfo()
            .enqueue(object : RequestCallback<TFCurrentUserData> {

                override fun onRequestSuccess(result: TFCurrentUserData?) {
                    var data = result;
                    var newUserId = loginId();
                    // 只接受仍属于发起请求时登录账号的结果
                    if (!(userId>0&&newUserId==userId&&data!=null&&data.id==userId)){
                        // Example: the request is sent for user 42 and the session switches to 57
                        // before it returns, so 57 ≠ 42 and the profile is discarded. A profile is
                        // also discarded when no one was logged in or its id differs from 42.
                        data = null;
                    }
                    if (data != null) {
                        mCurrentInfoLiveData.value = data
                    }
                    // Both discarded and missing profiles reach the caller as null, so null does
                    // not tell them apart.
                    onResult(data)
                }

                override fun onRequestFailure(result: TFCurrentUserData?) {
                    onResult(null)
                }
            })
    }

    /**
     * On success with a token, updateRongToken stores it in the session and the persisted record
     * before the callback runs. A success without a token never calls the callback, while a
     * failure calls it with null.
     */
    fun getRongYunToken(onGetRet: ((String?) -> Unit)? = null) {
        RetrofitService.getMainApiService().getRongYunToken()
            .enqueue(object : RequestCallback<RongTokenResult> {
                override fun onRequestSuccess(result: RongTokenResult?) {
                    val tk = result?.token
                    if (result != null && tk != null) {
                        instance.updateRongToken(tk)
                        onGetRet?.let { callback -> callback(tk) }
                    }
                }

                override fun onRequestFailure(result: RongTokenResult?) {
                    onGetRet?.let { callback -> callback(null) }
                }
            })
    }

    //id为0时只保留临时token
    private fun setLoginData(loginResult: TFLoginResultData) {
        // A non-zero id starts a full session: the record is persisted as the latest login and
        // added to the account list, crash reports are tagged with the id, the LiveData gets a new
        // value and tpToken is cleared. accessToken must be non-null on this path.
        if (loginResult.id != 0L) {
            putLoginCache(loginResult)
            CrashReport.setUserId(loginResult.id.toString())
            mLoginInfoLiveData.value = LoginLocalInfo(
                userId = loginResult.id,
                accessToken = loginResult.accessToken!!,
                rongToken = loginResult.rongCloudToken
            )
            tpToken = null
        } else {
            // The existing session object is changed in place rather than replaced, so LiveData
            // observers are not notified. The token is kept only as tpToken, and the persisted
            // caches are left untouched.
            if (loginResult.id == 0L && !loginResult.accessToken.isNullOrEmpty()) {
                mLoginInfoLiveData.value?.accessToken = ""
                mLoginInfoLiveData.value?.userId = 0L
                mLoginInfoLiveData.value?.rongToken = ""
                tpToken = loginResult.accessToken
            } else {
                // An id of 0 without a token only clears tpToken; the session object is left as it
                // is.
                tpToken = null
            }
        }
    }

    /**
     * The same key names the latest-login record in both Cache and SharedPreferences.
     */
    private val LOGIN_CACHE_KEY = "tf_login_cache_key"
    private val LOGIN_CACHE_LIST_KEY = "tf_login_cache_key_list"

    fun getLoginCache(): TFLoginResultData? {
        // Cache is read first. When it has nothing, the JSON copy in SharedPreferences is parsed,
        // and a parse failure is printed and yields null. The parsed fallback is not written back
        // to Cache.
        val infoData = Cache.get(LOGIN_CACHE_KEY, TFLoginResultData::class.java)
        if (infoData == null) {
            try {
                val json = Preferences.getSharedPreferences()
                    .getString(LOGIN_CACHE_KEY, "")
                if (!json.isNullOrEmpty()) {
                    return TFLoginResultData(JSONObject(json))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return infoData
    }

    private fun putLoginCache(data: TFLoginResultData) {
        // Writes the record to both stores, then upserts it into the account list. An entry with
        // the same id is removed and the new one appended, so the list ends in last-login order.
        // Example: [7, 9] with a login as 7 becomes [9, 7].
        Cache.put(LOGIN_CACHE_KEY, data)
        val json = data.serial()
        Preferences.getSharedPreferences().edit()
            .putString(LOGIN_CACHE_KEY, json.toString()).apply()

        val account = getLoginCacheList()
        if (account != null) {
            val count = account.items?.count { it.id == data.id } ?: 0
            if (count > 0) {
                val index = account.items?.indexOfFirst { it.id == data.id } ?: -1
                if (index >= 0) {
                    account.items?.removeAt(index)
                }
                account.items?.add(data)
            } else {
                if (account.items == null) {
                    account.items = arrayListOf()
                }
                account.items?.add(data)
            }
            Cache.put(LOGIN_CACHE_LIST_KEY, account)
        } else {
            // When no account list exists yet, one holding only this record is built from JSON.
            val newData = JSONObject().also {
                val array = JSONArray()
                array.put(data.serial())
                it.put("items", array)
            }
            Cache.put(LOGIN_CACHE_LIST_KEY, TFLoginResultDataList(newData))
        }
    }


    private fun removeLoginCache() {
        // Only the latest-login record is removed; the account list stays available to
        // switchAccountWithCache.
        Cache.remove(LOGIN_CACHE_KEY)
       Preferences.getSharedPreferences().edit().remove(LOGIN_CACHE_KEY).apply()
    }

    fun getLoginCacheList(): TFLoginResultDataList? {
        // Read from Cache only, with no SharedPreferences fallback as getLoginCache has.
        return Cache.get(LOGIN_CACHE_LIST_KEY, TFLoginResultDataList::class.java)
    }

    /**
     * SharedPreferences key for the value written by saveLatestLoginType, which the login flows
     * pass "SMS_CODE", "QQ", "WEIXIN" or the bind-phone granType.
     */
    private val LAST_LOGIN_TYPE = "tf_latest_login_type"

    //记录上次登录类型 SMS_CODE QQ WEIXIN
    public fun saveLatestLoginType(type: String) {
        Preferences.getSharedPreferences().edit()
            .putString(LAST_LOGIN_TYPE, type).apply()
    }

    public fun getLatestLoginType(): String? {
        // Returns "" rather than null when nothing has been saved.
        return Preferences.getSharedPreferences().getString(LAST_LOGIN_TYPE, "")
    }

    //请求定位
    private suspend fun requestLocation(): Map<String, Any> {
        // The XXPermissions check on the two location permissions decides between returning at
        // once and suspending.
        if (!XXPermissions.isGranted(
                BaseApp.instance,
                Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION
            )
        ) {
            return mapOf()
        }else {
            return suspendCoroutine { it.resume(mapOf()) }
        }
    }
}
