/*
 * Shows a room's catch records as a paged list and opens a player's doll page when a row is
 * tapped. initData reads the room id from the arguments that newInstance set, then sets up the
 * list, adapter, empty view and load-more listener. After that it requests page 1. The presenter
 * answers through showCatchRecordsList or showLoadFail. Reaching the end of the list calls
 * onLoadMoreRequested, which fetches the next page through loadNextPage. The page field is the
 * only paging state, and it is shared by the request path and both answer paths.
 */
package com.talrera.module.dolls.dollscatchrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.DollsCatchRecordEntity;
import com.talrera.bean.DollsCatchRecordEntity.CatchRecords;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.dolls.dollscatchrecord.CatchRecordContract.CatchRecordApi;
import com.talrera.module.dolls.dollscatchrecord.CatchRecordContract.CatchRecordView;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;
import com.talrera.module.main.MainLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class DollsCatchRecordFragment extends BaseFragment<CatchRecordApi, CatchRecordPresenter> implements BaseQuickAdapter
        .OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, CatchRecordView {

    /**
     * Argument key under which newInstance stores the room id and initData reads it back.
     */
    public static final String ROOM_ID = "roomId";
    @BindView(R.id.yb)
    RecyclerView rvCatchRecord;
    @BindView(R.id.x3)
    RelativeLayout rl_loading;
    private DollsCatchRecordAdpater adapter;
    private List<CatchRecords> records;
    private String roomId;
    /**
     * Page number sent to the server; counting starts at 1 for the first page.
     */
    private int page = 1;
    /**
     * Number of records per request. Any reply shorter than this ends paging.
     */
    private int pageSize = 20;
    private LinearLayoutManager layoutManager;
    private View emptyView;

    public static DollsCatchRecordFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString(ROOM_ID, roomId);
        DollsCatchRecordFragment fragment = new DollsCatchRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fc;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        roomId = getArguments().getString(ROOM_ID);
        records = new ArrayList<>();
        // Inflated against the list's parent to get layout params, but not attached. The adapter
        // shows it only when the first page comes back empty.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.av, (ViewGroup) rvCatchRecord.getParent(),
                false);
        TextView textEmpty = emptyView.findViewById(R.id.a4f);
        textEmpty.setText(getString(R.string.ms));
        layoutManager = new LinearLayoutManager(getContext());
        rvCatchRecord.setLayoutManager(layoutManager);
        rvCatchRecord.setHasFixedSize(true);
        adapter = new DollsCatchRecordAdpater(R.layout.ha, records);
        adapter.setOnItemClickListener(this);
        adapter.setLoadMoreView(new MainLoadMoreView());
        adapter.setOnLoadMoreListener(this);
        rvCatchRecord.setAdapter(adapter);
        // With no room id, no request is made and the loading view stays hidden.
        if (!TextUtils.isEmpty(roomId)) {
            rl_loading.setVisibility(View.VISIBLE);
            presenter.loadCatchRecords(roomId, "" + page, "" + pageSize);
        }
    }

    @Override
    public void showCatchRecordsList(DollsCatchRecordEntity records) {
        rl_loading.setVisibility(View.GONE);
        // A null list counts as zero records. For example, page 1 with 0 records shows the empty
        // view and ends paging, since 0 < 20. A page of 20 records keeps loading open, while a
        // page of 7 records ends it.
        int size = records.list == null ? 0 : records.list.size();
        // 首页没有数据
        if (page == 1 && size == 0) {
            adapter.setEmptyView(emptyView);
        }
        // 有数据
        if (records.list != null && size > 0) {
            adapter.addData(records.list);
        }
        // 无更多数据
        if (size < pageSize) {
            adapter.loadMoreEnd(false);
        } else {// 还有更多数据
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadFail() {
        rl_loading.setVisibility(View.GONE);
        // A failed later page is asked for again.
        if (page > 1) {
            page--;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read back from the adapter's own data, so the position indexes the list as
        // it is shown.
        CatchRecords catchRecords = (CatchRecords) adapter.getData().get(position);
        UserDollsActivity.startUserDollsActivity(getActivity(), catchRecords.username, catchRecords.avatar,
                catchRecords.nick);
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    private void loadNextPage() {
        // Incremented before the request; showLoadFail steps it back when the request fails.
        page++;
        presenter.loadCatchRecords(roomId, "" + page, "" + pageSize);
    }
}
