/*
 * Shows a paged, pull-to-refresh list of activities and opens the target of a tapped entry. A
 * refresh resets pageIndex to 1 and a load-more increments it. Both then call requestActList,
 * whose callback replaces the adapter data while refreshing and appends to it otherwise. It
 * decides whether more pages exist by comparing the returned row count with pageSize. The
 * refreshing flag is shared by these paths: it blocks overlapping refreshes, chooses replace
 * versus append, and is cleared in every branch of the callback.
 */
package com.talrera.module.myinfo.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.ActInfo;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.ErrorCode;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.dolls.MyDollActivity;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.NewTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @BindView(R.id.a2d)
    NewTitleBar titleBar;

    @BindView(R.id.y5)
    RecyclerView mRecyclerView;
    @BindView(R.id.a1b)
    SmartRefreshLayout mSwipeRefreshLayout;

    private ActAdapter adapter;
    private View emptyView;

    /**
     * Initial list given to the adapter; setNewData swaps in the response list, so this field need
     * not match what is on screen.
     */
    private List<ActInfo> actInfos = new ArrayList<>();

    /**
     * One-based page sent to the server: set to 1 on refresh, incremented before each load-more,
     * and rolled back when a load-more response carries a non-200 body code.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean refreshing;

    @Override
    protected int getLayoutId() {
        return R.layout.a4;
    }

    @Override
    protected void initUi() {
        setStatusBarWordColor(false);
        titleBar.setTitle("");
        titleBar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));
        adapter = new ActAdapter(R.layout.a3, actInfos);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more fires when the last 10 rows come into view, before the user reaches the end.
        adapter.setPreLoadNumber(10);
        // Inflated against the list's parent only to get layout params; it is handed to the
        // adapter only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.ae, (ViewGroup) mRecyclerView.getParent(), false);
        showLoadingClearBlack_gif_minus();
        // The first load goes through refresh, so the loading animation is dismissed in the same
        // response callback.
        refresh();
    }

    /**
     * pageIndex moves before the request is sent; a non-200 body code moves it back, so a retry
     * asks for the same page.
     */
    private void loadNextPage() {
        pageIndex += 1;
        requestActList();
    }

    public void refresh() {
        // Load-more is switched off for the whole refresh, so scrolling can't start a page request
        // during the reload. A repeated refresh while one is pending is ignored, and the pending
        // response switches load-more back on.
        adapter.setEnableLoadMore(false);
        if (!refreshing) {
            refreshing = true;
            pageIndex = 1;
            requestActList();
        }
    }

    private void requestActList() {
        App.gamehallRetrofit.create(ActApi.class).getActList(App.myAccount.data.sid, pageIndex, pageSize,
                App.curVersion, App.platForm, App.downLoadUrl).enqueue(
                new NetCallback<>(new ResultCallback<BaseEntity<List<ActInfo>>>() {

                    @Override
                    public void onResult(BaseEntity<List<ActInfo>> result, int errorCode) {
                        dismissProgress_gif();
                        // Called on every response, including load-more ones where no
                        // pull-to-refresh is running.
                        mSwipeRefreshLayout.finishRefresh();
                        if (refreshing) {
                            adapter.setEnableLoadMore(true);
                        }

                        // A transport-level failure stops further paging and hides the footer,
                        // without touching pageIndex.
                        if (errorCode != 200) {
                            adapter.loadMoreEnd(true);
                            refreshing = false;
                            return;
                        }

                        // A null body skips every adapter update but still clears refreshing
                        // below.
                        if (result != null) {
                            if (result.code == 200) {
                                List<ActInfo> coupons = result.data;
                                int size = coupons == null ? 0 : coupons.size();
                                // Cases: an empty first page shows the empty view; rows from a
                                // refresh replace the list; rows from a later page are appended;
                                // an empty later page changes nothing.
                                if (pageIndex == 1 && size == 0) {
                                    adapter.setEmptyView(emptyView);
                                } else if (refreshing) {
                                    adapter.setNewData(coupons);
                                } else if (size > 0) {
                                    adapter.addData(coupons);
                                }
                                // With pageSize 10, a page of 10 rows keeps load-more armed, while
                                // a page of 7 marks the end. loadMoreEnd(refreshing) hides the end
                                // footer after a refresh and shows it after a load-more.
                                if (size < pageSize) {
                                    adapter.loadMoreEnd(refreshing);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // Only a load-more advanced pageIndex, so only it is undone; a
                                // refresh already sits at 1.
                                if (!refreshing) {
                                    pageIndex -= 1;
                                }
                                adapter.loadMoreFail();
                                // Codes 302 and 304 are also posted as ErrorCode events on the
                                // default EventBus for any subscriber to handle.
                                if (result.code == 302 ||
                                        result.code == 304) {
                                    EventBus.getDefault().post(new ErrorCode(result.code));
                                }
                            }
                        }
                        refreshing = false;
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActInfo info = (ActInfo) adapter.getItem(position);
        // Guards positions for which the adapter has no item.
        if (null == info) return;
        String jumpUrl = info.getUrl();
        // Only entries with a non-empty URL and expire 0 navigate. Expire 1 shows a toast, and any
        // other expire value does nothing.
        if (!TextUtils.isEmpty(jumpUrl) && info.getExpire() == 0) {
            if (jumpUrl.startsWith("app://")) {
                // 我的钱包：app://myWallet
                // 我的娃娃：app://mydolls
                // 我的邀请：app://invitePage
                // 首页：app://jump_dollpage
                if (jumpUrl.contains("myWallet")) {
                    startActivity(new Intent(this, BuyActivity.class));
                } else if (jumpUrl.contains("mydolls")) {
                    MyDollActivity.start(this);
                } else if (jumpUrl.contains("invitePage")) {
                    startActivity(new Intent(this, NewInviteFriendActivity.class));
                } else if (jumpUrl.contains("jump_dollpage")) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("pos", 0);
                    startActivity(intent);
                } else {
                    APPUtils.dealUrl(this, jumpUrl);
                }
            } else {
                WebViewActivity.toWebView(this, jumpUrl);
            }
        } else if (info.getExpire() == 1) {
            ToastUtil.showToast(this, getString(R.string.ba));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh takes the same guarded path as the first load.
        refresh();
    }
}
