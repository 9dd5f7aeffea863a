/*
 * Receives the outcome of a RetrofitRequest on the main thread: the body on success, and on
 * failure the error body when one could be read, else null.
 */
package com.garrenex.android.framework.repo.net.retrofit;

public interface RequestCallback<T> {

    void onRequestSuccess(T result);

    void onRequestFailure(T result);
}
