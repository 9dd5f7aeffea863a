/*
 * Stand-in for the app's customised IMKit player io.rong.imkit.manager.PPAudioPlayManager: plays
 * one audio clip at a time through MediaPlayer. Starting a clip stops the one playing; a clip that
 * cannot be played is reported as stopped.
 */
package io.rong.imkit.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class PPAudioPlayManager {
    private static final PPAudioPlayManager INSTANCE = new PPAudioPlayManager();
    private MediaPlayer player;
    private Uri current;
    private IAudioPlayListener listener;

    public static PPAudioPlayManager getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return player != null;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        stopPlay(context);
        current = uri;
        listener = playListener;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            if (context != null) mp.setDataSource(context, uri);
            else mp.setDataSource(uri.toString());
            mp.setOnCompletionListener(done -> finish(true));
            mp.prepare();
            mp.start();
            if (playListener != null) playListener.onStart(uri);
        } catch (Exception e) {
            finish(false);
        }
    }

    public void stopPlay(Context context) {
        if (player != null) finish(false);
    }

    private void finish(boolean completed) {
        MediaPlayer mp = player;
        Uri uri = current;
        IAudioPlayListener l = listener;
        player = null;
        current = null;
        listener = null;
        if (mp != null) {
            try {
                mp.stop();
            } catch (IllegalStateException ignored) {
            }
            mp.release();
        }
        if (l == null) return;
        if (completed) l.onComplete(uri);
        else l.onStop(uri);
    }
}
