/*
 * Shows the history of past ranking periods in a pull-to-refresh list backed by
 * HistoryRankingsTwoAdapter. The type from newInstance is stored in the arguments and read in
 * onViewCreated. That method builds the footer and adapter, starts the first request, then
 * attaches the refresh listener, and each pull repeats the request. The Retrofit callback replaces
 * the adapter data with the returned history and shows the footer as the empty view when that
 * history is empty. It shows a toast on an error code, a missing body or a network failure.
 */
package com.talrera.module.rankings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leyi.humeng.R;
import com.talrera.bean.HistoryRankingsTwoBean;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.main.HomeActivity;
import com.talrera.net.DollService;
import com.talrera.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryRankingsTwoFragment extends CompatFragment implements  OnRefreshListener{

    @BindView(R.id.ji)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.uf)
    RecyclerView recyc_two;
    private HistoryRankingsTwoAdapter adapter;

    /**
     * The initial backing list handed to the adapter; later loads replace the adapter data through
     * setNewData rather than changing this list.
     */
    private List<HistoryRankingsTwoBean.Data.HisData>  histories = new ArrayList<>();
    private View footerView;
    private int type;

    public static HistoryRankingsTwoFragment newInstance(int type) {
        HistoryRankingsTwoFragment fragment = new HistoryRankingsTwoFragment();
        Bundle args = new Bundle();
        args.putInt("dashenOrbole",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fh, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires creation through newInstance, because this dereferences the arguments bundle.
        type = getArguments().getInt("dashenOrbole");
        setupList();
        initData();
        setupRefresh();
    }

    private void setupList() {
        // Inflated against the list's parent to get layout params, but not attached; it appears
        // only when a load returns an empty history.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.ib,(ViewGroup) recyc_two.getParent(),false);
        footerView.findViewById(R.id.a6d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).setTab(0);
                } else {
                    startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("pos", 0));
                }
            }
        });
        ((TextView)footerView.findViewById(R.id.a4f)).setText("每周一凌晨5点公布上周榜单");
        adapter = new HistoryRankingsTwoAdapter(R.layout.hl,histories);
        recyc_two.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyc_two.setAdapter(adapter);
    }

    private void initData() {
        loadHistory();
    }

    private void loadHistory() {
        // Uses the same mapping as HistoryRankingsFragment: type 0 sends "1", and any other type
        // sends "2".
        String isShangQiBang = type == HistoryRankingsFragment.TYPE_SHANGQIBANG ? "1" : "2";
        // Creates the service proxy from the shared Retrofit instance on every request; the
        // account session id must already be loaded.
        App.retrofit.create(DollService.class).getHisTwoList(App.myAccount.data.sid, isShangQiBang, AppConfig.appname)
                .enqueue(new Callback<HistoryRankingsTwoBean>(){

                    @Override
                    public void onResponse(Call<HistoryRankingsTwoBean> call, Response<HistoryRankingsTwoBean> statusResponse) {
                        // There are three outcomes. A body with code 200 updates the list, a body
                        // with any other code toasts the server msg, and a missing body toasts a
                        // generic string resource. Each branch also stops the refresh indicator.
                        if(statusResponse!=null&&statusResponse.body()!=null){
                            if(statusResponse.body().code==200){

                                if(swipeRefreshLayout!=null) swipeRefreshLayout.finishRefresh();
                                // Both branches set the new data, and the empty branch also sets
                                // the footer: a response with zero history entries clears the rows
                                // and shows the footer. history must be non-null.
                                if(statusResponse.body().data.history.size()!=0){
                                    adapter.setNewData(statusResponse.body().data.history);
                                }else{
                                    adapter.setNewData(statusResponse.body().data.history);
                                    adapter.setEmptyView(footerView);
                                }
                            }else{
                                if(swipeRefreshLayout!=null) swipeRefreshLayout.finishRefresh();
                                ToastUtil.showToast(App.mContext,statusResponse.body().msg);
                            }
                        }else{
                            if(swipeRefreshLayout!=null) swipeRefreshLayout.finishRefresh();
                            ToastUtil.showToast(App.mContext,App.mContext.getString(R.string.lk));
                        }
                    }

                    @Override
                    public void onFailure(Call<HistoryRankingsTwoBean> call, Throwable t) {
                        // On a transport failure the current rows stay as they are; only a toast
                        // is shown and the indicator stopped.
                        ToastUtil.showToast(App.mContext,App.mContext.getString(R.string.lk));
                        if(swipeRefreshLayout!=null) swipeRefreshLayout.finishRefresh();
                    }
                });


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadHistory();
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }
}
