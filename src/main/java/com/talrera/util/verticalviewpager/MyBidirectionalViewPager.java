package com.talrera.util.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The live rooms' pager: swiping to the next room can be switched off, e.g. during a game.
 */
public class MyBidirectionalViewPager extends BidirectionalViewPager {

    private boolean scanScroll = true;

    public MyBidirectionalViewPager(Context context) {
        super(context);
    }

    public MyBidirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
