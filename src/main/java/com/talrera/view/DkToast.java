/*
 * Shows a text box centred over an activity's content: makeDkToast builds a white TextView on a
 * translucent black background, show adds it to the android.R.id.content view and posts hideTask
 * after duration milliseconds, and hide removes it. The static isDkToastShow flag is shared by all
 * instances, set by any show and cleared by any hide.
 */
package com.talrera.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A toast laid over an activity that stays for the given time unless hidden first. Only one is
 * on screen at a time, and isDkToastShow tells whether it is.
 */
public class DkToast {

    public static boolean isDkToastShow;

    private final Activity activity;
    private final TextView textView;
    private final int duration;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private DkToast(Activity activity, String text, int duration) {
        this.activity = activity;
        this.duration = duration;
        // 12 dp turned into pixels with the screen density, e.g. 36 pixels at density 3.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC000000);
        textView.setPadding(padding, padding, padding, padding);
    }

    /**
     * duration is in milliseconds.
     */
    public static DkToast makeDkToast(Activity activity, String text, int duration) {
        return new DkToast(activity, text, duration);
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        content.addView(textView, params);
        isDkToastShow = true;
        textView.postDelayed(hideTask, duration);
    }

    public void hide() {
        // Dropping the pending task means an early hide is not followed by a second hide later,
        // and the parent check makes a repeated hide leave the view alone.
        textView.removeCallbacks(hideTask);
        if (textView.getParent() != null) {
            ((ViewGroup) textView.getParent()).removeView(textView);
        }
        isDkToastShow = false;
    }
}
