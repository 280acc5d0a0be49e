/*
 * Shows a paged list of coupons for one status tab (unused, used or expired) and fills a
 * CouponAdapter that is built over the `coupons` list. Pull-to-refresh goes back to page 1 and
 * replaces the list. The adapter's load-more callback moves to the next page and appends to it.
 * Both paths set `page`, `isRefresh` and `canRequest` before calling loadCoupons, and the response
 * callback reads those fields when it runs. A sequence number drops responses that a newer request
 * has replaced, and a load asked for before the view exists waits until initData runs.
 */
package com.talrera.module.coupon.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.CouponEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.coupon.adapter.CouponAdapter;
import com.talrera.module.myinfo.act.ActApi;
import com.talrera.module.vip.VipActivity;
import com.talrera.net.NetCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the adapter's load-more listener and the refresh layout's listener, so both kinds
 * of paging come back into loadCoupons through the shared fields below.
 */
public class CouponFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {


    @BindView(R.id.y4)
    RecyclerView mRv;

    @BindView(R.id.a9z)
    TextView tvShow;

    @BindView(R.id.qa)
    LinearLayout llEmpty;

    @BindView(R.id.a6e)
    TextView tvGoVip;

    @BindView(R.id.a1a)
    SmartRefreshLayout mSwipeRefresh;

    private CouponAdapter adapter;

    /**
     * Pages are numbered from 1. onRefresh resets the page to 1, onLoadMoreRequested adds one, and
     * a failed load more takes one off again.
     */
    private int page = 1;

    /**
     * Serves as both the request size and the test for the last page: a response with fewer than 5
     * items ends load more.
     */
    private int pageSize = 5;


    //优惠券的状态
    private static int type;

    /**
     * Holds the page from the latest response only, and each response replaces it; `coupons` holds
     * everything that is shown.
     */
    private List<CouponEntity.DataBean.ListBean> couponList;

    /**
     * Gates sending a request. loadCoupons clears it when it sends one, and only onRefresh and
     * onLoadMoreRequested set it again, so any other repeat call just redraws.
     */
    private boolean canRequest = true;

    /**
     * When true, the next response replaces the list. When false, the response is appended and a
     * failure steps the page back.
     */
    private boolean isRefresh = true;

    /**
     * Passed to the adapter as its data, so clearing it or adding to it and then notifying is how
     * the list on screen changes.
     */
    private List<CouponEntity.DataBean.ListBean> coupons = new ArrayList<>();

    /**
     * The status goes into the static `type` field rather than into the instance, and initData
     * reads it later to pick the empty-state text.
     */
    public static CouponFragment newInstance(int typeStatus) {
        CouponFragment fragment = new CouponFragment();
        type = typeStatus;
        return fragment;
    }

    /**
     * Runs once the views are bound. It attaches the refresh listener, builds and attaches the
     * adapter unless initMvp already attached one, and then replays any load that loadCoupons put
     * off.
     */
    @Override
    protected void initData() {
        mSwipeRefresh.setOnRefreshListener(this);
        // initMvp may have built the adapter before the view existed, attached to no list.
        if (mRv.getAdapter() == null) {
            adapter = new CouponAdapter(R.layout.h7, coupons);
            mRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mRv.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);

            // Status 0 (unused) gets the "go VIP" button. Status 1 (used) and any other value
            // (expired) hide it and only change the message.
            if (type == 0) {
                tvShow.setText("暂无优惠券");
                tvGoVip.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                tvShow.setText("暂无已使用的优惠券");
                tvGoVip.setVisibility(View.GONE);
            }
            else {
                tvShow.setText("暂无已失效的优惠券");
                tvGoVip.setVisibility(View.GONE);
            }


        }
        // loadOnView is set only when loadCoupons ran without a view. The saved `tab` is replayed
        // here, once the bound widgets are no longer null.
        if (loadOnView) {
            loadCoupons(tab);
        }
    }

    /**
     * Returns this so it can be chained. When an adapter already exists it only redraws. Otherwise
     * it builds the adapter over `coupons` and attaches it only if mRv is already bound.
     */
    public CouponFragment initMvp() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CouponAdapter(R.layout.h7, coupons);
            if (mRv != null) {
                mRv.setLayoutManager(new LinearLayoutManager(getContext()));
                mRv.setAdapter(adapter);
                adapter.setOnLoadMoreListener(this);

            }
        }

        return this;
    }

    /**
     * Maps the tab to the server's status string and to the adapter's status code, then sends at
     * most one request for the current `page`. For example, tab 1 sends "used" and sets 2002, and
     * any tab above 1 sends "expire" with 2003.
     */
    public void loadCoupons(int tab) {

        this.tab = tab;
        // Without a view the bound widgets are null, so the request waits for initData.
        if (getView() == null) {
            loadOnView = true;
            return;
        }
        String used;

        if (tab == 0) {
            used = "nouse";
            adapter.setStatus(2001);
        } else if (tab == 1) {
            used = "used";
            adapter.setStatus(2002);
        } else {
            used = "expire";
            adapter.setStatus(2003);
        }
        if (canRequest) {
            canRequest = false;
            // Each request takes a new number. If a refresh sends request 3 and a load more then
            // sends request 4, request 3's response finds requestSeq at 4 and is ignored.
            final int requestNo = ++requestSeq;
            App.couponRetrofit.create(ActApi.class)
                    .getCoupons(App.myAccount.data.sid, used, page, pageSize)
                    .enqueue(new NetCallback<>(new ResultCallback<CouponEntity>() {
                        @Override
                        public void onResult(CouponEntity result, int code) {
                            if (requestNo != requestSeq) {
                                return;
                            }

                            // After unbind the bound views are null, so each view access below is
                            // guarded or returns early.
                            if (mSwipeRefresh != null) {
                                mSwipeRefresh.finishRefresh();
                            }

                            // A null result leaves the list as it was; a failed load more steps the
                            // page back.
                            if (result == null) {
                                // Only a load more has already raised `page`. Stepping it back
                                // makes the retry ask for the same page. A failed refresh only
                                // stops the spinner.
                                if (!isRefresh) {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                                return;
                            }

                            // A null llEmpty means the views were unbound while the request was in
                            // flight, so the callback stops before it touches any view.
                            if (llEmpty == null) {
                                return;
                            }

                            if (result.getData() == null) {
                                llEmpty.setVisibility(View.VISIBLE);
                                return;
                            }
                            couponList = result.getData().getList();
                            // A missing list counts as an empty page, so the size test below still
                            // ends load more.
                            if (couponList == null) {
                                couponList = new ArrayList<>();
                            }

                            // On a refresh, load more is turned back on (onRefresh turned it off),
                            // the old items are dropped, and the empty view shows only when the
                            // new first page has no items.
                            if (isRefresh) {

                                adapter.setEnableLoadMore(true);

                                coupons.clear();

                                if (couponList != null && couponList.size() > 0) {
                                    coupons.addAll(couponList);
                                    llEmpty.setVisibility(View.GONE);
                                } else {
                                    llEmpty.setVisibility(View.VISIBLE);
                                }

                                // The hosting activity is cast to CouponActivity, and the unused,
                                // used and expired totals from this response go to it for its tab
                                // labels.
                                if (getActivity() != null) {
                                    ((CouponActivity) getActivity()).requestCouponTabNum(result.getData().getNouse(),
                                            result.getData().getUsed(),
                                            result.getData().getExpire());
                                }
                            } else {
                                coupons.addAll(couponList);
                            }

                            // a short page means there is nothing more to load
                            if (couponList.size() < pageSize) {
                                // With pageSize 5, a page of 3 items calls loadMoreEnd(false),
                                // which keeps the end footer visible. A full page of 5 leaves load
                                // more open, so a last full page costs one more request that comes
                                // back short.
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.loadMoreComplete();
                            }
                            adapter.notifyDataSetChanged();

                            // The whole response goes out on the EventBus after the list has been
                            // updated.
                            EventBus.getDefault().post(result);

                        }
                    }));

            // Sets the empty-state text from the tab argument, using the same mapping that
            // initData uses for `type`.
            if (tab == 0) {
                tvShow.setText("暂无优惠券");
                tvGoVip.setVisibility(View.VISIBLE);
            } else if (tab == 1) {
                tvShow.setText("暂无已使用的优惠券");
                tvGoVip.setVisibility(View.GONE);
            }
            else {
                tvShow.setText("暂无已失效的优惠券");
                tvGoVip.setVisibility(View.GONE);
            }
        } else {
            // A call while the gate is closed sends nothing and only redraws the current items.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the last tab passed to loadCoupons; refresh and load more reuse it.
     */
    private int tab;

    /**
     * Counts the requests sent; the response callback compares against it to drop stale replies.
     */
    private int requestSeq;

    /**
     * Set when loadCoupons was called before the fragment had a view; initData checks it.
     */
    private boolean loadOnView;

    @OnClick({R.id.a6e})
    public void onClick(final View view) {
        switch (view.getId()) {

            case R.id.a6e:
                startActivity(new Intent(getContext(), VipActivity.class));
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fb;
    }


    /**
     * Moves to the next page in append mode and reopens the gate that the previous request closed.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        isRefresh = false;
        canRequest = true;
        loadCoupons(tab);
    }


    /**
     * Goes back to the first page in replace mode. Load more stays off until the refresh response
     * turns it back on, so the footer cannot fire during the refresh.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        canRequest = true;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        loadCoupons(tab);
    }

}
