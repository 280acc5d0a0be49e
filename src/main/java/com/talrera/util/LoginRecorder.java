/*
 * Singleton that uses SPUtils to store the signed-in user's id under last_login_user and the
 * current time in milliseconds under last_login_time.
 */
package com.talrera.util;

import android.content.Context;

import com.talrera.module.app.App;

/**
 * Keeps the time and account of the last successful login.
 */
public class LoginRecorder {

    private static final LoginRecorder instance = new LoginRecorder();

    public static LoginRecorder getInstance() {
        return instance;
    }

    public void record(Context context) {
        // Without a loaded account nothing is written, so the earlier values stay.
        if (App.myAccount == null || App.myAccount.data == null) return;
        SPUtils.put(context, "last_login_user", App.myAccount.data.user_id);
        SPUtils.put(context, "last_login_time", System.currentTimeMillis());
    }
}
