/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.actionevent.DownloadEvent: progress of a
 * media download (event: 1 = progress, others = finished, failed, cancelled).
 */
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class DownloadEvent {
    private final int event;
    private final Message message;

    public DownloadEvent(int event, Message message) {
        this.event = event;
        this.message = message;
    }

    public int getEvent() {
        return event;
    }

    public Message getMessage() {
        return message;
    }
}
