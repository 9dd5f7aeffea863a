/*
 * The app's XXPermissions interceptor. Before the system is asked, a dialog says which feature
 * (the given title, e.g. "视频功能") needs which permissions and why; the request goes on only
 * after "去授权". A refusal reaches the callback as usual; when the user chose never to be asked
 * again, a second dialog offers the app's settings page.
 */
package com.garrenex.android.helper

import android.app.Activity
import com.garrenex.android.view.dialog.HCTipsDialog
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * A null title is left out of both dialog texts.
 */
class PermissionInterceptor(private val title: String?) : IPermissionInterceptor {

    /**
     * The system request runs only when "去授权" is pressed; on "取消" nothing is asked.
     */
    override fun launchPermissionRequest(activity: Activity, permissions: List<String>, request: Runnable) {
        // For example, "视频功能" with CAMERA and RECORD_AUDIO reads
        // "视频功能需要您授予相机、麦克风权限，用于视频通话、直播和拍照、语音消息、通话和直播。"
        showDialog(
            activity,
            "${title.orEmpty()}需要您授予${names(permissions)}权限，用于${uses(permissions)}。",
            "去授权"
        ) { request.run() }
    }

    override fun deniedPermissionRequest(
        activity: Activity, denied: List<String>, doNotAskAgain: Boolean, callback: OnPermissionCallback?
    ) {
        // The callback hears of the refusal before any settings dialog, whether or not the user
        // goes on to settings.
        callback?.onDenied(denied, doNotAskAgain)
        // Only a refusal marked never-ask-again leads to the settings dialog.
        if (!doNotAskAgain) return
        showDialog(activity, "${names(denied)}权限已被拒绝，请在系统设置中开启，以便使用${title.orEmpty()}。", "去设置") {
            XXPermissions.startPermissionActivity(activity, denied, null)
        }
    }

    private fun showDialog(activity: Activity, content: String, confirm: String, onConfirm: () -> Unit) {
        // No dialog is shown on a finishing or destroyed activity, so in that case the confirm
        // action never runs.
        if (activity.isFinishing || activity.isDestroyed) return
        HCTipsDialog(activity, object : HCTipsDialog.OnGetInitDataListener() {
            // The confirm text goes on the right button, and only RIGHT_BTN runs onConfirm; the
            // left button does nothing here.
            override fun onSingleDlgUIType() = HCTipsDialog.SingleDlgTypeData(
                title = "权限申请", content = content, leftBtnText = "取消", rightBtnText = confirm
            )
        }) { type, _ ->
            if (type == HCTipsDialog.RIGHT_BTN) onConfirm()
        }.show()
    }

    /**
     * A permission without a name falls back to the text after its last dot, so
     * "android.permission.CAMERA" would show as "CAMERA". distinct() prints shared names such as
     * "存储" once.
     */
    private fun names(permissions: List<String>) = permissions.map { NAMES[it] ?: it.substringAfterLast('.') }
        .distinct().joinToString("、")

    /**
     * Permissions without a use are dropped, so if none has one the text ends in "用于。".
     */
    private fun uses(permissions: List<String>) = permissions.mapNotNull { USES[it] }.distinct().joinToString("、")

    companion object {
        // Read and write, and fine and coarse, share a name, so a request for both shows one word.
        private val NAMES = mapOf(
            Permission.CAMERA to "相机",
            Permission.RECORD_AUDIO to "麦克风",
            Permission.READ_EXTERNAL_STORAGE to "存储",
            Permission.WRITE_EXTERNAL_STORAGE to "存储",
            Permission.ACCESS_FINE_LOCATION to "位置",
            Permission.ACCESS_COARSE_LOCATION to "位置",
            Permission.READ_CALENDAR to "日历",
            Permission.WRITE_CALENDAR to "日历",
            Permission.NOTIFICATION_SERVICE to "通知",
            Permission.SYSTEM_ALERT_WINDOW to "悬浮窗",
        )
        private val USES = mapOf(
            Permission.CAMERA to "视频通话、直播和拍照",
            Permission.RECORD_AUDIO to "语音消息、通话和直播",
            Permission.READ_EXTERNAL_STORAGE to "选择和保存图片",
            Permission.WRITE_EXTERNAL_STORAGE to "选择和保存图片",
            Permission.ACCESS_FINE_LOCATION to "推荐附近的人",
            Permission.ACCESS_COARSE_LOCATION to "推荐附近的人",
            Permission.READ_CALENDAR to "添加签到提醒",
            Permission.WRITE_CALENDAR to "添加签到提醒",
            Permission.NOTIFICATION_SERVICE to "接收消息提醒",
            Permission.SYSTEM_ALERT_WINDOW to "显示悬浮窗",
        )
    }
}
