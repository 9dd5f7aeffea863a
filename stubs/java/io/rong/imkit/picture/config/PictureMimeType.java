/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.picture.config.PictureMimeType: tells GIF pictures
 * by their mime type.
 */
package io.rong.imkit.picture.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }
}
