/*
 * Builds its children in code: a "<" back button on the left and a single-line title centred in a
 * bar at least 48dp tall. The back button's default click finishes the hosting Activity, and
 * setLeftClickListener replaces that listener. Subclasses reuse dp and the protected views.
 */
package com.talrera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.util.ALDisplayMetricsManager;

/**
 * A top bar with a back button on the left and the title in the middle. Unless a left listener is
 * set, back finishes the activity holding the bar.
 */
public class TitleBar extends RelativeLayout {

    protected final TextView tvLeft;
    protected final TextView tvTitle;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp converts through ALDisplayMetricsManager.dip2px with this view's context; the 12dp
        // padding goes on both sides of the back button.
        int padding = dp(12);
        setMinimumHeight(dp(48));

        tvLeft = new TextView(context);
        tvLeft.setText("<");
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvLeft.setTextColor(Color.BLACK);
        tvLeft.setGravity(Gravity.CENTER);
        tvLeft.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(tvLeft, leftParams);
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context is not itself an Activity, the default click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar rather than in the space beside the back button.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);
    }

    protected int dp(int value) {
        return ALDisplayMetricsManager.dip2px(getContext(), value);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Replaces the default finish behaviour; passing null removes the click action.
        tvLeft.setOnClickListener(listener);
    }
}
