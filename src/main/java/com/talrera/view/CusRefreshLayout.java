package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The pull-to-refresh layout of the list fragments.
 */
public class CusRefreshLayout extends SmartRefreshLayout {

    public CusRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
