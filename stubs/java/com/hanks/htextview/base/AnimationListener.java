/*
 * Stands in for HTextView's listener: told when an animateText has finished.
 */
package com.hanks.htextview.base;

public interface AnimationListener {
    void onAnimationEnd(HTextView hTextView);
}
