/*
 * Shows a draggable floating window for an ongoing one-to-one call and keeps the call running as a
 * foreground service. start() launches the service, and onCreate then posts the notification,
 * picks an audio or video float view from the room's call media type and adds it as an overlay
 * window. It also holds a wake lock. The touch listener moves that window by changing the shared
 * layoutParams in place and clamping them to the screen. stop() leads to onDestroy, which removes
 * the window and releases the lock.
 */
package com.garrenex.android.rtc.room.call

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.framework.utils.getScreenHeight
import com.garrenex.android.framework.utils.getScreenWidth
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.rtc.bean.MEDIA_TYPE_AUDIO
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.live.view.AudioCallFloatView
import com.garrenex.android.ui.live.view.VideoCallFloatView
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/**
 * 通话悬浮窗前台服务
 */
class CallForegroundService : Service() {

    private val windowManager: WindowManager by lazy(LazyThreadSafetyMode.NONE) {
        getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private var floatView: View? = null
    /**
     * One instance is shared by addView and every drag update, so the position the listener writes
     * into x and y carries over from one drag to the next.
     */
    private val layoutParams: LayoutParams by lazy(LazyThreadSafetyMode.NONE) {
        createLayoutParams()
    }
    // 屏幕宽高与状态栏高度
    private val screenWidth: Int = getScreenWidth()
    /**
     * Read once when the service is constructed and used only as clamp bounds while dragging.
     */
    private val screenHeight: Int = getScreenHeight()
    /**
     * Pushes the starting y below the status bar.
     */
    private val statusBarHeight = ImmersionBar.getStatusBarHeight(App.getInstance())

    /**
     * Held from onCreate until onDestroy, and null if acquiring it threw.
     */
    private var weakLock: PowerManager.WakeLock? = null

    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        // A service launched through startForegroundService must call startForeground soon after
        // starting, so this runs before anything that could fail.
        startForeground(NOTIFICATION_ID, createForegroundNotification())
        initWindow()
        LogUtils.i(TAG, "onCreate")

        // Any failure is printed and ignored, which leaves weakLock null, and onDestroy's safe
        // calls then skip it.
        try {
            val powerManager = this.getSystemService(Context.POWER_SERVICE) as PowerManager
            weakLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "MyApp::MyWakelockTag");
            // 10 * 60 * 60 * 1000 = 36,000,000 ms, so the system releases the lock by itself if
            // onDestroy never runs.
            weakLock?.acquire(10 * 60L * 60L * 1000L /*10 hours*/)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification.
        stopForeground(true)
        // floatView is null when no overlay was created, and then there is no window to remove.
        floatView?.let {
            windowManager.removeView(it)
        }
        floatView = null
        weakLock?.release()
        weakLock = null
        LogUtils.i(TAG, "onDestroy")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // If the system kills the service, it is not recreated, so the window only comes back
        // after another start().
        return Service.START_NOT_STICKY
    }

    /**
     * 初始化悬浮窗
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initWindow() {
        // If the room, its params or the type is null, or the type is any other value, there is no
        // float view: the service still runs in the foreground, but with no window.
        floatView = when (RoomManager.get1v1Room().call1v1Room?.params?.callMediaType) {
            // 1：语音通话
            MEDIA_TYPE_AUDIO -> {
                AudioCallFloatView(applicationContext)
            }
            // 0：视频通话
            MEDIA_TYPE_VIDEO -> {
                VideoCallFloatView(applicationContext)
            }
            else -> {
                null
            }
        }

        floatView?.let {
            // The first access to layoutParams builds them here.
            windowManager.addView(it, layoutParams)
            it.setOnTouchListener(floatListener)
        }
    }

    /**
     * 创建悬浮窗参数
     */
    private fun createLayoutParams(): LayoutParams {
        val params = LayoutParams()
        // 类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Overlays must use TYPE_APPLICATION_OVERLAY from Android O on, while older versions
            // use TYPE_PHONE.
            params.type = LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = LayoutParams.TYPE_PHONE
        }
        // 设置窗口属性
        params.flags = (LayoutParams.FLAG_NOT_TOUCH_MODAL
                or LayoutParams.FLAG_LAYOUT_NO_LIMITS
                or LayoutParams.FLAG_NOT_FOCUSABLE)
        // 设置重力
        params.gravity = Gravity.START or Gravity.TOP
        // 坐标
        params.x = dp2px(16)
        // For example, a 72 px status bar with dp2px(16) = 48 gives y = 120.
        params.y = statusBarHeight + dp2px(16)
        // 长宽
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 其他属性
        params.format = PixelFormat.TRANSPARENT
        return params
    }

    /**
     * 悬浮窗触摸监听
     */
    private val floatListener = object : OnTouchListener {

        // mTouchStart holds the last raw pointer position, so each move adds only the new delta,
        // while mStart keeps the ACTION_DOWN point for the tap-versus-drag test in ACTION_UP.
        private var mTouchStartX = 0
        private var mTouchStartY = 0
        private var mStartX = 0
        private var mStartY = 0
        private var mTouchCurrentX = 0
        private var mTouchCurrentY = 0
        private var mStopX = 0
        private var mStopY = 0
        private var mIsMove = false

        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mIsMove = false
                    mTouchStartX = event.rawX.toInt()
                    mTouchStartY = event.rawY.toInt()
                    mStartX = event.rawX.toInt()
                    mStartY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    mTouchCurrentX = event.rawX.toInt()
                    mTouchCurrentY = event.rawY.toInt()
                    floatView?.apply {
                        // 悬浮窗的窗口参数，而非 View 自身的 layoutParams
                        val params = this@CallForegroundService.layoutParams
                        // If the last raw x was 500 and the current one is 512, the window moves
                        // right by 12.
                        params.x += mTouchCurrentX - mTouchStartX
                        params.y += mTouchCurrentY - mTouchStartY
                        // 右 左边缘检测
                        if (params.x < 0) {
                            params.x = 0
                        } else if (params.x > (screenWidth - width)) {
                            // width and height are the view's measured size. With screenWidth 1080
                            // and a 300 px view, for example, x is held at 780 or less.
                            params.x = (screenWidth - width)
                        }
                        // 上 下边缘检测
                        if (params.y < 0) {
                            params.y = 0
                        } else if (params.y > (screenHeight - height)) {
                            params.y = (screenHeight - height)
                        }
                        // The updated layout is applied to the window right away.
                        windowManager.updateViewLayout(this, params)
                    }
                    // Storing the current point as the new start keeps the next move from adding
                    // the same delta again.
                    mTouchStartX = mTouchCurrentX
                    mTouchStartY = mTouchCurrentY
                }
                MotionEvent.ACTION_UP -> {
                    mStopX = event.rawX.toInt()
                    mStopY = event.rawY.toInt()
                    // The threshold applies to the total movement since ACTION_DOWN, so small
                    // jitter along the way still counts as a tap.
                    if (abs(mStartX - mStopX) >= 5 || abs(mStartY - mStopY) >= 5) {
                        mIsMove = true
                    }
                }
            }
            // ACTION_DOWN resets mIsMove, so DOWN and MOVE return false and the view keeps its own
            // handling. ACTION_UP returns true only after a move of 5 px or more, which consumes
            // the release so a drag is not taken as a click.
            return mIsMove
        }

    }

    /**
     * 创建前台服务通知
     */
    private fun createForegroundNotification(): Notification {
        val builder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // On a later start, the already existing channel with the same id is kept, not
            // replaced.
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "通话服务前台通知",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setSound(null, null)  //静音
            channel.enableLights(false) //关闭闪光
            channel.enableVibration(false) //关闭震动
            manager.createNotificationChannel(channel)
            Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        this.resources,
                        R.drawable.app_icon
                    )
                )
                .setContentTitle("通话中...")
                .setSmallIcon(R.drawable.app_icon)
        } else {
            Notification.Builder(this)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        this.resources,
                        R.drawable.app_icon
                    )
                )
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle("通话中...")
        }
        return builder.build()
    }


    companion object {
        /**
         * Used only for the startForeground call in onCreate.
         */
        private const val NOTIFICATION_ID = 1001
        private const val TAG = "ZEGO_FLOAT_SERVICE"
        private const val NOTIFICATION_CHANNEL_ID = "notification_channel_id_call"

        /**
         * 启动前台服务
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CallForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, this call requires the service to reach startForeground,
                // which onCreate does first.
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * 停止前台服务
         */
        @JvmStatic
        fun stop(context: Context) {
            val intent = Intent(context, CallForegroundService::class.java)
            // This leads to onDestroy, which removes the overlay and releases the wake lock.
            context.stopService(intent)
        }

    }

}
