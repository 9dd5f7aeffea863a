/*
 * Application base that stores itself as the global instance and, outside the restart helper
 * process, sets up storage, logging and toasts in every process, while login and install pre-init
 * run only in the main process through an overridable hook.
 */
package com.garrenex.android.framework

import android.app.Application
import android.content.Context
import com.fm.openinstall.OpenInstall
import com.hjq.toast.Toaster
import com.jakewharton.processphoenix.ProcessPhoenix
import com.garrenex.android.framework.common.init.AppToastStyle
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.isMainProcess
import com.garrenex.android.framework.utils.isTestApp
import com.tencent.mmkv.MMKV

abstract class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before the restart check so that instance works in every process.
        mInstance = this
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            // 如果是重启进程，不执行 init
            return
        }
        MMKV.initialize(this)
        // debug
        LogUtils.init(this)
        // 初始化 Toaster
        Toaster.setDebugMode(isTestApp())
        Toaster.init(this, AppToastStyle())
        if (isMainProcess(this)) {
            initMainProcess()
        }
    }

    companion object {
        /**
         * Reading instance before onCreate has run throws, since it is lateinit.
         */
        private lateinit var mInstance: BaseApp

        @get:JvmName("instance")
        val instance: BaseApp
            get() = mInstance
        @JvmStatic fun getInstance() = instance
    }

    protected open fun initMainProcess() {
        TFLoginInfoManager.instance.preInit()
        // 关闭序列号功能
        OpenInstall.serialEnabled(false)
        OpenInstall.preInit(this)
    }

}
