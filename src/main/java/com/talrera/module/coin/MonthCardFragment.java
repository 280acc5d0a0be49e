/*
 * Shows one card tab: cardType 0 and 1 load different card kinds from the same API with a
 * different type parameter. loadData fills cardEntity and puts a purchase row before the day rows.
 * It then renders the header price, the day list, and either the pay button or progress tips,
 * depending on cardEntity.isBuy. Payment runs through a WebPayAgent that, like the fragment, stays
 * registered on EventBus from onCreateView to onDestroy. An order event refreshes only the visible
 * tab whose goodsType matches the activity's payFrom, then asks MonthCardActivity for the reward
 * dialog.
 */
package com.talrera.module.coin;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.QueryProductOrderBean;
import com.talrera.bean.coin.MonthCardEntity;
import com.talrera.bean.coin.MonthCardInfo;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.WebPayAgent;
import com.talrera.net.Tcallback;
import com.talrera.util.DialogUtils;
import com.talrera.view.CusRefreshLayout;
import com.talrera.view.dialog.EasyDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MonthCardFragment extends RefreshFragment {

    @BindView(R.id.abh)
    View vBottom;
    @BindView(R.id.aby)
    View vPay;
    @BindView(R.id.a95)
    TextView tvRmb;
    @BindView(R.id.a_p)
    TextView tvTip1;
    @BindView(R.id.a_q)
    TextView tvTip2;
    @BindView(R.id.y4)
    RecyclerView rv;
    @BindView(R.id.a1_)
    CusRefreshLayout swipeRefreshLayout;


    /**
     * Null until the first successful load. The row binder, updatePaySection, updatePriceViews,
     * claimDayAward and onViewClicked all dereference it.
     */
    private MonthCardEntity cardEntity;
    private View headerView;
    private ImageView headerImage;
    private TextView headerTitle;
    private TextView headerAward;
    private TextView headerPrice;

    private int cardType; //0-月卡，1-周卡
    private String cardName = "月卡";
    /**
     * "monthCard" for cardType 0 and "card" for 1. It is passed to payAgent and to the activity's
     * payFrom so order events can be matched to this tab.
     */
    private String goodsType;

    private RecyclerAdapter<MonthCardInfo> adapter;

    private WebPayAgent payAgent;

    /**
     * Indexed with status + 1, so statuses -1 to 3 map to the five labels; for example, status 1
     * gives index 2, 已领取. Any other status throws ArrayIndexOutOfBoundsException.
     */
    private String[] statues = new String[]{"已过期", "领取", "已领取", "领取", "已到账"};


    public static MonthCardFragment newInstance(int cardType) {
        Bundle args = new Bundle();
        args.putInt("cardType", cardType);
        MonthCardFragment fragment = new MonthCardFragment();
        fragment.setArguments(args);
        // The field serves this instance; onCreateView reads the argument back after recreation.
        fragment.cardType = cardType;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eu, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            cardType = getArguments().getInt("cardType", cardType);
        }

        payAgent = new WebPayAgent((BaseActivity) getActivity());
        goodsType = "monthCard";
        // Both registrations are undone in onDestroy. The fragment's order events arrive through
        // onEventMainThread.
        EventBus.getDefault().register(this);
        EventBus.getDefault().register(payAgent);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // goodsType and cardName switch for cardType 1 before the agent receives goodsType.
        if (cardType == 1) {
            cardName = "周卡";
            goodsType = "card";
        }

        payAgent.setGoodsType(goodsType);

        adapter = new RecyclerAdapter<MonthCardInfo>(getContext(), R.layout.hg) {
            @Override
            protected void convert(BaseViewHolder2 holder, MonthCardInfo item) {
                ImageView ivStatus = holder.getView(R.id.n0);

                // The level picks the status drawable with the same status + 1 offset as the
                // label.
                ivStatus.setImageLevel(item.status + 1);

                holder.setText2(R.id.a79, statues[item.status + 1]);
                // Only the purchase row built in loadData carries string db as num, and it shows
                // purchaseAward. Day rows show dayAward and format num through string da; for
                // example, "3" becomes getString(R.string.da, "3").
                if (TextUtils.equals(item.num, getString(R.string.db))) {
                    holder.setText2(R.id.a3q, item.num);
                    holder.setText2(R.id.a48, "x" + cardEntity.purchaseAward);
                } else {
                    holder.setText2(R.id.a3q, getString(R.string.da, item.num));
                    holder.setText2(R.id.a48, "x" + cardEntity.dayAward);
                }
                // Only status 0 (index 1) enables the button. Status 2 also reads 领取 but stays
                // disabled, and that covers the placeholder rows.
                holder.setEnabled2(R.id.a79, item.status + 1 == 1);
                // The click ignores which row was tapped, since the claim request carries only sid
                // and the card type value.
                holder.setChildOnClickListener(R.id.a79, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimDayAward();
                    }
                });
            }
        };

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is inflated here but attached through setTopView only once data has loaded.
        initHeaderView();
        rv.setAdapter(adapter);
    }


    @Override
    protected void loadData() {

        // "5" is sent for cardType 0 and "4" for 1; claimDayAward uses the same mapping.
        getApi().getWeekOrMonthCard(App.myAccount.data.sid, (cardType == 0 ? "5" : "4")).enqueue(new Tcallback<BaseEntity<MonthCardEntity>>() {
            @Override
            public void onCallback(BaseEntity<MonthCardEntity> response, int threadType) {

                // A failed or empty response ends the refresh and keeps the rows already shown.
                if (response == null || response.code != 200 || response.data == null) {
                    onLoadFinished();
                    return;
                }

                cardEntity = response.data;

                if (cardEntity == null) {
                    onLoadFinished();
                    return;
                }

                adapter.setTopView(headerView);

                List<MonthCardInfo> list = cardEntity.list;

                if (list == null) {
                    list = new ArrayList<>();
                }

                MonthCardInfo monthCardInfo = new MonthCardInfo();
                monthCardInfo.num = getString(R.string.db);
                // Status 3 when bought, which sortCards moves back and labels 已到账. Status 2
                // otherwise, shown as a disabled 领取.
                monthCardInfo.status = TextUtils.equals(cardEntity.isBuy, "1") ? 3 : 2;

                list.add(0, monthCardInfo);

                // When bought, the server rows are reordered. Otherwise 30 or 7 placeholder days
                // follow the purchase row; for example, cardType 1 gives 8 rows.
                if (TextUtils.equals(cardEntity.isBuy, "1")) {
                    list = sortCards(list);
                    adapter.setNewData(list);
                } else {
                    list.addAll(buildPlaceholderList());
                    adapter.setNewData(list);
                }
                updatePriceViews();
                updatePaySection();

                onLoadFinished();
            }

        });

    }


    private List<MonthCardInfo> buildPlaceholderList() {
        List<MonthCardInfo> list = new ArrayList<>();

        // 30 day rows for cardType 0 and 7 for cardType 1, numbered from 1 and all with status 2.
        int size = cardType == 0 ? 30 : 7;

        for (int i = 1; i <= size; i++) {
            MonthCardInfo monthCardInfo = new MonthCardInfo();
            monthCardInfo.status = 2;
            monthCardInfo.num = "" + i;

            list.add(monthCardInfo);
        }

        return list;
    }

    /**
     * A stable partition: rows with status -1, 1 or 3 move after all others, and each group keeps
     * its order. For example, statuses [3, 0, 1, 2] become [0, 2, 3, 1].
     */
    private List<MonthCardInfo> sortCards(List<MonthCardInfo> list) {
        List<MonthCardInfo> list1 = new ArrayList<>();
        List<MonthCardInfo> list2 = new ArrayList<>();

        //已过期、已领取、已到账的排到后面
        for (MonthCardInfo monthCardInfo : list) {
            if (monthCardInfo.status == -1 || monthCardInfo.status == 1 || monthCardInfo.status == 3) {
                list2.add(monthCardInfo);
            } else {
                list1.add(monthCardInfo);
            }
        }

        list1.addAll(list2);

        return list1;
    }


    private void claimDayAward() {

        getApi().getCardDayAward(App.myAccount.data.sid, (cardType == 0 ? "5" : "4")).enqueue(new Tcallback<BaseEntity<String>>() {

            @Override
            public void onCallback(BaseEntity<String> response, int threadType) {
                // On success, cardType 0 also resets App.myAccount.data.monthCard to 0. A success
                // dialog then shows dayAward, the value 3031 is posted on the bus, and the list
                // reloads so the claimed row's status updates.
                if (response.code == 200) {
                    if (TextUtils.equals("monthCard", goodsType)) {
                        App.myAccount.data.monthCard = 0;
                    }

                    CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance(true, cardEntity.dayAward);
                    dialogFragment.showAllowingLoss(getChildFragmentManager(), null);
                    EventBus.getDefault().post(3031);
                    onRefresh(swipeRefreshLayout);
                }
            }


        }.acceptNullData(true));
    }


    private void updatePaySection() {
        // Only an isBuy equal to "1" counts as bought; null or any other value shows the pay
        // section.
        if (TextUtils.equals(cardEntity.isBuy, "1")) { //已购买
            hideViews(vPay, tvRmb);
            showViews(tvTip1, tvTip2);
            tvTip1.setText(Html.fromHtml(getString(R.string.hj, cardEntity.day, cardEntity.currentAward)));
            tvTip2.setText(getString(R.string.hk, cardName));
        } else { //未购买
            showViews(vPay, tvRmb);
            hideViews(tvTip1, tvTip2);
            // The formatted price is followed by the period, "/1周" for cardType 1 and "/1个月"
            // otherwise.
            tvRmb.setText(getString(R.string.is, cardEntity.price) + "/" + (cardType == 1 ? "1周" : "1个月"));
        }
    }


    private void updatePriceViews() {
        headerPrice.setText("¥" + cardEntity.price);
        headerAward.setText(Html.fromHtml(getString(R.string.hl, cardName, cardEntity.totalAward)));
    }


    /**
     * 初始化header
     */
    private void initHeaderView() {
        // rv is passed as parent only for layout parameters. With attachToRoot false, attaching is
        // left to the adapter's top view.
        headerView = getLayoutInflater().inflate(R.layout.hh, rv, false);
        headerImage = (ImageView) headerView.findViewById(R.id.kz);
        headerTitle = (TextView) headerView.findViewById(R.id.a3v);
        headerAward = (TextView) headerView.findViewById(R.id.a3w);
        headerPrice = (TextView) headerView.findViewById(R.id.a8p);

        if (cardType == 1) {
            headerImage.setImageResource(R.drawable.q8);
            headerPrice.setBackgroundResource(R.drawable.q9);
            headerTitle.setText(cardName);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Used by pull-to-refresh and after a claim or a paid order; it always reloads from the
        // server.
        adapter.setRefresh(true);
        loadData();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(payAgent);
        super.onDestroy();
    }

    @OnClick(R.id.aby)
    public void onViewClicked() {

        // cardEntity must already be loaded, since price and productId are read from it.
        DialogUtils.showPayPostage(fragmentActivity, getString(R.string.iq), cardEntity.price, getString(R.string.ir, cardName), new DialogUtils.DialogSelectListener() {
            // payFrom is set before the request so the later order event matches this tab, which
            // requires the host to be MonthCardActivity.
            @Override
            public void onSelected(EasyDialog dialog1, int selected) {
                ((MonthCardActivity) fragmentActivity).payFrom = goodsType;

                // Selection 0 calls requestWXpayInfo, 1 calls requestAliPay, and any other value
                // calls reqHuaweiPay, all with the same productId.
                if (selected == 0) {
                    payAgent.requestWXpayInfo(cardEntity.productId);
                } else if (selected == 1) {
                    payAgent.requestAliPay(cardEntity.productId);
                } else {
                    payAgent.reqHuaweiPay(cardEntity.productId);
                }


                dialog1.toggleDialog();

            }
        });
    }

    /**
     * EventBus delivers this on the main thread to every registered tab. getUserVisibleHint keeps
     * only the visible one, and payFrom keeps only the tab that started the payment.
     */
    public void onEventMainThread(QueryProductOrderBean.DataBean bean) {
        if (getUserVisibleHint() && TextUtils.equals(((MonthCardActivity) fragmentActivity).payFrom, (goodsType))) {
            onRefresh(swipeRefreshLayout);
            EventBus.getDefault().post(3031);

            MonthCardActivity activity = (MonthCardActivity) getActivity();
            // purchaseAward comes from the data loaded before this refresh, since the refresh just
            // started only queues its request.
            if (activity != null) activity.showPayDialog(cardEntity.purchaseAward);
        }
    }
}
