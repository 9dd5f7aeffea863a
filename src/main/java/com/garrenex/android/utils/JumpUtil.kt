/*
 * Turns a #-separated jump link into app navigation. toPage splits the link, lower-cases the type
 * and dispatches on it. Screen types go through TheRouter using the activity that
 * ActivityLifecycleManager currently tracks, and chat opens a conversation from that activity.
 * Room hands the id to EnterRoomUtils, while user and gift types post events on
 * DataChangeNotification for observers to handle. Unknown types get an update prompt.
 */
package com.garrenex.android.utils

import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.toRongId
import com.therouter.TheRouter
import java.util.Locale

object JumpUtil {
    var needSkipRoomId :Long? = null

    /**
     * @param href 格式：前缀#jumpType#jumpValue，例如 url#user_homepage#123
     */
    @JvmStatic
    fun toPage(href: String?) {
        // Only links with exactly three parts are handled: url#user_homepage#123 gives type
        // user_homepage and value 123. A value that itself contains # produces more parts, and the
        // call returns silently. The first part is never read.
        val jumpPageInfo = href?.split("#") ?: return
        if (jumpPageInfo?.size != 3) return

        // Locale.ROOT makes lower-casing independent of the device language, so USER_HOMEPAGE
        // matches the same branch on every device.
        val jumpType = jumpPageInfo?.get(1)?.lowercase(Locale.ROOT)
        val jumpValue = jumpPageInfo?.get(2)
        LogUtils.i("JumpUtil", "jumpType:$jumpType,jumpValue:$jumpValue")
        // An empty type, as in a##b, returns quietly without reaching the update prompt.
        if (jumpType.isNullOrEmpty()) return
        when (jumpType) {
            "homepage" -> {
                // homepage and message_list open the same main route and differ only in pageIndex,
                // 0 or 1.
                TheRouter.build("https://app.example/router/native/main")
                    .withInt("pageIndex", 0)
                    .navigation(ActivityLifecycleManager.getInstance().currentActivity)
            }
            "message_list" -> {
                TheRouter.build("https://app.example/router/native/main")
                    .withInt("pageIndex", 1)
                    .navigation(ActivityLifecycleManager.getInstance().currentActivity)
            }
            "url" -> {
                if (!jumpValue.isNullOrEmpty()) {
                    TheRouter.build("https://app.example/router/web")
                        .withString("url", jumpValue)
                        .navigation(ActivityLifecycleManager.getInstance().currentActivity)
                }
            }
            "user_homepage" -> {
                if (!jumpValue.isNullOrEmpty()) {
                    // The id is not passed as a route extra. It is turned into an H5 page URL and
                    // opened in the web route.
                    TheRouter.build("https://app.example/router/web")
                        .withString("url", RoutePath.H5.getPersonalCardPageUrl(jumpValue))
                        .navigation(ActivityLifecycleManager.getInstance().currentActivity)
                }
            }
            "chat" -> {
                if (!jumpValue.isNullOrEmpty()) {
                    ActivityLifecycleManager.getInstance().currentActivity?.let {
                        // chat, room and user need a decimal value. String.toLong throws
                        // NumberFormatException for anything else, and nothing here catches it.
                        it.navigateConversation(jumpValue?.toLong()?.toRongId())
                    }
                }
            }
            "room" -> {
                if (!jumpValue.isNullOrEmpty()) {
                   EnterRoomUtils.enterRoom(jumpValue.toLong(), null)
                }
            }
            "user" -> {
                jumpValue?.takeIf { it.isNotEmpty() }?.toLong()?.let {
                    // The user card is not opened directly. The id is broadcast under
                    // ISSUE_SHOW_USER_CARD, and the registered observer shows it.
                    DataChangeNotification.getInstance()
                        .notifyValue(IssueKey.ISSUE_SHOW_USER_CARD, it)
                }
            }
            "charge_page" -> {
                TheRouter.build(RoutePath.H5.PAY_HOME_PAGE)
                    .navigation(ActivityLifecycleManager.getInstance().currentActivity)
            }
            "extract_cash_list" -> {
                TheRouter.build(RoutePath.H5.EXTRACT_CASH_LIST_PAGE)
                    .navigation(ActivityLifecycleManager.getInstance().currentActivity)
            }
            "send_gift_frame" -> {
                // Posts the key with no payload; the gift panel is shown by whoever observes it.
                DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_SHOW_GIFT_PANEL)
            }
            else -> PromptUtils.showToast("本版本不支持，请更新到最新版本")
        }
    }

    /**
     * The same jump given as its parts (system notices, tip links): jumpType is one of the types
     * above and jumpPage its value; extra is not read. A url value goes to the web route whole, as
     * it may hold a #.
     */
    @JvmStatic
    fun toPage(jumpType: String?, jumpPage: String?, extra: String?) {
        if (jumpType.isNullOrEmpty()) return
        if (jumpType.lowercase(Locale.ROOT) == "url" && !jumpPage.isNullOrEmpty()) {
            TheRouter.build("https://app.example/router/web")
                .withString("url", jumpPage)
                .navigation(ActivityLifecycleManager.getInstance().currentActivity)
            return
        }
        toPage("#$jumpType#${jumpPage ?: ""}")
    }
}
