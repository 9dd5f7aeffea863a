/*
 * The application for the framework tests while the manifest's App is not in the build: BaseApp
 * as it is, so storage, logging and the restored login run as at a real start. It points the app
 * at the backend stand-in before anything reads app.url. Beside it, the helpers the tests share.
 */
package com.garrenex.android.framework

import android.os.Looper
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.backend.BackendServer
import org.robolectric.Shadows.shadowOf

class FrameworkTestApp : BaseApp() {
    override fun onCreate() {
        BackendServer.startForApp()
        super.onCreate()
    }
}

/**
 * Runs the main looper (where the app's callbacks land) until the condition holds, for at most
 * ten seconds.
 */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Asks the backend for an SMS code, as the login screen does, and returns the code sent. */
fun smsCode(phone: String): String {
    var sent = false
    RetrofitService.getMainApiService().getSmsCode(phone, "login").enqueue(object : RequestCallback<BaseResult> {
        override fun onRequestSuccess(result: BaseResult?) { sent = true }
        override fun onRequestFailure(result: BaseResult?) {}
    })
    awaitMain { sent }
    return BackendServer.smsCode(phone)!!
}

/** Logs in with phone and SMS code, as the phone login screen does. */
fun phoneLogin(phone: String) {
    val tf = TFLoginInfoManager.instance
    tf.phoneLogin(phone, smsCode(phone))
    awaitMain { tf.isLogin() && tf.getUserId() > 0 }
}
