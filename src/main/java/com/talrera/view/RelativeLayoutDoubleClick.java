/*
 * Feeds every touch entering the layout to a GestureDetector before normal dispatch and calls the
 * listener on a double tap. Because the detector sees events in dispatchTouchEvent, taps that land
 * on children still count, and the children still receive and handle them.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports a double tap anywhere on it. The touches still reach its
 * children.
 */
public class RelativeLayoutDoubleClick extends RelativeLayout {

    private OnDoubleClickListener onDoubleClickListener;
    private final GestureDetector gestureDetector;

    public RelativeLayoutDoubleClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick(RelativeLayoutDoubleClick.this);
                }
                // dispatchTouchEvent ignores this return value, so it never stops the touch.
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // The normal dispatch result is returned unchanged, so detecting a double tap never
        // changes who handles the touch.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick(android.view.View v);
    }
}
