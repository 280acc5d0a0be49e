/*
 * Shows the details of one order. It takes the submit id and goods type from the intent, or from
 * the first entry of a serialized UserDollsEntity, and requests the order from the model. The
 * content view stays hidden until a response with code 200 arrives. That response stores order,
 * fills the detail views and builds the doll list, in that order. An EventBus Integer 2022 repeats
 * the load. The back key reports to the caller according to the type extra.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.AddressEntity;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.Logistic;
import com.talrera.bean.OrderDetailsInfo;
import com.talrera.bean.OrderEntity;
import com.talrera.bean.OrderInfo;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.dolls.Announcement;
import com.talrera.util.APPUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.TransitionTime;
import com.talrera.util.ToastUtil;
import com.talrera.view.NewTitleBar;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The view fields are bound by Butter Knife, and click handling goes through onViewClicked.
 */
public class CheckDollsActivity extends BaseActivity<OrderContract.OrderApi, SetAddressPresenter> implements OrderContract.OrderView {
    /**
     * Set only from the "dolls" extra; it is required whenever the submitId or goods_type extra is
     * empty.
     */
    private UserDollsEntity userDolls;
    @BindView(R.id.su)
    NewTitleBar newtitlebar;
    @BindView(R.id.a4z)
    TextView tvCurState;
    @BindView(R.id.a4y)
    TextView tv_credits;
    @BindView(R.id.a8x)
    TextView tvRealName;
    @BindView(R.id.a8i)
    TextView tvPhoneNumber;
    @BindView(R.id.a8y)
    TextView tvReceiveAddr;
    @BindView(R.id.a40)
    TextView tvCatchTime;
    @BindView(R.id.a9r)
    TextView tv_send_time;
    @BindView(R.id.a0y)
    TextView state_content;
    @BindView(R.id.a0x)
    ImageView state_coin;
    @BindView(R.id.a5y)
    TextView tvFee;

    @BindView(R.id.a3c)
    TextView tvArrivalTime;
    @BindView(R.id.a89)
    TextView tvOrderNo;

    @BindView(R.id.h6)
    TextView ems_no;
    @BindView(R.id.fm)
    TextView copy_ems_no;

    @BindView(R.id.hn)
    TextView etNote;
    @BindView(R.id.zq)
    View send_layout;
    @BindView(R.id.j0)
    View goto_logistics;
    @BindView(R.id.a2t)
    View tracking_number;
    @BindView(R.id.hw)
    View express;

    @BindView(R.id.fr)
    View credits_layout;

    @BindView(R.id.ac)
    View address_layout;
    @BindView(R.id.ab)
    TextView address_content;
    @BindView(R.id.ad)
    TextView address_time;

    @BindView(R.id.ce)
    TextView bnLogistics;
    @BindView(R.id.ph)
    View line;

    @BindView(R.id.ab_)
    PercentFrameLayout vAnnounce;
    @BindView(R.id.a38)
    TextView tvAnnounce;

    @BindView(R.id.yg)
    RecyclerView rvDoll;
    /**
     * Rebuilt on every successful load, so a reload after event 2022 replaces the old adapter.
     */
    private RecyclerAdapter<OrderInfo.Data.Order.OrderDolls> dollAdapter;

    /**
     * Result extra key, set to false when the activity was opened with NOTICE_ACTIVITY.
     */
    public static final String IS_FINISH = "isFinish";

    @BindView(R.id.r3)
    View llRewardInfo;
    @BindView(R.id.yy)
    View sa_layout;

    @BindView(R.id.vh)
    ConstraintLayout resubmit_layout;
    @BindView(R.id.vg)
    TextView resubmit;
    @BindView(R.id.vi)
    TextView resubmit_tag;

    String orderSubmitId;
    /**
     * Stays null until the first successful response; showOrderDetails returns early while it is
     * null.
     */
    public OrderDetailsInfo.Data.Order order;
    String goodsType;
    private String orderId;
    private int requestType;
    /**
     * Intent key for requestType; a missing extra gives 0, which matches neither constant below.
     */
    public static final String TYPE = "type";
    public static final int NOTICE_ACTIVITY = 1;
    public static final int USERDOLLS_ACTIVITY = 2;
    @Override
    protected int getLayoutId() {
        return R.layout.b6;
    }

    @Override
    protected void initUi() {

        // The content view is hidden so no half-filled layout shows before the order arrives;
        // loadOrderDetails shows it again.
        findViewById(org.litepal.R.id.content).setVisibility(View.GONE);

        Intent intent = getIntent();
        newtitlebar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));
        newtitlebar.setTitle("订单详情");

        Serializable ser = intent.getSerializableExtra("dolls");
        if (null != ser) {
            userDolls = (UserDollsEntity) ser;
        }

        // The fallback reads userDolls.list.get(0), so without a submitId extra the caller must
        // pass a UserDollsEntity whose list has at least one entry.
        orderSubmitId = TextUtils.isEmpty(intent.getStringExtra("submitId")) ?
                userDolls.list.get(0).submitId : intent.getStringExtra("submitId");
        // The numeric goodsType is turned into a String by concatenating it with "".
        goodsType =  TextUtils.isEmpty(intent.getStringExtra("goods_type")) ?
                userDolls.list.get(0).goodsType + "" : intent.getStringExtra("goods_type");
        orderId = intent.getStringExtra("order_id");
        requestType = intent.getIntExtra(TYPE, 0);

        // The request is asynchronous, so the announcement is shown before any order data is
        // present.
        loadOrderDetails();

        showAnnouncement();
    }

    /**
     * Must run after order is set, since it reads order.orderDolls and order.submitId.
     */
    private void setupDollAdapter() {
        dollAdapter = new RecyclerAdapter<OrderInfo.Data.Order.OrderDolls>(this,
                R.layout.ig, order.orderDolls) {
            @Override
            protected void convert(BaseViewHolder2 helper, final OrderInfo.Data.Order.OrderDolls item) {

                helper.itemView.getLayoutParams().height = APPUtils.getWidth(context, 28f);

                if (!TextUtils.isEmpty(item.image1)) {
                    helper.loadImage(R.id.lu, item.image1);
                } else {
                    helper.setImageDrawable2(R.id.lu, ContextCompat.getDrawable(CheckDollsActivity.this, R.drawable.app_launcher));
                }
                helper.setText2(R.id.a5b, item.dollname);

                helper.setText2(R.id.a4n, "x" + item.dollnum);

                // gw shows on every row except the last, judged by the item's index in the adapter
                // data.
                helper.setVisibleOrGone(R.id.gw, getItemIndex(item) < getDataSize() - 1);

                int exchange_button = item.exchange_button;
                int storage  = item.storage_status;
                // storage_status 0 removes pw and hides a42 and a_k. Any other value shows the
                // doll name and sets up the status texts.
                if (storage == 0)
                {
                    helper.setVisibleOrGone(R.id.pw, false);
                    helper.setVisibleOrInvisible(R.id.a42, false);
                    helper.setVisibleOrInvisible(R.id.a_k, false);
                }else {

                    helper.setVisibleOrGone(R.id.a5b,true);
                    helper.setVisibleOrGone(R.id.a42, storage == 2);
                    helper.setVisibleOrGone(R.id.pw, exchange_button == 1);
                    helper.setText2(R.id.a5b, item.dollname);
                    helper.setText2(R.id.a42, getString(R.string.gp));

                    if (storage == 1) {
                        // The comma prefix depends on a42, which was made visible just above only
                        // when storage is 2. In this storage 1 branch a42 is always hidden, so no
                        // comma is added.
                        helper.setText2(R.id.a_k, (helper.getView(R.id.a42).getVisibility() == View.VISIBLE ? "," : "") + getString(R.string.ij));
                    } else {
                        // Reached for any storage other than 0 or 1. For storage 2 a42 is visible,
                        // so the text starts with a comma. send_time is parsed as seconds and
                        // multiplied by 1000 for milliseconds, so a non-numeric value throws
                        // NumberFormatException.
                        helper.setText2(R.id.a_k, (helper.getView(R.id.a42).getVisibility() == View.VISIBLE ? "," : "") + getString(R.string.dj, TransitionTime.formartTime(Long.parseLong(item.send_time)*1000)));
                    }
                    // pw shows only when exchange_button is 1; tapping it opens
                    // ChangeDollsActivity with this doll and the order's submitId.
                    helper.setChildOnClickListener(R.id.pw, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChangeDollsActivity.start(CheckDollsActivity.this,item,order.submitId);
                        }
                    });

                }
            }
        };

        rvDoll.setAdapter(dollAdapter);
        // Nested scrolling is turned off so the list scrolls with its parent layout.
        rvDoll.setNestedScrollingEnabled(false);
        rvDoll.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Fills every detail view from order.
     */
    private void showOrderDetails() {

        if(order==null)
            return;

          {
                    tvOrderNo.setText(order.submitId);

                    // A score that is non-empty and not "0" hides the express view.
                    if (!TextUtils.isEmpty(order.goods_score) && !order.goods_score.equals("0")) {
                        express.setVisibility(View.GONE);
                    }

                    // addr_time is in seconds; multiplying by 1000L gives the milliseconds that
                    // formatDateTime takes.
                    tvCatchTime.setText(TimeUtils.formatDateTime(order.addr_time * 1000L));

                    // Any exception while filling the credits removes the credits layout. original
                    // 0 also removes it, and status 6 appends a returned note to the score.
                    try {
                        if (order.original==0){
                            credits_layout.setVisibility(View.GONE);
                        }else if(order.status==6){
                            tv_credits.setText(order.goods_score+"积分（已退回）");
                        }else{
                            tv_credits.setText(order.goods_score+"积分");
                        }
                    }catch (Exception e){
                        credits_layout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                    // A re-submit id fills the resubmit row; status 5 chooses the first label and
                    // every other status the second. Without the id, the row is removed.
                    if (!TextUtils.isEmpty(order.re_submitid)) {
                        if (order.status == 5){
                            resubmit_tag.setText("重发订单号：");
                        }else {
                            resubmit_tag.setText("原订单号：");
                        }
                        resubmit.setText(order.re_submitid);
                    } else {
                        resubmit_layout.setVisibility(View.GONE);
                    }

                    if (order.goods_type == 1) {
                        goto_logistics.setVisibility(View.GONE);
                    }

                    // When isRmb is "0", a positive sendMoney shows the amount plus R.string.fw
                    // (10 gives "10" followed by that string), -1 shows coupon text, and 0 or any
                    // other negative shows free-shipping text. Any other isRmb formats sendMoney
                    // through R.string.ia.
                    String fee = "";

                    if ("0".equals(order.isRmb)) {
                        if(order.sendMoney > 0)
                            fee = order.sendMoney + getString(R.string.fw);
                        else if(order.sendMoney == -1)
                            fee = "包邮券抵扣";
                        else
                            fee = "免邮费";
                    } else {
                        fee = getString(R.string.ia, String.valueOf(order.sendMoney));
                    }

                    // The returned note is added only on status 6, and only if a fee was charged
                    // or a coupon was used.
                    if(order.status==6 && (order.sendMoney>0 || order.sendMoney==-1))
                        tvFee.setText(fee+"（已退回）");
                    else
                        tvFee.setText(fee);
                     // Virtual goods and status 0 or 6 hide the address block. ERP orders show
                     // logistics text and accept time. Other orders branch on send_code, which
                     // must not be null here because equals is called on it.
                     if (order.isVirtualGood() || order.status == 0 || order.status == 6) {
                        address_layout.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    } else if(order.isERP()) {
                         address_content.setText(order.logisticsInfo);
                         address_time.setText(order.acceptTime);
                         address_layout.setVisibility(View.VISIBLE);
                     }else if (!order.send_code.equals("exchange")) {
                        // Non-exchange orders show the tracking number, the courier name and the
                        // send time; a formatting failure for the time is only printed.
                        tracking_number.setVisibility(View.VISIBLE);
                        ems_no.setText("快递单号：" + order.send_id);
                        address_content.setText("快递公司：" + order.send_name);
                        try{
                            address_time.setText(TimeUtils.formatDateTime(order.send_time * 1000L));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        // Exchange orders show the code in ems_no and remove the courier line.
                        tracking_number.setVisibility(View.VISIBLE);
                        address_content.setVisibility(View.GONE);
                        ems_no.setText("兑换码：" + order.send_id);
                        address_time.setText(TimeUtils.formatDateTime(order.send_time * 1000L));
                        address_layout.setVisibility(View.VISIBLE);
                    }

                    // A send_time of 0 removes the send row. Otherwise the time is shown, and for
                    // goods_type other than 0 or 1 the arrival label is replaced.
                    if(order.send_time == 0) {
                        send_layout.setVisibility(View.GONE);
                    }else{
                        if(order.goods_type!=0 && order.goods_type!=1)
                        tvArrivalTime.setText("到账时间:");
                        tv_send_time.setText(TimeUtils.formatDateTime(order.send_time * 1000L));
                    }

                    // A status-0 order with a re-submit id gets fixed state text and icon l9; all
                    // other cases take text and icon from UserDollsEntity by status.
                    if (order.status ==0&&!TextUtils.isEmpty(order.re_submitid)){
                        tvCurState.setText("待发货" + " | " + " 重发订单");
                        state_content.setText("宝贝正在准备中，请留意系统消息");
                        state_coin.setImageResource(R.drawable.l9);
                    }else {
                        tvCurState.setText(UserDollsEntity.getStatusString(order.status));
                        state_coin.setImageResource(UserDollsEntity.getStatusIcon(order.status));
                        state_content.setText(UserDollsEntity.getStatusStringInfo(order.status,order.goods_type,order.send_code.equals("exchange")));
                    }

                    // An empty receiver name removes sa_layout, except for goods_type 2, whose
                    // receiver comes from the account.
                    if (TextUtils.isEmpty(order.toname) && order.goods_type != 2) {
                        sa_layout.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }

                    // For goods_type 2 the receiver is the logged-in account's nick, the phone row
                    // is hidden, and the phone value is shown as the account in the address row.
                    if (order.goods_type == 2) {
                        tvRealName.setText("收货人：" + App.myAccount.data.nick);
                    } else {
                        tvRealName.setText("收货人：" + order.toname);
                    }

                    if (order.goods_type != 2) {
                        tvPhoneNumber.setVisibility(View.VISIBLE);
                        tvPhoneNumber.setText(order.phone);
                    } else {
                        tvPhoneNumber.setVisibility(View.GONE);
                    }

                    // The address entity is built only so that APPUtils.getAddress can format the
                    // four parts.
                    AddressEntity.DataBean.AddrsBean addr = new AddressEntity.DataBean.AddrsBean();
                    addr.setAddr(order.addr);
                    addr.setProvince(order.province);
                    addr.setCity(order.city);
                    addr.setArea(order.area);

                    if (order.goods_type == 2) {
                        tvReceiveAddr.setText("充值账号：" + order.phone);
                    } else {
                        tvReceiveAddr.setText("收货地址：" + APPUtils.getAddress(addr));
                    }

                    // An empty comment is replaced with a placeholder written back into order, so
                    // a later refill sees it as non-empty.
                    if (TextUtils.isEmpty(order.comment)) {
                        order.comment = "无";
                    }

                    etNote.setText(order.comment);
        }

    }

    /**
     * ac and ce open logistics, and fn, fo and fm copy the order number, re-submit number and
     * tracking text to the clipboard.
     */
    @OnClick({R.id.ce,
            R.id.ac,
            R.id.fm,
            R.id.fn,
            R.id.fo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac:
            case R.id.ce: {
                try {
                    // goods_type 1 opens nothing, matching showOrderDetails hiding goto_logistics
                    // for that type.
                    if (order.goods_type == 1) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the send fields and goods type are copied into the Dolls passed to
                // LogisticsActivity as "doll".
                UserDollsEntity.Dolls dolls = new UserDollsEntity.Dolls();
                dolls.sendCode = order.send_code;
                dolls.sendId = order.send_id;
                dolls.sendName = order.send_name;
                dolls.goodsType = order.goods_type;
                Intent intent = new Intent(this, LogisticsActivity.class);
                intent.putExtra("doll", dolls);
                startActivity(intent);
            }
            break;
            case R.id.fn:
                // Copies the text shown in tvOrderNo; empty text gives an error toast instead.
                if (!TextUtils.isEmpty(tvOrderNo.getText())) {
                    TimeUtils.copyToClipboard(this, tvOrderNo.getText().toString());
                    ToastUtil.showToast(this, "订单号已复制到剪切板");
                } else {
                    ToastUtil.showToast(this, "复制异常");
                }
                break;
            case R.id.fo:
                if (!TextUtils.isEmpty(resubmit.getText())) {
                    TimeUtils.copyToClipboard(this, resubmit.getText().toString());
                    // The toast wording follows the same status 5 rule as the re-submit label.
                    if (order.status == 5){
                        ToastUtil.showToast(this, "重发订单号已复制到剪切板");
                    }else {
                        ToastUtil.showToast(this, "原订单号已复制到剪切板");
                    }
                } else {
                    ToastUtil.showToast(this, "复制异常");
                }
                break;
            case R.id.fm:
                // Copies the whole ems_no text, including the label prefix set in
                // showOrderDetails; the toast wording depends on whether send_code is "exchange".
                if (!TextUtils.isEmpty(ems_no.getText())) {
                    TimeUtils.copyToClipboard(this, ems_no.getText().toString());
                    if (!order.send_code.equals("exchange")) {
                        ToastUtil.showToast(this, "快递单号已复制到剪切板");
                    } else {
                        ToastUtil.showToast(this, "兑换码已复制到剪切板");
                    }
                } else {
                    ToastUtil.showToast(this, "复制异常");
                }
                break;
        }
    }

    @Override
    public void hideLoadView() {
        dismissLoadingProgress();
    }

    @Override
    public void handleSetAddress(OrderEntity data) {


    }

    private void showAnnouncement() {
        if (!APPUtils.isListEmpty(MyContext.announcement)) {
            for (Announcement.Bulletin bulletin : MyContext.announcement) {
                if ("app://orderInfoPage".equals(bulletin.getUrl())) {
                    vAnnounce.setVisibility(View.VISIBLE);
                    tvAnnounce.setText(bulletin.getContent() + "：" +  bulletin.getTitle());
                    tvAnnounce.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    break;
                }
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each posted Integer; only 2022 reloads the order.
     */
    public void onEventMainThread(Integer number) {

        if(number == 2022)
        {
            loadOrderDetails();
        }
    }

    /**
     * Retrofit's enqueue delivers these callbacks on Android's main thread, so views can be
     * updated directly. A missing body, a non-200 code or a network failure each show the same
     * retry toast and leave the content hidden.
     */
    private void loadOrderDetails() {
        model.getOrderInfo(App.myAccount.data.sid,orderSubmitId,goodsType).enqueue(new retrofit2.Callback<OrderDetailsInfo>() {
            @Override
            public void onResponse(Call<OrderDetailsInfo> call, Response<OrderDetailsInfo> response) {
                if (response != null&&response.body()!=null) {
                    if (response.body().code == 200)
                    {
                        // order is set before showOrderDetails and setupDollAdapter because both
                        // read it.
                        order = response.body().data.order;
                        showOrderDetails();
                        setupDollAdapter();
                        findViewById(org.litepal.R.id.content).setVisibility(View.VISIBLE);
                    }
                    else {
                        Toast.makeText(CheckDollsActivity.this,"请重新进入",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(CheckDollsActivity.this,"请重新进入",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OrderDetailsInfo> call, Throwable t) {
                Toast.makeText(CheckDollsActivity.this,"请重新进入",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back is always consumed and the activity is finished. NOTICE_ACTIVITY also sets result -1
     * with IS_FINISH false, and USERDOLLS_ACTIVITY also posts 2026 on EventBus. Any other type
     * just finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){

            if(requestType == NOTICE_ACTIVITY){
                Intent intent = new Intent();
                intent.putExtra(IS_FINISH, false);
                setResult(-1, intent);
                finish();
            }else if(requestType == USERDOLLS_ACTIVITY){
                EventBus.getDefault().post(2026);
                finish();
            }

            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void showAddrInfo(List<UserDollsEntity.Dolls> list) {

    }

    /**
     * Dismisses the loading progress on both success and failure without reading the response.
     */
    private retrofit2.Callback<BaseEntity<Logistic>> logisticsCallback = new retrofit2.Callback<BaseEntity<Logistic>>() {
        @Override
        public void onResponse(Call<BaseEntity<Logistic>> call, Response<BaseEntity<Logistic>> response) {
            dismissLoadingProgress();
        }

        @Override
        public void onFailure(Call<BaseEntity<Logistic>> call, Throwable t) {
            dismissLoadingProgress();
        }
    };

}
