/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.uievent.ShowWarningDialogEvent: asks the page to show a warning dialog.
 */
package io.rong.imkit.event.uievent;

public class ShowWarningDialogEvent implements PageEvent {
}
