/*
 * Device on/off state with an int code per constant: -1 unavailable, 0 closed, 1 open.
 */
package com.garrenex.android.rtc.bean;

public enum DeviceStatus {


    /**
     * 不可用
     */
    DISABLE(-1),
    /**
     * 关闭
     */
    CLOSE(0),
    /**
     * 开启
     */
    OPEN(1);

    private final int value;


    DeviceStatus(int value) {
        this.value = value;
    }


    public int value() {
        return value;
    }

    /**
     * Matches the stored code against each constant's code; since every constant has one of those
     * three codes, UNKNOWN is never returned.
     */
    @Override
    public String toString() {
        if (value == OPEN.value) {
            return "OPEN";
        }
        if (value == CLOSE.value) {
            return "CLOSE";
        }
        if (value == DISABLE.value) {
            return "DISABLE";
        }
        return "UNKNOWN";
    }
}
