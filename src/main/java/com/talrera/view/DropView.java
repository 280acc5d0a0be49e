package com.talrera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lets the added pictures fall once from above the view to below it, at random places across
 * its width. speed is in pixels per second.
 */
public class DropView extends View {

    /**
     * How many times each picture falls in one rain.
     */
    private static final int DROPS_PER_BITMAP = 4;

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<Drop> drops = new ArrayList<>();
    private final Random random = new Random();
    private int speed;
    private boolean runing;
    private long lastFrameTime;

    public DropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPacketBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isRuning() {
        return runing;
    }

    /**
     * Each drop starts at its own height above the view, so they arrive one after another.
     */
    public void startRain() {
        drops.clear();
        for (Bitmap bitmap : bitmaps) {
            for (int i = 0; i < DROPS_PER_BITMAP; i++) {
                Drop drop = new Drop();
                drop.bitmap = bitmap;
                drop.x = random.nextInt(Math.max(1, getWidth() - bitmap.getWidth()));
                drop.y = -bitmap.getHeight() - random.nextInt(Math.max(1, getHeight()));
                drops.add(drop);
            }
        }
        runing = !drops.isEmpty();
        lastFrameTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!runing) {
            return;
        }
        long now = System.currentTimeMillis();
        float step = speed * (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        boolean anyVisible = false;
        for (Drop drop : drops) {
            drop.y += step;
            if (drop.y < getHeight()) {
                anyVisible = true;
                canvas.drawBitmap(drop.bitmap, drop.x, drop.y, null);
            }
        }
        runing = anyVisible;
        if (runing) {
            postInvalidateOnAnimation();
        }
    }

    private static class Drop {
        Bitmap bitmap;
        float x;
        float y;
    }
}
