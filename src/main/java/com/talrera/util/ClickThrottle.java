package com.talrera.util;

/**
 * 连点过滤
 */
public class ClickThrottle {

    private static long lastTime;

    /**
     * True when the previous call was less than intervalMillis ago; the call is then not counted.
     */
    public static boolean isTooFrequent(int intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastTime < intervalMillis) return true;
        lastTime = now;
        return false;
    }
}
