// Stand-in for shizhefei ViewPagerIndicator (not served): only the members this app calls.
package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/** Blends a tab's text colour and size (sp) between unselected and selected. */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int selectColor = 0xFF000000;
    private int unSelectColor = 0xFF000000;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** The text of a tab; by default the tab view itself. */
    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView == null) {
            return;
        }
        textView.setTextColor((Integer) evaluator.evaluate(selectPercent, unSelectColor, selectColor));
        if (selectSize > 0 && unSelectSize > 0) {
            textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
