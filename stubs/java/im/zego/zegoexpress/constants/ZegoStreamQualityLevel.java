/*
 * Stand-in for ZEGO Express's ZegoStreamQualityLevel: the quality grade of a published or played stream.
 */
package im.zego.zegoexpress.constants;

public enum ZegoStreamQualityLevel {
    EXCELLENT, UNKNOWN
}
