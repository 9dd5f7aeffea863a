/*
 * Stand-in for ZEGO Express's ZegoCanvas: the view a preview or a played stream is rendered into
 * (TextureView or\n * SurfaceView), and how the frame is fitted.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FILL;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
