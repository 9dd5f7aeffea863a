/*
 * A permission request with the app's interceptor: the system is asked only after the user has
 * read which feature needs which permission and agreed; cancelling asks nothing. A denied list's
 * text names each permission's group.
 */
package com.garrenex.android.helper

import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrenex.android.R
import com.garrenex.android.framework.FrameworkTestApp
import com.garrenex.android.framework.common.init.PermissionNameConvert
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Drives XXPermissions with the app's PermissionInterceptor on a bare FragmentActivity. The
 * interceptor's explanation dialog is found through ShadowDialog and one of its buttons is
 * clicked. Whether the system was asked is read from the activity's next started activity for
 * result: Activity.requestPermissions starts one whose intent carries the permission names. The
 * second test calls PermissionNameConvert directly.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FrameworkTestApp::class)
class PermissionInterceptorTest {

    private fun ask(activity: FragmentActivity): String {
        XXPermissions.with(activity).permission(Permission.CAMERA)
            .interceptor(PermissionInterceptor("视频功能")).request { _, _ -> }
        // Idling the main looper lets the interceptor post and show its dialog before the dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.content).text.toString()
    }

    @Test
    fun theSystemIsAskedOnlyAfterTheUserAgrees() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val text = ask(activity)
        assertTrue(text, text.startsWith("视频功能需要您授予相机权限"))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnLeft).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The left button cancels, and no activity was started, so the system was never asked.
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // A second request shows a new dialog; its right button agrees, and the request intent
        // must name CAMERA alone.
        ask(activity)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Permission.CAMERA), shadowOf(activity).nextStartedActivityForResult.intent
            .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
    }

    @Test
    fun aDeniedReadImagesIsNamedStorage() {
        assertEquals("存储", PermissionNameConvert.getPermissionString(RuntimeEnvironment.getApplication(),
            listOf("android.permission.READ_MEDIA_IMAGES")))
    }
}
