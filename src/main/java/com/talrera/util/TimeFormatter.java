package com.talrera.util;

import java.util.Locale;

/**
 * 时间格式: dates and countdowns.
 */
public class TimeFormatter {

    /**
     * Date of a time in milliseconds: "yyyy-MM-dd".
     */
    public static String format(long millis) {
        return TimeUtils.formatDate(millis);
    }

    /**
     * A duration in seconds as "HH:mm:ss", e.g. 3725 → "01:02:05".
     */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A duration in milliseconds as "HH:mm:ss".
     */
    public static String formatTime(long millis) {
        return formatSeconds(millis / 1000);
    }
}
