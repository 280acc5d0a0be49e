package com.talrera.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.leyi.humeng.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title made from a layout holding a R.id.text view. The text takes the selected colour and
 * size on its own tab and the normal ones elsewhere; sizes are in sp. The view is selected on its
 * own tab, so a layout's state background marks it.
 */
public class TabItemView extends FrameLayout implements IPagerTitleView {

    private final TextView textView;
    private int mSelectedColor;
    private int mNormalColor;
    private int mSelectedSize;
    private int mNormalSize;

    public TabItemView(Context context, int layoutId, int index) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        textView = findViewById(R.id.text);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setmSelectedSize(int selectedSize) {
        mSelectedSize = selectedSize;
    }

    public void setmNormalSize(int normalSize) {
        mNormalSize = normalSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        textView.setTextColor(mSelectedColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        textView.setTextColor(mNormalColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
