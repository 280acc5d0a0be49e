/*
 * Shows the account's bill history as a paged list with pull-to-refresh and loads further pages
 * when the list is scrolled. Pages are fetched through BillsApi with the account sid, page and
 * pageSize. Each reply is appended to the history list that the adapter reads directly, and a page
 * 1 reply clears that list first. The page field is shared by refresh, load-more and the reply
 * handler, which uses it to discard replies for a page that is no longer current. When the list is
 * empty, an empty-state layout replaces the refresh layout.
 */
package com.talrera.module.coin.buycoin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.bean.BillsBean;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;
import com.talrera.util.LoadMoreListener;
import com.talrera.util.LogUtils;
import com.talrera.view.NewTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BillsActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.a2d)
    NewTitleBar titleBar;

    @BindView(R.id.qq)
    LinearLayout llNoContent;

    @BindView(R.id.v_)
    RecyclerView recycleView;

    @BindView(R.id.pt)
    LinearLayout llBillsContent;

    @BindView(R.id.a1b)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * The adapter is given this same list instance, so it must be changed in place with clear and
     * addAll and never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<BillsBean.Data.History> history = new ArrayList<>();
    private BillsRvAdapter adapter;

    private LoadMoreListener loadMoreListener;

    /**
     * Pages are numbered from 1, and page 1 marks a fresh list.
     */
    int page = 1;
    int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.bg;
    }

    @Override
    protected void initUi() {
        setStatusBarWordColor(false);
        titleBar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));
        titleBar.setTitle("账单明细");

        // initList must run before loadData, because the reply handler uses adapter and
        // loadMoreListener.
        initList();
        loadData();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setHasFixedSize(true);
        adapter = new BillsRvAdapter(R.layout.h3, history);
        recycleView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        loadMoreListener = new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more moves to the next page before fetching it. For example, after
                // page 1 the next request asks for page 2 with pageSize 15.
                page++;
                LogUtils.info("onLoadMore:" + page);
                loadData();
            }
        };
        recycleView.addOnScrollListener(loadMoreListener);
    }

    /**
     * Appends one page and redraws the whole list. It chooses between the empty-state view and the
     * refresh layout by the total list size, not the page size. Exceptions are printed and
     * swallowed.
     */
    private void appendHistory(List<BillsBean.Data.History> histories) {
        try {
            history.addAll(histories);
            adapter.notifyDataSetChanged();
            if (history.size() > 0) {
                llNoContent.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                llNoContent.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData() {
        // Without a loaded account, no request is sent and the list stays as it is.
        if ((App.myAccount == null) || (App.myAccount.data == null)) {
            return;
        }
        BillsApi api = App.retrofit.create(BillsApi.class);
        // The page at send time is captured so the handler can compare it with page when the reply
        // arrives.
        final int requestedPage = page;
        // Page and size are sent as strings.
        Call<BillsBean> call = api.getBills(App.myAccount.data.sid, "" + page, "" + pageSize);
        call.enqueue(new NetCallback<BillsBean>(new ResultCallback<BillsBean>() {

            @Override
            public void onResult(BillsBean result, int code) {
                // The refresh indicator is stopped first, whatever the result, including a null
                // one.
                swipeRefreshLayout.finishRefresh();

                if (result == null) {
                    return;
                }

                // A response for a page that is no longer current is dropped
                if (requestedPage != page) {
                    // For example, a load-more raises page to 3, then a pull-to-refresh resets it
                    // to 1 before page 3 returns. The page 3 reply finds requestedPage 3 != 1 and
                    // is ignored.
                    return;
                }

                // A first page replaces the list
                if (requestedPage == 1) {
                    history.clear();
                }

                if (result.getData() != null) {
                    appendHistory(result.getData().getHistory());
                    // Load-more is re-enabled only when the server reports more data.
                    if (result.getData().isMore()) {
                        loadMoreListener.enableLoadMore();
                    }
                } else {
                    // A reply without data shows the empty state, even if earlier pages were
                    // already listed.
                    llNoContent.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }
        }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, and that page's reply clears the list when it arrives.
        page = 1;
        loadData();
    }
}
