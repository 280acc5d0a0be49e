/*
 * Supplies the layout and the loading, load-failed and load-ended view ids that the list adapter's
 * load-more footer switches between.
 */
package com.talrera.module.main;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.leyi.humeng.R;

public class MainLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.is;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.cd;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.cn;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.rt;
    }
}
