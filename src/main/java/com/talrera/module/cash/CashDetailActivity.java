/*
 * Screen that hosts a paged, pull-to-refresh list of the account's cash bills inside container
 * R.id.fe. The fragment builds its adapter in onCreate and gives it an empty view in onCreateView.
 * It attaches the list in onViewCreated, after RefreshFragment has bound the refresh layout.
 * Refresh and load-more both go through loadData, whose result feeds the adapter and then
 * onLoadFinished. A separate request sets the click handler inside the empty view.
 */
package com.talrera.module.cash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.bean.CashBill;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.LoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.inviteqrcode.InviteApi;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.wawaList.InvitationSwitch;
import com.talrera.net.DollService;
import com.talrera.net.Tcallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashDetailActivity extends BaseActivity {

    @Override
    protected void initUi() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fe, new CashDetailFragment())
                .commit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.b4;
    }

    public static class CashDetailFragment extends RefreshFragment implements LoadMoreListener {
        View emptyView;
        private RecyclerAdapter<CashBill.Bean> adapter;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        /**
         * Indexed by bill status 0 to 9; getStatusText handles values outside that range.
         */
        private String[] statusTexts = new String[]{"待审核", "审核驳回", "发放成功", "发放失败", "发放中", "用户未领取", "审核通过","审批驳回","审批通过财务驳回","过期扣除"};
        /**
         * Indexed by bill type 0 to 5; each entry has one %s for the amount.
         */
        private String[] cashFormats = new String[]{"%s元", "支付宝红包提现%s元", "兑换金币%s元", "师徒奖励%s元","无门槛充值券%s元","过期"};


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            adapter = new RecyclerAdapter<CashBill.Bean>(getContext(), com.talrera.voicebroadcast.R.layout.list_cash_detail) {
                @Override
                protected void convert(BaseViewHolder2 holder, CashBill.Bean data) {
                   // Types beyond the table are rewritten to 1 on the data object itself. For
                   // example, type 7 prints with cashFormats[1], and later getType calls return 1.
                   if (data.getType()>= cashFormats.length){
                       data.setType(1);
                   }

                    holder.setText2(R.id.a_u, String.format(cashFormats[data.getType()], data.getCash()));
                    // Dateline is in seconds; multiplying by 1000L gives milliseconds in long
                    // arithmetic, e.g. 90 becomes 90000.
                    holder.setText2(R.id.a52, dateFormat.format(new Date(data.getDateline() * 1000L)));
                    // Only type 3 gets a plus sign: type 3 with cash 5 reads +5元, and every other
                    // type reads -5元.
                    holder.setText2(R.id.a36, (data.getType() == 3 ? "+" : "-") + data.getCash() + "元");
                    // Status 2 is the only one rendered with this view not activated.
                    holder.getView(R.id.a_7).setActivated(data.getStatus() != 2);
                    holder.setText2(R.id.a_7, getStatusText(data.getStatus()));
                    // R.id.gv is visible on every row except the last, where it keeps its space
                    // but is hidden.
                    holder.getView(R.id.gv).setVisibility(getItemIndex(data) < getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);
                }
            };
            // Each request asks for 20 rows; the adapter supplies the page number through
            // getNextPage.
            adapter.setPageSize(20);
            adapter.setOnLoadMoreListener(this);

        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated with the container's layout params and handed to the adapter;
            // loadInvitationSwitch later attaches a click handler inside it.
            emptyView = inflater.inflate(R.layout.ek, container, false);
            adapter.setEmptyView(emptyView);
            // This layout must contain the refresh layout R.id.a1_ and the list R.id.v9, or the
            // lookups that follow fail.
            return inflater.inflate(R.layout.jr, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RecyclerView rv = view.findViewById(R.id.v9);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setAdapter(adapter);
            loadInvitationSwitch();
        }

        @Override
        protected void loadData() {
            // Uses App.economicRetrofit rather than the cached getApi() service.
            App.economicRetrofit.create(DollService.class)
                    .reqCashDetail(App.myAccount.data.sid, adapter.getNextPage(), adapter.getPageSize())
                    .enqueue(new Tcallback() {
                        @Override
                        public void onCallback(Object o, int code) {
                            handleResult((BaseEntity) o, code);
                        }

                        public void handleResult(BaseEntity<CashBill> result, int code) {
                            // Both branches end in onLoadFinished, so the refresh animation stops
                            // and loaded becomes true whatever the result.
                            if (code > 0) {
                                adapter.onLoadSuccess(result.data.getList());
                            } else {
                                adapter.onLoadError();
                            }
                            onLoadFinished();
                        }
                    });
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Refresh and load-more differ only in the setRefresh flag set before the shared
            // loadData call.
            adapter.setRefresh(true);
            loadData();
        }

        @Override
        public void onLoadMoreRequested() {
            adapter.setRefresh(false);
            loadData();
        }


        private String getStatusText(int status) {
            // Anything outside 0 to 9, e.g. -1 or 12, falls back to statusTexts[0].
            if (status < statusTexts.length && status >= 0) {
                return statusTexts[status];
            }
            return statusTexts[0];
        }


        private void loadInvitationSwitch() {
            App.retrofit.create(InviteApi.InviteService.class).getInvitationSwitch(App.myAccount.data.sid,"android",App.curVersion).enqueue(new Callback<InvitationSwitch>() {

                @Override
                public void onResponse(Call<InvitationSwitch> call, Response<InvitationSwitch> response) {
                    // Only a body with data sets the click handler. On null data or onFailure, the
                    // R.id.c6 view gets no handler from this request.
                    if (response.body() != null && response.body().data != null) {
                        InvitationSwitch.Data data = response.body().data;
                        // The lambda captures this response's data, so each click opens data.url
                        // in WebViewActivity.
                        CashDetailFragment.this.emptyView.findViewById(R.id.c6).setOnClickListener((v) -> {
                            openInvitation(data,v);

                        });
                    }
                }

                private void openInvitation(InvitationSwitch.Data data, View v) {
                    WebViewActivity.toWebView(getActivity(),data.url);

                }

                @Override
                public void onFailure(Call<InvitationSwitch> call, Throwable t) {

                }
            });
        }

    }
}
