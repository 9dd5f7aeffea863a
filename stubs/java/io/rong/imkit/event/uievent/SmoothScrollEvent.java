/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.uievent.SmoothScrollEvent: asks the page to scroll the list smoothly to a position of the
 * message list.
 */
package io.rong.imkit.event.uievent;

public class SmoothScrollEvent implements PageEvent {
    private final int position;

    public SmoothScrollEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
