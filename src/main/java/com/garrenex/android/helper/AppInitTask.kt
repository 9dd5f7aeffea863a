/*
 * Registers startup tasks with TheRouter's flow-task scheduler, each running only after the task
 * named in its dependsOn. initAppInitAction follows router initialization: it installs the route
 * and flint sync interceptors, then syncs remote config only if the user has accepted the privacy
 * terms. The remaining tasks wait for "agree_init_task" and register the dialog action
 * interceptors or start the IM, call/video and beauty-render SDKs.
 */
package com.garrenex.android.helper

import android.content.Context
import com.faceunity.nama.FURenderer
import com.garrenex.android.App
import com.garrenex.android.framework.common.init.TheRouterInterceptor
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.utils.AppConnection
import com.garrenex.android.framework.utils.isTestApp
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.helper.action.FlintSyncInitAction
import com.garrenex.android.helper.action.ShowOpenVipDialogAction
import com.garrenex.android.helper.action.ShowRealPersonAuthGuideDialogAction
import com.garrenex.android.helper.action.ShowSocialCreditScoreLowLimitDialogAction
import com.garrenex.android.helper.action.ShowUnifyPayDialogAction
import com.garrenex.android.im.RongHelper
import com.garrenex.android.rtc.zego.ZegoExpressWrapper
import com.garrenex.android.tfrtc.RoomVideoManager
import com.therouter.TheRouter
import com.therouter.app.flowtask.lifecycle.FlowTask
import com.therouter.router.setRouterInterceptor

@FlowTask(
    taskName = "initAppInitAction",
    dependsOn = "TheRouter_Initialization",
    async = false
)
fun initAppInitAction(context: Context) {
    // The route interceptor and flint action are installed before the privacy check, so they are
    // present whether or not the user has agreed.
    setRouterInterceptor(TheRouterInterceptor())
    TheRouter.addActionInterceptor("flint_sync_action", FlintSyncInitAction())

    val userPrivacyAgree = Constant.getAppUserPrivacyAgree()

    LogUtils.i(
        "AppInitTask",
        "initAppInitAction :" + userPrivacyAgree + ", " + isTestApp()
    );

    // Without privacy consent no connection is chosen and no config is synced.
    if (userPrivacyAgree) {
        // A test build syncs config only when AppConnection.checkInit() reports success. Any other
        // build forces the PROD connection first, so the sync always runs against it.
        if (isTestApp()) {
            if (AppConnection.checkInit()) {
                NacosManager.syncConfig()
                initSensorData(context)
            }
        } else {
            AppConnection.setAppConnection(AppConnection.PROD)
            NacosManager.syncConfig()

            initSensorData(context)
        }
    }
}

fun initSensorData(context: Context) {
}

@FlowTask(
    taskName = "registerAction",
    dependsOn = "agree_init_task"
)
/**
 * Each interceptor is keyed by an action name string, so dispatching that name through TheRouter
 * reaches the matching dialog action.
 */
fun initAction(context: Context) {
    TheRouter.addActionInterceptor("show_unify_pay_dialog_action", ShowUnifyPayDialogAction())
    TheRouter.addActionInterceptor(
        "show_real_person_auth_guide_dlg_action",
        ShowRealPersonAuthGuideDialogAction()
    )
    TheRouter.addActionInterceptor("show_open_vip_dialog", ShowOpenVipDialogAction())
    TheRouter.addActionInterceptor("show_social_credit_score_low_limit_action", ShowSocialCreditScoreLowLimitDialogAction())
}

@FlowTask(
    taskName = "initRongIM",
    async = false,
    dependsOn = "agree_init_task"
)
fun initRongIM(context: Context) {

    LogUtils.i(
        "AppInitTask",
        "initRongIM"
    );

    RongHelper.initSdk(context)
}

@FlowTask(
    taskName = "initCallSdk",
    dependsOn = "agree_init_task",
    async = true
)
/**
 * Runs with async set to true. The Zego init result is only logged, and "zego" is enabled as the
 * video express engine even when init returned false.
 */
fun initCallSdk(context: Context) {
    val ok = ZegoExpressWrapper.getInstance().init(App.getInstance())
    LogUtils.w("initSdk", "zego init :$ok")
    RoomVideoManager.getInstance().enableVideoExpress("zego")
}

@FlowTask(
    taskName = "setupFURender",
    dependsOn = "agree_init_task"
)
fun setupFURender(context: Context) {
    // The renderer is given the application context rather than whatever context the task
    // received.
    FURenderer.getInstance().setup(context.applicationContext)
}

@FlowTask(
    taskName = "checkEffectReady",
    dependsOn = "agree_init_task"
)
fun checkEffectReady(context: Context) {
}
