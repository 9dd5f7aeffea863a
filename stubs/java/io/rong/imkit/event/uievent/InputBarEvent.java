/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.event.uievent.InputBarEvent: asks the page's input
 * bar to do something with a text, e.g. put a draft back for editing (ReEdit).
 */
package io.rong.imkit.event.uievent;

public class InputBarEvent implements PageEvent {
    public enum Type {
        ReEdit
    }

    public Type mType;
    public String mExtra;

    public InputBarEvent(Type type, String extra) {
        mType = type;
        mExtra = extra;
    }
}
