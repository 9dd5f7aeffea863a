/*
 * Runs the video quick-match flow. It asks the server for the match status and decides whether the
 * user may start a match or is sent to an H5 page. While a match runs, it shows a draggable float
 * window. All state lives in one lazily created instance: the latest status, the current match
 * data with its call id and timeout, an active-match flag, and a countdown timer. Starting a
 * match, or spotting a new pickId during a status check, fills the data and flag, shows the float
 * and arms the timer. closeFloatWin is the one path that clears them, whether from timeout, cancel
 * or cooling down.
 */
package com.garrenex.android.helper

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.garrenex.android.R
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.PrettyMatchData
import com.garrenex.android.framework.bean.PrettyMatchResult
import com.garrenex.android.framework.bean.PrettyMatchStatusData
import com.garrenex.android.framework.bean.PrettyMatchStatusResult
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import com.garrenex.android.view.dialog.HCTipsDialog
import com.therouter.TheRouter
import java.util.Objects

/**
 * The constructor is private, so every caller shares the state held in [instance].
 */
class PrettyMatchManager private constructor() {

    /**
     * Whether the service has been successfully dialed.
     */
    private var hasPrettyMatch = false

    /**
     * The interface returns status data.
     */
    private var prettyMatchStatus: PrettyMatchStatusData? = null

    /**
     * Return data for dialing.
     */
    private var prettyMatchData: PrettyMatchData? = null

    /**
     * Countdown that closes the float window when the match times out.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Fetches the match status, then runs [onMatchGet].
     */
    fun getPrettyMatchStatus(onMatchGet: () -> Unit) {
        // On success the stored status is replaced, with null if the body carries no data, and
        // only then is onMatchGet run. On failure onMatchGet is never called, so prettyMatch stops
        // after the toast.
        RetrofitService.getMainApiService().getPrettyMatchStatus()
            .enqueue(object : RequestCallback<PrettyMatchStatusResult> {

                public override fun onRequestSuccess(result: PrettyMatchStatusResult?) {
                    prettyMatchStatus = result?.data;
                    onMatchGet()
                }

                override fun onRequestFailure(result: PrettyMatchStatusResult?) {
                    result?.message?.let { PromptUtils.showToast(it) }
                }
            })
    }

    /**
     * For female users, checks whether a new match is going on and shows the float window if so.
     */
    fun checkAndShowFloat(context: Context){
        if (LoginInfoManager.getInstance().isFemale) {
            RetrofitService.getMainApiService().getPrettyMatchStatus()
                .enqueue(object : RequestCallback<PrettyMatchStatusResult> {
                    public override fun onRequestSuccess(result: PrettyMatchStatusResult?) {
                        // A new match counts only when both the stored and the fresh pickId are
                        // non-empty and differ. For example, stored A and fresh B shows the float,
                        // while stored null and fresh B falls to the else branch. So a status must
                        // have been loaded before this branch can fire.
                        if(!TextUtils.isEmpty(prettyMatchStatus?.pickId) && !TextUtils.isEmpty(result?.data?.pickId) && result?.data?.pickId != prettyMatchStatus?.pickId){
                            prettyMatchStatus = result?.data;
                            // The stored status is replaced only here, so the next check compares
                            // against the new pickId; callTimeOut becomes the match timeout that
                            // arms the timer.
                            prettyMatchData = PrettyMatchData(result?.data?.pickId, result?.data?.callTimeOut)
                            hasPrettyMatch = true
                            showFloatWin(context)
                            prettyMatchData?.timeout?.let { startTimer(it) }
                        } else {
                            //No new match: close the float window while cooling down.
                            if ((result?.data?.coolingTime ?: -1L) > 0){
                                closeFloatWin()
                            }
                        }
                    }

                    override fun onRequestFailure(result: PrettyMatchStatusResult?) {
                        result?.message?.let { PromptUtils.showToast(it) }
                    }
                })
        }
    }

    /***
     * Starts a match. Female users go through status, charm level and permission checks;
     * other users open the H5 page once permissions are granted.
     */
    fun prettyMatch(context: Context){
        if (LoginInfoManager.getInstance().isFemale) {
            //Fetch the latest status first.
            getPrettyMatchStatus {
                // A missing profile counts as charm level 1, below the threshold of 6, so such a
                // user ends up at the real-person or charm dialogs.
                val charmLevel = (LoginInfoManager.getInstance().currentInfoLiveData.value)?.charmLevel ?: 1
                if (charmLevel >= 6){

                    // While a match is active the user is sent to the H5 page instead of starting
                    // a second one.
                    if (hasPrettyMatch) {
                        skipH5()
                    } else {
                        // Free matches are used up when useFreeMatch is not below dayFreeMatch.
                        // With 3 of 3 used, or with both values missing (0 < 0 is false), the user
                        // goes to H5.
                        if (!((prettyMatchStatus?.useFreeMatch ?: 0) < (prettyMatchStatus?.dayFreeMatch ?: 0))) {
                            skipH5()
                            hasPrettyMatch = false
                        } else {
                            // A positive cooling time also sends the user to H5 rather than
                            // starting a match; a missing value counts as 0 and lets the match go
                            // ahead.
                            if ((prettyMatchStatus?.coolingTime ?: 0) > 0) {
                                skipH5()
                                hasPrettyMatch = false
                            } else {
                                //Camera and microphone are needed before starting the match.
                                XXPermissions.with(context)
                                    .permission(Permission.CAMERA, Permission.RECORD_AUDIO)
                                    .interceptor(PermissionInterceptor("视频速配"))
                                    .request(object : OnPermissionCallback {
                                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                            // The match request is sent only when camera and
                                            // microphone are both granted; a partial grant does
                                            // nothing.
                                            if (allGranted) {
                                                RetrofitService.getMainApiService().getPrettyMatch()
                                                    .enqueue(object : RequestCallback<PrettyMatchResult> {
                                                        public override fun onRequestSuccess(result: PrettyMatchResult?) {
                                                            // The server's match data replaces any earlier one.
                                                            // Its timeout arms the closing timer, and when the
                                                            // timeout is null no timer runs.
                                                            prettyMatchData = result?.data;
                                                            hasPrettyMatch = true
                                                            showFloatWin(context)
                                                            prettyMatchData?.timeout?.let { startTimer(it) }
                                                        }

                                                        override fun onRequestFailure(result: PrettyMatchResult?) {
                                                            result?.message?.let { PromptUtils.showToast(it) }
                                                        }
                                                    })
                                            }
                                        }

                                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                            // The same toast is shown whether or not the user
                                            // chose not to be asked again.
                                            PromptUtils.showToast("无相机权限，无法打开摄像头")
                                        }
                                    })
                            }
                        }
                    }

                } else {
                    //Real-person auth is asked for before the charm level hint.
                    if (!LoginInfoManager.getInstance().isRealPersonAuth){
                        // A user without real-person auth gets the auth guide and returns from the
                        // lambda, so the charm dialog is not shown.
                        UnRealPersonAuthRestrictionsUtil.showRealPersonAuthGuideDlg()
                        return@getPrettyMatchStatus
                    }
                    showCharmLowDlg()
                }
            }


        } else {
            //Other users go to the H5 page once permissions are granted.
            XXPermissions.with(context)
                .permission(Permission.CAMERA, Permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor("缘分速配功能"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            skipH5()
                        }
                    }

                    // For these users a denial is silent and nothing else happens.
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
                })
        }
    }

    private fun showCharmLowDlg() {
        // Dialogs attach to the most recently tracked activity; if none is tracked, nothing is
        // shown.
        val latestActivity = ActivityLifecycleManager.getInstance().latestActivity
        latestActivity?.let { activity ->
            val dialog = HCTipsDialog(activity, object : HCTipsDialog.OnGetInitDataListener() {
                override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                    val data = HCTipsDialog.SingleDlgTypeData()
                    data.title = "魅力等级达到6级解锁特权"
                    data.content = "免费视频通话"
                    data.leftBtnText = "确认"
                    data.rightBtnText = "查看我的魅力值"
                    return data
                }
            }, { which, _ ->
                if (which == HCTipsDialog.RIGHT_BTN) {
                    // Only the right button opens the web page with the charm level URL; any other
                    // button does nothing here.
                    TheRouter.build("https://jiuyuanwangluo.com/router/web")
                        .withString(
                            "url",
                            RoutePath.H5.getLevelPageUrl("CHARM")
                        )
                        .navigation(activity)
                }
            })
            dialog.show()
        }
    }

    private fun showCancelPrettyConfigure(){

        val latestActivity = ActivityLifecycleManager.getInstance().latestActivity
        latestActivity?.let { activity ->
            val dialog = HCTipsDialog(
                activity,
                object : HCTipsDialog.OnGetInitDataListener() {
                    override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                        val data = HCTipsDialog.SingleDlgTypeData()
                        data.title = "免费视频速配？"
                        data.content = "1分钟无人接听将自动中止，如您主动中止 将消耗1次珍贵的免费速配次数"
                        data.leftBtnText = "仍要终止"
                        data.rightBtnText = "取消"
                        return data
                    }
                },
                { which, _ ->
                    if (which == HCTipsDialog.LEFT_BTN) {
                        // Only the left button ends the match; the right button leaves it running.
                        prettyMatchCancel()
                    }
                }
            )
            dialog.show()
        }

    }

    /**
     * Closes the float window once the match has timed out.
     */
    private fun startTimer(timeOut: Long) {
        // Cancelling the earlier timer first keeps at most one countdown alive, so a new match is
        // not closed by an older match's deadline.
        countDownTimer?.cancel()
        countDownTimer = null

        // CountDownTimer counts in milliseconds, so the timeout is taken as milliseconds and
        // padded by 100. For example, 60000 finishes after 60100 ms. The one-second ticks do
        // nothing; only onFinish acts.
        countDownTimer = object : CountDownTimer(timeOut + 100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                
            }
            override fun onFinish() {
                closeFloatWin()
            }
        }
        countDownTimer?.start()
    }

    fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Routes to the female or the general H5 page depending on the current login, and does nothing
     * when no activity is tracked.
     */
    fun skipH5(){

        val activity = ActivityLifecycleManager.getInstance().latestActivity
        activity?.let {
            if (LoginInfoManager.getInstance().isFemale){
                TheRouter.build(RoutePath.H5.FATE_GIRL_URL).navigation(it)
            } else {
                TheRouter.build(RoutePath.H5.FATE_URL).navigation(it)
            }
        }
    }

    fun prettyMatchCancel(){
        // callId comes from the current match data, so after closeFloatWin has run it is null.
        val params = toRequestBody(mapOf(
            "callId" to prettyMatchData?.callId
        ))
        RetrofitService.getMainApiService()
            .getPrettyMatchCancel(params)
            .enqueue(object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    // The window closes whether the server accepts or rejects the cancel, so local
                    // state is reset either way.
                    closeFloatWin()
                }

                override fun onRequestFailure(result: BaseResult?) {
                    closeFloatWin()
                }

            })
    }

    fun showFloatWin(context: Context){

        // Dismissing any window with the same tag first keeps a single float on screen.
        if (EasyFloat.isShow(FATE_MATCH)){
            EasyFloat.dismiss(FATE_MATCH)
        }
        // The float is filtered out on WebActivity, uses the ALL_TIME show pattern, can be dragged
        // and settles by the RESULT_SIDE rule.
        EasyFloat.with(context)
            .setLayout(R.layout.fate_match_float)
            .setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
            .setFilter(WebActivity::class.java)
            .setShowPattern(ShowPattern.ALL_TIME)
            .registerCallback {
                // Views are wired only when creation returned a view. Tapping the float reopens
                // H5, and the cancel button asks for confirmation before calling
                // prettyMatchCancel.
                this.createResult { isCreated, msg, view ->
                    view?:return@createResult
                    val tv_fate_match = view.findViewById<TextView>(R.id.tv_fate_match)
                    tv_fate_match?.text="视频速配中"
                    val prettyMatchFloat = view.findViewById<View>(R.id.prettyMatchFloat)
                    prettyMatchFloat.setOnClickListener {
                        skipH5()
                    }
                    val btn_cancel = view.findViewById<ImageView>(R.id.btn_cancel)
                    btn_cancel.setOnClickListener {
                        Objects.toString(tv_fate_match?.tag)
                        showCancelPrettyConfigure()
                    }

                }
            }
            .setTag(FATE_MATCH)
            .setSidePattern(SidePattern.RESULT_SIDE)
            .setDragEnable(true)
            .show()

    }

    fun closeFloatWin(){
        // Clearing the data and flag means later prettyMatch calls treat the user as having no
        // active match, and stopTimer keeps a stale countdown from firing again.
        prettyMatchData = null
        hasPrettyMatch = false
        EasyFloat.dismiss(FATE_MATCH)
        stopTimer()
    }

    companion object {
        /**
         * This tag links showFloatWin, closeFloatWin and the EasyFloat isShow and dismiss calls to
         * the same window.
         */
        const val FATE_MATCH = "fate_match_float"

        @get:JvmName("instance")
        val instance: PrettyMatchManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            PrettyMatchManager()
        }

        @JvmStatic
        fun getInstance() = instance
    }

}
