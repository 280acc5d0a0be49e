/*
 * Fragment base that registers itself as the refresh listener of a SmartRefreshLayout and triggers
 * an automatic refresh until data has loaded. onViewCreated finds the layout. onActivityCreated
 * posts autoRefresh 200 ms later unless loaded is already true. Subclasses fetch in loadData and
 * call onLoadFinished to stop the animation and set loaded. onDestroyView cancels the pending
 * post.
 */
package com.talrera.module.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import com.leyi.humeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class RefreshFragment extends CompatFragment implements OnRefreshListener {
    protected SmartRefreshLayout refreshLayout;
    protected boolean viewCreated;

    protected boolean loaded;

    protected abstract void loadData();

    protected Handler handler = new Handler();

    protected Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            autoRefresh();
        }
    };


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        bindRefreshLayout(view);
    }

    private void bindRefreshLayout(View viewGroup) {
        // The view must either be the refresh layout itself or contain one with id R.id.a1_;
        // otherwise this throws, so a subclass's onCreateView has to provide it.
        if (viewGroup == null) return;
        if (viewGroup instanceof SmartRefreshLayout) {
            refreshLayout = (SmartRefreshLayout) viewGroup;
        } else {
            refreshLayout = viewGroup.findViewById(R.id.a1_);
            if (refreshLayout == null)
                throw new RuntimeException("content must have a RefreshLayout with id of R.id.refresh_view");
        }
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scheduleAutoRefresh();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        // Cancelling keeps autoRefresh from reaching refreshLayout after its view has been
        // destroyed.
        handler.removeCallbacks(autoRefreshTask);
        super.onDestroyView();
    }

    protected void scheduleAutoRefresh() {
        if (!loaded) {//未加载/加载失败
            handler.postDelayed(autoRefreshTask, 200);
        }
    }

    protected void onLoadFinished() {
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        loaded = true;
    }

    protected void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    private View errorView;

    /**
     * Restarts the refresh animation, calls onRefresh directly, then hides errorView.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            autoRefresh();//重新触发刷新
            onRefresh(refreshLayout);
            errorView.setVisibility(View.GONE);
        }
    };
}
