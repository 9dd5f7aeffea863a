/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.IViewProviderListener: hears clicks
 * on the parts of a list row; clickType names the part.
 */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
