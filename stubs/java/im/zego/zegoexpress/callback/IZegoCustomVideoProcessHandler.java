/*
 * Stand-in for ZEGO Express's IZegoCustomVideoProcessHandler: with custom video processing on, the
 * engine tells it when camera capture starts and stops and hands it each captured frame, which it
 * returns through ZegoExpressEngine.sendCustomVideoProcessedTextureData.
 */
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoProcessHandler {
    public void onStart(ZegoPublishChannel channel) {
    }

    public void onStop(ZegoPublishChannel channel) {
    }

    public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond,
            ZegoPublishChannel channel) {
    }
}
