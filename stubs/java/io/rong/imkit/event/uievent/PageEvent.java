/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.uievent.PageEvent: something a message list's
 * view model asks its page to do (scroll, toast, finish a refresh...).
 */
package io.rong.imkit.event.uievent;

public interface PageEvent {
}
