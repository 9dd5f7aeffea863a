/*
 * Runs the startup version check and only then any pending room jump, so the jump waits for the
 * update decision. checkHCUpdateDialog asks the server for the latest version. It then either
 * queues TFUpdateDialog through showUpdateDlg or goes straight to checkSkipRoom. checkNewVersion
 * sends the same request but reports the result to a caller callback instead of showing anything.
 */
package com.garrenex.android.utils

import android.os.Process
import android.text.TextUtils
import com.github.bellavik.poplayer.PopLayerView
import com.github.bellavik.poplayer.config.LayerConfig
import com.github.bellavik.poplayer.pop.PopManager
import com.github.bellavik.poplayer.pop.Popi
import com.garrenex.android.App
import com.garrenex.android.framework.bean.AppUpdateInfoData
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.getAppVersionName
import com.garrenex.android.view.dialog.TFUpdateDialog

object AppHelperUtil {

    /**
     * 检测是否需要跳房的
     */
    fun checkSkipRoom() {
        JumpUtil.needSkipRoomId?.let {
            // Only positive ids cause a jump; zero or negative values are ignored, and no room
            // list is passed along.
            if (it > 0) {
                EnterRoomUtils.enterRoom(JumpUtil.needSkipRoomId!!, null)
            }
        }
    }

    /**
     * 请求更新接口，判断是否需要弹出更新dialog
     */
    fun checkHCUpdateDialog() {
        RetrofitService.getMainApiService().getLastestVersion()
            .enqueue(object : RequestCallback<AppUpdateInfoData> {
                override fun onRequestSuccess(result: AppUpdateInfoData?) {
                    // A null body falls to the elvis branch below, so the pending jump still runs.
                    result?.let {
                        // A missing force_update flag or a blank update_url means no dialog is
                        // shown, but checkSkipRoom still runs so the pending jump is not lost.
                        if (it.force_update == null || TextUtils.isEmpty(it.update_url)) {
                            //新版本为空或下载链接为空时，不处理
                            checkSkipRoom()
                            return
                        }
                        showUpdateDlg(it)
                    } ?: checkSkipRoom()
                }

                // A network or server failure must not block the pending room jump.
                override fun onRequestFailure(result: AppUpdateInfoData?) {
                    checkSkipRoom()
                }
            })
    }

    fun showUpdateDlg(result: AppUpdateInfoData?) {
        // With no foreground activity there is nowhere to attach the dialog, so nothing is shown
        // and checkSkipRoom is not called either.
        ActivityLifecycleManager.getInstance().latestActivity?.let {
            val dialog =
                TFUpdateDialog(it) { btnType -> // check version update
                    if (btnType == TFUpdateDialog.CANCEL_BTN) {
                        // When force_update is true, cancelling kills the app's own process so the
                        // current version cannot keep running; otherwise the deferred room jump
                        // proceeds.
                        if (result?.force_update == true) {
                            Process.killProcess(Process.myPid())
                        } else {
                            checkSkipRoom()
                        }
                    } else if (btnType == TFUpdateDialog.UPDATE_BTN) {
                    }
                }

            dialog.bindUpdateInfo(result)
            // Priority is 0 when PopManager reports it can show now and 1 otherwise; the popup is
            // then queued and showNextPopi is asked to display the next queued entry.
            val isPop: Int = if (PopManager.getInstance(App.getInstance()).canShow()) {
                0
            } else {
                1
            }
            val pop = Popi.getBuilder()
                .setmPopId(1)
                .setmPriority(isPop)
                .setmCancelType(LayerConfig.TRIGGER_CANCEL)
                .setLayerView(PopLayerView(it, dialog))
                .build()
            pop.pushToQueue()
            PopManager.getInstance(App.getInstance()).showNextPopi()
        }
    }

    /**
     * 检测是否需要更新
     * @param [onUpdate] onUpdate  Boolean是否需要更新，updateInfo更新信息
     */
    fun checkNewVersion(onUpdate: (Boolean, AppUpdateInfoData?) -> Unit) {
        RetrofitService.getMainApiService().getLastestVersion()
            .enqueue(object : RequestCallback<AppUpdateInfoData> {
                override fun onRequestSuccess(result: AppUpdateInfoData?) {
                    result ?: run {
                        onUpdate(false, null)
                        return
                    }

                    // Any non-null force_update, true or false, is reported as an update with the
                    // full result; a null flag with a version equal to getAppVersionName() is
                    // reported as no update.
                    if (result.force_update == null) {
                        // 不强制更新
                        if (result.version.equals(getAppVersionName())) {
                            onUpdate(false, null)
                        } else {
                            onUpdate(true, result)
                        }
                    } else {
                        // 强制更新
                        onUpdate(true, result)
                    }
                }

                override fun onRequestFailure(result: AppUpdateInfoData?) {
                    onUpdate(false, null)
                }
            })
    }
}
