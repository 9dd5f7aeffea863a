/*
 * Stand-in for Alipay face verification's ZIMCallback: answered once when the face step ends.
 */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
