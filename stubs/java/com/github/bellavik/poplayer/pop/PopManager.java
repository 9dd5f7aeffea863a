/*
 * Stands in for PopLayer's PopManager: the process's queue of pop-ups, shown one at a time. A pop
 * with an id already queued replaces it; the lowest priority value goes first, then the earliest.
 * When the shown pop closes, the next one shows. A pop whose activity (or a dialog's context around
 * it) is gone shows no more.
 */
package com.github.bellavik.poplayer.pop;

import android.content.Context;

import com.github.bellavik.poplayer.custom.newPop.IWindow;

import java.util.ArrayList;
import java.util.List;

public final class PopManager {

    private static PopManager instance;
    private final List<Popi> queue = new ArrayList<>();
    private Popi showing;

    private PopManager() {}

    public static synchronized PopManager getInstance(Context context) {
        if (instance == null) instance = new PopManager();
        return instance;
    }

    void push(Popi popi) {
        queue.removeIf(p -> p.popId == popi.popId);
        int at = 0;
        while (at < queue.size() && queue.get(at).priority <= popi.priority) at++;
        queue.add(at, popi);
    }

    /** Whether a pop could show now: none is showing (a pop of an activity that is gone shows no more). */
    public boolean canShow() {
        if (showing == null) return true;
        return gone(showing.layerView.getContext()) || !showing.layerView.getWindow().isShowing();
    }

    private static boolean gone(Context owner) {
        // a dialog's context wraps its activity
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof android.app.Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof android.app.Activity && ((android.app.Activity) owner).isDestroyed();
    }

    public void showNextPopi() {
        queue.removeIf(p -> gone(p.layerView.getContext()));
        if (!canShow() || queue.isEmpty()) return;
        Popi next = queue.remove(0);
        showing = next;
        IWindow window = next.layerView.getWindow();
        window.setOnDismissListener(dialog -> {
            if (showing == next) showing = null;
            showNextPopi();
        });
        window.show();
    }

    /** Drops the pops of this context (an activity that goes away), closing the one showing. */
    public void clear(Context context) {
        queue.removeIf(p -> p.layerView.getContext() == context);
        if (showing != null && showing.layerView.getContext() == context) {
            Popi closing = showing;
            showing = null;
            closing.layerView.getWindow().dismiss();
        }
    }
}
