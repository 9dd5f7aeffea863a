/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.uievent.PageDestroyEvent: asks the page to close the page.
 */
package io.rong.imkit.event.uievent;

public class PageDestroyEvent implements PageEvent {
}
