package com.talrera.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转应用市场
 */
public class AppMarketUtils {

    /**
     * Opens this app's page in the installed market.
     */
    public static void gotoMarket(Activity activity) {
        gotoMarket(activity, activity.getPackageName());
    }

    /**
     * Opens a package's page in the installed market; without a market a toast says so.
     */
    public static void gotoMarket(Activity activity, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "未安装应用市场");
        }
    }
}
