/*
 * Shows payment history as a vertical list with pull-to-refresh and load-more on scroll. The page
 * field is the state they share: refresh sets it to 1, load-more increments it before requesting,
 * and a failed later page puts it back. onResult replaces the list for page 1 and appends for
 * later pages. It also switches between the list and the no-content view.
 */
package com.talrera.module.substitute;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.SubstituteEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;
import com.talrera.util.LoadMoreListener;
import com.talrera.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 代付记录
 */
public class SubstituteRecordActivity extends BaseActivity<SubstituteContract.SubstituteApi, BasePresenter> implements
        SubstituteContract.SubstituteView {
    @BindView(R.id.a2k)
    TitleBar mTitlebar;
    @BindView(R.id.y4)
    RecyclerView mRv;
    @BindView(R.id.a1b)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.a7y)
    TextView tvNoContent;

    private List<SubstituteEntity.Record> records;
    private SubstituteRecordAdapter adapter;
    private LoadMoreListener loadMoreListener;
    /**
     * Pages start at 1 and each request asks for 15 records.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.bz;
    }

    @Override
    protected void initUi() {
        mTitlebar.setTitle(getString(R.string.ln));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new SubstituteRecordAdapter(R.layout.ht, records);
        mRv.setAdapter(adapter);
        // The first request is sent before pull-to-refresh and scroll listeners are attached, so
        // it always fetches page 1.
        loadRecords();
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        loadMoreListener = new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and onResult lowers it again if the reply
                // is null.
                page++;
                loadRecords();
            }
        };
        mRv.addOnScrollListener(loadMoreListener);
    }

    private void refresh() {
        page = 1;
        loadRecords();
    }

    /**
     * Builds the history API from App.economicRetrofit on each call. The reply is delivered
     * through NetCallback into onResult, which stops the refresh spinner first on every result.
     */
    private void loadRecords() {
        SubstituteContract.SubstituteApi api = App.economicRetrofit.create(SubstituteContract.SubstituteApi.class);
        Call<BaseEntity<SubstituteEntity>> call = api.getOtherPayHistory(App.myAccount.data.sid, page, pageSize);
        call.enqueue(new NetCallback<>(new ResultCallback<BaseEntity<SubstituteEntity>>() {
            @Override
            public void onResult(BaseEntity<SubstituteEntity> entity, int code) {
                swipeRefreshLayout.setRefreshing(false);
                // A null reply on a later page rolls it back so that the next scroll retries. For
                // example, if page 3 fails, page returns to 2 and load-more is re-enabled. On page
                // 1 nothing is changed and the current list stays.
                if (entity == null) {
                    if (page > 1) {
                        page--;
                        loadMoreListener.enableLoadMore();
                    }
                    return;
                }
                // Clearing only on page 1 lets a refresh replace the list while later pages
                // append.
                if (page == 1) records.clear();
                if (entity.data != null) {
                    appendRecords(entity.data.getRecord());
                    // Load-more is re-enabled only when the reply reports more records.
                    if (entity.data.isMore()) loadMoreListener.enableLoadMore();
                } else if (records.isEmpty()) {
                    // Null data with no loaded records shows the empty view and hides the list.
                    tvNoContent.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * The parameter shadows the field. A null record list adds nothing. Any exception is
     * printed and the list is left as it was.
     */
    private void appendRecords(List<SubstituteEntity.Record> records) {
        try {
            if (records != null) this.records.addAll(records);
            adapter.notifyDataSetChanged();
            if (this.records.size() > 0) {
                tvNoContent.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.a2k, R.id.y4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a2k:
                break;
            case R.id.y4:
                break;
        }
    }

    /**
     * Opens the history screen from any Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SubstituteRecordActivity.class);
        context.startActivity(starter);
    }
}
