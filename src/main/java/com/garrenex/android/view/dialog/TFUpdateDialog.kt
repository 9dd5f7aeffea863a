/*
 * Shows an app update prompt with a version label and a list of change notes, and on confirmation
 * downloads the new package, optionally checks its MD5 and hands it to the installer. Download
 * callbacks do not touch the views directly: they post issue keys and percentages through the
 * shared DataChangeNotification hub, and the dialog, registered as an observer from show until
 * dismiss, turns those into view changes in onDataChanged. The update button has no effect until
 * bindUpdateInfo has stored info whose URL starts with http. A nested service offers a second
 * download path that reports through the same issue keys and keeps its own progress notification.
 */
package com.garrenex.android.view.dialog

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.net.toFile
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chiclaim.android.downloader.DownloadListener
import com.chiclaim.android.downloader.DownloadRequest
import com.chiclaim.android.downloader.util.InstallUtils
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.HcUpdateDialogBinding
import com.garrenex.android.framework.bean.AppUpdateInfoData
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.utils.FileUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.utils.UpdateStorageEngine
import java.io.File

/**
 * clickAction receives CANCEL_BTN when the close button is pressed; outside touches never close
 * the dialog, while bindUpdateInfo decides whether back press may.
 */
class TFUpdateDialog(context: Context, private val clickAction: (Int) -> Unit) : BasePopDialog(context),
    OnDataChangeObserver {
    /**
     * Null until bindUpdateInfo runs; while null, onUpdateInfo leaves the views alone and
     * downloadAndInstall builds a URL that fails its http check.
     */
    private var updateInfo: AppUpdateInfoData? = null
    private val binding = HcUpdateDialogBinding.inflate(layoutInflater)
    /**
     * When non-null, dismiss stops the service this intent names.
     */
    var mDownLoadIntent: Intent? = null
    private val TAG = ApkUpdateSerVice::class.java.simpleName
    private var adapter = HCUpdateAdapter()

    /**
     * The content view must be set before the window attributes are adjusted and before initView
     * wires listeners on the inflated views.
     */
    init {
        setContentView(binding.root)
        setWindowsAttributes()
        setCanceledOnTouchOutside(false)
        initView()

    }

    /**
     * Clears the window background so only the layout's own drawing shows, and sizes the window to
     * its content, centered both ways.
     */
    private fun setWindowsAttributes() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Replaces the stored info and refreshes the views at once; passing null keeps the current
     * views as they are.
     */
    fun bindUpdateInfo(updateInfo: AppUpdateInfoData?) {
        this.updateInfo = updateInfo
        onUpdateInfo()
    }

    /**
     * Also resets the dialog to its pre-download state, with buttons shown and progress hidden at
     * zero, which is why the error broadcast reuses it.
     */
    fun onUpdateInfo() {
        updateInfo?.let {
            binding.operLayout.visibility = View.VISIBLE
            // A forced update blocks back-press cancel; the outside-touch rule set in init stays
            // in force in both branches.
            if (updateInfo?.force_update == true) {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                binding.closeBtn.visibility = View.VISIBLE
            } else {
                setCancelable(true)
                binding.closeBtn.visibility = View.VISIBLE

            }
            // Splitting on a String matches the literal two characters backslash and n, not a
            // newline: a log of fixes, backslash-n, speed gives two rows; a null log gives an
            // empty list.
            adapter.setList(updateInfo?.update_log?.split("\\n") ?: ArrayList())
            binding.versionCode.text = "v${updateInfo?.version}"
            binding.prgressBar.progress = 0
            binding.progressInfo.text = "正在更新 0%"
            binding.progressLayout.visibility = View.GONE
        }
    }


    /**
     * Notes are listed vertically; both the update button and the retry link lead into
     * downloadAndInstall.
     */
    private fun initView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.updateInfoList.layoutManager = layoutManager
        binding.updateInfoList.adapter = adapter
        binding.closeBtn.setOnClickListener {
            this.dismiss()
            clickAction.invoke(CANCEL_BTN)
        }
        binding.doUpdateBtn.setOnClickListener {
            // Cancel is turned off first so back press cannot close the dialog while the download
            // runs.
            setCancelable(false)
            downloadAndInstall()
        }
        // Hiding the link first means it only returns if doRetryHandle shows it again after
        // another failed attempt.
        binding.retry.setOnDebouncingClickListener {
            binding.retry.visibility = View.GONE
            downloadAndInstall()
        }
        // Underlines the retry text so it reads as a link.
        binding.retry.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
    }

    private fun downloadAndInstall() {
        // A timestamp fragment gives each attempt a distinct URL string, so a url U becomes
        // U#<current millis>; when update_url is null the string begins with null# and the http
        // check skips the download.
        val downloadUrl = "${this.updateInfo?.update_url}#${System.currentTimeMillis()}"
        if (downloadUrl.isNotEmpty() && downloadUrl.startsWith("http")) {
            // The request is set not to install by itself; installation happens in
            // onDownloadComplete after the optional MD5 check.
            DownloadRequest(
                App.getInstance(),
                downloadUrl,
                0
            ).setNotificationTitle(App.getInstance().getString(R.string.app_name))
                .setNotificationContent(
                    App.getInstance().getString(R.string.downloader_notifier_description)
                ).setIgnoreLocal(true)
                .setNeedInstall(false)
                .setNotificationVisibility(2)
                .setNotificationSmallIcon(R.drawable.app_icon)
                .setShowNotificationDisableTip(true)
                .registerListener(object : DownloadListener {
                    override fun onDownloadStart() = Unit
                    override fun onDownloadComplete(uri: Uri) {
                        // Only verify the file's MD5 when the update info provides one
                        if (updateInfo?.md5.isNullOrEmpty()) {
                            InstallUtils.startInstall(App.getInstance(), uri.toFile())
                        } else {
                            try {
                                val path = uri.toFile().absolutePath
                                val md5 = FileUtils.calculateMD5(path)
                                // An exact string match, so the digest format FileUtils returns
                                // must match the one in the update info, letter case included.
                                if (updateInfo?.md5 == md5) {
                                    InstallUtils.startInstall(App.getInstance(), uri.toFile())
                                } else {
                                    // A mismatch counts as a failed attempt, just like a download
                                    // error.
                                    doRetryHandle()
                                }
                            } catch (e: Exception) {
                                // uri.toFile throws for URIs without the file scheme, and that
                                // also lands here as a failed attempt.
                                doRetryHandle()
                            }
                        }
                    }

                    override fun onDownloadFailed(e: Throwable) {
                        doRetryHandle()
                    }

                    // The broadcast is posted to the main thread, where onDataChanged then updates
                    // the progress views.
                    override fun onProgressUpdate(percent: Int) {
                        ThreadManager.getInstance().executeMain {
                            LogUtils.i(TAG, "percent:$percent")
                            DataChangeNotification.getInstance()
                                .notifyValue(IssueKey.ISSUE_APK_DOWNLOAD_PROGRESS, percent)
                        }
                    }
                })
                .startDownload()
            // Broadcast right after queueing so an observing dialog swaps its buttons for the
            // progress bar before the first progress callback.
            DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_APK_DOWNLOAD_START)
        }
    }

    /**
     * Counts failed attempts for the life of this dialog; nothing resets it, so rebinding info
     * does not restore attempts.
     */
    private var retryCount = 0
    /**
     * Failures 1 to 3 show the retry link; the 4th shows a toast and dismisses, which also
     * unregisters observers and stops any service in mDownLoadIntent.
     */
    private fun doRetryHandle() {
        retryCount++
        if (retryCount < 4) {
            binding.retry.visibility = View.VISIBLE
        } else {
            PromptUtils.showToast("下载或安装遇到异常，已退出更新")
            dismiss()
        }
    }

    /**
     * Receives hub broadcasts only while registered; the finish key and any other key fall through
     * to the empty branch.
     */
    override fun onDataChanged(issue: IssueKey, value: Any?) {
        when (issue) {
            IssueKey.ISSUE_APK_DOWNLOAD_START -> {
                binding.operLayout.visibility = View.GONE
                binding.progressLayout.visibility = View.VISIBLE
            }
            IssueKey.ISSUE_APK_DOWNLOAD_PROGRESS -> {
                // Values of 95 or more snap to 100, so 96 shows 100% while 94 shows 94%; non-Int
                // values are ignored.
                if (value != null && value is Int) {
                    LogUtils.i(TAG, "正在更新 $value ${Thread.currentThread()}")
                    binding.prgressBar.progress = value
                    binding.progressInfo.text = "正在更新 $value%"
                    if (value >= 95) {
                        binding.prgressBar.progress = 100
                        binding.progressInfo.text = "正在更新 100%"
                    }
                }
            }
            // An error restores the pre-download layout through onUpdateInfo so the user can start
            // again.
            IssueKey.ISSUE_APK_DOWNLOAD_ERROR -> {
                onUpdateInfo()
            }
            else -> {

            }
        }
    }


    /**
     * Observers are added after the window is shown and removed in dismiss, so broadcasts sent
     * while the dialog is not showing are missed.
     */
    override fun show() {
        super<BasePopDialog>.show()
        DataChangeNotification.getInstance()
            .addObserver(IssueKey.ISSUE_APK_DOWNLOAD_START, this)
        DataChangeNotification.getInstance()
            .addObserver(IssueKey.ISSUE_APK_DOWNLOAD_FINISH, this)
        DataChangeNotification.getInstance()
            .addObserver(IssueKey.ISSUE_APK_DOWNLOAD_PROGRESS, this)
        DataChangeNotification.getInstance()
            .addObserver(IssueKey.ISSUE_APK_DOWNLOAD_ERROR, this)
    }

    /**
     * Unregistering here pairs with show; stopping the service means dismissing mid-download also
     * ends a service-driven download.
     */
    override fun dismiss() {
        super.dismiss()
        DataChangeNotification.getInstance()
            .removeObserver(this)
        mDownLoadIntent?.let {
            context.stopService(it)
        }
    }

    /**
     * Binds each note line to the tvContent text view of one hc_update_adapter_item row.
     */
    inner class HCUpdateAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.hc_update_adapter_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.tvContent).text = item
        }
    }

    /**
     * Downloads the package named by the updateInfo extra into an app-private file, mirrors
     * progress in a notification and through the hub, then installs and stops itself.
     */
    class ApkUpdateSerVice : Service() {
        private var mNotifyMgr: NotificationManager? = null

        private var builder: Notification.Builder? = null
        /**
         * One id for notify and cancel, so the single progress notification is updated in place
         * and later removed.
         */
        private val updateId = 1000

        private val TAG = ApkUpdateSerVice::class.java.simpleName
        private var url: String? = null
        /**
         * Must run before the download starts, because the progress callback reads builder and
         * mNotifyMgr; on API 26 and up a silent channel is created first, since notifications
         * there need one.
         */
        private fun initNotifications() {
            mNotifyMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            contentIntent = PendingIntent.getActivity(
                this, 0, Intent(this, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "jiuyuan", NotificationManager.IMPORTANCE_HIGH
                )
                mChannel.setSound(null, null)
                mNotifyMgr?.createNotificationChannel(mChannel)
                builder = Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setContentTitle("漫音直播")
                builder?.setSmallIcon(R.drawable.app_icon)
                // Keeps repeated progress updates from alerting the user again.
                builder?.setOnlyAlertOnce(true)
            } else {
                builder = Notification.Builder(this)
                builder?.setSound(null, null)
                builder?.setContentTitle("漫音直播")
                builder?.setSmallIcon(R.drawable.app_icon)
                builder?.setDefaults(Notification.DEFAULT_LIGHTS)
                builder?.setOnlyAlertOnce(true)
            }
            builder?.setContentIntent(contentIntent)
        }


        /**
         * Used both to create the channel and to build notifications on it.
         */
        private var NOTIFICATION_CHANNEL_ID = "hc_id"
        private var contentIntent: PendingIntent? = null


        private fun endServiceAction() {
            stopSelf()
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            // A non-empty url means a download has already begun, so later start commands pass
            // through without starting another.
            if (url.isNullOrEmpty()) {
                url = intent?.getStringExtra("updateInfo")
                if (TextUtils.isEmpty(url)) {
                    PromptUtils.showToast("更新信息异常！")
                } else {
                    initNotifications()
                    // Falls back to internal storage when no external files dir is available; an
                    // existing file is deleted so the download writes a fresh copy.
                    val appDir: File? = applicationContext.getExternalFilesDir(null)
                    val apkFile = File(appDir ?: applicationContext.filesDir, "jiuyuan.apk")
                    if (apkFile.exists()) {
                        apkFile.delete()
                    }
                    // The storage engine factory is installed on the library runtime before the
                    // request is enqueued, so it applies to this download.
                    com.download.library.Runtime.getInstance()
                        .setStorageEngineFactory(UpdateStorageEngine.UpdateStorageEngineFactory())
                    DownloadImpl.getInstance(applicationContext).with(url!!).target(apkFile)
                        .setForceDownload(true).setRetry(3)
                        .enqueue(object : DownloadListenerAdapter() {
                            override fun onStart(
                                url: String?,
                                userAgent: String?,
                                contentDisposition: String?,
                                mimetype: String?,
                                contentLength: Long,
                                extra: Extra?
                            ) {
                                super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)
                                DataChangeNotification.getInstance()
                                    .notifyValue(IssueKey.ISSUE_APK_DOWNLOAD_START)
                            }

                            override fun onProgress(
                                url: String?,
                                downloaded: Long,
                                length: Long,
                                usedTime: Long
                            ) {
                                super.onProgress(url, downloaded, length, usedTime)
                                // Skips unknown or zero lengths; otherwise 2,500,000 of 10,000,000
                                // bytes gives 25.
                                if (length <= 0) return
                                ThreadManager.getInstance().executeMain {
                                    val percent = (downloaded.toDouble() / length * 100).toInt()
                                    LogUtils.i(
                                        TAG,
                                        "onDownloadProgress:$percent"
                                    )
                                    DataChangeNotification.getInstance()
                                        .notifyValue(IssueKey.ISSUE_APK_DOWNLOAD_PROGRESS, percent)
                                    // A max of 100 with the same percent keeps the notification
                                    // bar in step with the dialog's bar.
                                    builder?.setProgress(100, percent, false)
                                    mNotifyMgr?.notify(updateId, builder?.notification)
                                }
                            }

                            // Success needs no throwable and an existing file; either way the
                            // notification is cancelled, the outcome is broadcast and the service
                            // stops itself.
                            override fun onResult(
                                throwable: Throwable?,
                                path: Uri?,
                                url: String?,
                                extra: Extra?
                            ): Boolean {
                                LogUtils.w(
                                    TAG,
                                    "onResult,path:${path?.toString()},url:$url,extra:${extra?.toString()}",
                                    throwable
                                )

                                val file = path?.toFile()
                                if (throwable == null && file != null && file.exists()) {
                                    mNotifyMgr?.cancel(updateId)
                                    FileUtils.installApk(this@ApkUpdateSerVice, file)
                                    DataChangeNotification.getInstance()
                                        .notifyValue(IssueKey.ISSUE_APK_DOWNLOAD_FINISH)
                                    endServiceAction()
                                } else {
                                    PromptUtils.showToast("apk下载失败")
                                    mNotifyMgr?.cancel(updateId)
                                    DataChangeNotification.getInstance()
                                        .notifyValue(IssueKey.ISSUE_APK_DOWNLOAD_ERROR)
                                    endServiceAction()
                                }
                                return true
                            }
                        })


                }
            }
            return super.onStartCommand(intent, flags, startId)
        }

        override fun onDestroy() {
            super.onDestroy()
            LogUtils.i(TAG, "onDestroy")
        }

        /**
         * Returns null, so the service can only be started, not bound.
         */
        override fun onBind(intent: Intent?): IBinder? {
            return null
        }
    }

    /**
     * Codes for clickAction; the close button sends CANCEL_BTN.
     */
    companion object {
        val CANCEL_BTN = 0x1000
        val UPDATE_BTN = 0x1001
    }
}
