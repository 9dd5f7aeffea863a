/*
 * A picture the user picks is uploaded with the server's upload permit, and the URL handed back
 * serves that very file.
 */
package com.garrenex.android.framework.utils

import com.garrenex.android.framework.FrameworkTestApp
import com.garrenex.android.framework.awaitMain
import com.garrenex.android.framework.phoneLogin
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Logs in, writes 300 known bytes to a file in the cache directory and uploads it with
 * PPImageUploader, then turns either callback into one string for the wait.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FrameworkTestApp::class)
class PPImageUploaderTest {

    @Test
    fun anUploadedFileIsServedAtTheUrlItReportsBack() {
        phoneLogin("13800000004")
        val bytes = ByteArray(300) { it.toByte() }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg").apply { writeBytes(bytes) }
        var url: String? = null
        PPImageUploader.getInstance().uploadFile(3, file.path, "img", object : UploadCallback {
            // Position, suffix and URL are joined with colons. Splitting with limit 3 keeps the
            // URL's own colons inside the third part.
            override fun onUploadSuccess(position: Int, fileUrl: String, suffix: String) { url = "$position:$suffix:$fileUrl" }
            override fun onUploadFail(errorMsg: String?) { url = "failed: $errorMsg" }
        })
        awaitMain { url != null }
        val (position, suffix, stored) = url!!.split(":", limit = 3)
        assertEquals("3:jpg", "$position:$suffix")
        // The bytes are fetched back from the reported URL and compared one by one with those
        // written.
        assertArrayEquals(bytes, URL(stored).readBytes())
    }
}
