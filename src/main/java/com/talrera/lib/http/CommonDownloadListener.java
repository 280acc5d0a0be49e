package com.talrera.lib.http;

/**
 * Progress of TalreraHttp.download, called on the main thread.
 */
public abstract class CommonDownloadListener {

    /**
     * @param isRange    the reply continues a partly downloaded file
     * @param rangeStart bytes already on disk
     * @param totalBytes length of the whole file, or -1 when unknown
     */
    public void onStart(boolean isRange, long rangeStart, TalreraHeaders headers, long totalBytes) {
    }

    public abstract void onDownloadError(Exception e);

    public abstract void onFinish(String path);
}
