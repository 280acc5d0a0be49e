/*
 * Pager title that switches between two text sizes on selection, bold when selected and regular
 * otherwise. The sizes default to 0 until the setters are called, so callers must set both before
 * the indicator selects a tab.
 */
package com.talrera.module.order;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScaledTitleView extends SimplePagerTitleView {
    protected float normalSize;
    protected float selectedSize;

    public ScaledTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // TextView.setTextSize(float) takes sp, so OrderFragment's values of 17 and 18 are scaled
        // by the user's font setting.
        setTextSize(selectedSize);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(normalSize);
        setTypeface(Typeface.DEFAULT);
    }

    public void setmSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setmNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }
}
