/*
 * Declares startup tasks that the router's flow-task system runs after the task named
 * agree_init_task finishes. Each annotated top-level function is one task, marked as sync or
 * async. The tasks set up the Tencent login SDK, the X5 web view, the SVGA player with its HTTP
 * cache, and crash reporting. Async tasks share only that dependency, so nothing orders them
 * against each other.
 */
package com.garrenex.android.framework.common.init

import android.content.Context
import android.net.http.HttpResponseCache
import android.os.Build
import android.widget.TextView
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.getAppVersionNameFull
import com.garrenex.android.framework.utils.getChannel
import com.garrenex.android.framework.utils.getCurrentProcessName
import com.garrenex.android.framework.utils.isMainProcess
import com.garrenex.android.framework.utils.isTestApp
import com.opensource.svgaplayer.SVGAParser
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.utils.TbsLogClient
import com.tencent.tauth.Tencent
import com.therouter.app.flowtask.lifecycle.FlowTask
import java.io.File
import java.util.HashMap

/**
 * 应用初始化任务
 */

/**
 * 初始化设备信息
 */
@FlowTask(dependsOn = "agree_init_task", async = false, taskName = "initDeviceId")
fun initDeviceId(context: Context) {
    LogUtils.d("Init", "initDeviceId")
    // Tells the Tencent SDK that permission is granted, passing Build.MODEL as the device model.
    Tencent.setIsPermissionGranted(true, Build.MODEL)
}

/**
 * 初始化腾讯x5浏览器
 */
@FlowTask(dependsOn = "agree_init_task", async = true, taskName = "initX5WebView")
fun initX5WebView(context: Context) {
    LogUtils.d("Init", "initX5WebView")
    // From API 28, processes cannot share a WebView data directory. Every process whose name
    // differs from the package name, which means every process other than the main one, therefore
    // gets its own suffix.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val processName = getCurrentProcessName(context)
        if (context.packageName != processName) {
            WebView.setDataDirectorySuffix(processName)
        }
    }

    // Every method of this log client does nothing, which silences X5 SDK logging.
    QbSdk.setTbsLogClient(object : TbsLogClient(context) {
        override fun writeLog(s: String) {}
        override fun writeLogToDisk() {}
        override fun d(s: String, s1: String) {}
        override fun w(s: String, s1: String) {}
        override fun e(s: String, s1: String) {}
        override fun i(s: String, s1: String) {}
        override fun v(s: String, s1: String) {}
        override fun setLogView(textView: TextView) {}
        override fun showLog(s: String) {}
    })

    // On hardware whose name contains qcom, the system WebView is forced instead of the X5 core.
    if (Build.HARDWARE.contains("qcom")) {
        QbSdk.forceSysWebView()
    }

    // Allows the X5 core to download over mobile data, then starts initialisation with callbacks
    // that ignore the outcome.
    QbSdk.setDownloadWithoutWifi(true)
    QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {
        }

        /**
         * 预初始化结束
         *
         * @param b 是否X5内核加载成功，如果为false表示使用系统内核
         */
        override fun onViewInitFinished(b: Boolean) {
        }
    })

    val map: MutableMap<String, Any> = HashMap()
    map["use_speedy_classloader"] = true
    map["use_dexloader_service"] = true
    QbSdk.initTbsSettings(map)
}

/**
 * 初始化svga
 */
@FlowTask(dependsOn = "agree_init_task", async = true, taskName = "initSvga")
fun initSvga(context: Context) {
    // SVGA parsing runs on the shared thread pool, and the parser is bound to the application
    // context rather than a caller's context.
    SVGAParser.setThreadPoolExecutor(ThreadManager.getInstance().threadPool)
    SVGAParser.shareParser().init(context.applicationContext)
    try {
        val httpCacheDir = File(context.cacheDir, "http")
        // 128L * 1024 * 1024 = 134,217,728 bytes (128 MiB) under cacheDir/http. If install throws,
        // the error is only logged and the task still completes.
        val httpCacheSize = 128L * 1024 * 1024
        HttpResponseCache.install(httpCacheDir, httpCacheSize)
    } catch (e: Exception) {
        LogUtils.e("initSvga", "setCache", e)
    }
}

/**
 * 初始化腾讯bugly
 */
@FlowTask(dependsOn = "agree_init_task", async = false, taskName = "initBugly")
fun initBugly(context: Context) {
    val userStrategy = CrashReport.UserStrategy(context)
    userStrategy.deviceModel = Build.MODEL //设置bugly的手机型号
    userStrategy.appChannel = getChannel()
    userStrategy.appVersion = getAppVersionNameFull()
    userStrategy.enableCatchAnrTrace = false //anr 不采集堆栈信息
    userStrategy.isEnableRecordAnrMainStack = true
    userStrategy.isEnableNativeCrashMonitor = false
    userStrategy.isEnableANRCrashMonitor = true
    // Only the main process is set to upload, although every process still initialises Bugly.
    userStrategy.isUploadProcess = isMainProcess(context)
    userStrategy.setCrashHandleCallback(BuglyCrashCallback())
    CrashReport.initCrashReport(context, Constant.BUGLY_APP_ID, isTestApp(), userStrategy)
    CrashReport.setIsDevelopmentDevice(context, isTestApp())
    CrashReport.setAllThreadStackEnable(context, true, false);
    val userId = TFLoginInfoManager.loginId()
    // A login id of zero or less counts as not logged in, so no user id is attached.
    if (userId > 0) {
        CrashReport.setUserId(userId.toString())
    }
}

/**
 * 初始化一键登录
 */
@FlowTask(dependsOn = "agree_init_task", async = false, taskName = "initOneLogin")
fun initOneLogin(context: Context) {
}

/**
 * 初始化OpenInstall
 */
@FlowTask(dependsOn = "agree_init_task", async = false, taskName = "initOpenInstall")
fun initOpenInstall(context: Context) {
}
