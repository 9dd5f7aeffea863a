/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.uievent.ScrollMentionEvent: asks the page to look again at which mentions are on screen.
 */
package io.rong.imkit.event.uievent;

public class ScrollMentionEvent implements PageEvent {
}
