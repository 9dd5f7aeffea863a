/*
 * Stands in for PopLayer's IWindow: a window that the pop queue shows and hears closing. Its
 * methods are android.app.Dialog's, so a Dialog subclass implements it as it is.
 */
package com.github.bellavik.poplayer.custom.newPop;

import android.content.DialogInterface;

public interface IWindow {
    void show();

    void dismiss();

    boolean isShowing();

    void setOnDismissListener(DialogInterface.OnDismissListener listener);
}
