/*
 * Stand-in for ZEGO Express's IZegoPublisherSetStreamExtraInfoCallback: the result of setting the
 * published stream's extra info, 0 on success.
 */
package im.zego.zegoexpress.callback;

public interface IZegoPublisherSetStreamExtraInfoCallback {
    void onPublisherSetStreamExtraInfoResult(int errorCode);
}
