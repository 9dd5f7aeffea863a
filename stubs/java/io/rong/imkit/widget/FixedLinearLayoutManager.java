/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.FixedLinearLayoutManager: a vertical
 * LinearLayoutManager that lays out again, instead of crashing, when the data changed under it.
 */
package io.rong.imkit.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FixedLinearLayoutManager extends LinearLayoutManager {
    public FixedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            android.util.Log.w("FixedLinearLayoutManager", "layout after a data change", e);
        }
    }
}
