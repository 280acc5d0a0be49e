// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
// Hands the pull gesture and the spinner on to androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Pull down to refresh: the listener is told, and finishRefresh() hides the spinner again. */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    // The simple name OnRefreshListener here would be SwipeRefreshLayout's own listener type.
    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    private void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /** Shows the spinner and calls the listener as a pull would. */
    @Override
    public boolean autoRefresh() {
        setRefreshing(true);
        notifyRefresh();
        return true;
    }

    /** This layout has no load-more footer; the flag is ignored. */
    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }
}
