/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.refresh.constant.RefreshState: the states a
 * refresh reports to the page (a pull-down refresh or a pull-up load has finished).
 */
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState {
    RefreshFinish, LoadFinish
}
