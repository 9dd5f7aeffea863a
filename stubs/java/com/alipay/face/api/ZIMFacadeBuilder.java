/*
 * Stand-in for Alipay face verification's ZIMFacadeBuilder: makes the facade that runs a face step.
 */
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
