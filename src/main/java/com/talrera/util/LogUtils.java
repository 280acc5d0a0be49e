/*
 * Wrappers over android.util.Log under one tag: d, b, debug and log write at debug level, info at
 * info, warn at warn, and e and logError at error.
 */
package com.talrera.util;

import android.util.Log;

/**
 * 日志工具 (one tag for the whole app).
 */
public class LogUtils {

    private static final String TAG = "talrera";

    /**
     * String.valueOf makes a null message log as the text "null".
     */
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void b(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
