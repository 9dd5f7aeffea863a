/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.uievent.ShowLongClickDialogEvent: asks the page to show the long-press menu of a message.
 */
package io.rong.imkit.event.uievent;

public class ShowLongClickDialogEvent implements PageEvent {
}
