/*
 * The host's microphone and speaker, which Robolectric's MediaRecorder and MediaPlayer lack: a
 * recording writes what the microphone heard (2 bytes a millisecond, as 16 kbit/s audio) to its
 * output file when it stops, and the player plays a file for as long as its bytes last at that rate
 * (a file that isn't there fails to load, as on a phone). robolectric.properties names this shadow.
 */
package com.garrenex.android

import android.media.MediaRecorder
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import java.io.File

@Implements(MediaRecorder::class)
class HostAudio : ShadowMediaRecorder() {
    private var since = 0L

    @Implementation
    override fun start() {
        super.start()
        since = SystemClock.elapsedRealtime()
    }

    @Implementation
    override fun stop() {
        super.stop()
        outputPath?.let { File(it).appendBytes(ByteArray(2 * (SystemClock.elapsedRealtime() - since).toInt())) }
    }

    companion object {
        /** The speaker: a file (path or file: URI) plays for its length at the microphone's rate. */
        fun speaker() = ShadowMediaPlayer.setMediaInfoProvider { source ->
            val name = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
            File(name.removePrefix("file://")).takeIf { it.isFile }?.let { ShadowMediaPlayer.MediaInfo((it.length() / 2).toInt(), 0) }
        }
    }
}
