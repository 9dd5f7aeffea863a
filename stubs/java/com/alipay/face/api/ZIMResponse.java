/*
 * Stand-in for Alipay face verification's ZIMResponse: how the face step ended (1000 when the face was
 * captured, 1001 when the step could not run, 1003 when the user left it, 2006 without a certifyId).
 */
package com.alipay.face.api;

public class ZIMResponse {
    public int code;

    public ZIMResponse(int code) {
        this.code = code;
    }
}
