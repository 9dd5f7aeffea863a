/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader: the
 * spinner a SmartRefreshLayout shows while it refreshes or loads.
 */
package io.rong.imkit.widget.refresh.wrapper;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class RongRefreshHeader extends FrameLayout {
    public RongRefreshHeader(Context context) {
        super(context);
        ProgressBar bar = new ProgressBar(context);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(bar, new LayoutParams(size, size, Gravity.CENTER));
    }
}
