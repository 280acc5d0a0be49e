package com.talrera.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The vertical grid of the doll lists.
 */
public class MainGridLayoutManager extends GridLayoutManager {

    public MainGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
