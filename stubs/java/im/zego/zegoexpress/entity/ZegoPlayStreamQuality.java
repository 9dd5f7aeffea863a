/*
 * Stand-in for ZEGO Express's ZegoPlayStreamQuality: the quality of a played stream, reported while it
 * plays.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

public class ZegoPlayStreamQuality {
    public ZegoStreamQualityLevel level = ZegoStreamQualityLevel.UNKNOWN;
}
