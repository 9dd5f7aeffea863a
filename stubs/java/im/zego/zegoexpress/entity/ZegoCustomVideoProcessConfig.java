/*
 * Stand-in for ZEGO Express's ZegoCustomVideoProcessConfig: the frame buffer type custom video
 * processing works on.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

public class ZegoCustomVideoProcessConfig {
    public ZegoVideoBufferType bufferType;
}
