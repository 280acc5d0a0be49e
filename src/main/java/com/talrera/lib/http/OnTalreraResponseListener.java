package com.talrera.lib.http;

/**
 * Result of TalreraHttp.get/post, called on the main thread: onStart, then onSucceed or
 * onFailed, then onFinish. The error code is the HTTP status, or -1 when no reply came.
 */
public interface OnTalreraResponseListener<T> {

    void onStart();

    void onSucceed(TalreraResponse<T> response);

    void onFailed(Exception e, int errorCode);

    void onFinish();
}
