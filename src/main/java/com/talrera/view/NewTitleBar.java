/*
 * Extends TitleBar with a horizontal row of text buttons pinned to the right edge and centred
 * vertically. Each addAction call appends a TextView to that row, and tapping it calls the
 * action's performAction with the tapped view. setActionTextColor recolours the buttons already
 * added and sets the colour for later ones.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A TitleBar that also holds text actions on the right.
 */
public class NewTitleBar extends TitleBar {

    private final LinearLayout actions;
    /**
     * Opaque black by default; addAction reads it for each new button.
     */
    private int actionTextColor = 0xFF000000;

    public NewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        addView(actions, params);
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
        // The cast holds because addAction is the only code that adds children to this row, and it
        // adds only TextViews.
        for (int i = 0; i < actions.getChildCount(); i++) {
            ((TextView) actions.getChildAt(i)).setTextColor(color);
        }
    }

    public void addAction(final TextAction action) {
        TextView view = new TextView(getContext());
        view.setText(action.text);
        view.setTextColor(actionTextColor);
        view.setGravity(Gravity.CENTER);
        // The 12dp on each side widens the touch area; the height comes from MATCH_PARENT in the
        // row below.
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        actions.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * A text button on the right of the bar.
     */
    public static abstract class TextAction {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }

        public abstract void performAction(View view);
    }
}
