// Stand-in for shizhefei ViewPagerIndicator (not served): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/** Tabs of their own width in a row that scrolls to keep the selected tab in view. */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FixedIndicatorView mFixedIndicatorView;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mFixedIndicatorView = new FixedIndicatorView(context);
        mFixedIndicatorView.mSplitEqually = false;
        addView(mFixedIndicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mFixedIndicatorView.setAdapter(adapter);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mFixedIndicatorView.setOnItemSelectListener(listener);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        mFixedIndicatorView.setCurrentItem(item, anim);
        View tab = mFixedIndicatorView.getItemView(item);
        if (tab != null) {
            int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
            if (anim) {
                smoothScrollTo(x, 0);
            } else {
                scrollTo(x, 0);
            }
        }
    }

    @Override
    public int getCurrentItem() {
        return mFixedIndicatorView.getCurrentItem();
    }

    @Override
    public View getItemView(int item) {
        return mFixedIndicatorView.getItemView(item);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mFixedIndicatorView.setScrollBar(scrollBar);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mFixedIndicatorView.setOnTransitionListener(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mFixedIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
