/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.refresh.SmartRefreshLayout: holds a list and
 * refreshes it when pulled down at its top, or loads more when pulled up at its end. The header
 * or footer spinner shows until finishRefresh or finishLoadMore.
 */
package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View header;
    private View footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private boolean busy;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(RongRefreshHeader view) {
        header = place(header, view, Gravity.TOP);
    }

    public void setRefreshFooter(RongRefreshHeader view) {
        footer = place(footer, view, Gravity.BOTTOM);
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(header);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(footer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || busy) return false;
        float dy = event.getY() - downY;
        View content = content();
        // Unlike the library layout, which drags its header or footer out with the finger and
        // starts the refresh or load when it is released past a threshold, this stub starts it
        // during the move once the finger has gone three touch slops (3 × 8 = 24 px when the slop
        // is 8 px). It never takes the touch and never moves the list.
        if (content == null || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3) return false;
        if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) {
            start(header);
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else if (dy < 0 && enableLoadMore && !content.canScrollVertically(1)) {
            start(footer);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        }
        return false;
    }

    private View place(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** The list: the first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private void start(View spinner) {
        busy = true;
        if (spinner != null) spinner.setVisibility(VISIBLE);
    }

    private RefreshLayout finish(View spinner) {
        busy = false;
        if (spinner != null) spinner.setVisibility(GONE);
        return this;
    }
}
