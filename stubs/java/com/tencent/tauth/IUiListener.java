/*
 * Stands in for the Tencent QQ OpenSDK's result listener of login and share.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
