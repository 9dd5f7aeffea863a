/*
 * The route map: each route names an activity of the manifest, and a route written under any of
 * the callers' hosts opens the same screen.
 */
package com.garrenex.android.start

import com.garrenex.android.AppDriver
import android.content.ComponentName
import android.content.Intent
import com.garrenex.android.ui.login.LoginActivity
import com.therouter.TheRouter
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    /**
     * Each test instance gets its own driver.
     */
    private val d = AppDriver()

    /**
     * This runs after every test, even a failed one.
     */
    @After
    fun end() = d.finishAll()

    @Test
    fun eachRouteOpensAnActivityOfTheManifest() {
        // The route map is read from the app's assets as a JSON array of routes.
        val routes = JSONArray(d.app.assets.open("therouter/routeMap.json").bufferedReader().readText())
        for (i in 0 until routes.length()) {
            val cls = routes.getJSONObject(i).getString("className")
            // getActivityInfo throws if the manifest does not declare the activity, and
            // Class.forName throws if the class does not load. The test has no assertions; a throw
            // is the failure.
            d.app.packageManager.getActivityInfo(ComponentName(d.app, cls), 0)
            Class.forName(cls)
        }
    }

    @Test
    fun everyHostTheCallersWriteOpensTheSameScreen() {
        // An activity is started first so each route has one to navigate from.
        val from = d.start(Intent(d.app, LoginActivity::class.java)).settle(500).top!!
        for (host in listOf("jiuyuanwangluo.com", "app.example", "router.example", "sample-app.example",
            "router-host.example", "company.example")) {
            TheRouter.build("https://$host/router/native/login").navigation(from)
            // nextStartedActivity removes the started intent it returns, so each pass checks the
            // start made by its own host.
            assertEquals(LoginActivity::class.java.name, shadowOf(d.app).nextStartedActivity.component!!.className)
        }
    }
}
