package com.talrera.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title whose colour blends from normal to selected while the pager scrolls.
 */
public class ColorTitleView extends ColorTransitionPagerTitleView {

    public ColorTitleView(Context context) {
        super(context);
    }
}
