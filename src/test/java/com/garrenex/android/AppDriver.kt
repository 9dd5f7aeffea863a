/*
 * Drives the app in the tests as AppLauncher does from the start command: starts an activity, lets
 * time pass on the main looper and the app's own threads, follows each activity the app starts,
 * and finds views by id name or text (open dialogs first, popups last). Each test begins as a fresh
 * install (no consent, no saved login), and finishAll ends every activity started, so the next
 * begins with none.
 */
package com.garrenex.android

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.PointF
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.manager.OkWebSocket
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.backend.Accounts
import com.garrenex.backend.BackendServer
import com.garrenex.backend.Store
import com.luck.picture.lib.PictureOnlyCameraFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.therouter.TheRouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

class AppDriver {
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** Each activity class started, in order. */
    val started = ArrayList<Class<out Activity>>()

    init {
        BackendServer.startForApp()
        // A fresh install: the app's statics outlive a test in this JVM, so its stores start empty
        Constant.appUserPrivacyAgree = false
        TFLoginInfoManager.getInstance().clearLoginCache()
        OkWebSocket.getInstance().inactive()
        HostAudio.speaker()
        // the picture picker's double-tap guard, kept in a static against a clock that each test starts anew
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    val app get() = RuntimeEnvironment.getApplication()

    val top: Activity? get() = stack.lastOrNull()?.get()

    /** Starts the launcher activity, as a tap on the app's icon does. */
    fun launch() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    fun start(intent: Intent): AppDriver {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        started.add(cls)
        // A singleTask activity that runs (or a singleTop one on top) gets the intent, as on a device
        val mode = runCatching { app.packageManager.getActivityInfo(intent.component!!, 0).launchMode }
            .getOrDefault(ActivityInfo.LAUNCH_MULTIPLE)   // a library's activity the manifest doesn't list
        val running = stack.indexOfLast { it.get().javaClass == cls && !it.get().isFinishing }
        if (running >= 0 && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && running == stack.size - 1)) {
            stack.drop(running + 1).forEach { it.get().finish() }
            stack[running].newIntent(intent)
            return this
        }
        // The activity below pauses, as on a device (lifecycle callbacks such as floating views follow it)
        stack.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()
        stack.add(Robolectric.buildActivity(cls, intent).also { it.setup() })
        return this
    }

    /** Lets millis pass; starts what the app started and ends what it finished. */
    fun settle(millis: Long = 1500): AppDriver {
        var t = 0L
        while (t <= millis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            t += 50
            val next = shadowOf(app).nextStartedActivity
            if (next?.component != null) {
                start(next)
                t = 0
            }
            for (i in stack.indices.reversed()) {
                val a = stack[i].get()
                if (a.isFinishing && !a.isDestroyed) {
                    stack[i].pause().stop().destroy()
                    stack.removeAt(i)
                    if (stack.isNotEmpty() && i == stack.size) stack[i - 1].resume()
                }
            }
        }
        return this
    }

    /** Settles until the top activity is of the class, or fails after the time given. */
    fun <T : Activity> waitFor(cls: Class<T>, millis: Long = 8000): T {
        var waited = 0L
        while (!cls.isInstance(top) && waited < millis) {
            settle(200)
            waited += 250
        }
        check(cls.isInstance(top)) { "expected ${cls.simpleName}, at ${top?.javaClass?.simpleName}" }
        return cls.cast(top)
    }

    /** Settles until the condition holds, or fails after the time given. */
    fun until(millis: Long = 8000, what: String = "condition", cond: () -> Boolean): AppDriver {
        var waited = 0L
        while (!cond() && waited < millis) {
            settle(200)
            waited += 250
        }
        check(cond()) { "$what not met" }
        return this
    }

    /**
     * Consent as the splash records it, then the user of this phone logs in through the app's own
     * login with the code the backend stand-in sent.
     */
    fun loginAs(phone: String): AppDriver {
        this.phone = phone
        Constant.appUserPrivacyAgree = true
        NacosManager.syncConfig()
        until(what = "init tasks") { App.instance.hasRunAgreeInitTask }
        synchronized(Store) { Accounts.lastSmsCode.remove(phone) }
        RetrofitService.getMainApiService().getSmsCode(phone, "mobile_bind").enqueue(null)
        until(what = "sms code") { BackendServer.smsCode(phone) != null }
        TFLoginInfoManager.getInstance().phoneLogin(phone, BackendServer.smsCode(phone))
        return until(what = "login") { TFLoginInfoManager.getInstance().isLogin() }
    }

    /** The phone that loginAs logged in last. */
    var phone = ""
        private set

    /** The backend stand-in's user of this phone. */
    fun user(phone: String) = synchronized(Store) { Store.users.values.first { it.phone == phone } }

    /** The backend stand-in's user that loginAs logged in last. */
    fun me() = user(phone)

    /** A native route of the app, as its screens build them for TheRouter. */
    fun route(path: String) = TheRouter.build("https://jiuyuanwangluo.com/router/native/$path")

    /** Acts as another user through the backend stand-in's /_stub/ endpoints, as AppLauncher's stub step. */
    fun stub(path: String): String =
        java.net.URL(System.getProperty("app.url") + "_stub/" + path).readText().also { settle(500) }

    fun finishAll() {
        // A crash while closing fails the test; only the mine tab's known stop (its blanked
        // Color.parseColor("")) may have left an activity half made
        for (c in stack.reversed()) if (!c.get().isDestroyed) try { c.pause().stop().destroy() } catch (e: StringIndexOutOfBoundsException) {
            if (e.stackTrace.none { it.className.endsWith(".MainMineFragment") }) throw e
        }
        stack.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(): List<View> = dialogs().reversed()
        .map { it.window!!.decorView } + listOfNotNull(top?.window?.decorView) + popups()

    /** The dialogs shown, oldest first, but for those of an activity underneath, which the top one hides. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && onTop(it.context) }

    private fun onTop(c: Context): Boolean = activityOf(c).let { it == null || it === top }

    private tailrec fun activityOf(c: Context?): Activity? = if (c is Activity) c else if (c is ContextWrapper) activityOf(c.baseContext) else null

    /** The windows of the popups shown (the window manager's roots that are PopupWindows'), newest first. */
    fun popups(): List<View> =
        allRoots().filter { it.javaClass.enclosingClass == PopupWindow::class.java && it.isShown && onTop(it.context) }.reversed()

    /** The shown view with this id name or, without a leading #, this text: the first on the screen, else the first. */
    fun find(what: String): View? {
        val all = roots().asSequence().flatMap { find(it, what) }
        return all.firstOrNull { it.getGlobalVisibleRect(Rect()) } ?: all.firstOrNull()
    }

    private fun find(v: View, what: String): Sequence<View> = sequence {
        if (!v.isShown) return@sequence
        val hit = if (what.startsWith("#")) v.id > 0 && idName(v) == what.substring(1)
        else v is TextView && v.text.toString().trim() == what
        if (hit) yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(find(v.getChildAt(i), what))
    }

    fun idName(v: View) = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    /** Taps the view that shows this (or #id), or the link (ClickableSpan) inside a longer text that shows it. */
    fun tap(what: String): AppDriver = tap(find(what) ?: return tapLink(what))

    /** A finger's tap at the middle of the view's shown part, through the window that lies on top there. */
    fun tap(v: View): AppDriver = pointOf(v).let { touch(it, it, 50) }

    private fun tapLink(text: String): AppDriver {
        for (t in roots().flatMap { it.descendants() }.filterIsInstance<TextView>().filter { it.isShown && it.text is Spanned }) {
            val s = t.text as Spanned
            val span = s.getSpans(0, s.length, ClickableSpan::class.java)
                .firstOrNull { s.substring(s.getSpanStart(it), s.getSpanEnd(it)).trim() == text } ?: continue
            // the middle character of the link, where the finger lands
            val mid = (s.getSpanStart(span) + s.getSpanEnd(span)) / 2
            val line = t.layout.getLineForOffset(mid)
            val at = IntArray(2).also { t.getLocationOnScreen(it) }
            val p = PointF(at[0] + t.totalPaddingLeft - t.scrollX + t.layout.getPrimaryHorizontal(mid) + 1,
                at[1] + t.totalPaddingTop - t.scrollY + (t.layout.getLineTop(line) + t.layout.getLineBottom(line)) / 2f)
            return touch(p, p, 50)
        }
        error("nothing shows $text")
    }

    /** Holds a finger on the view that shows this (or #id) for millis, the system's long-press time by default. */
    @JvmOverloads fun hold(what: String, millis: Long = ViewConfiguration.getLongPressTimeout() + 100L): AppDriver {
        val p = pointOf(find(what) ?: error("nothing shows $what"))
        return touch(p, p, millis)
    }

    /** A finger's swipe on the view with this id or text: up or left goes to the next page (or further down or right). */
    fun swipe(what: String, direction: String): AppDriver {
        val v = find(what) ?: error("nothing shows $what")
        val r = visibleRect(v) ?: error("$what lies outside the screen")
        val (dx, dy) = when (direction) { "up" -> 0 to -1; "down" -> 0 to 1; "left" -> -1 to 0; "right" -> 1 to 0; else -> error("no direction $direction") }
        val from = PointF(r.exactCenterX() - dx * r.width() * 0.3f, r.exactCenterY() - dy * r.height() * 0.3f)
        return touch(from, PointF(from.x + dx * r.width() * 0.6f, from.y + dy * r.height() * 0.6f), 160)
    }

    /** The part of the view that shows on the screen, scrolled into sight first where it lies outside; null if none does. */
    private fun visibleRect(v: View): Rect? {
        val r = Rect()
        if (!v.getGlobalVisibleRect(r) || r.isEmpty) {
            v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
            settle(100)
            if (!v.getGlobalVisibleRect(r) || r.isEmpty) return null
        }
        val at = IntArray(2).also { v.rootView.getLocationOnScreen(it) }
        r.offset(at[0], at[1])
        return r
    }

    /** The middle of the view's shown part; for a text outside the screen, of the part of its clickable parent that shows (a card's picture). */
    private fun pointOf(v: View): PointF {
        val r = visibleRect(v) ?: generateSequence(v.parent as? View) { it.parent as? View }
            .filter { it.isClickable || it.isLongClickable }.firstNotNullOfOrNull { visibleRect(it) }
            ?: error("${idName(v).ifEmpty { v.toString() }} lies outside the screen")
        return PointF(r.exactCenterX(), r.exactCenterY())
    }

    /**
     * A finger goes down at from, moves to to in steps over millis and lifts, each event through the window that
     * lies on top at the first point (a modal dialog or popup takes the touches outside it too), as the system
     * hands them out.
     */
    private fun touch(from: PointF, to: PointF, millis: Long): AppDriver {
        val window = windowAt(from)
        val at = IntArray(2).also { window.getLocationOnScreen(it) }
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, p: PointF) {
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p.x - at[0], p.y - at[1], 0)
            e.source = InputDevice.SOURCE_TOUCHSCREEN
            window.dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, from)
        if (from != to) for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10))
            send(MotionEvent.ACTION_MOVE, PointF(from.x + (to.x - from.x) * i / 10, from.y + (to.y - from.y) * i / 10))
        } else if (millis > ViewConfiguration.getTapTimeout()) settle(millis)
        else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        send(MotionEvent.ACTION_UP, to)
        return settle(300)
    }

    /** The window that a touch at this point of the screen reaches: the topmost that holds it, or a modal one above. */
    private fun windowAt(p: PointF): View {
        for (w in windows()) {
            val flags = (w.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
            if (flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0) continue
            val at = IntArray(2).also { w.getLocationOnScreen(it) }
            if (p.x >= at[0] && p.x < at[0] + w.width && p.y >= at[1] && p.y < at[1] + w.height) return w
            if (flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return w
        }
        error("no window at ${p.x},${p.y}")
    }

    /** The windows shown over the top activity and its own, topmost first (the window manager's order). */
    private fun windows(): List<View> {
        val shown = dialogs().map { it.window!!.decorView } + popups()
        return (allRoots().reversed().filter { it in shown } + shown + listOfNotNull(top?.window?.decorView)).distinct()
    }

    private fun allRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return roots.filterIsInstance<View>()
    }

    private val refused = HashSet<String>()

    /**
     * Answers the permissions that the top activity asks the system for, as the user does in its dialog, through
     * the activity's own result (which ends its pending request). As on a phone, after a first refusal the app may
     * show its rationale; a second one is "don't ask again".
     */
    fun answerPermissions(allow: Boolean): AppDriver {
        val a = top ?: error("the app has ended")
        val asked = generateSequence { shadowOf(a).nextStartedActivityForResult }
            .firstOrNull { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }?.intent ?: error("no permission asked")
        val perms = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        if (allow) shadowOf(app).grantPermissions(*perms) else shadowOf(app).denyPermissions(*perms)
        for (p in perms) shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(p, !allow && refused.add(p))
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                IntArray(perms.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
        return settle(300)
    }

    /** Presses back: the top dialog closes, else the top activity takes it. */
    fun back(): AppDriver {
        dialog?.onBackPressed() ?: (top ?: error("the app has ended")).onBackPressed()
        return settle(300)
    }

    fun type(what: String, text: String): AppDriver {
        val field = find(what) as? EditText ?: error("$what is no text field")
        check(field.isEnabled) { "$what takes no typing: it is disabled" }
        field.setText(text)
        return settle(100)
    }

    /** The list row that shows this text. */
    fun rowOf(text: String): View {
        var v: View = find(text) ?: error("nothing shows $text")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Turns the open picker dialog's first wheel to the row and confirms. */
    fun pick(row: Int): AppDriver {
        (dialog!!.window!!.decorView.descendants().first { it is NumberPicker } as NumberPicker).value = row
        return tap("确定")
    }

    /**
     * The picture picker (or its camera, a fragment of the screen that opened it) hands back files of
     * these names, each its own compressed copy, and closes, as when the user confirms.
     */
    fun pickPictures(vararg names: String): AppDriver {
        until(what = "the picture picker") { top is PictureSelectorSupporterActivity ||
            (top as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().any { it is PictureOnlyCameraFragment } }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(names.map { name ->
            val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(200) { it.toByte() }) }
            LocalMedia.generateLocalMedia(app, file.path).apply { realPath = file.path; compressPath = file.path }
        }))
        (top as? PictureSelectorSupporterActivity)?.finish()
        return this
    }

    fun text(what: String): String = (find(what) as? TextView)?.text?.toString() ?: error("nothing shows $what")

    /** Every text shown in the top window and its dialogs (not a word laid out to no size, as over a hidden control). */
    fun texts(): List<String> = roots().flatMap { texts(it) }

    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        (if (v is TextView && v.text.isNotEmpty() && !(v.isLaidOut && (v.width == 0 || v.height == 0))) listOf(v.text.toString())
        else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())

    val dialog: Dialog? get() = dialogs().lastOrNull()
}

/** This view and every view inside it, level by level. */
fun View.descendants(): Sequence<View> = generateSequence(listOf(this)) { level ->
    level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.takeIf { it.isNotEmpty() }
}.flatten()
