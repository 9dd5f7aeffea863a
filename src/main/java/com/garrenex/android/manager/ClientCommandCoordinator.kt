/*
 * Keeps an in-memory queue of pending pay-level upgrade commands fetched from the server, shows
 * them one at a time in a dialog on the resumed in-app activity, and reports each shown command as
 * completed. init registers lifecycle and data-change hooks, and a recharge or an
 * onClientCommandCreated call triggers requestCommands. finishFetch filters the response into the
 * queue and calls showNext, which shows the head and calls completeCommand. Any change of userId
 * or token bumps sessionVersion and wipes all state. Every async callback compares the version it
 * captured to the current one and drops itself if they differ.
 */
package com.garrenex.android.manager

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.garrenex.android.R
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.api.ClientCommand
import com.garrenex.android.framework.repo.net.api.ClientCommandsResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.ui.completeuserdata.CompleteUserDataActivity
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.splash.SplashActivity
import com.garrenex.android.utils.LevelDispUtil
import com.garrenex.android.utils.PayLevelGif
import com.garrenex.android.wxapi.WXPayEntryActivity

/**
 * 客户端命令协调器。
 *
 * 拉取待处理的充值等级升级命令，并在前台业务页面依次弹框展示，命令状态只保存在内存中。
 */
object ClientCommandCoordinator : Application.ActivityLifecycleCallbacks, OnDataChangeObserver {

    /**
     * Keyed by command id, with insertion order as display order. The head is the one shown, and
     * it leaves the queue only when the user confirms it.
     */
    private val queue = LinkedHashMap<String, ClientCommand>()
    /**
     * Every id queued in this session, so a command the server still lists as pending is never
     * queued twice, even after it has been confirmed.
     */
    private val seenIds = mutableSetOf<String>()
    /**
     * Tracks completion reports per id. A missing entry means no report was ever attempted.
     */
    private val completionStates = mutableMapOf<String, CompletionState>()
    private var dialog: AlertDialog? = null
    private var confirmButton: TextView? = null
    private var resumedActivity: Activity? = null
    /**
     * Only one fetch runs at a time. Requests made during a fetch set fetchAgain, and all of them
     * fold into a single follow-up fetch.
     */
    private var fetching = false
    private var fetchAgain = false
    private var initialized = false
    private var loginId = 0L
    private var sessionToken: String? = null
    private var sessionVersion = 0L

    fun init(application: Application) {
        // Repeated calls return here, so the callbacks and observers are registered only once.
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(this)
        TFLoginInfoManager.getInstance().loginInfoLiveData.observeForever { syncSession() }
        DataChangeNotification.getInstance().addObserver(IssueKey.RECHARGE_SUCCESS, this)
        DataChangeNotification.getInstance().addObserver(IssueKey.LOGIN_SUCCESS, this)
    }

    /**
     * syncSession runs first, so a changed account is cleared before the issue is handled.
     * LOGIN_SUCCESS also clears state when the user and token did not change.
     */
    override fun onDataChanged(issue: IssueKey, value: Any?) {
        syncSession()
        when (issue) {
            IssueKey.RECHARGE_SUCCESS -> requestCommands()
            IssueKey.LOGIN_SUCCESS -> clearSessionCommands()
            else -> Unit
        }
    }

    // userId 或 accessToken 任一变化都视为新会话，清空命令状态。
    private fun syncSession() {
        val loginInfo = TFLoginInfoManager.getInstance().loginInfoLiveData.value
        val nextLoginId = loginInfo?.userId ?: 0L
        val nextSessionToken = loginInfo?.accessToken
        // For example, going from logged out (0, null) to user 42 with a token clears everything,
        // while the same pair again returns here.
        if (loginId == nextLoginId && sessionToken == nextSessionToken) return
        loginId = nextLoginId
        sessionToken = nextSessionToken
        clearSessionCommands()
    }

    // 会话版本用于丢弃退出前已经发出的命令响应和完成回调，避免旧账号命令写入新账号状态。
    private fun clearSessionCommands() {
        sessionVersion++
        queue.clear()
        seenIds.clear()
        completionStates.clear()
        // Resetting the flags lets the new session fetch at once. The old response is then dropped
        // by the version check in finishFetch.
        fetching = false
        fetchAgain = false
        dismissDialog()
    }

    fun onClientCommandCreated() {
        requestCommands()
    }

    private fun requestCommands() {
        syncSession()
        // Without a login nothing is fetched, and no follow-up fetch is recorded.
        if (loginId <= 0 || sessionToken.isNullOrBlank()) return
        if (fetching) {
            fetchAgain = true
            return
        }
        fetching = true
        val requestVersion = sessionVersion
        RetrofitService.getMainApiService().pendingClientCommands("PENDING")
            .enqueue(object : RequestCallback<ClientCommandsResult> {
                override fun onRequestSuccess(result: ClientCommandsResult?) {
                    finishFetch(requestVersion, result)
                }

                override fun onRequestFailure(result: ClientCommandsResult?) {
                    // A failure counts as an empty result, so fetching is still reset and the
                    // queue and any follow-up fetch still proceed.
                    finishFetch(requestVersion, null)
                }
            })
    }

    // 请求返回后复核会话，避免旧账号命令查询结果覆盖新账号内存窗口。
    private fun finishFetch(requestVersion: Long, result: ClientCommandsResult?) {
        syncSession()
        // A stale response returns before touching fetching, because clearSessionCommands already
        // reset it for the new session.
        if (requestVersion != sessionVersion) return
        fetching = false
        result?.items?.forEach { command ->
            val id = command.id
            val oldLevel = command.payload?.oldLevel
            val newLevel = command.payload?.newLevel
            // Only pending upgrade commands with a strict rise are kept. For example, 3→5 passes,
            // but 5→5 or 5→3 is skipped.
            if (id.isNullOrBlank() || command.status != "PENDING" ||
                command.type != "PAY_LEVEL_UPGRADE" || oldLevel == null ||
                newLevel == null || newLevel <= oldLevel
            ) return@forEach
            // A repeated id whose earlier completion report FAILED is reported again without being
            // shown again. Other repeats are ignored.
            if (seenIds.add(id)) queue[id] = command else if (completionStates[id] == CompletionState.FAILED) {
                completeCommand(id)
            }
        }
        // Runs even when nothing new arrived, so commands already queued can still be shown.
        showNext()
        if (fetchAgain) {
            fetchAgain = false
            requestCommands()
        }
    }

    private fun showNext() {
        syncSession()
        if (dialog != null) return
        val activity = resumedActivity ?: return
        if (!isBusinessActivity(activity) || activity.isFinishing || activity.isDestroyed) return
        val entry = queue.entries.firstOrNull() ?: return
        val commandId = entry.key
        // Queued entries passed finishFetch's filter, so these null checks never stop a queued
        // command.
        val payload = entry.value.payload ?: return
        val oldLevel = payload.oldLevel ?: return
        val newLevel = payload.newLevel ?: return
        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_pay_level_upgrade, null)
        val density = activity.resources.displayMetrics.density
        listOf(
            R.id.oldPayLevel to oldLevel,
            R.id.newPayLevel to newLevel
        ).forEach { (viewId, level) ->
            val badge = dialogView.findViewById<TextView>(viewId)
            // Styling uses at least level 1, so a level of 0 is styled as 1 while its text still
            // shows 0.
            LevelDispUtil.setPayLevel(badge, level.coerceAtLeast(1))
            badge.text = level.toString()
            badge.setPadding((10 * density).toInt(), 0, 0, 0)
        }
        dialogView.findViewById<TextView>(R.id.payUpgradeDescription).text =
            "您的充值等级已从${oldLevel}级升至${newLevel}级"
        val confirm = dialogView.findViewById<TextView>(R.id.payUpgradeConfirm)
        // Confirming removes the head and shows the next command right away.
        confirm.setOnClickListener {
            queue.remove(commandId)
            dismissDialog()
            showNext()
        }
        confirmButton = confirm
        val createdDialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        PayLevelGif.image(
            dialogView.findViewById<ImageView>(R.id.payUpgradeDiamond),
            PayLevelGif.diamondResource(newLevel)
        )
        // Runs on both confirm and dismissDialog, and clears the images loaded into the two badges
        // and the diamond.
        createdDialog.setOnDismissListener {
            listOf(
                R.id.oldPayLevel,
                R.id.newPayLevel,
                R.id.payUpgradeDiamond
            ).forEach { PayLevelGif.clear(dialogView.findViewById(it)) }
        }
        createdDialog.setCanceledOnTouchOutside(false)
        // Set before show so any showNext call from here on sees a dialog and returns.
        dialog = createdDialog
        createdDialog.show()
        // 透明背景、居中显示、35% 遮罩，宽度取屏宽 78% 与 360dp 中的较小值。
        createdDialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.CENTER)
            setDimAmount(0.35f)
            // For example, 1080 px wide at density 3 gives min(842, 1080) = 842 px, and 1600 px at
            // density 2 gives min(1248, 720) = 720 px.
            setLayout(
                (activity.resources.displayMetrics.widthPixels * 0.78f).toInt().coerceAtMost((360 * density).toInt()),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // 弹框确实显示后才上报命令完成。
        if (!createdDialog.isShowing || completionStates.containsKey(commandId)) return
        completeCommand(commandId)
    }

    private fun completeCommand(commandId: String) {
        syncSession()
        // Unknown ids are skipped, as are ids whose report is in flight or done. FAILED ids may be
        // sent again.
        if (!seenIds.contains(commandId) ||
            completionStates[commandId] == CompletionState.IN_FLIGHT ||
            completionStates[commandId] == CompletionState.COMPLETED
        ) return
        completionStates[commandId] = CompletionState.IN_FLIGHT
        val requestVersion = sessionVersion
        // Builds the request body from a map with status set to COMPLETED.
        val body = mapOf("status" to "COMPLETED").toRequestBody()
        RetrofitService.getMainApiService().completeClientCommand(commandId, body)
            .enqueue(object : RequestCallback<Void> {
                override fun onRequestSuccess(result: Void?) = finishCompletion(requestVersion, commandId, true)

                override fun onRequestFailure(result: Void?) = finishCompletion(requestVersion, commandId, false)
            })
    }

    private fun finishCompletion(requestVersion: Long, commandId: String, success: Boolean) {
        syncSession()
        // Ignores stale sessions and any id whose report is not marked as in flight.
        if (requestVersion != sessionVersion || completionStates[commandId] != CompletionState.IN_FLIGHT) return
        completionStates[commandId] = if (success) CompletionState.COMPLETED else CompletionState.FAILED
    }

    /**
     * The queue is not touched, so a dismissed but unconfirmed command is shown again the next
     * time showNext finds a business activity.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        confirmButton = null
    }

    /**
     * Accepts only AppCompatActivity subclasses in the app's package, and excludes the splash,
     * login, complete-user-data and WeChat pay entry screens.
     */
    private fun isBusinessActivity(activity: Activity) =
        activity is AppCompatActivity &&
            activity.javaClass.name.startsWith("com.garrenex.android.") &&
            activity !is SplashActivity &&
            activity !is LoginActivity &&
            activity !is CompleteUserDataActivity &&
            activity !is WXPayEntryActivity

    override fun onActivityResumed(activity: Activity) {
        syncSession()
        // Moving to a different activity closes the dialog. If the same activity resumes, the
        // dialog stays open and showNext returns early.
        if (resumedActivity != activity) dismissDialog()
        // A non-business activity stores null here, so nothing is shown until a business activity
        // resumes.
        resumedActivity = activity.takeIf(::isBusinessActivity)
        showNext()
    }

    override fun onActivityPaused(activity: Activity) {
        // Only the activity being tracked clears state. Pauses of other activities do nothing.
        if (resumedActivity === activity) {
            dismissDialog()
            resumedActivity = null
        }
    }

    // 其余生命周期回调无需处理。
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    /**
     * Being destroyed counts as being paused, so no dialog or reference stays tied to a destroyed
     * activity.
     */
    override fun onActivityDestroyed(activity: Activity) = onActivityPaused(activity)

    /**
     * IN_FLIGHT blocks duplicate reports, COMPLETED is final, and FAILED waits for the next fetch
     * to retry.
     */
    private enum class CompletionState { IN_FLIGHT, COMPLETED, FAILED }
}
