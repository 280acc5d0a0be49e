package com.talrera.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 时间、金额、号码等格式工具
 */
public class TimeUtils {

    /**
     * A coin balance for display: "12.50" → "12.5", empty → "0".
     */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) return "0";
        return APPUtils.subZeroAndDot(amount);
    }

    /**
     * "yyyy-MM-dd" of a time in milliseconds.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of a time in milliseconds.
     */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd" of a time in milliseconds.
     */
    public static String formatTime(long millis) {
        return formatDate(millis);
    }

    /**
     * "yyyy-MM-dd HH:mm" of a catch time in seconds.
     */
    public static String formatCatchTime(long catchTimeSeconds) {
        return TransitionTime.formartTime(catchTimeSeconds * 1000L);
    }

    /**
     * Expiry date of a doll caught at catchTimeSeconds: "yyyy-MM-dd HH:mm到期".
     */
    public static String formatExpireTime(long catchTimeSeconds) {
        return TransitionTime.formartTime(catchTimeSeconds * 1000L + TransitionTime.KEEP_MILLIS) + "到期";
    }

    /**
     * Time left before a doll caught at catchTimeSeconds expires: "N天后过期", or "N小时后过期"
     * in its last day.
     */
    public static String formatRemainTime(long catchTimeSeconds) {
        long left = catchTimeSeconds * 1000L + TransitionTime.KEEP_MILLIS - System.currentTimeMillis();
        if (left < 0) left = 0;
        long days = left / (24 * 60 * 60 * 1000L);
        if (days > 0) return days + "天后过期";
        return (left / (60 * 60 * 1000L)) + "小时后过期";
    }

    /**
     * goodsType of a purchase item by its charge type: 4 week card, 5 month card, else coins.
     */
    public static String getGoodsType(int chargeType) {
        if (chargeType == 4) return "card";
        if (chargeType == 5) return "monthCard";
        return "coin";
    }

    /**
     * An error message for a bad receiver name, or "" when it is fine.
     */
    public static String checkName(String name) {
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) return "请输入收货人姓名";
        if (name.length() > 15) return "收货人姓名过长";
        if (!Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z·. ]+$").matcher(name).matches()) return "收货人姓名不能有特殊符号";
        return "";
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String number) {
        return number != null && number.matches("^1\\d{10}$");
    }

    /**
     * A mobile number, or a landline such as 010-12345678.
     */
    public static boolean isPhoneNumber(String number) {
        return isMobileNumber(number) || (number != null && number.matches("^0\\d{2,3}-?\\d{7,8}$"));
    }

    public static void copyToClipboard(Context context, String text) {
        APPUtils.copyToClipboard(context, text);
        ToastUtil.showToast(context, "已复制");
    }
}
