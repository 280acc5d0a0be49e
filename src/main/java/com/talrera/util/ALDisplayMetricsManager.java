/*
 * Converts dp to pixels and reports screen width, screen height and status-bar height, passing the
 * last three on to APPUtils.
 */
package com.talrera.util;

import android.content.Context;

import com.talrera.module.app.App;

/**
 * 屏幕尺寸与 dp 换算
 */
public class ALDisplayMetricsManager {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return APPUtils.getWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return APPUtils.getHeight(context);
    }

    public static int getStatusBarHeight() {
        return APPUtils.getStatusBarHeight();
    }
}
