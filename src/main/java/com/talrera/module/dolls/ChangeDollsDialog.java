/*
 * Shows a dialog that loads the exchange plans for one doll and order and lets the user pick at
 * most one. Arguments go in through newInstance and are read back in onViewCreated. That method
 * then fetches plans from DollService into the shared plans list that the adapter renders. Row
 * taps toggle selection and keep selectedPlan in step with the rows. Depending on form, the
 * confirm button either sends an exchange request at once or posts the chosen plan on EventBus,
 * then dismisses.
 */
package com.talrera.module.dolls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.ConvertGoods;
import com.talrera.bean.DollsExchangeInfo;
import com.talrera.bean.ExchangePlan;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.dolls.dollsorder.ChangeDollsDialogAdapter;
import com.talrera.net.DollService;
import com.talrera.net.Tcallback;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChangeDollsDialog extends ExposedDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.abb)
    View vBg;
    @BindView(R.id.a9m)
    TextView tvSelectDolls;
    @BindView(R.id.abu)
    View vLine;
    @BindView(R.id.v_)
    RecyclerView recycleView;

    /**
     * These are filled from the arguments in onViewCreated, with empty strings and -1 as the
     * fallbacks when a key is absent.
     */
    private String dollId;
    private String orderId;
    private int planId;
    /**
     * 0表示点击确认后直接请求换货，其他值则只发送选中的方案
     */
    private int form;
    /**
     * Taken from the plan response and copied onto whichever plan gets selected, so it travels
     * with that plan.
     */
    private int settingId;
    private ChangeDollsDialogAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ExchangePlan.Bean> plans = new ArrayList<>();
    /**
     * Null whenever no row is selected, and in that state the confirm button does nothing.
     */
    ExchangePlan.Bean selectedPlan;

    /**
     * The values are stored as fragment arguments, not fields, so the framework can hand them back
     * if it recreates the fragment.
     */
    public static ChangeDollsDialog newInstance(String dollId, String orderId, int planId, int form) {
        Bundle args = new Bundle();
        args.putString("dollId", dollId);
        args.putString("orderId", orderId);
        args.putInt("planId", planId);
        args.putInt("form", form);
        ChangeDollsDialog fragment = new ChangeDollsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.em);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dollId = getArguments().getString("dollId", "");
        orderId = getArguments().getString("orderId", "");
        // With the -1 fallback, no plan starts selected unless some plan actually has id -1.
        planId = getArguments().getInt("planId", -1);
        // A missing form reads as -1, and the confirm path treats that like any non-zero value:
        // the plan is posted, not exchanged.
        form = getArguments().getInt("form", -1);
        adapter = new ChangeDollsDialogAdapter(R.layout.cp, plans);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Child-view clicks run the same toggle logic as whole-row clicks.
        adapter.setOnItemChildClickListener(this::onItemClick);

        // This request passes the account's user_id, while the exchange call on confirm passes
        // sid.
        App.retrofit.create(DollService.class).reqExchangePlan(App.myAccount.data.user_id, dollId, orderId)
                .enqueue(new Tcallback<BaseEntity<ExchangePlan>>() {
                    @Override
                    public void onCallback(BaseEntity<ExchangePlan> response, int id) {
                        handlePlans(response, id);
                    }

                    public void handlePlans(BaseEntity<ExchangePlan> response, int id) {
                        // Nothing is added unless id is positive and data is present, so on
                        // failure the list stays empty.
                        if (id > 0 && response.data != null) {
                            settingId = response.data.getSettingId();
                            List<ExchangePlan.Bean> planList = response.data.getPlans();
                            if (planList != null) {
                                for (int i = 0; i < planList.size(); i++) {
                                    ExchangePlan.Bean plan = planList.get(i);
                                    // Only plans with both an exchange doll id and an extra text
                                    // get the plus sign, for example "5" becomes "+5". Other plans
                                    // keep their text unchanged.
                                    if (!TextUtils.isEmpty(plan.getExcDollId()) && !TextUtils.isEmpty(plan.getExtraComStr())) {
                                        plan.setExtraComStr("+" + plan.getExtraComStr());
                                    }
                                    // The plan matching the planId argument starts selected and
                                    // becomes selectedPlan, so confirming without any tap uses it.
                                    if (planId == plan.getPlanId()) {
                                        plan.selected = true;
                                        selectedPlan = plan;
                                        selectedPlan.settingId = settingId;
                                    }
                                }
                                // Appended, not replaced, so any entries already in plans stay.
                                plans.addAll(planList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.de, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tapped row's selected flag flips and every other row is cleared; a selected row becomes
        // the current plan, a cleared one leaves none. settingId is copied so the plan carries it when posted.
        selectedPlan = plans.get(position);
        boolean nowSelected = !selectedPlan.selected;
        for (ExchangePlan.Bean plan : plans) {
            plan.selected = false;
        }
        selectedPlan.selected = nowSelected;
        selectedPlan.settingId = settingId;
        adapter.notifyDataSetChanged();
        if (!nowSelected) {
            selectedPlan = null;
        }
    }

    @OnClick({R.id.t2, R.id.f7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.t2:
                // With no pick, the confirm tap is ignored and the dialog stays open.
                if (selectedPlan == null) {
                    return;
                }
                if (form == 0) {
                    // The request body is a JSON array holding one object, built from the chosen
                    // plan, the orderId argument and settingId.
                    List<ConvertGoods> list = new ArrayList<>();
                    ConvertGoods goods = new ConvertGoods();
                    goods.setDoll_id(selectedPlan.getExcDollId());
                    goods.setOrder_id(orderId);
                    goods.setPlan_id(selectedPlan.getPlanId());
                    goods.setSetting_id(settingId);

                    if (TextUtils.isEmpty(selectedPlan.getExcDollId())) {

                    }

                    list.add(goods);
                    App.retrofit.create(DollService.class).exchangeGoods(App.myAccount.data.sid, "", JSON.toJSONString(list)).enqueue(new Tcallback<BaseEntity<DollsExchangeInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<DollsExchangeInfo> response, int id) {
                            handleExchange(response, id);
                        }

                        public void handleExchange(BaseEntity<DollsExchangeInfo> response, int id) {
                            // Only a positive id shows the server message, posts event 1014 and
                            // closes the dialog. Otherwise the dialog stays open.
                            if (id > 0) {
                                ToastUtil.showToast(App.mContext, response.msg);
                                EventBus.getDefault().post(MsgEvent.obtain(1014));
                                // dismissAllowingStateLoss closes the dialog even after the host's
                                // state was saved, where a plain dismiss would throw.
                                dismissAllowingStateLoss();
                            }
                        }
                    }.acceptNullData(true));
                } else {
                    // The flag is set on the plan before the bean object itself is posted as the
                    // event.
                    selectedPlan.isSelectedScheme = true;
                    EventBus.getDefault().post(selectedPlan);
                    dismissAllowingStateLoss();
                }
                break;
            // Cancel only closes the dialog, and any selection is not posted.
            case R.id.f7:
                dismissAllowingStateLoss();
                break;
        }
    }
}
