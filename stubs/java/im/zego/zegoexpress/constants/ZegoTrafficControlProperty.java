/*
 * Stand-in for ZEGO Express's ZegoTrafficControlProperty: the traffic-control properties, which the
 * app ORs together as bits of value().
 */
package im.zego.zegoexpress.constants;

public enum ZegoTrafficControlProperty {
    BASIC(1), ADAPTIVE_RESOLUTION(2), ADAPTIVE_AUDIO_BITRATE(4);

    private final int value;

    ZegoTrafficControlProperty(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
