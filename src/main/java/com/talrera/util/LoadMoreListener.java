/*
 * Calls onLoadMore once when a downward scroll shows the last item of a LinearLayoutManager list.
 * It then stays disarmed until enableLoadMore is called again, so each arming asks for at most one
 * page.
 */
package com.talrera.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滑到底部加载下一页. After one request it waits until {@link #enableLoadMore()} says a next
 * page exists.
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    private boolean loadMoreEnabled;

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Starts disarmed, so nothing loads before the first enableLoadMore; upward and zero
        // scrolls are ignored.
        if (!loadMoreEnabled || dy <= 0) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= lm.getItemCount() - 1) {
            // Disarmed before onLoadMore runs, so scroll events during the request do not ask
            // again.
            loadMoreEnabled = false;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
