/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.uievent.ScrollToEndEvent: asks the page to scroll the list to its end.
 */
package io.rong.imkit.event.uievent;

public class ScrollToEndEvent implements PageEvent {
}
