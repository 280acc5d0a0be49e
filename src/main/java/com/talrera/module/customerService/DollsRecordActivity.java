/*
 * Lists the user's play records a page at a time through DollsRecordPresenter, under a header that
 * shows totals and links to the appeal records. Intent extras choose the title and what a tap on
 * an eligible record does: return it as a result, post its id on the EventBus, or open an appeal.
 * A refresh, the first load and an EventBus code of 2005 each restart at page 1; load more raises
 * `page`. The presenter then calls back showGetGameRecord or showLoadFail, and showLoadFail steps
 * the page back. After each load with data, `records` points at the adapter's own data list, so a
 * tap reads the entry that is shown.
 */
package com.talrera.module.customerService;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.DollsRecordEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.app.App;
import com.talrera.module.appeal.AppealActivity;
import com.talrera.module.appeal.AppealRecordActivity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.customerService.adpater.DollsRecordAdapter;
import com.talrera.module.myinfo.userdolls.UserDollsContract;
import com.talrera.util.MyLinearLayoutManager;
import com.talrera.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DollsRecordActivity extends BaseActivity<UserDollsContract.UserDollsApi, DollsRecordPresenter>
        implements BaseQuickAdapter.OnItemClickListener, UserDollsContract.UserDollsView,  OnRefreshListener {

    private int initialPageSize = 10;
    private int page = 1;
    /**
     * Serves as both the request size and the test for the last page: fewer than 20 entries ends
     * load more.
     */
    private int pageSize = 20;
    /**
     * Only the first response passes true to loadMoreEnd, which hides the end footer; later short
     * pages show it.
     */
    private boolean isFirstLoad = true;

    public static final String USER_ID = "userid";
    public static final String FROM = "from";

    public static final String ITEMFROM = "itemFrom";

    public static final int FROM_APPEAL = 1;//拉取抓取记录
    public static final int FROM_OTHERS = 0;//选择

    @BindView(R.id.a1a)
    SmartRefreshLayout mSwipeRefreshLayout;
    private DollsRecordAdapter adapter;
    @BindView(R.id.y4)
    RecyclerView mRv;
    private Handler handler = new Handler();

    private View emptyView;
    private TextView statsText;

    private String userId;
    private List<DollsRecordEntity.PlayListBean> records;
    private int from;

    // 1: the chosen record id is posted on the EventBus instead of opening an appeal
    private int itemFrom;

    @BindView(R.id.a_u)
    TextView tvTitle;

    /**
     * FROM 1 sets the record title and any other value sets the selection title. The empty view is
     * inflated against mRv's parent without being attached. Load more starts a request 10 items
     * before the end. An empty userId skips the first load, and the request itself sends only the
     * account sid.
     */
    @Override
    protected void initUi() {
        Intent intent = getIntent();
        userId = intent.getStringExtra(USER_ID);
        from = intent.getIntExtra(FROM, 0);
        itemFrom = intent.getIntExtra(ITEMFROM, 0);
        if (from == 1) {

            tvTitle.setText("抓取记录");
        } else {
            tvTitle.setText("选择娃娃");
        }
        emptyView = getLayoutInflater().inflate(R.layout.av, (ViewGroup) mRv.getParent(), false);
        mRv.setLayoutManager(new MyLinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new DollsRecordAdapter(this, R.layout.i5, records);
        adapter.addHeaderView(createHeaderView());
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        adapter.setPreLoadNumber(10);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                presenter.loadRecords(App.myAccount.data.sid, page, pageSize);
            }
        }, mRv);

        // Turns load more off while the items do not fill the list, so an empty or short list does
        // not ask for page 2 straight away.
        adapter.disableLoadMoreIfNotFullPage();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        showLoadingProgress();
        loadRecords();
    }

    /**
     * The header is inflated with no parent. statsText is kept so that each response can rewrite
     * the totals line.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(App.mContext).inflate(R.layout.i6, null);
        statsText = view.findViewById(R.id.a3_);
        TextView tvAppeal = view.findViewById(R.id.a3a);
        tvAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppealRecordActivity.start(DollsRecordActivity.this);
            }
        });
        return view;
    }
    @Override
    public void showUserDollsInfo(UserDollsEntity userDollsEntity) {

    }

    /**
     * Only records whose result is "0" with appeal_state 0 can be acted on. Any other record, such
     * as result "1", has its background set to gx and returns with no delayed reset. An eligible
     * record that still has a non-"0" unCatchState only shows a toast.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DollsRecordEntity.PlayListBean entity = records.get(position);
        String grabbedResult = entity.getResult();
        int appealState = entity.getAppeal_state();

        if (!TextUtils.equals(grabbedResult, "0") || appealState != 0) {
            view.setBackgroundColor(getResources().getColor(R.color.gx));
            return;
        }
        String unCatchState = entity.getUnCatchState();
        view.setBackgroundColor(getResources().getColor(R.color.fy));
        if (!TextUtils.equals(unCatchState, "0")) {

            ToastUtil.showToast(this, getString(R.string.bo));

        } else {
            // FROM 2 hands the record back to the caller under "doll", the same key
            // QuestionActivity reads as a Serializable. ITEMFROM 1 posts only the record id and
            // closes; otherwise an appeal opens for this record and room.
            if (from == 2) {

                Intent intent = new Intent();
                intent.putExtra("doll", entity);
                setResult(RESULT_OK,intent);
                finish();

            }
            else {
                if (itemFrom == 1) {
                    EventBus.getDefault().post(entity.getId());
                    finish();
                } else {
                    AppealActivity.start(this, entity.getId(), entity.getRoomid());
                }

            }

        }
        resetBackgroundDelayed(view);
    }

    /**
     * Puts the highlight back to the normal colour after 500 ms; onDestroy removes any reset still
     * pending.
     */
    private void resetBackgroundDelayed(View view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundColor(getResources().getColor(R.color.gx));
            }
        }, 500);
    }

    /**
     * A null list counts as 0 entries. An empty page 1 shows the empty view and keeps the old
     * items. A non-empty page 1 replaces the data, and later pages append. The header then shows
     * the total plays and the used count: with total 10 and 3 left it shows 10 and 7.
     */
    @Override
    public void showGetGameRecord(DollsRecordEntity entity) {
        dismissLoadingProgress();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        List<DollsRecordEntity.PlayListBean> data = entity.getPlayList();
        // `n` decides both the empty-view case and whether load more ends.
        final int n = data == null ? 0 : data.size();

        if (page == 1 && n == 0) {
            adapter.setEmptyView(emptyView);
        } else {
            if (page == 1) {
                records.clear();
                adapter.setNewData(data);
            } else if (data != null) {
                adapter.addData(data);
            }
            // Re-points `records` at the adapter's list, so onItemClick indexes the same data that
            // is displayed.
            records = adapter.getData();
        }
        if (n < pageSize) {
            adapter.loadMoreEnd(isFirstLoad);
        } else {
            adapter.loadMoreComplete();
        }
        isFirstLoad = false;
        int leftTimes = entity.getLeftNum();
        int totalTimes = entity.getTotalNum();
        statsText.setText(Html.fromHtml(getString(R.string.bm, "" + totalTimes, "" + (totalTimes - leftTimes))));
    }

    /**
     * This starter puts no ITEMFROM extra, so the activity reads 0.
     */
    public static void startDollsSelectorActivity(Context context, String userId, int from) {
        Intent intent = new Intent(context, DollsRecordActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    public static void startDollsSelectorActivity(Context context, String userId, int from, int itemFrom) {
        Intent intent = new Intent(context, DollsRecordActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(FROM, from);
        intent.putExtra(ITEMFROM, itemFrom);
        context.startActivity(intent);
    }

    /**
     * Steps `page` back only when it is above 1, so a failed first load cannot take it to 0. The
     * load-more footer switches to its failed state.
     */
    @Override
    public void showLoadFail() {
        dismissLoadingProgress();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (page > 1) {
            page--;
        }
        adapter.loadMoreFail();
        adapter.setEmptyView(emptyView);
    }

    /**
     * Every full reload starts again at page 1 with the account sid.
     */
    private void loadRecords() {
        page = 1;
        presenter.loadRecords(App.myAccount.data.sid, page, pageSize);
    }

    /**
     * Under the EventBus library's naming, this method receives posted Integer events on the main
     * thread, and only the value 2005 reloads. The comparison unboxes the Integer.
     */
    public void onEventMainThread(Integer integer) {
        if (integer == 2005) {
            loadRecords();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bm;
    }


    /**
     * Clears the handler's pending background resets so none of them runs after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRecords();
    }
}
