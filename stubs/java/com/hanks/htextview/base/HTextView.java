/*
 * Stands in for HTextView: a TextView whose animateText types the new text in one character at a
 * time (every 150 ms), then tells the animation listener.
 */
package com.hanks.htextview.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HTextView extends AppCompatTextView {

    private static final long CHAR_DELAY_MS = 150;
    private AnimationListener animationListener;
    private CharSequence target = "";
    private int typed;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            typed++;
            setText(target.subSequence(0, typed));
            if (typed < target.length()) {
                postDelayed(this, CHAR_DELAY_MS);
            } else if (animationListener != null) {
                animationListener.onAnimationEnd(HTextView.this);
            }
        }
    };

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    public void animateText(CharSequence text) {
        removeCallbacks(typeNext);
        target = text == null ? "" : text;
        typed = 0;
        setText("");
        if (target.length() == 0) {
            if (animationListener != null) animationListener.onAnimationEnd(this);
        } else {
            postDelayed(typeNext, CHAR_DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(typeNext);
        super.onDetachedFromWindow();
    }
}
