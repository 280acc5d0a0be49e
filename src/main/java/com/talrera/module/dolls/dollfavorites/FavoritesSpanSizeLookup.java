/*
 * Grid span lookup for the favorites list that stores an adapter and a span count. getSpanSize
 * returns 1 for every position, so each item takes exactly one grid cell.
 */
package com.talrera.module.dolls.dollfavorites;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FavoritesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private BaseQuickAdapter adapter;
    private int spanCount;

    public FavoritesSpanSizeLookup(BaseQuickAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }

}
