// Stand-in for shizhefei ViewPagerIndicator (not served): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/** Tabs that share the width equally, the scroll bar drawn over them. */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnTransitionListener mOnTransitionListener;
    private ScrollBar mScrollBar;
    private int mSelectedItem;
    private int mScrollPosition;
    private float mScrollOffset;
    boolean mSplitEqually = true;
    private final List<View> mCachedViews = new ArrayList<>();
    private final Runnable mObserver = new Runnable() {
        @Override
        public void run() {
            updateTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerObserver(mObserver);
        updateTabs();
    }

    private void updateTabs() {
        int count = mAdapter.getCount();
        List<View> old = new ArrayList<>(mCachedViews);
        removeAllViews();
        mCachedViews.clear();
        for (int i = 0; i < count; i++) {
            View tab = mAdapter.getView(i, i < old.size() ? old.get(i) : null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = mSelectedItem;
                    setCurrentItem(position, true);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
            LayoutParams lp = mSplitEqually
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, lp);
            mCachedViews.add(tab);
        }
        if (mSelectedItem >= count) {
            mSelectedItem = Math.max(0, count - 1);
        }
        mScrollPosition = mSelectedItem;
        mScrollOffset = 0;
        updateTransitions();
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        mSelectedItem = item;
        mScrollPosition = item;
        mScrollOffset = 0;
        updateTransitions();
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return mSelectedItem;
    }

    @Override
    public View getItemView(int item) {
        return getChildAt(item);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mOnTransitionListener = listener;
        updateTransitions();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        if (mScrollBar != null) {
            mScrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        updateTransitions();
        invalidate();
    }

    private void updateTransitions() {
        if (mOnTransitionListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            float percent = 0;
            if (i == mScrollPosition) {
                percent = 1 - mScrollOffset;
            } else if (i == mScrollPosition + 1) {
                percent = mScrollOffset;
            }
            mOnTransitionListener.onTransition(getChildAt(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mScrollPosition);
        if (mScrollBar == null || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        View next = getChildAt(mScrollPosition + 1);
        if (next != null && mScrollOffset > 0) {
            left += (next.getLeft() - tab.getLeft()) * mScrollOffset;
            tabWidth += (next.getWidth() - tab.getWidth()) * mScrollOffset;
        }
        int barWidth = mScrollBar.getWidth((int) tabWidth);
        int barHeight = mScrollBar.getHeight(getHeight());
        float top;
        switch (mScrollBar.getGravity()) {
            case TOP:
                top = 0;
                break;
            case CENTENT:
                top = (getHeight() - barHeight) / 2f;
                break;
            default:
                top = getHeight() - barHeight;
        }
        View slide = mScrollBar.getSlideView();
        slide.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        slide.layout(0, 0, barWidth, barHeight);
        int save = canvas.save();
        canvas.translate(left + (tabWidth - barWidth) / 2, top);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }
}
