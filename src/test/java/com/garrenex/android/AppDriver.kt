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
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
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
    fun popups(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return roots.filterIsInstance<View>().filter { it.javaClass.enclosingClass == PopupWindow::class.java && it.isShown && onTop(it.context) }.reversed()
    }

    /** The shown view with this id name or, without a leading #, this text. */
    fun find(what: String): View? = roots().firstNotNullOfOrNull { find(it, what) }

    private fun find(v: View, what: String): View? {
        if (!v.isShown) return null
        val hit = if (what.startsWith("#")) v.id > 0 && idName(v) == what.substring(1)
        else v is TextView && v.text.toString().trim() == what
        if (hit) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), what)?.let { return it }
        return null
    }

    fun idName(v: View) = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")

    /** Taps the view that shows this, or its clickable parent; or the link (ClickableSpan) that shows this text. */
    fun tap(what: String): AppDriver {
        var v: View? = find(what) ?: return tapLink(what)
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: find(what))!!.performClick()
        return settle(300)
    }

    private fun tapLink(text: String): AppDriver {
        for (t in roots().flatMap { it.descendants() }.filterIsInstance<TextView>().filter { it.isShown && it.text is Spanned }) {
            val s = t.text as Spanned
            s.getSpans(0, s.length, ClickableSpan::class.java).firstOrNull { s.substring(s.getSpanStart(it), s.getSpanEnd(it)).trim() == text }
                ?.let { it.onClick(t); return settle(300) }
        }
        error("nothing shows $text")
    }

    /** Long-presses the view that shows this, or its long-clickable parent. */
    fun hold(what: String): AppDriver {
        var v: View? = find(what) ?: error("nothing shows $what")
        while (v != null && !v.isLongClickable) v = v.parent as? View
        (v ?: find(what))!!.performLongClick()
        return settle(300)
    }

    /** A finger's swipe on the pager or list (up or left: to the next page, or further down or right). */
    fun swipe(what: String, direction: String): AppDriver {
        val v = find(what) ?: error("nothing shows $what")
        val step = when (direction) { "up", "left" -> 1; "down", "right" -> -1; else -> error("no direction $direction") }
        when {
            v is ViewPager2 -> if (v.isUserInputEnabled) v.setCurrentItem(v.currentItem + step, false)
            v is ViewPager -> v.setCurrentItem(v.currentItem + step, false)
            direction == "up" || direction == "down" -> v.scrollBy(0, step * v.height * 4 / 5)
            else -> v.scrollBy(step * v.width * 4 / 5, 0)
        }
        return settle(300)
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
        (find(what) as? EditText ?: error("$what is no text field")).setText(text)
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

    /** Every text shown in the top window and its dialogs. */
    fun texts(): List<String> = roots().flatMap { texts(it) }

    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        (if (v is TextView && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())

    val dialog: Dialog? get() = dialogs().lastOrNull()
}

/** This view and every view inside it, level by level. */
fun View.descendants(): Sequence<View> = generateSequence(listOf(this)) { level ->
    level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.takeIf { it.isNotEmpty() }
}.flatten()
