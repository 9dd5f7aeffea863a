/*
 * Stands in for PopLayer's LayerConfig: how a queued pop leaves the queue. TRIGGER_CANCEL: it
 * leaves when it is shown, and its closing lets the next one show.
 */
package com.github.bellavik.poplayer.config;

public final class LayerConfig {
    public static final int TRIGGER_CANCEL = 1;

    private LayerConfig() {}
}
