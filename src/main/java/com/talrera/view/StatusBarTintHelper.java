package com.talrera.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrera.util.APPUtils;

/**
 * Colours the strip under the status bar of an activity whose content is drawn below the status
 * bar. The strip is a view laid over the top of the window; it stays hidden until a colour is
 * set.
 */
public class StatusBarTintHelper {

    private final View statusBarView;

    public StatusBarTintHelper(Activity activity) {
        int height = APPUtils.getStatusBarHeight();
        statusBarView = new View(activity);
        statusBarView.setVisibility(View.GONE);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(statusBarView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
    }

    public void setStatusBarTintColor(int color) {
        statusBarView.setBackgroundColor(color);
        statusBarView.setVisibility(View.VISIBLE);
    }

    /**
     * 0 makes the strip fully transparent, 1 fully opaque.
     */
    public void setStatusBarAlpha(float alpha) {
        statusBarView.setAlpha(alpha);
    }
}
