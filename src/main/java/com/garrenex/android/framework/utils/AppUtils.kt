/*
 * Provides process, version, channel and screen helpers backed by the application instance. The
 * process name, version name and channel are each cached in a file-level variable after the first
 * non-empty result, so later calls skip the lookups. An empty result is not cached and is looked
 * up again on the next call. The channel is also saved in preferences, so it survives restarts.
 */
package com.garrenex.android.framework.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.repo.local.Preferences
import com.meituan.android.walle.WalleChannelReader
import java.io.BufferedReader
import java.io.FileReader

private var pkgName = ""
private var versionName = ""

/**
 * The main process is the one whose name equals the package name.
 */
fun isMainProcess(context: Context): Boolean {
    val curName = getCurrentProcessName(context)
    return curName == context.packageName
}

fun getCurrentProcessName(context: Context): String {
    // pkgName holds the current process name. The three lookups below are tried in order, and the
    // first non-empty result is kept.
    if (pkgName.isNotEmpty()) return pkgName

    //1)通过Application的API获取当前进程名
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()?.let {
            if (it.isNotEmpty()) {
                pkgName = it
                return pkgName
            }
        }
    }

    //2)通过ActivityManager获取当前进程名
    try {
        val pid = android.os.Process.myPid()
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses can be null. The resulting exception lands in the catch, and the
        // code falls through to the next lookup.
        mActivityManager.runningAppProcesses.forEach {
            if (it.pid == pid) {
                pkgName = it.processName
                return pkgName
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    //3)读"/proc/"+pid+"/cmdline"获取当前进程名
    try {
        BufferedReader(FileReader("/proc/" + android.os.Process.myPid() + "/cmdline")).use {
            pkgName = it.readLine()?.run { if (this.isNullOrEmpty()) "" else this.trim() } ?: ""
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    return pkgName
}

fun isTestConnection(): Boolean {
    return AppConnection.TEST == AppConnection.getAppConnection()
}

fun getAppVersionName(): String {
    if (versionName.isNotEmpty()) return versionName

    try {
        val packageInfo = BaseApp.instance.packageManager.getPackageInfo(BaseApp.instance.packageName, 0)
        versionName = packageInfo.versionName
    } catch (e: Exception) {
        LogUtils.e("Constant", "getAppVersionName: ", e)
    }

    return versionName
}

fun getAppVersionNameAbout(): String {
    return if (isTestApp()) getAppVersionName() + "+12072109"
    else {
        getAppVersionName()
    }
}

fun getAppVersionNameFull() =
        StringBuilder("1020").run {
            if (isTestApp()) {
                append(".0")
                if (isTestConnection()) append(".0")
                else append(".1")
            }
            append(".12072109")
            this
        }.toString()

@get:JvmName("channelValue") @set:JvmName("channelValue") var channel = ""

/**
 * 设置并存储渠道号
 * @param qd 渠道号
 */
fun setChannel(qd: String) {
    channel = qd
    Preferences.getSharedPreferences().edit()
            .putString("CHANNEL_LOCAL", channel)
            .apply()
}

/**
 * 获取渠道号
 */
fun getChannel(): String {
    // Lookup order is memory, then the saved preference, then the channel read from the installed
    // package, then a fixed default.
    if (channel.isNotEmpty()) return channel

    try {
        Preferences.getSharedPreferences()
                .getString("CHANNEL_LOCAL", "")?.let {
                    if (it.isNotEmpty()) {
                        channel = it
                        return channel
                    }
                }

        val businessChannel = getBusinessChannel()
        if (!businessChannel.isNullOrEmpty()) {
            channel = businessChannel
            Preferences.getSharedPreferences().edit()
                    .putString("CHANNEL_LOCAL", businessChannel)
                    .apply()
        } else {
            // The default is kept only in memory and is never saved, so a fresh process reads the
            // package channel again.
            channel = "qd_default"
        }
    } catch (e: Exception) {
        // After an exception, whatever channel already holds is returned, which may be empty.
        LogUtils.e("Constant", "getChannel: ", e)
    }

    return channel
}

/**
 * 从渠道表中获取包对应的渠道号
 * @return String
 */
private fun getBusinessChannel(): String? {
    val channel: String? = WalleChannelReader.getChannel(BaseApp.instance)
    return if (channel.isNullOrEmpty()) null else channel
}

/**
 * 获取屏幕高
 * @return int
 */
fun getScreenHeight(): Int {
    return BaseApp.instance.resources.displayMetrics.heightPixels
}

/**
 * 获取屏幕宽
 * @return int
 */
fun getScreenWidth(): Int {
    return BaseApp.instance.resources.displayMetrics.widthPixels
}

/**
 * 是否是测试包
 */
fun isTestApp(): Boolean {
    // This always returns false, so every test-only branch here and in RetrofitService is skipped.
    return false
}
