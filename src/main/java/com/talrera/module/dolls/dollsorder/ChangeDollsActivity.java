/*
 * Lets the user pick an exchange plan for each unit of one ordered doll and submit the picks.
 * initData splits the doll from the intent into one row per order id and builds a parallel list of
 * submit entries at the same indexes. Tapping a row's child view opens ChangeDollsDialog for that
 * row. The chosen plan comes back in onEventMainThread, which replaces both the row and its submit
 * entry. The send button checks the picks, asks for confirmation when needed, and posts the
 * non-empty entries as JSON.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsExchangeInfo;
import com.talrera.bean.ExchangePlan;
import com.talrera.bean.OrderInfo;
import com.talrera.bean.SendChangeGoodsInfo;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.dolls.ChangeDollsDialog;
import com.talrera.module.dolls.MyDollActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.view.dialog.EasyDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChangeDollsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.y4)
    RecyclerView rv;
    @BindView(R.id.a9p)
    TextView tvSend;
    @BindView(R.id.wv)
    AutoToolbar rlHead;

    /**
     * Holds one row per order id, each with dollnum 1; choosing a plan replaces a row in place, so
     * its indexes always match sendGoodsInfos.
     */
    private ArrayList<OrderInfo.Data.Order.OrderDolls> orderDolls;
    private ChangeDollsAdapter adapter;
    private String submitId;

    /**
     * Same length and order as orderDolls; an entry has no order_id until a plan is picked for its
     * row, and submitExchange drops entries without one.
     */
    private ArrayList<SendChangeGoodsInfo> sendGoodsInfos = new ArrayList<>();
    /**
     * The row whose dialog was opened last; onEventMainThread writes the picked plan to this
     * index.
     */
    private int currentIndex;
    private boolean schemeSelected; // 是否有选择换货方案

    public static void start(Context context, OrderInfo.Data.Order.OrderDolls dolls, String submitId) {
        Intent intent = new Intent(context, ChangeDollsActivity.class);
        intent.putExtra("dolls", dolls);
        intent.putExtra("submitId", submitId);
        context.startActivity(intent);
    }

    @Override
    protected void initUi() {
        // initData must run before the adapter is built, because it creates the orderDolls list
        // the adapter shows.
        initData();
        adapter = new ChangeDollsAdapter(this, R.layout.ab, orderDolls);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        rlHead.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        OrderInfo.Data.Order.OrderDolls dolls = (OrderInfo.Data.Order.OrderDolls) getIntent().getSerializableExtra("dolls");
        submitId = getIntent().getStringExtra("submitId");
        // A missing doll leaves orderDolls null, and an empty order_ids list leaves it empty with
        // no submit entries.
        if (dolls != null) {
            orderDolls = new ArrayList<>();
            List<String> orderIds = dolls.order_ids;
            if (orderIds != null && !orderIds.isEmpty()) {
                for (String orderId : orderIds) {
                    // For example, a doll with order_ids [a, b] becomes two rows with dollnum 1
                    // and orderId a and b, plus two empty submit entries.
                    OrderInfo.Data.Order.OrderDolls aDoll = new OrderInfo.Data.Order.OrderDolls();
                    // 多个数量的娃娃拆分成多个一样的娃娃
                    aDoll.doll_id = dolls.doll_id;
                    // original_doll_id keeps the ordered doll's id; onItemChildClick passes it to
                    // the dialog even after a chosen plan has replaced doll_id.
                    aDoll.original_doll_id = dolls.doll_id;
                    aDoll.goods_score = dolls.goods_score;
                    aDoll.storage_status = dolls.storage_status;
                    aDoll.exchange_button = dolls.exchange_button;
                    aDoll.dollname = dolls.dollname;
                    aDoll.dollnum = 1;
                    aDoll.orderId = orderId;
                    aDoll.image1 = dolls.image1;
                    aDoll.send_time = dolls.send_time;
                    orderDolls.add(aDoll);

                    // The empty placeholder keeps sendGoodsInfos aligned with orderDolls by index.
                    SendChangeGoodsInfo sendGoods = new SendChangeGoodsInfo();
                    sendGoodsInfos.add(sendGoods);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.a9p)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a9p:
                // schemeSelected stays false until a plan event arrives; until then submission is
                // refused, and the dialog's listener only dismisses it whichever button is
                // pressed.
                if (!schemeSelected) {
                    DialogUtils.showTwoBtnSimpleDialog(this, "您还未选择换货方案，无法提交换货", "", "继续换货", new DialogUtils.DialogSelectListener() {
                        @Override
                        public void onSelected(EasyDialog dialog, int position) {
                            dialog.dismissDialog();
                        }
                    });
                } else {
                    boolean schemeIsNull = false;

                    // A row with planId -1 is treated as not yet exchanged; if any row is like
                    // that, the user must confirm before the other rows are submitted.
                    for (OrderInfo.Data.Order.OrderDolls orderDoll : orderDolls) {
                        if (orderDoll.planId == -1) {
                            schemeIsNull = true;
                            break;
                        }
                    }

                    if (schemeIsNull) {
                        DialogUtils.showTwoBtnSimpleDialog(this, "部分缺货商品还未换货，是否继续？", "其余商品不换货，继续等待", "继续换货", new DialogUtils.DialogSelectListener() {
                            @Override
                            public void onSelected(EasyDialog dialog, int position) {
                                // Position 0 submits anyway, and the rows without a pick are left
                                // out because their entries have no order_id; position 1 only
                                // closes the dialog.
                                switch (position) {
                                    case 0:
                                        submitExchange();
                                        break;
                                    case 1:
                                        dialog.dismissDialog();
                                        break;
                                }
                            }
                        });
                    } else {
                        submitExchange();
                    }
                }
        }
    }

    private void submitExchange() {
        if (APPUtils.isFastClick()) {
            return;
        }
        // The filtering runs on a shallow clone, so the empty placeholders stay in sendGoodsInfos
        // and keep their indexes; removing them from the real list would shift later rows under
        // currentIndex.
        ArrayList<SendChangeGoodsInfo> infos = (ArrayList<SendChangeGoodsInfo>) sendGoodsInfos.clone();
        for (Iterator<SendChangeGoodsInfo> iterator = infos.iterator(); iterator.hasNext(); ) {
            SendChangeGoodsInfo next = iterator.next();
            if (TextUtils.isEmpty(next.order_id))
                iterator.remove();
        }
        // The body is a JSON array of only the picked entries, so three rows with one pick send a
        // one-element array.
        String body = JSON.toJSONString(infos);
        getApi().exchangeGoods(App.myAccount.data.sid, submitId, body).enqueue(new Tcallback<BaseEntity<DollsExchangeInfo>>() {
            @Override
            public void onCallback(BaseEntity<DollsExchangeInfo> dollsExchangeBaseEntity, int code) {
                // The screen closes only on a positive code with non-null data; any other result
                // leaves it open with no message.
                if (code > 0) {
                    if (dollsExchangeBaseEntity.data != null) {
                        int count = dollsExchangeBaseEntity.data.count;
                        ToastUtil.showToast(ChangeDollsActivity.this, dollsExchangeBaseEntity.msg);
                        // After the toast, event 1014 is posted; then a positive count posts 2022
                        // and a zero or negative count opens MyDollActivity, and the screen
                        // finishes in both cases.
                        EventBus.getDefault().post(MsgEvent.obtain(1014));
                        if (count > 0) {
                            EventBus.getDefault().post(2022);
                        } else {
                            MyDollActivity.start(ChangeDollsActivity.this);
                        }
                        finish();
                    }
                }

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Records the row so the plan event can be written back to it; the dialog receives the
        // row's original doll id, order id and current planId.
        currentIndex = position;
        ChangeDollsDialog.newInstance(orderDolls.get(position).original_doll_id, orderDolls.get(position).orderId, orderDolls.get(position).planId, 1).showAllowingLoss(getSupportFragmentManager(), "change");
    }


    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar arrow come here: position 0 leaves through the
        // superclass back handling, and position 1 keeps the screen open.
        DialogUtils.showTwoBtnSimpleDialog(this, "确认取消换货申请？", "取消换货", "继续换货", new DialogUtils.DialogSelectListener() {
            @Override
            public void onSelected(EasyDialog dialog, int position) {
                switch (position) {
                    case 0:
                        ChangeDollsActivity.super.onBackPressed();
                        break;
                    case 1:
                        dialog.dismissDialog();
                        break;
                }
            }
        });
    }

    /**
     * Handles a chosen plan by EventBus's onEventMainThread convention. Instead of editing the row
     * at currentIndex, it builds a new row that carries over original_doll_id and orderId and
     * takes the plan's doll, icon, text and indexes, then it replaces the matching submit entry.
     */
    public void onEventMainThread(ExchangePlan.Bean bean) {
        schemeSelected = true;

        OrderInfo.Data.Order.OrderDolls orderDoll = orderDolls.get(currentIndex);
        OrderInfo.Data.Order.OrderDolls newOrderDoll = new OrderInfo.Data.Order.OrderDolls();
        newOrderDoll.original_doll_id = orderDoll.original_doll_id;
        newOrderDoll.doll_id = bean.getExcDollId();
        newOrderDoll.dollname = bean.getExcDollName();
        newOrderDoll.image1 = bean.getExcDollIcon();
        newOrderDoll.extraComStr = bean.getExtraComStr();
        newOrderDoll.orderId = orderDoll.orderId;
        newOrderDoll.planId = bean.getPlanId();
        newOrderDoll.imgShowIndex = bean.getImgShowIndex();
        newOrderDoll.isSelectedScheme = bean.isSelectedScheme;
        // notifyItemChanged redraws only this row, which now reads the new doll_id, imgShowIndex
        // and isSelectedScheme.
        orderDolls.set(currentIndex, newOrderDoll);
        adapter.notifyItemChanged(currentIndex);

        // 修改提交的数据
        SendChangeGoodsInfo sendChangeGoodsInfo = new SendChangeGoodsInfo();
        sendChangeGoodsInfo.doll_id = newOrderDoll.doll_id;
        // order_id comes from the old row; a non-empty order_id is what lets this entry survive
        // the filter in submitExchange.
        sendChangeGoodsInfo.order_id = orderDoll.orderId;
        sendChangeGoodsInfo.plan_id = bean.getPlanId();
        sendChangeGoodsInfo.setting_id = bean.settingId;
        sendGoodsInfos.set(currentIndex, sendChangeGoodsInfo);
    }
}
