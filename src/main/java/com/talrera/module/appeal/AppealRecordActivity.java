/*
 * Shows the user's appeal records in a paged list with pull-to-refresh and load-more. initUi wires
 * the adapter and the refresh layout, then loads page 1. onRefresh resets page to 1 and
 * onLoadMoreRequested advances it, and both go through loadRecords. Its callback uses page to
 * decide whether to replace or append rows and whether more pages remain.
 */
package com.talrera.module.appeal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.AppealRecordEntity;
import com.talrera.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.net.Tcallback;
import com.talrera.view.NewTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 申诉记录: the user's appeals (userController/getFeedbackList), newest page first, 20 a page.
 */
public class AppealRecordActivity extends BaseActivity implements OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.y7)
    RecyclerView rvAppealRecord;
    @BindView(R.id.a09)
    SmartRefreshLayout smartRefreshLayout;

    private AppealRecordAdapter adapter;
    /**
     * Backing list handed to the adapter when it is created; later pages are added through the
     * adapter.
     */
    private List<AppealRecordEntity.AppealRecord> records = new ArrayList<>();
    private View emptyView;

    /**
     * 1-based page number. It is changed before each request and read again inside that request's
     * callback.
     */
    private int page = 1;
    private int pageSize = 20;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppealRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal_record;
    }

    @Override
    protected void initUi() {
        setStatusBarWordColor(false);
        NewTitleBar titleBar = findViewById(R.id.a2d);
        titleBar.setTitle("申诉记录");
        titleBar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));
        rvAppealRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppealRecordAdapter(R.layout.item_appeal_record, records);
        adapter.setOnLoadMoreListener(this, rvAppealRecord);
        rvAppealRecord.setAdapter(adapter);
        // Inflated against the list's parent for its layout params but not attached. It becomes
        // the empty view only when page 1 fails or comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.av, (ViewGroup) rvAppealRecord.getParent(), false);
        smartRefreshLayout.setOnRefreshListener(this);
        showLoadingProgress();
        loadRecords();
    }

    private void loadRecords() {
        App.retrofit.create(AppealContract.AppealService.class)
                .getFeedbackList(App.myAccount.data.sid, page, pageSize)
                .enqueue(new Tcallback<BaseEntity<AppealRecordEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<AppealRecordEntity> result, int code) {
                        // Both indicators are dismissed on every answer, whichever action started
                        // the request.
                        dismissLoadingProgress();
                        smartRefreshLayout.finishRefresh();
                        // On failure, page 1 shows the empty view. A later page rolls page back,
                        // so the next load-more asks for the same page again.
                        if (code <= 0 || result == null || result.data == null) {
                            adapter.loadMoreFail();
                            if (page == 1) adapter.setEmptyView(emptyView);
                            else page--;
                            return;
                        }
                        List<AppealRecordEntity.AppealRecord> data = result.data.UserAppealRecord;
                        int n = data == null ? 0 : data.size();
                        if (page == 1) {
                            // A null list is replaced by an empty one, so page 1 still clears old
                            // rows after a refresh.
                            adapter.setNewData(data == null ? new ArrayList<AppealRecordEntity.AppealRecord>() : data);
                            if (n == 0) adapter.setEmptyView(emptyView);
                        } else if (n > 0) {
                            adapter.addData(data);
                        }
                        // A page shorter than pageSize is the last one: with 20 rows and then 7,
                        // loading ends after page 2. On page 1, loadMoreEnd(true) also hides the
                        // end footer.
                        if (n < pageSize) {
                            adapter.loadMoreEnd(page == 1);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadRecords();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadRecords();
    }
}
