/*
 * Reads the device's Settings.Secure.ANDROID_ID on a new background thread and reports it through
 * ImeiCallback on the main thread. Each start call spawns its own thread and ends in one callback:
 * onSuccess with the id, or onFailed when the read threw or gave an empty value.
 */
package com.talrera.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Device id for systems where the IMEI cannot be read (Android 10 and later): the id is read off
 * the main thread and handed back on it.
 */
public class ImeiFetcher {

    public interface ImeiCallback {
        void onSuccess(String imei);

        void onFailed();
    }

    private final ImeiCallback callback;

    public ImeiFetcher(ImeiCallback callback) {
        this.callback = callback;
    }

    public void start(final Activity activity) {
        // Created here so the callback is posted to the main looper, whichever thread calls start.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String id = null;
                try {
                    id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    LogUtils.info("ImeiFetcher: " + e);
                }
                // Copied into a final local so the posted Runnable can capture it, because id is
                // reassigned inside the try.
                final String result = id;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) callback.onFailed();
                        else callback.onSuccess(result);
                    }
                });
            }
        }).start();
    }
}
