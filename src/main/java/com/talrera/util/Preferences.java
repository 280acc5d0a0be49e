package com.talrera.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Install-wide flags: activation reported, guide shown.
 */
public class Preferences {

    private static final String FILE_NAME = "preferences";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True once the activation of this install was reported.
     */
    public static boolean enableActive() {
        return sp.getBoolean("active", false);
    }

    public static void saveActive(boolean active) {
        sp.edit().putBoolean("active", active).apply();
    }

    public static void saveIsShowGuide(boolean show) {
        sp.edit().putBoolean("show_guide", show).apply();
    }
}
