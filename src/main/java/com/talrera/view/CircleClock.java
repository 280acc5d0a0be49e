/*
 * Draws a countdown as a grey ring, an arc over leftSecs/max of it starting at the top and going
 * clockwise, and the seconds left as text while counting. startCountDown posts tick on the view's
 * handler a second later; tick lowers leftSecs, redraws and reposts itself until it reaches 0,
 * then clears countingDown. stopCountDown, also called when the view leaves its window, drops the
 * pending tick.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round clock counting seconds down: a ring shows the part of max left, and the seconds are
 * written in the middle.
 */
public class CircleClock extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max;
    private int leftSecs;
    private boolean countingDown;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before the check, so from 3 the clock shows 2, 1 and 0 and stops
            // after three ticks.
            leftSecs--;
            invalidate();
            if (leftSecs > 0) {
                postDelayed(this, 1000);
            } else {
                countingDown = false;
            }
        }
    };

    public CircleClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setLeftSecs(int leftSecs) {
        this.leftSecs = leftSecs;
        invalidate();
    }

    public boolean isCountingDown() {
        return countingDown;
    }

    /**
     * Counts down once a second from the left seconds; it stops by itself at 0.
     */
    public void startCountDown() {
        // Removing a pending tick first keeps two chains from running, which would count down
        // twice a second.
        removeCallbacks(tick);
        // With 0 or fewer seconds left nothing is posted and countingDown stays false, so no
        // seconds text is drawn.
        countingDown = leftSecs > 0;
        if (countingDown) {
            postDelayed(tick, 1000);
        }
    }

    public void stopCountDown() {
        removeCallbacks(tick);
        countingDown = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes come from the smaller side: for a 100×80 view the stroke is 8 and the radius 80/2
        // − 8 = 32, so the ring's outer edge at 32 + 4 = 36 stays inside the half-height of 40.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        if (max > 0) {
            paint.setColor(Color.rgb(0xF3, 0x4E, 0x4A));
            // The sweep is 360 × leftSecs / max degrees from −90, which is twelve o'clock, e.g. 15
            // of 60 gives a 90° arc; the max > 0 check keeps the division away from zero.
            canvas.drawArc(oval, -90, 360f * leftSecs / max, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius * 0.8f);
        // Subtracting half of descent plus ascent moves the baseline so the text is centred
        // vertically on cy.
        canvas.drawText(countingDown ? leftSecs + "s" : "", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
