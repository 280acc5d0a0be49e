// Stand-in for shizhefei ViewPagerIndicator (not served): only the members this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/** A ColorBar as wide as the text of the tab it is under (blended while the pager scrolls). */
public class TextWidthColorBar extends ColorBar {
    private final ScrollIndicatorView indicatorView;
    private int position;
    private float positionOffset;

    public TextWidthColorBar(Context context, ScrollIndicatorView indicatorView, int color, int height) {
        super(context, color, height);
        this.indicatorView = indicatorView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
    }

    @Override
    public int getWidth(int tabWidth) {
        int current = textWidth(indicatorView.getItemView(position), tabWidth);
        if (positionOffset > 0) {
            int next = textWidth(indicatorView.getItemView(position + 1), current);
            return (int) (current + (next - current) * positionOffset);
        }
        return current;
    }

    private static int textWidth(View tab, int fallback) {
        TextView textView = findTextView(tab);
        if (textView == null) {
            return fallback;
        }
        return (int) textView.getPaint().measureText(String.valueOf(textView.getText()));
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
