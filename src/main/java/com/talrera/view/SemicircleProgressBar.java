/*
 * Draws a light grey upper half ring and, over it, a red arc from the left end sweeping 180
 * degrees times progress/100. All sizes are taken from the view on each draw.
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
 * An upper half ring filled from left to right by the progress, which runs from 0 to 100.
 */
public class SemicircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double progress;

    public SemicircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is an eighth of the shorter side and the radius leaves room for it: a 400x200
        // view gives a stroke of 25 and a radius of 175.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        // The oval is centred on the middle of the bottom edge, so the sweep from 180 to 360
        // degrees is the upper half.
        oval.set(getWidth() / 2f - radius, getHeight() - radius, getWidth() / 2f + radius, getHeight() + radius);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(Color.rgb(0xF3, 0x4E, 0x4A));
        // Progress 50 sweeps 90 degrees; the value is used as given, without clamping.
        canvas.drawArc(oval, 180, (float) (180 * progress / 100), false, paint);
    }
}
