/*
 * Stand-in for the app's customised IMKit recorder io.rong.imkit.manager.PPAudioRecordManager:
 * records a voice clip with MediaRecorder while the talk button is held, and on release sends it
 * to the conversation as an HQVoiceMessage, unless the finger slid off to cancel or the clip is
 * shorter than a second.
 */
package io.rong.imkit.manager;

import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import java.io.File;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;

public class PPAudioRecordManager {
    private static final PPAudioRecordManager INSTANCE = new PPAudioRecordManager();
    private static final long MIN_LENGTH_MS = 1000;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancel;
    private Conversation.ConversationType type;
    private String targetId;

    public static PPAudioRecordManager getInstance() {
        return INSTANCE;
    }

    public void startRecord(View rootView, Conversation.ConversationType type, String targetId) {
        stop();
        this.type = type;
        this.targetId = targetId;
        cancel = false;
        startTime = SystemClock.elapsedRealtime();
        File dir = new File(rootView.getContext().getCacheDir(), "voice");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".aac");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder = null;
        }
    }

    public void willCancelRecord() {
        cancel = true;
    }

    public void continueRecord() {
        cancel = false;
    }

    /** True when what is being recorded is too short to send. */
    public boolean checkAudioTimeLength() {
        return SystemClock.elapsedRealtime() - startTime < MIN_LENGTH_MS;
    }

    public void stopRecord() {
        if (file == null) return;
        long length = SystemClock.elapsedRealtime() - startTime;
        File clip = file;
        stop();
        if (cancel || length < MIN_LENGTH_MS) {
            clip.delete();
            return;
        }
        int seconds = (int) Math.max(1, length / 1000);
        HQVoiceMessage voice = HQVoiceMessage.obtain(Uri.fromFile(clip), seconds);
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, type, voice), null, null, null);
    }

    private void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
        }
        recorder = null;
        file = null;
    }
}
