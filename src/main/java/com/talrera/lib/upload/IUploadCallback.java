package com.talrera.lib.upload;

/**
 * Result of an upload, called on the main thread.
 */
public interface IUploadCallback {

    /**
     * @param responseCode HTTP status, or -1 when no usable reply came
     */
    void onUploadFail(int responseCode);

    /**
     * @param url address of the uploaded file
     */
    void onComplete(String url);
}
