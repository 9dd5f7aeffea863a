/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.refresh.api.RefreshLayout: a layout that
 * refreshes on a pull down and loads more on a pull up.
 */
package io.rong.imkit.widget.refresh.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
