package com.talrera.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间换算
 */
public class TransitionTime {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * How long a caught doll is kept before it expires.
     */
    static final long KEEP_MILLIS = 15 * DAY;

    private final long now;

    public TransitionTime(long now) {
        this.now = now;
    }

    /**
     * How long ago a time in seconds was, seen from this object's time: "刚刚", "N分钟前",
     * "N小时前", "N天前", or the date for more than 30 days.
     */
    public String twoDateDistanceOfDay(long timeSeconds) {
        long distance = now - timeSeconds * 1000L;
        if (distance < 60 * 1000L) return "刚刚";
        if (distance < 60 * 60 * 1000L) return distance / (60 * 1000L) + "分钟前";
        if (distance < DAY) return distance / (60 * 60 * 1000L) + "小时前";
        if (distance < 30 * DAY) return distance / DAY + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeSeconds * 1000L));
    }

    /**
     * "yyyy-MM-dd HH:mm" of a time in milliseconds.
     */
    public static String formartTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "HH:mm:ss.SSS" of a time in milliseconds, for logs.
     */
    public static String formartMillSecondTime(long millis) {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Whole days left before a doll caught at catchTimeSeconds expires (0 in its last day).
     */
    public static int getDaysEnd(long catchTimeSeconds) {
        long left = catchTimeSeconds * 1000L + KEEP_MILLIS - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) (left / DAY);
    }

    /**
     * Current time in seconds.
     */
    public static long getSystemTimes() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Whether an activity popup is due. lastTime is when it was last checked (seconds, "" when
     * never); frequency is the number of days between showings ("0" or empty: every time). type 1
     * marks the one-off popups (red packet, share), which are due at most once per day even with
     * frequency 0.
     */
    public static boolean needShowAct(String lastTime, String frequency, int type) {
        if (TextUtils.isEmpty(lastTime)) return true;
        int days;
        try {
            days = TextUtils.isEmpty(frequency) ? 0 : Integer.parseInt(frequency.trim());
        } catch (NumberFormatException e) {
            days = 1;
        }
        if (type == 1 && days < 1) days = 1;
        if (days <= 0) return true;
        long last;
        try {
            last = Long.parseLong(lastTime.trim()) * 1000L;
        } catch (NumberFormatException e) {
            return true;
        }
        return dayIndex(System.currentTimeMillis()) - dayIndex(last) >= days;
    }

    private static long dayIndex(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return (millis + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / DAY;
    }
}
