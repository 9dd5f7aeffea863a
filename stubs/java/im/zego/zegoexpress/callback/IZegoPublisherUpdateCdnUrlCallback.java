/*
 * Stand-in for ZEGO Express's IZegoPublisherUpdateCdnUrlCallback: the result of relaying the
 * published stream to a CDN URL, 0 on success.
 */
package im.zego.zegoexpress.callback;

public interface IZegoPublisherUpdateCdnUrlCallback {
    void onPublisherUpdateCdnUrlResult(int errorCode);
}
