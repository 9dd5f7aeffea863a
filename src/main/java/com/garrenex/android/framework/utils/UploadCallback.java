/*
 * Receives the outcome of a PPImageUploader upload: the position the caller passed, the stored
 * file's URL and the file suffix on success, or a message on failure.
 */
package com.garrenex.android.framework.utils;

public interface UploadCallback {

    void onUploadSuccess(int position, String url, String suffix);

    void onUploadFail(String errorMsg);
}
