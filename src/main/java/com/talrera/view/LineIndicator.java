/*
 * Draws one rounded bar under the tab titles of a MagicIndicator navigator. The navigator hands
 * over each title's PositionData through onPositionDataProvide. onPageScrolled then blends the
 * bar's left and right edges between the current title and the next one, stores them in lineRect
 * and invalidates. onDraw only paints that stored rectangle, using the first colour. Until
 * position data has arrived and a scroll or a selection has run, lineRect is empty.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * A line under the selected tab title, sliding along while the pager scrolls. Its width is
 * lineWidth when set, else the width of the title's text; yOffset lifts it from the bottom. The
 * first colour is used.
 */
public class LineIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Written by onPageScrolled and only read by onDraw, so the bar moves only when scrolling or
     * selection updates it.
     */
    private final RectF lineRect = new RectF();
    private List<PositionData> positionDataList;
    private List<Integer> colors;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;

    public LineIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // The default height is 3dp in pixels, for example 9px at density 3.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without colours, the paint keeps whatever colour it already had.
        if (colors != null && !colors.isEmpty()) {
            paint.setColor(colors.get(0));
        }
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title, so on the last page current and next are the
        // same title and the bar does not move.
        PositionData current = positionDataList.get(Math.min(position, positionDataList.size() - 1));
        PositionData next = positionDataList.get(Math.min(position + 1, positionDataList.size() - 1));
        float currentLeft = left(current);
        float nextLeft = left(next);
        float currentRight = right(current);
        float nextRight = right(next);
        // Linear blend: a current left of 100, a next left of 300 and a positionOffset of 0.25
        // give a left edge of 150.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        lineRect.right = currentRight + (nextRight - currentRight) * positionOffset;
        // The bar sits yOffset above the view's bottom and rises by lineHeight from there.
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
        invalidate();
    }

    private float left(PositionData data) {
        if (lineWidth > 0) {
            // A fixed width centres the bar in the whole title cell: a cell left of 0, a width of
            // 100 and a lineWidth of 40 give edges at 30 and 70.
            return data.mLeft + (data.width() - lineWidth) / 2;
        }
        return data.mContentLeft;
    }

    private float right(PositionData data) {
        if (lineWidth > 0) {
            return data.mLeft + (data.width() + lineWidth) / 2;
        }
        return data.mContentRight;
    }

    @Override
    public void onPageSelected(int position) {
        // A selection snaps the bar to that title with zero offset.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference and read again on every onPageScrolled.
        positionDataList = dataList;
    }
}
