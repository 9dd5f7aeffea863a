/*
 * Stand-in for ZEGO Express's ZegoPublishStreamQuality: the quality of the local published stream;
 * videoCaptureFPS is 0 while no\n * camera frames are captured.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

public class ZegoPublishStreamQuality {
    public ZegoStreamQualityLevel level = ZegoStreamQualityLevel.UNKNOWN;
    public double videoCaptureFPS;
}
