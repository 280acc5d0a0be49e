package com.talrera.module.order;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.b;

public class ScaledTitleView extends b {
    protected float normalSize;
    protected float selectedSize;

    public ScaledTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        setTextSize(selectedSize);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void b(int index, int totalCount) {
        super.b(index, totalCount);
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
