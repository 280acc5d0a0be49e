// Stand-in for shizhefei ViewPagerIndicator (not served): only the members this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/** A drawable of its own size, centred on the tab. */
public class DrawableBar implements ScrollBar {
    protected View view;
    protected Drawable drawable;
    protected Gravity gravity = Gravity.BOTTOM;

    public DrawableBar(Context context, int drawableId) {
        drawable = ContextCompat.getDrawable(context, drawableId);
        view = new View(context);
        view.setBackground(drawable);
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public int getHeight(int tabHeight) {
        return drawable == null || drawable.getIntrinsicHeight() <= 0 ? tabHeight : drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth(int tabWidth) {
        return drawable == null || drawable.getIntrinsicWidth() <= 0 ? tabWidth : drawable.getIntrinsicWidth();
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
