/*
 * Stand-in for ZEGO Express's IZegoRoomLoginCallback: the result of one room login, 0 on success.
 */
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLoginCallback {
    void onRoomLoginResult(int errorCode, JSONObject extendedData);
}
