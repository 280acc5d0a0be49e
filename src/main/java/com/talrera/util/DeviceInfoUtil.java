/*
 * Static helpers that report device facts. They return the OS release, the model, an IMEI value
 * read from MyConstants rather than from the hardware, the Wi-Fi MAC address, and free space on
 * the data partition as a readable size string.
 */
package com.talrera.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.talrera.constant.MyConstants;

import java.io.File;

/**
 * 获取设备信息工具类
 */

public class DeviceInfoUtil {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getImei(Context context) {
        return MyConstants.IMEI;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // A null or empty address from WifiInfo is returned as an empty string, so callers get a
        // non-null result.
        String mac = info.getMacAddress();
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        return mac;
    }

    /**
     * 获取剩余可用空间
     */
    public static String getAvailableStorage(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Free bytes are block size times available blocks, computed in long. For example, 4096 ×
        // 1,000,000 = 4,096,000,000 bytes, which Formatter renders as a short size string for the
        // context's locale.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(context, blockSize * availableBlocks);
    }


}
