/*
 * Stands in for SmartRefreshLayout 1.x: a layout around one scrolling view. Pulled down while that
 * view is at its top, the view follows the finger (at half speed) over a spinner; let go past
 * 64 dp, it stays there and the refresh listener fires until finishRefresh, else it springs back.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final ProgressBar header;
    private final int triggerDistance, touchSlop;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true, refreshing, dragging;
    private float downY;

    /**
     * This is the only constructor here, so the layout can only be inflated or built with
     * attributes; SmartRefreshLayout also offers a constructor that takes just a Context.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        triggerDistance = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        int size = (int) (32 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (triggerDistance - size) / 2;
        addView(header, lp);
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here, and the content springs back at once;
        // SmartRefreshLayout hands the flag to its header, which shows a success or failure state
        // before closing.
        refreshing = false;
        settle(0);
        return this;
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) if (getChildAt(i) != header) return getChildAt(i);
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!enableRefresh || refreshing || content == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && !content.canScrollVertically(-1)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!enableRefresh || refreshing || content == null) return super.onTouchEvent(ev);
        float offset = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
                if (dragging) {
                    content.setTranslationY(offset);
                    header.setVisibility(VISIBLE);
                    header.setAlpha(Math.min(1f, offset / triggerDistance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && offset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    settle(triggerDistance);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else {
                    settle(0);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void settle(int offset) {
        View content = content();
        if (content != null) content.animate().translationY(offset).setDuration(200).start();
        header.setAlpha(1f);
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
    }
}
