/*
 * Handles the page's navigation requests, choosing the work by the "page" field: opening native
 * screens through TheRouter, entering a room, opening an IM conversation, logging out, or adding
 * or removing a calendar reminder. Most branches use the passed window, fall back to the activity
 * that ActivityLifecycleManager reports as current, and act only when the result is a
 * FragmentActivity. A few branches use the current activity directly. After the chosen branch, a
 * "reload" value of "1" posts WEB_RESUME_RELOAD. The returned code is always 2, and exceptions are
 * logged rather than thrown.
 */
package com.garrenex.android.view.webview.jsaction

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.garrenex.android.App
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.SystemCalendarControl
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.helper.PermissionInterceptor
import com.garrenex.android.ui.answeronline.BanAnswerActivity
import com.garrenex.android.utils.EnterRoomUtils
import com.therouter.TheRouter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import org.json.JSONObject

/**
 * 跳转页面
 */
internal class ToPageAction : BaseJsAction {
    override fun call(window: Any?, callData: JsCallData): JsCallData {
        // This is a local copy that the branches may overwrite with the current activity. Only one
        // branch runs per call, so the fallback happens at most once.
        var activity = window
        try {
            // The code is set before any parsing and never changed, so early returns and finished
            // branches both report 2.
            callData.code = 2
            // A null payload returns here, before the page or reload fields are read.
            val data = callData.data ?: return callData
            val dataMap = if (data is Map<*, *>) JSONObject(data)
                                    else JSONObject(JSONUtils.toJsonString(data))
            val to = dataMap.optString("page")
            // A missing or empty page returns before the reload check, so "reload" is ignored in
            // that case.
            if (to.isEmpty()) {
                return callData
            }
            when (to) {
                "userInfo" -> { // 个人主页
                    // This branch ignores window and does nothing when no activity is current. A
                    // missing userId becomes 0 and is passed on as it is.
                    val currentActivity = ActivityLifecycleManager.getInstance().currentActivity
                    if (currentActivity != null) {
                        val uid = dataMap.optLong("userId")
                        TheRouter.build("https://app.example/router/native/userdetailpage")
                                .withLong("USER_ID", uid)
                                .navigation(currentActivity)
                    }
                }
                "room" -> { // 进入房间
                    // A missing roomId becomes 0 and goes to EnterRoomUtils without a check.
                    val roomId = dataMap.optLong("roomId")
                    EnterRoomUtils.enterRoom(roomId, null)
                }
                "pay" -> {
                    if (activity == null) {
                        activity = ActivityLifecycleManager.getInstance().currentActivity
                    }
                    if (activity is FragmentActivity) {
                        TheRouter.build(RoutePath.H5.PAY_HOME_PAGE)
                                .navigation(activity)
                    }
                }
                "auth" -> { // 实名认证
                    val currentActivity = ActivityLifecycleManager.getInstance().currentActivity
                    // This branch uses the current activity as it is, with neither the window
                    // fallback nor the FragmentActivity check that its neighbours use.
                    TheRouter.build("https://app.example/router/native/realnameauthactivity")
                            .navigation(currentActivity)
                }
                "real" -> { // 真人认证
                    if (activity == null) {
                        activity = ActivityLifecycleManager.getInstance().currentActivity
                    }
                    if (activity is FragmentActivity) {
                        TheRouter.build("https://app.example/router/native/realpersonauthactivity")
                                .navigation(activity)
                    }
                }
                "quickReplyTask" -> { // 打开第一个好友的会话
                    // This is a snapshot of the resolved window for the callback, which runs
                    // later, after call has already returned.
                    val finalActivity: Any? = activity
                    // The request asks for up to 10 private conversations starting at offset 0.
                    // The result arrives asynchronously, so the reload check below runs before any
                    // of this.
                    RongIMClient.getInstance().getConversationListByPage(object :
                            RongIMClient.ResultCallback<List<Conversation>>() {
                        override fun onSuccess(conversations: List<Conversation>?) {
                            if (conversations != null && conversations.isNotEmpty()) {
                                // Only the first conversation whose targetId maps to an app user
                                // id of at least 1000000 is opened. For example, a target mapping
                                // to 999999 is skipped and the loop moves on.
                                for (conversation in conversations) {
                                    val targetId = conversation.targetId
                                    val userId = targetId.toAppId()
                                    if (userId != null && userId >= 1000000L) {
                                        // The context is resolved when the callback runs: the
                                        // captured window first, then whatever activity is current
                                        // at that moment.
                                        var ctx: Any? = finalActivity
                                        if (ctx == null) {
                                            ctx = ActivityLifecycleManager.getInstance()
                                                    .currentActivity
                                        }
                                        if (ctx is FragmentActivity) {
                                            val bundle = Bundle()
                                            // This extra is handed to the conversation screen
                                            // through the bundle.
                                            bundle.putString("withAction", "showTopics")
                                            navigateConversation(ctx, conversation.targetId,
                                                    Conversation.ConversationType.PRIVATE, bundle)
                                        } else {
                                            PromptUtils.showToast("未获取到页面")
                                        }
                                        // This return ends onSuccess after the first match. If no
                                        // conversation qualifies, nothing opens and no toast is
                                        // shown.
                                        return
                                    }
                                }
                            } else {
                                // This toast covers only a null or empty list. A list with no
                                // qualifying user stays silent.
                                PromptUtils.showToast("未获取到好友")
                            }
                        }

                        override fun onError(e: RongIMClient.ErrorCode) {
                            // A failed query shows the same toast as an empty list.
                            PromptUtils.showToast("未获取到好友")
                        }
                    }, 0, 10, Conversation.ConversationType.PRIVATE)
                }
                "answerQuestion" -> {
                    if (activity == null) {
                        activity = ActivityLifecycleManager.getInstance().currentActivity
                    }
                    if (activity is FragmentActivity) {
                        // The answer screen opens with the credit-principle UI type and an empty
                        // token string.
                        TheRouter.build("https://app.example/router/native/answer_online")
                                .withString("UI_TYPE", BanAnswerActivity.CREDIT_PRINCIPLE_TYPE)
                                .withString("BAN_ANSWER_TOKEN", "")
                                .navigation(activity)
                    }

                }
                "home" -> {
                    if (activity == null) {
                        activity = ActivityLifecycleManager.getInstance().currentActivity
                    }
                    if (activity is FragmentActivity) {
                        // Index 0 of the main route is used here. The msgList branch opens the
                        // same route with index 1.
                        TheRouter.build("https://app.example/router/native/main")
                                .withInt("pageIndex", 0)
                                .navigation(activity)
                    }
                }
                "editUserInfo" -> {
                    if (activity == null) {
                        activity = ActivityLifecycleManager.getInstance().currentActivity
                    }
                    if (activity is FragmentActivity) {
                        TheRouter.build("https://app.example/router/native/userdataeditpage")
                                .navigation(activity)
                    }
                }
                "cs" -> { // 官方客服
                    // This branch has no fallback to the current activity, so a null or
                    // non-FragmentActivity window does nothing.
                    if (activity is FragmentActivity) {
                        CsManager.getInstance().toCsConversation(activity)
                    }
                }
                "dynamicDetail" -> { // 动态详情页
                    // The id is read as a string, so a missing id is passed as an empty string.
                    val dynamicId = dataMap.optString("id")
                    if (activity == null) {
                        activity = ActivityLifecycleManager.getInstance().currentActivity
                    }
                    if (activity is FragmentActivity) {
                        TheRouter.build("https://app.example/router/native/dynamicdetailactivity")
                                .withString("id", dynamicId)
                                .navigation(activity)
                    }
                }
                "logout" -> { // 退出登录
                    // Logout runs on the main thread with argument 0, after call has returned.
                    ThreadManager.getInstance().executeMain {
                        TFLoginInfoManager.getInstance().logout(0)
                    }
                }
                "toggleSignRemind" -> { // 签到日历提醒相关的方法
                    val value = dataMap.optString("turnOn") // 0:关--删除 1:开--创建
                    // Only "0" and "1" act. Any other non-empty value, or an empty one, does
                    // nothing.
                    if (!TextUtils.isEmpty(value)) {
                        if (value == "0") {
                            // Deletion uses the application context and checks no permission
                            // first.
                            SystemCalendarControl.deleteCalendarEvent(App.getInstance(), "登录漫音直播签到")
                        } else if (value == "1") {
                            if (activity == null) {
                                activity = ActivityLifecycleManager.getInstance().currentActivity
                            }
                            if (activity is FragmentActivity) { // 申请system calendar权限
                                // When both calendar permissions are already granted, the reminder
                                // is added at once. Otherwise it is added only from onGranted
                                // after the request.
                                if (XXPermissions.isGranted(activity, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")) {
                                    SystemCalendarControl.addSignReminder(App.getInstance(), "登录漫音直播签到", "未来10天，每天早上8点~8.05")
                                } else {
                                    XXPermissions.with(activity)
                                            .permission("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                                            .interceptor(PermissionInterceptor("定时提醒"))
                                            .request(object : OnPermissionCallback {
                                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                                    SystemCalendarControl.addSignReminder(App.getInstance(), "登录漫音直播签到", "未来10天，每天早上8点~8.05")
                                                }

                                                // A denial leaves no reminder and gives the page no
                                                // signal, since the code stays 2.
                                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                                }
                                            })
                                }
                            }
                        }
                    }
                }
                "publishDynamic" -> { // 发布动态
                    if (activity == null) {
                        activity = ActivityLifecycleManager.getInstance().currentActivity
                    }
                    if (activity is FragmentActivity) {
                        // Both MOOD_TYPE and PUBLISH_TYPE are sent as 1.
                        TheRouter.build("https://app.example/router/native/publishdynamic")
                                .withInt("MOOD_TYPE", 1)
                                .withInt("PUBLISH_TYPE", 1)
                                .navigation(activity)
                    }
                }
                "intentIM" -> { // 进入单聊
                    val currentActivity = ActivityLifecycleManager.getInstance().currentActivity
                    if (currentActivity != null) {
                        val uid = dataMap.optLong("userId")
                        // Only a positive userId opens a chat. The id is converted with toRongId
                        // and opened from the current activity, not from window.
                        if (uid > 0) {
                            val imId = uid.toRongId()
                            navigateConversation(currentActivity, imId)
                        }
                    }
                }
                "msgList" -> { // IM tab
                    if (activity == null) {
                        activity = ActivityLifecycleManager.getInstance().currentActivity
                    }
                    if (activity is FragmentActivity) {
                        TheRouter.build("https://app.example/router/native/main")
                                .withInt("pageIndex", 1)
                                .navigation(activity)
                    }
                }
                else -> {
                    // An unknown page value shows a toast containing that value and then still
                    // reaches the reload check.
                    PromptUtils.showToast("to:$to")
                }
            }
            val reload = dataMap.optString("reload") // 返回之后 webview 是否需要刷新
            // The reload flag is read after every branch, including unknown pages, even while
            // asynchronous branches are still pending.
            if (reload.isNotEmpty() && "1" == reload) {
                DataChangeNotification.getInstance()
                        .notifyValue(IssueKey.WEB_RESUME_RELOAD)
            }
        } catch (e: Exception) {
            // Any exception in parsing or navigation is logged here, and callData is still
            // returned with code 2.
            LogUtils.e("ToPageAction", "", e)
        }
        return callData
    }

    override fun getActionName(): String {
        return "system.navigation.toPage"
    }
}
