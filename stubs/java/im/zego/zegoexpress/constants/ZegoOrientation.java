/*
 * Stand-in for ZEGO Express's ZegoOrientation: the app's UI orientation, made from a
 * Surface.ROTATION_* value (0..3).
 */
package im.zego.zegoexpress.constants;

public enum ZegoOrientation {
    ORIENTATION_0, ORIENTATION_90, ORIENTATION_180, ORIENTATION_270;

    public static ZegoOrientation getZegoOrientation(int rotation) {
        return values()[((rotation % 4) + 4) % 4];
    }
}
