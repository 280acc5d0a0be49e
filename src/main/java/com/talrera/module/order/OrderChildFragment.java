/*
 * Shows a paged list of orders for one request type and order kind, fetched from
 * getApi().requestAllNewOrder with the account sid. onCreate restores both values from the
 * arguments and builds the list adapter, and onViewCreated attaches that adapter to the
 * RecyclerView. A refresh and a load-more both go through loadData; they differ only in the
 * refresh flag set on the adapter first. Each order row binds its own nested list of dolls, and it
 * shows or hides buttons and texts based on the order status, goods type and original value. When
 * the adapter has nothing to show, its empty holder gets a sentence with a clickable part that
 * opens either the home screen or the points mall web page.
 */
package com.talrera.module.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.bean.OrderInfo;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.LoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.dolls.dollsorder.CheckDollsActivity;
import com.talrera.module.dolls.dollsorder.LogisticsActivity;
import com.talrera.module.kefu.KefuChatLauncher;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */

public class OrderChildFragment extends RefreshFragment implements LoadMoreListener {

    /**
     * ButterKnife fills these four fields in onCreateView through the generated binding; they are
     * null before that and again after onDestroyView unbinds.
     */
    @BindView(R.id.v9)
    RecyclerView mRecycle;
    @BindView(R.id.a1_)
    SmartRefreshLayout mSwipe;
    @BindView(R.id.a4f)
    TextView mTvContent;
    @BindView(R.id.abn)
    RelativeLayout mVEmpty;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView releases the bindings through it.
     */
    private Unbinder unbinder;

    public static final int ORDEREXCHANGE = 1;
    public static final int ORDERGRAB = 0;
    /**
     * Created in onCreate, so loadData and onRefresh depend on onCreate having run. Each request
     * also takes its next page number and page size from this adapter.
     */
    private RecyclerAdapter<OrderInfo.OrderlistBean> adapter;
    /**
     * Collects the order list from every successful load, across pages, while orderInfo keeps only
     * the latest response body.
     */
    private List<OrderInfo.OrderlistBean> orders = new ArrayList<>();

    private OrderInfo orderInfo;
    /**
     * These defaults apply only when no arguments are set; newInstance and onCreate overwrite
     * them.
     */
    private int requestType = 4;
    private int orderKind = 0;

    /**
     * Writes both values into the argument Bundle as well as the fields. When the system recreates
     * the fragment from saved state, the fields start again at 4 and 0, and onCreate reads the
     * real values back from the arguments.
     */
    public static OrderChildFragment newInstance(int requestType, int orderKind){
        Bundle bundle = new Bundle();
        bundle.putInt("requestType", requestType);
        bundle.putInt("orderKind", orderKind);

        OrderChildFragment fragment = new OrderChildFragment();

        fragment.requestType = requestType;
        fragment.orderKind = orderKind;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {

        // Sends the adapter's next page and page size, so the adapter's refresh flag must be set
        // before this call, as onRefresh and onLoadMoreRequested do.
        getApi().requestAllNewOrder(App.myAccount.data.sid, requestType, orderKind, adapter.getNextPage(), adapter.getPageSize())
                .enqueue(new Tcallback() {
                    @Override
                    public void onCallback(Object obj, int id) {
                        onResult((BaseEntity) obj, id);
                    }

                    public void onResult(BaseEntity<OrderInfo> baseEntity, int id) {
                        onLoadFinished();
                        // onLoadFinished has already run on both paths. An id of -1 or less counts
                        // as failure and only tells the adapter. Any other id adds the page to
                        // orders, keeps the response as orderInfo and passes the same list to the
                        // adapter.
                        if (id > -1) {
                            orders.addAll(baseEntity.data.getOrderlist());
                            orderInfo = baseEntity.data;
                            adapter.onLoadSuccess(baseEntity.data.getOrderlist());
                        } else {
                            adapter.onLoadError();
                        }
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values win over the fields; a missing key falls back to the field's current
        // value.
        if (getArguments() != null) {
            requestType = getArguments().getInt("requestType", requestType);
            orderKind = getArguments().getInt("orderKind", orderKind);
        }
        // Rows use layout hi. The adapter is built before any view exists, and onViewCreated
        // attaches it later.
        adapter = new RecyclerAdapter<OrderInfo.OrderlistBean>(getContext(), R.layout.hi) {

            @Override
            protected void onBindEmptyHolder(BaseViewHolder2 holder) {
                // The empty view's text depends only on whether orderKind is 0.
                bindEmptyText(orderKind == 0, holder);
            }

            @Override
            protected void convert(final BaseViewHolder2 holder, final OrderInfo.OrderlistBean order) {

                // An order with original greater than 0 takes the score branch further down, and
                // the same flag sets the activated state of view abr.
                final boolean isChange = order.getOriginal() > 0;
                holder.getView(R.id.abr).setActivated(isChange);

                // Button a70 shows only when APPUtils.supportKefu() and App.kefuSwitch are both
                // true. Its visibility is set on every bind because holders are reused.
                if (APPUtils.supportKefu()) {
                    if (App.kefuSwitch) {
                        holder.setVisibleOrGone(R.id.a70, true);
                    } else {
                        holder.setVisibleOrGone(R.id.a70, false);
                    }
                } else {

                    holder.setVisibleOrGone(R.id.a70, false);
                }

                // The logistics button copies only the send id, send name and send code into a
                // Dolls object and passes it to LogisticsActivity under the key "doll".
                holder.setChildOnClickListener(R.id.a7b, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDollsEntity.Dolls dolls = new UserDollsEntity.Dolls();
                        dolls.sendId = order.getSend_id();
                        dolls.sendName = order.getSend_name();
                        dolls.sendCode = order.getSend_code();
                        Intent intent = new Intent(getContext(), LogisticsActivity.class);
                        intent.putExtra("doll", dolls);
                        startActivity(intent);
                    }
                });

                holder.setChildOnClickListener(R.id.a70, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole order to KefuChatLauncher as a Serializable under
                        // "order". The cast requires the adapter's context to be a BaseActivity.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order", order);
                        KefuChatLauncher.create((BaseActivity) context).launch(bundle);
                    }
                });

                // A new layout manager and doll adapter are created on every bind, so the nested
                // list matches the order just bound. Nested scrolling is off so the inner list
                // does not scroll on its own inside the outer one.
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                RecyclerView recyclerView = holder.getView(R.id.yg);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(manager);
                RecyclerAdapter<OrderInfo.OrderlistBean.OrderDollsBean> ldAdapter = new RecyclerAdapter<OrderInfo.OrderlistBean.OrderDollsBean>(getContext(), R.layout.hk, order.getOrderDolls()) {
                    @Override
                    protected void convert(BaseViewHolder2 ldHolder, final OrderInfo.OrderlistBean.OrderDollsBean doll) {

                        // Tapping any doll row opens every doll in the order, not just the one
                        // tapped.
                        ldHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserDollsEntity userDollsEntity = new UserDollsEntity();
                                //设置数据源，进入详情
                                ArrayList<UserDollsEntity.Dolls> arrayList = new ArrayList<>();
                                // Builds one Dolls entry per ordered doll. Address, contact,
                                // status and shipping fields are copied from the order into each
                                // entry; only name, image and groupCount vary. groupCount is the
                                // count minus one, so dollnum 3 gives groupCount 2, and finished
                                // is fixed at -1.
                                for (int i = 0; i < order.getOrderDolls().size(); i++) {
                                    UserDollsEntity.Dolls userDolls = new UserDollsEntity.Dolls();
                                    userDolls.addr = order.getAddr();
                                    userDolls.province = order.getProvince();
                                    userDolls.city = order.getCity();
                                    userDolls.area = order.getArea();
                                    userDolls.toname = order.getToname();
                                    userDolls.comment = order.getComment();
                                    userDolls.phone = order.getPhone();
                                    userDolls.submitId = order.getSubmitId();
                                    userDolls.addrTime = order.getAddr_time();
                                    userDolls.sendMoney = order.getSendMoney();
                                    userDolls.finished = -1;
                                    userDolls.status = order.getStatus();
                                    userDolls.toname = order.getToname();
                                    userDolls.sendId = order.getSend_id();
                                    userDolls.sendCode = order.getSend_code();
                                    userDolls.sendName = order.getSend_name();
                                    userDolls.dollName = order.getOrderDolls().get(i).getDollname();
                                    userDolls.dollImage = order.getOrderDolls().get(i).getImage1();
                                    userDolls.groupCount = order.getOrderDolls().get(i).getDollnum() - 1;
                                    userDolls.goodsType = order.getGoods_type();
                                    arrayList.add(userDolls);
                                }
                                userDollsEntity.list = arrayList;

                                Intent intent = new Intent(getContext(), CheckDollsActivity.class);
                                intent.putExtra("dolls", userDollsEntity);
                                getContext().startActivity(intent);

                            }
                        });

                        // A null or empty image1 falls back to the app launcher drawable.
                        if (!TextUtils.isEmpty(doll.getImage1())) {
                            ImageUtil.loadImg(((ImageView) ldHolder.getView(R.id.mm)), doll.getImage1());
                        } else {
                            ImageUtil.loadImg((ImageView) ldHolder.getView(R.id.mm), R.drawable.app_launcher);
                        }
                        ldHolder.setText2(R.id.a5e, doll.getDollname());
                        // Concatenating with "" turns the int count into text.
                        ldHolder.setText2(R.id.a4n, doll.getDollnum() + "");
                        // On the row at the last index of the order's dolls, view acc is set to
                        // gone; with three dolls that is position 2.
                        if (ldHolder.getLayoutPosition() == order.getOrderDolls().size() - 1) {
                            ldHolder.setVisibleOrGone(R.id.acc, false);
                        }
                    }
                };
                recyclerView.setAdapter(ldAdapter);

                // Tracking button a7b is hidden for status 0 or 6; for other statuses it shows
                // only when goods_type is 0. For example, status 2 with goods_type 0 shows it, and
                // status 2 with goods_type 1 hides it.
                if (order.getStatus() == 0 || order.getStatus() == 6 ) {
                    holder.setVisibleOrGone(R.id.a7b, false);
                } else if (order.getGoods_type() == 0) {
                    holder.setVisibleOrGone(R.id.a7b, true);
                } else {
                    holder.setVisibleOrGone(R.id.a7b, false);
                }

                // View lm shows only for status 3.
                if ( order.getStatus() == 3) {
                    holder.setVisibleOrGone(R.id.lm, true);
                } else {
                    holder.setVisibleOrGone(R.id.lm, false);
                }

                holder.setText2(R.id.a_7, UserDollsEntity.getStatusString(order.getStatus()));
                holder.setText2(R.id.a89, getContext().getResources().getString(R.string.ih, order.getSubmitId()));

                // Score orders hide aab and show goods_score in aaa. Other orders show aab with
                // the freight line and show the doll count in aaa.
                if (isChange) {
                    holder.setVisibleOrGone(R.id.aab, false);
                    holder.setText2(R.id.aaa, getContext().getString(R.string.dw, order.getGoods_score()));
                } else {
                    holder.setVisibleOrGone(R.id.aab, true);
                    holder.setText2(R.id.aaa, getContext().getResources().getString(R.string.ie, String.valueOf(order.getDollnum())));
                    // When isRmb is "0", a sendMoney of -1.0 or 0 fills the freight string with an
                    // empty value, and any other amount goes in as plain text, so 12.5 gives
                    // "12.5". For any other isRmb value, the amount is first wrapped in string ia.
                    if ("0".equals(order.getIsRmb())) {
                        if (order.getSendMoney() == -1.0) {
                            holder.setText2(R.id.aab, getContext().getResources().getString(com.talrera.voicebroadcast.R.string.order_doll_freight, ""));
                        } else if (order.getSendMoney() == 0) {
                            holder.setText2(R.id.aab, getContext().getResources().getString(com.talrera.voicebroadcast.R.string.order_doll_freight, ""));
                        } else {
                            holder.setText2(R.id.aab, getContext().getResources().getString(com.talrera.voicebroadcast.R.string.order_doll_freight, String.valueOf(order.getSendMoney() + "")));
                        }
                    } else {
                        holder.setText2(R.id.aab, getContext().getResources().getString(com.talrera.voicebroadcast.R.string.order_doll_freight, getString(R.string.ia, String.valueOf(order.getSendMoney()))));
                    }
                }

                // The resubmit number in a92 shows only when re_submitid is non-empty. For status
                // 5 a fixed label goes before it; for other statuses it stands alone.
                if (!TextUtils.isEmpty(order.getRe_submitid())) {
                    holder.setVisibleOrGone(R.id.a92, true);
                    if (order.getStatus() == 5) {
                        holder.setText2(R.id.a92, "重发订单号：" + order.getRe_submitid());
                    } else {
                        holder.setText2(R.id.a92, "" + order.getRe_submitid());
                    }

                } else {
                    holder.setVisibleOrGone(R.id.a92, false);
                }
            }
        };

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates layout fa and binds the annotated fields; the returned unbinder is kept for
        // onDestroyView.
        View view = inflater.inflate(R.layout.fa, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter already exists here because onCreate runs before onViewCreated. Load-more
        // callbacks come back to this fragment, and layout en serves as the empty view.
        mRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.setEmptyResource(R.layout.en);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Clears the adapter's refresh flag before loading; onRefresh sets the flag instead, and
        // both share loadData.
        adapter.setRefresh(false);
        loadData();
    }

    //订单类别发生改变刷新数据
    public void refreshOnTypeChanged() {
        // Called by the pager parent when the tab changes or resets. It goes through onRefresh
        // with the inherited refreshLayout, so it does nothing until onCreate has created the
        // adapter.
        onRefresh(refreshLayout);
    }

    /**
     * Builds the empty-view sentence with one clickable part and puts it into text view a4f of the
     * empty holder. When isExchange is true, the link opens HomeActivity with extra "post" set to
     * 0; otherwise it opens the points mall page in WebViewActivity.
     */
    private void bindEmptyText(boolean isExchange, BaseViewHolder2 holder) {
        //空态页面文字设置
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (isExchange) {
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    intent.putExtra("post", 0);
                    startActivity(intent);
                } else {
                    //积分商城
                    WebViewActivity.toWebView(getContext(), AppConfig.POINTS_MALL_H5);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the text color is set, to color dc. Because super is not called, the
                // default link underline is not drawn.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.dc));
            }
        };
        String content = isExchange ? "娃娃还在娃娃机里 去抓娃娃" : "暂无相关订单，去兑换一个吧";
        SpannableString spanString = new SpannableString(content);

        // The span starts where indexOf finds its argument and covers four characters in the first
        // sentence and two in the second.
        if (isExchange) {
            int startPosition = content.indexOf("");
            spanString.setSpan(clickableSpan, startPosition, startPosition + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            int startPosition = content.indexOf("");
            spanString.setSpan(clickableSpan, startPosition, startPosition + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        TextView textView = holder.getView(R.id.a4f);
        // LinkMovementMethod makes the span respond to taps, and the transparent highlight hides
        // the pressed background.
        textView.setMovementMethod(new LinkMovementMethod());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(spanString);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the view fields, so nothing may use them until
        // onCreateView runs again.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The adapter is null until onCreate, so a refresh that arrives earlier is ignored instead
        // of throwing.
        if (adapter != null) {
            adapter.setRefresh(true);
            loadData();
        }
    }

}
