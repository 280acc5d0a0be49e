/*
 * Dot indicator for MagicIndicator's IPagerNavigator: the caller sets the count, colours and click
 * listener, onPageSelected moves the highlighted dot and redraws, and the other scroll callbacks
 * do nothing. startX centres the row in the view's width and serves both drawing and touch, so a
 * tap maps back to the dot drawn there. Radius and spacing are fixed at 3 dp and 8 dp, and
 * setCircleCount does not redraw while notifyDataSetChanged does.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots, one per page, centred in the view; the current page's dot has the selected
 * colour. Tapping a dot reports its index.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int circleCount;
    private int currentIndex;
    private int normalCircleColor;
    private int selectedCircleColor;
    private OnCircleClickListener circleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    /**
     * Centre x of the first dot; at density 1 with 3 dots on a 100-pixel view the row is 3·6 + 2·8
     * = 34 wide, so the first centre is (100 − 34)/2 + 3 = 36.
     */
    private float startX() {
        float rowWidth = circleCount * radius * 2 + (circleCount - 1) * spacing;
        return (getWidth() - rowWidth) / 2 + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = startX();
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == currentIndex ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
            x += radius * 2 + spacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && circleClickListener != null) {
            // Adding radius plus half the spacing gives each dot a band of one pitch (6 + 8 = 14)
            // that starts half a gap to its left; with the numbers above, x = 42 gives 13/14,
            // index 0, and x = 43 gives 14/14, index 1.
            int index = (int) ((event.getX() - startX() + radius + spacing / 2) / (radius * 2 + spacing));
            if (index >= 0 && index < circleCount) {
                circleClickListener.onCircleClick(index);
            }
        }
        // Returning true only when there is a listener makes the view receive the rest of a
        // gesture up to ACTION_UP; without a listener touches pass on.
        return circleClickListener != null;
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void notifyDataSetChanged() {
        // Only redraws, so a new count must be given with setCircleCount before this call.
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    public interface OnCircleClickListener {
        void onCircleClick(int index);
    }
}
