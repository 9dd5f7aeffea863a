/*
 * The application. On top of BaseApp's storage, logging, toasts and login restore, the main process
 * tracks its activities, starts TheRouter and the parts that nothing else starts: the pay-level
 * command coordinator. TheRouter is started by hand, as its Gradle plugin and its ContentProvider
 * would: the flow tasks of a/ServiceProvider__TheRouter__* go into its graph first, so
 * initAppInitAction runs at TheRouter_Initialization and the agree_init_task tasks wait for consent.
 * Its routes are listed in assets/therouter/routeMap.json, each path under https://app.example/router,
 * and registered here (TheRouter's own reading of that file goes through Gson reflection into
 * android.os.Bundle, which a JVM host refuses); the callers write route URLs under several hosts,
 * and RouteHostFix moves every one of them there (keeping the query of a page address given as
 * ?url=). A screen gets its route by one more line in that
 * file: its path and its class name.
 */
package com.garrenex.android

import a.ServiceProvider__TheRouter__1111862359
import a.ServiceProvider__TheRouter__886690182
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.manager.ClientCommandCoordinator
import com.therouter.TheRouter
import com.therouter.router.RouteItem
import com.therouter.router.addNavigatorPathFixHandle
import com.therouter.router.addRouteItem
import com.therouter.router.interceptor.NavigatorPathFixHandle
import com.therouter.setContext
import org.json.JSONArray

class App : BaseApp() {

    /**
     * Set by FlintSyncInitAction once agree_init_task has run after consent and the config sync;
     * the splash then navigates at once instead of asking again.
     */
    var hasRunAgreeInitTask = false

    companion object {
        @get:JvmName("instance")
        val instance: App
            get() = BaseApp.instance as App

        @JvmStatic
        fun getInstance(): App = instance
    }

    override fun initMainProcess() {
        super.initMainProcess()
        registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance())
        setContext(this)
        ServiceProvider__TheRouter__1111862359.addFlowTask(this, TheRouter.digraph)
        ServiceProvider__TheRouter__886690182.addFlowTask(this, TheRouter.digraph)
        addNavigatorPathFixHandle(RouteHostFix)
        TheRouter.init(this)
        val routes = JSONArray(assets.open("therouter/routeMap.json").bufferedReader().use { it.readText() })
        for (i in 0 until routes.length()) routes.getJSONObject(i).run {
            addRouteItem(RouteItem(getString("path"), getString("className"), "", ""))
        }
        ClientCommandCoordinator.init(this)
    }

    /**
     * https://<any host>/router/... becomes https://app.example/router/..., the routes' own host. A
     * page address given as ?url= keeps its own query: TheRouter reads what follows a second '?' as
     * the end of the value before it, without that '?', so that '?' is written twice.
     */
    private object RouteHostFix : NavigatorPathFixHandle() {
        private val host = Regex("^https?://[^/?#]+/router/")
        private val pageQuery = Regex("^([^?#]*\\?([^?#]*&)?url=[^?#&]*)\\?(?!\\?)")

        override fun fix(url: String?): String? =
            url?.replaceFirst(host, "https://app.example/router/")?.replaceFirst(pageQuery, "$1??")
    }
}
