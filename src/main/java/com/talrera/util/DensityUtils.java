/*
 * Converts dp to pixels by passing the call to ALDisplayMetricsManager.dip2px, which rounds to the
 * nearest pixel.
 */
package com.talrera.util;

import android.content.Context;

/**
 * dp → px
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return ALDisplayMetricsManager.dip2px(context, dpValue);
    }
}
