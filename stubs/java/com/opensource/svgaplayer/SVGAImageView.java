/*
 * Stands in for SVGAPlayer's view: an ImageView that plays the SVGADrawable set on it, frame by
 * frame at the animation's rate, `loops` times (0: forever), telling the callback each step, repeat
 * and the end. clearsAfterStop blanks it when it ends, clearsAfterDetached when it leaves the window.
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops;
    private SVGACallback callback;
    private boolean clearsAfterStop = true, clearsAfterDetached = true;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * The attributes go only to ImageView here; SVGAPlayer's view also reads its own XML
     * attributes, such as the source, autoplay and loop count.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() { return loops; }
    public void setLoops(int loops) { this.loops = loops; }
    public SVGACallback getCallback() { return callback; }
    public void setCallback(SVGACallback callback) { this.callback = callback; }
    public boolean getClearsAfterStop() { return clearsAfterStop; }
    public void setClearsAfterStop(boolean clears) { clearsAfterStop = clears; }
    public boolean getClearsAfterDetached() { return clearsAfterDetached; }
    public void setClearsAfterDetached(boolean clears) { clearsAfterDetached = clears; }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        SVGADrawable drawable = (SVGADrawable) getDrawable();
        SVGAVideoEntity video = drawable.getVideoItem();
        cancel();
        ValueAnimator next = ValueAnimator.ofInt(0, video.frames - 1);
        next.setInterpolator(new LinearInterpolator());
        next.setDuration(video.frames * 1000L / video.fps);
        next.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        next.addUpdateListener(a -> {
            int frame = (int) a.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) video.frames);
        });
        next.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator a) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator a) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (canceled) return;
                animator = null;
                if (clearsAfterStop) drawable.setCleared(true);
                if (callback != null) callback.onFinished();
            }
        });
        animator = next;
        next.start();
    }

    /** Stops where it is; clear blanks the view. */
    public void stopAnimation(boolean clear) {
        cancel();
        if (clear) clear();
    }

    public void clear() {
        if (getDrawable() instanceof SVGADrawable) ((SVGADrawable) getDrawable()).setCleared(true);
    }

    /**
     * Each cancel here reports onPause when an animation was running, whether it comes from a
     * restart, a stop or a detach; in SVGAPlayer, stopAnimation does not call onPause, and only
     * pauseAnimation does.
     */
    private void cancel() {
        if (animator == null) return;
        ValueAnimator running = animator;
        animator = null;
        running.cancel();
        if (callback != null) callback.onPause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
        if (clearsAfterDetached) clear();
    }
}
