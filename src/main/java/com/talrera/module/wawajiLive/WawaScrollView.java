package com.talrera.module.wawajiLive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that always settles at its top or bottom. Downward nested scrolls move this view
 * before its child.
 */
public class WawaScrollView extends NestedScrollView {
    private boolean nestedScrolling;
    private boolean flinging;
    private boolean programmaticScroll;

    public WawaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WawaScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        nestedScrolling = true;
        // While this view can still move down, it takes the scroll first and records the amount in
        // consumed[1].
        if (dy > 0 && canScrollVertically(1)) {
            // Scroll this view first and report the consumed distance to the parent
            int oldScrollY = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - oldScrollY;
            super.onNestedPreScroll(target, dx, 0, consumed);
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        int actionMasked = ev.getAction();
        // If super.onTouchEvent started a fling through the overridden fling(), the flag is
        // already set and no snap is added.
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            // Snap after a manual release, not after a programmatic fling
            if (!programmaticScroll) {
                snapToEdge();
            }
        }
        // Always reset the flag after any touch event
        programmaticScroll = false;
        return result;
    }

    @Override
    public void onStopNestedScroll(@NonNull View child) {
        // Snap to either the top or the bottom unless a fling is running.
        if (nestedScrolling && !flinging) {
            snapToEdge();
        }
        // Both flags are reset at the end of every nested scroll.
        nestedScrolling = false;
        flinging = false;
        super.onStopNestedScroll(child);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {

        // Down flings are taken while this view is above its bottom. Up flings are taken once the
        // child is at its top. Returning true keeps the child from flinging.
        if ((velocityY > 0.0f && getScrollY() < getScrollRange())
                || (velocityY < 0.0f && !target.canScrollVertically(-1))) {
            fling((int) velocityY);
            flinging = true;
            return true;
        } else {
            return super.onNestedPreFling(target, velocityX, velocityY);
        }
    }

    /**
     * Example: a 1500px child in a 1000px view with no padding gives 500. The result is never
     * negative.
     */
    int getScrollRange() {
        if (getChildCount() > 0) {
            int childSize = getChildAt(0).getHeight();
            int parentSpace = getHeight() - getPaddingBottom() - getPaddingTop();
            return Math.max(0, childSize - parentSpace);
        } else {
            return 0;
        }
    }

    @Override
    public void fling(int velocityY) {
        // Flag that this is not a manual scroll
        programmaticScroll = true;

        // Ensure a minimum speed when snapping to the top or bottom automatically
        int minSpeed = 4000;
        // A velocity of 0 counts as upward. Any speed below 4000 is raised to 4000, so fling(1)
        // becomes 4000.
        int speedSign = velocityY <= 0 ? -1 : 1;
        super.fling(Math.max(minSpeed, Math.abs(velocityY)) * speedSign);
    }

    private void snapToEdge() {
        // Snap to either the top or the bottom depending on dragged position
        int scrollRange = getScrollRange();

        // With a range of 500, scrollY 300 is past the midpoint of 250 and flings to the bottom.
        // 250 or less flings to the top.
        int direction = (getScrollY() > scrollRange / 2) ? 1 : -1;
        fling(direction);
    }

}
