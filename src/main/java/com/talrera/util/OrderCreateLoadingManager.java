/*
 * Drives the countdown on the main looper. Each run of tick shows the text with the seconds left,
 * lowers left, and posts itself again a second later. When left reaches zero, stopTiming hides the
 * tip.
 */
package com.talrera.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * "订单生成中" tip of the pay dialogs: shown from startTiming() for the given number of seconds,
 * counting down, then hidden; delay 0 shows the text until stopTiming().
 */
public class OrderCreateLoadingManager {

    private final TextView tip;
    private final String text;
    private final int delaySeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                stopTiming();
                return;
            }
            tip.setText(text + " " + left + "s");
            left--;
            handler.postDelayed(this, 1000);
        }
    };

    public OrderCreateLoadingManager(TextView tip, String text, int delaySeconds) {
        this.tip = tip;
        this.text = text;
        this.delaySeconds = delaySeconds;
    }

    public void startTiming() {
        if (tip == null) return;
        // Drops any pending tick first, so a restart never runs two countdowns at once.
        handler.removeCallbacks(tick);
        tip.setVisibility(View.VISIBLE);
        if (delaySeconds > 0) {
            left = delaySeconds;
            // The first tick runs at once. With delaySeconds 3 the tip reads "3s", "2s" and "1s" a
            // second apart, and the fourth tick hides it three seconds after the start.
            tick.run();
        } else {
            tip.setText(text);
        }
    }

    public void stopTiming() {
        handler.removeCallbacks(tick);
        if (tip != null) tip.setVisibility(View.GONE);
    }

    public void destroy() {
        // Drops every pending tick without touching the view, for when the owner goes away.
        handler.removeCallbacksAndMessages(null);
    }
}
