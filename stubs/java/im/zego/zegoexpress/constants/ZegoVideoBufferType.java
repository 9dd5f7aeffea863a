/*
 * Stand-in for ZEGO Express's ZegoVideoBufferType: the buffer type handed to custom video processing.
 */
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    GL_TEXTURE_2D
}
