/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.uievent.ShowWarningDialogEvent: asks the page
 * to warn the user with a text.
 */
package io.rong.imkit.event.uievent;

public class ShowWarningDialogEvent implements PageEvent {
    private final String message;

    public ShowWarningDialogEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
