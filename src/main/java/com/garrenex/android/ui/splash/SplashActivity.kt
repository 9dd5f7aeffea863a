/*
 * Decides at launcher start whether this screen should finish at once or run the startup flow:
 * privacy consent, server environment choice, config sync, then routing to the main or login
 * screen. Launches that bring an already running task to the front only read OpenInstall wake-up
 * data (channel, invite code, room to jump to) and then finish. onCreate registers for
 * SPLASH_PAGE_RESULT before calling checkConnection, and onDataChanged reacts to that result by
 * requesting install data and calling toPage. Install and wake-up replies are parsed the same way,
 * and wake-up hands control back through mRetCall, which getWakeUp stores before each request.
 */
package com.garrenex.android.ui.splash

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.App
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.utils.AppConnection
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.isTestApp
import com.garrenex.android.framework.utils.setChannel
import com.garrenex.android.helper.initSensorData
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.splash.view.PrivacyDialog
import com.garrenex.android.ui.splash.view.PrivacySecondDialog
import com.garrenex.android.utils.JumpUtil
import com.garrenex.android.view.widget.SimpleMessageDialog
import com.therouter.TheRouter
import kotlinx.coroutines.delay
import org.json.JSONObject

class SplashActivity : AppCompatActivity(), OnDataChangeObserver {

    /**
     * Continuation run by wakeUpAdapter after a reply; getWakeUp overwrites it on each call, so
     * only the latest caller's block runs.
     */
    private var mRetCall: (() -> Unit)? = null

    /**
     * One adapter is shared by every wake-up request, so each request's follow-up step comes from
     * mRetCall rather than from the adapter itself.
     */
    var wakeUpAdapter: AppWakeUpAdapter = object : AppWakeUpAdapter() {
        /**
         * 正常获取到OpenInstall服务器返回的填装数据，在该回调中处理
         */
        override fun onWakeUp(appData: AppData) {
            // AppData类的getData方法代表填装数据
            Log.d("OpenInstall", "getWakeUp : wakeupData = $appData")
            val bindData: String = appData.data
            LogUtils.i("cceecc", "bindData=$bindData")

            // An empty payload skips parsing, but the callback at the end still runs.
            if (bindData.isNotEmpty()) {
                val jsonObject = JSONObject(bindData)
                // Missing keys give an empty string or 0, which the checks below skip, so a
                // payload may carry any subset of inviteCode, qd and roomId.
                val inviteCode = jsonObject.optString("inviteCode")
                val qd = jsonObject.optString("qd")
                val roomId = jsonObject.optLong("roomId")

                if (!qd.isNullOrEmpty()) {
                    setChannel(qd)
                }
                if (!inviteCode.isNullOrEmpty()) {
                    // Unlike install handling, a wake-up invite code replaces any code already
                    // stored.
                    TFLoginInfoManager.inviteCode = inviteCode
                    Log.d("OpenInstall", "1111inviteCode = ${TFLoginInfoManager.inviteCode}")
                }
                // Only a positive id is stored for the later room jump; for example a missing
                // roomId gives 0 and leaves the stored id as it was.
                if (roomId > 0) {
                    JumpUtil.needSkipRoomId = roomId
                    PromptUtils.showDebugToast("skipRoomId=${JumpUtil.needSkipRoomId}")
                }
            }
            // Runs whether or not the payload had data, so the callers' finish() always follows a
            // reply.
            mRetCall?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkClearNotification()

        // 从桌面图标启动的情况
        var isThirdResume = false
        // Counts as an icon launch only with MAIN action, LAUNCHER category and no data URI, so
        // deep links are excluded.
        if (intent.action == Intent.ACTION_MAIN && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.data == null) {
            isThirdResume = true
        }

        // A launch is normal only when this activity is the task root and the intent lacks
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT; tapping the icon while the app sits in the background
        // sets that flag, making this false.
        var isNormalLaunch = true // 是否正常启动app
        if (isTaskRoot) {
            if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
                isNormalLaunch = true
            } else {
                isNormalLaunch = false
            }
        } else {
            isNormalLaunch = false
        }

        if (isThirdResume && !isNormalLaunch) {// 应用已在运行时从桌面图标启动，不再走SplashActivity
            finish()
            return
        }
        // With MainActivity alive and post-consent init done, the callback finishes and posts
        // ISSUE_KEY_CHECK_SKIP_ROOM when this is not the task root or the task was brought to
        // front; a task-root launch without that flag does nothing in the callback.
        if (ActivityLifecycleManager.getInstance().isHasActivity(MainActivity::class.java) &&
            App.getInstance().hasRunAgreeInitTask
        ) {// 在主页重新打开app时，只获取唤醒参数
            getWakeUp {
                if (!isTaskRoot) {
                    finish()
                    DataChangeNotification.getInstance()
                        .notifyValue(IssueKey.ISSUE_KEY_CHECK_SKIP_ROOM)
                    return@getWakeUp
                }

                if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                    finish()
                    DataChangeNotification.getInstance()
                        .notifyValue(IssueKey.ISSUE_KEY_CHECK_SKIP_ROOM)
                }
            }
        } else {
            // Not task root: wake-up data is read only when post-consent init has run, and the
            // return skips the UI setup and observer registration below.
            if (!isTaskRoot) {
                if (App.getInstance().hasRunAgreeInitTask) {
                    // 需要获取带参数跳转，跳到指定位置
                    getWakeUp {
                        finish()
                    }
                } else {
                    finish()
                }
                return
            }

            // Same handling when an existing task was brought to front.
            if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                if (App.getInstance().hasRunAgreeInitTask) {
                    // 需要获取带参数跳转，跳到指定位置
                    getWakeUp {
                        finish()
                    }
                } else {
                    finish()
                }
                return
            }

            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .navigationBarColor("#FFAAFF")
                .init()
            // Registering here, before checkConnection runs, lets a SPLASH_PAGE_RESULT posted
            // afterwards reach onDataChanged.
            DataChangeNotification.getInstance().addObserver(IssueKey.SPLASH_PAGE_RESULT, this)
            LogUtils.i("Init", "SplashActivity->onCreate:" + Constant.appUserPrivacyAgree + ",," + App.getInstance().hasRunAgreeInitTask)
            // Three paths: no consent yet shows the privacy dialog; consent given but init not run
            // goes to checkConnection(false); init already run navigates directly.
            if (!App.getInstance().hasRunAgreeInitTask) {
                if (!Constant.appUserPrivacyAgree) {
                    showAgreeDialog()
                } else {
                    checkConnection(false)
                }
            } else {
                toPage()
            }
        }
    }

    // 首次获取OpenInstall安装参数，已获取过则只获取唤醒参数
    private fun checkInstall(onRet: (() -> Unit)?) {
        // The flag is set only inside onInstall, so if no install reply arrives the next launch
        // asks again; once set, only wake-up data is requested.
        val openinstall_get = Preferences.sharedPreferences.getBoolean("tf_openinstall_get", false)
        if (!openinstall_get) {
            // launchWhenResumed suspends the block until the activity is resumed; after init, the
            // request waits 200 ms.
            lifecycleScope.launchWhenResumed {
                OpenInstall.clipBoardEnabled(false)
                OpenInstall.init(App.getInstance())
                LogUtils.i("OpenInstall", "OpenInstall.getInstall()")
                delay(200)
                OpenInstall.getInstall(object : AppInstallAdapter() {
                    /**
                     * 正常获取到OpenInstall服务器返回的填装数据，在该回调中处理
                     */
                    override fun onInstall(appData: AppData) {
                        Log.d("OpenInstall", "getInstall : installData = $appData")
                        val bindData: String = appData.data
                        val editor = Preferences.sharedPreferences.edit()
                        editor.putBoolean("tf_openinstall_get", true).apply()
                        if (bindData.isNotEmpty()) {
                            val jsonObject = JSONObject(bindData)
                            val inviteCode = jsonObject.optString("inviteCode")
                            val qd = jsonObject.optString("qd")
                            val roomId = jsonObject.optLong("roomId")

                            if (!qd.isNullOrEmpty()) {
                                setChannel(qd)
                            }
                            if (!inviteCode.isNullOrEmpty()) {
                                val inviteCodeCache = TFLoginInfoManager.inviteCode
                                // An invite code already stored is kept; install data only fills
                                // it when it is empty.
                                if (inviteCodeCache.isNullOrEmpty()) {
                                    TFLoginInfoManager.inviteCode = inviteCode
                                    Log.d(
                                        "OpenInstall",
                                        "inviteCode = ${TFLoginInfoManager.inviteCode}"
                                    )
                                } else {
                                    Log.d(
                                        "OpenInstall",
                                        "已经存在了TFLoginInfoManager.inviteCode=${TFLoginInfoManager.inviteCode}, inviteCode=$inviteCode"
                                    )
                                }
                            }
                            if (roomId > 0) {
                                JumpUtil.needSkipRoomId = roomId
                                PromptUtils.showDebugToast("skipRoomId=${JumpUtil.needSkipRoomId}")
                            }
                        }
                        // onDataChanged passes null here, so the navigation there does not wait
                        // for this reply.
                        onRet?.invoke()
                    }
                })
            }
        } else {
            getWakeUp {
                onRet?.invoke()
            }
        }
    }

    private fun getWakeUp(retCall: () -> Unit) {
        // Stores the callback where wakeUpAdapter will find it, so it must be set before the
        // request below is sent.
        retCall.apply { mRetCall = this }

        lifecycleScope.launchWhenResumed {
            OpenInstall.clipBoardEnabled(false)
            OpenInstall.init(App.getInstance())
            LogUtils.i("OpenInstall", "getWakeUp()")
            delay(200)
            OpenInstall.getWakeUp(intent, wakeUpAdapter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also runs on the early-finish paths that never added the observer.
        DataChangeNotification.getInstance().removeObserver(this)
    }

    private fun showAgreeDialog() {
        // Accepting in either dialog sets the consent flag and calls checkConnection(true);
        // declining both kills the process.
        val dialog = PrivacyDialog(this) { isOk ->
            if (isOk) {
                Constant.appUserPrivacyAgree = true
                checkConnection(firstAgree = true)
            } else {
                val secondDialog = PrivacySecondDialog(this) {
                    if (it) {
                        Constant.appUserPrivacyAgree = true
                        checkConnection(firstAgree = true)
                    } else {
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }
                }
                secondDialog.show()
            }
        }
        dialog.show()
    }

    /**
     * firstAgree is true right after consent: the environment is always set, by a non-cancelable
     * picker in test builds or to PROD otherwise, then config sync and analytics init run. With
     * false, only a test build whose environment is not yet set gets the picker; otherwise nothing
     * happens here.
     */
    fun checkConnection(firstAgree: Boolean) {
        if (firstAgree) {
            if (isTestApp()) {
                AlertDialog.Builder(this)
                    .setTitle("选择连接服务器")
                    .setItems(AppConnection.values().map { it.text }.toTypedArray()) { di, which ->
                        di.dismiss()
                        // which is the tapped row index, matching the order of
                        // AppConnection.values() used to build the list.
                        AppConnection.setAppConnection(AppConnection.parse(which))
                        NacosManager.syncConfig()
                        initSensorData(this)
                    }
                    .setCancelable(false)
                    .create()
                    .show()
            } else {
                // 非调试包强制使用生产环境，先创建神策的配置
                AppConnection.setAppConnection(AppConnection.PROD)
                NacosManager.syncConfig()
                initSensorData(this)
            }
        } else {
            if (isTestApp()) {
                if (!AppConnection.checkInit()) {
                    AlertDialog.Builder(this)
                        .setTitle("选择连接服务器")
                        .setItems(AppConnection.values().map { it.text }.toTypedArray()) { di, which ->
                            di.dismiss()
                            AppConnection.setAppConnection(AppConnection.parse(which))
                            NacosManager.syncConfig()
                            initSensorData(this)
                        }
                        .setCancelable(false)
                        .create()
                        .show()
                }
            }
        }
    }

    private fun toPage() {
        // A live session or one restored from cache goes to MainActivity with this intent's extras
        // copied, so deep-link parameters travel along; otherwise the login route opens.
        if (TFLoginInfoManager.getInstance().isLogin) {
            val intent =
                Intent().apply { putExtras(this@SplashActivity.intent) }.setClass(this, MainActivity::class.java)
            TheRouter.build(intent).navigation(this)
        } else {
            if (TFLoginInfoManager.getInstance().checkLoginWithCache()) {
                val intent =
                    Intent().apply { putExtras(this@SplashActivity.intent) }.setClass(this, MainActivity::class.java)
                TheRouter.build(intent).navigation(this)
            } else {
                TheRouter.build("https://router.example/router/native/login").navigation(this)
            }
        }
        // Runs on every path, so the splash never stays in the back stack.
        finish()
    }

    private fun showConfigErrorDialog() {
        // The dialog cannot be dismissed, and its only button kills the process, so a config
        // failure ends the app.
        SimpleMessageDialog.Builder(this)
            .setTitle("配置错误")
            .setMessage("配置获取失败，请检查网络后重试！")
            .setPositiveButton("确定") { _, _ ->
                android.os.Process.killProcess(android.os.Process.myPid())
            }
            .setCancelable(false)
            .build()
            .show()
    }

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        when (issue) {
            IssueKey.SPLASH_PAGE_RESULT -> {
                LogUtils.i("eeccee", "onDataChanged->" + o)
                // Only a Boolean true counts as success; null, false or any other object shows the
                // error dialog.
                if (o != null && o == true) {
                    checkInstall(null)
                    // The install request and navigation run independently, with navigation after
                    // 800 ms whether or not the install reply has arrived.
                    Handler().postDelayed({
                        toPage()
                    }, 800)
                } else {
                    showConfigErrorDialog()
                }
            }
            else -> {}
        }
    }

    /**
     * Only intents whose data URI uses the "rong" scheme clear all notifications; a missing URI or
     * any other scheme leaves them in place.
     */
    private fun checkClearNotification() {
        val scheme = intent.data?.scheme
        if (scheme.isNullOrEmpty()) {
            return
        }
        if (scheme == "rong") {
            // The safe cast returns quietly if the service is not a NotificationManager.
            val notification = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return
            notification.cancelAll()
        }
    }
}
