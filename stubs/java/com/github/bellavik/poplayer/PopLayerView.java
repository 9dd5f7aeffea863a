/*
 * Stands in for PopLayer's PopLayerView: the window a Popi shows, with the context (activity) it
 * belongs to.
 */
package com.github.bellavik.poplayer;

import android.content.Context;

import com.github.bellavik.poplayer.custom.newPop.IWindow;

public class PopLayerView<T extends IWindow> {

    private final Context context;
    private final T window;

    public PopLayerView(Context context, T window) {
        this.context = context;
        this.window = window;
    }

    public Context getContext() {
        return context;
    }

    public T getWindow() {
        return window;
    }
}
