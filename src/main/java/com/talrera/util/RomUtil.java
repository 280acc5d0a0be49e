package com.talrera.util;

import android.os.Build;

/**
 * 系统 ROM 判断
 */
public class RomUtil {

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
