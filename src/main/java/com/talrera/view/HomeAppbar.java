package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The collapsing head of the home tab.
 */
public class HomeAppbar extends AppBarLayout {

    public HomeAppbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
