package com.talrera.lib.utils;

import com.talrera.util.LogUtils;

/**
 * Logs how long each step took since startMoniter, e.g. from entering a room to the first video
 * frame.
 */
public class TimeMonitor {

    private final int monitorId;
    private long startTime;

    public TimeMonitor(int monitorId) {
        this.monitorId = monitorId;
    }

    public void startMoniter() {
        startTime = System.currentTimeMillis();
    }

    public void recodingTimeTag(String tag) {
        LogUtils.d("TimeMonitor " + monitorId + " " + tag + ": " + (System.currentTimeMillis() - startTime) + "ms");
    }
}
