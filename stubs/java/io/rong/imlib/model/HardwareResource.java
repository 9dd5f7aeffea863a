/*
 * Stand-in for RongCloud's io.rong.imlib.model.HardwareResource: the kinds of device resource
 * that another module (a call) may hold.
 */
package io.rong.imlib.model;

public class HardwareResource {
    public enum ResourceType {
        VIDEO, AUDIO
    }
}
