/*
 * Shows a limited-time purchase screen whose offer type, item-list id and optional countdown in
 * milliseconds come from the launch intent. Startup loads the user's charge coupons first, and the
 * first purchase-item request is made from that callback, so coupon data is present before any row
 * can be tapped. Each row renders prices and up to six award slots; tapping it filters coupons by
 * the item's price and opens a CouponPayDialog, whose gotoPay callback sends the stored productId
 * to WebPayAgent. EventBus events from the payment flow reload coupons, refresh items, show a
 * cancel-payment prompt or restart the countdown.
 */
package com.talrera.module.skyFall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.CouponBean;
import com.talrera.bean.CouponType;
import com.talrera.bean.EventTypes;
import com.talrera.bean.ExtAwards;
import com.talrera.bean.PurchaseEntity;
import com.talrera.bean.SkyFallBean;
import com.talrera.bean.im.TimeLimitIq;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.module.common.CommonDialog;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.coupon.CouponDialog;
import com.talrera.module.main.WebPayAgent;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.dialog.handledialog.CouponPayDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CouponPayDialog.PayCallback so the dialog opened from a row reports the chosen pay
 * type and coupon back through gotoPay.
 */
public class SkyFallActivity extends BaseActivity implements CouponPayDialog.PayCallback {

    @BindView(R.id.a7n)
    TextView tvName;
    @BindView(R.id.ym)
    RecyclerView rvList;
    @BindView(R.id.ey)
    ConstraintLayout clRoot;
    /**
     * 0 selects the new-player title and default styling; any other value selects the alternate
     * title, background colour, back icon and cover position. It must also equal
     * TimeLimitIq.awardType for countdown updates to apply.
     */
    private int wealthType;
    private View topView;
    private PurchaseAdapter adapter;
    private String wealthId;
    /**
     * Stays null until loadCoupons gets code 200 with data; while null, tapping a row offers an
     * empty coupon list.
     */
    private List<CouponBean.DataBean.ChargeCouponBean> chargeCoupons;
    private CommonDialog tipDialog;
    private CouponPayDialog payDialog;
    /**
     * Set by a row click and read by gotoPay; while empty, gotoPay shows a toast and closes the
     * dialog instead of paying.
     */
    private String productId;
    private WebPayAgent webPayAgent;
    private String couponId;
    /**
     * Countdown length in milliseconds from the intent; 0 shows luckyIcon and starts no timer.
     */
    private long time;
    private PayCountDown countDown;
    private ImageView luckyIcon;
    private TextView hourTens;
    private TextView hourOnes;
    private TextView minuteTens;
    private TextView minuteOnes;
    private TextView secondTens;
    private TextView secondOnes;
    /**
     * Becomes true once the first item response arrives, whatever its code, so event 2017 cannot
     * trigger a reload before the initial request has finished.
     */
    private boolean purchaseLoaded = false;
    /**
     * One list instance, cleared and refilled on every row click and then handed to the new pay
     * dialog.
     */
    private List<CouponBean.DataBean.ChargeCouponBean> usableCoupons = new ArrayList<>();


    /**
     * A missing extra falls back to 0 for wealthType and time, and to null for wealthId.
     */
    public static void start(Context context, int wealthType, String wealthId, long time) {
        Intent intent = new Intent(context, SkyFallActivity.class);
        intent.putExtra("wealthType", wealthType);
        intent.putExtra("wealthId", wealthId);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        wealthType = getIntent().getIntExtra("wealthType", 0);
        wealthId = getIntent().getStringExtra("wealthId");
        time = getIntent().getLongExtra("time", 0);
        return R.layout.by;
    }

    @Override
    protected void initUi() {
        webPayAgent = new WebPayAgent(this);
        // Registered here and unregistered in onDestroy, so the agent only receives events while
        // this screen exists.
        EventBus.getDefault().register(webPayAgent);
        // Starts the coupon request, whose callback then requests the purchase items.
        loadCoupons();
        //处理标题样式
        if (wealthType == 0) {
            tvName.setText("新玩家福利");
        } else {
            tvName.setText("天降福利");
            clRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.bx));
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PurchaseAdapter(this, R.layout.hs);
        // Inflated against rvList for layout params but not attached; the adapter shows it as a
        // header. bindTopViews looks up its children, so it has to run after this.
        topView = getLayoutInflater().inflate(R.layout.as, rvList, false);
        adapter.setTopView(topView);
        View view = getLayoutInflater().inflate(R.layout.ar, rvList, false);
        adapter.setFootView(view);
        rvList.setAdapter(adapter);
        bindTopViews();
    }

    private void bindTopViews() {
        ImageView back = topView.findViewById(R.id.be);
        ImageView coverImg = topView.findViewById(R.id.ky);
        luckyIcon = topView.findViewById(R.id.nb);
        hourTens = topView.findViewById(R.id.a6k);
        hourOnes = topView.findViewById(R.id.a6l);
        minuteTens = topView.findViewById(R.id.a7e);
        minuteOnes = topView.findViewById(R.id.a7f);
        secondTens = topView.findViewById(R.id.a9j);
        secondOnes = topView.findViewById(R.id.a9k);
        if (wealthType != 0) {
            back.setImageResource(R.drawable.qv);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coverImg.getLayoutParams();
            params.verticalBias = 0.53f;
            coverImg.setLayoutParams(params);
        }
        // A negative time hides the icon and also starts no timer.
        luckyIcon.setVisibility(time == 0 ? View.VISIBLE : View.GONE);
        if (time> 0 ) {
            countDown = new PayCountDown(time);
            countDown.start();
        }
    }

    /**
     * On code > 0 the adapter's list is replaced with the server items; on failure the old list
     * stays, but purchaseLoaded is still set.
     */
    public void requestPurchaseItems(final String sid, String platform, String channel) {
        App.gamehallRetrofit.create(DollService.class)
                .requestPurchaseItemDate(sid, wealthId, platform, channel)
                .enqueue(new Tcallback<BaseEntity<SkyFallBean>>() {
            @Override
            public void onCallback(BaseEntity<SkyFallBean> entity, int code) {
                purchaseLoaded = true;
                if (code > 0) {
                    List<PurchaseEntity> beanList = entity.data.purchaseItems;
                    adapter.setNewData(beanList);
                }
            }
        });
    }


    @Override
    public void gotoPay(int payType, int coupon) {
        // The coupon id is stringified (0 becomes "0") and given to the agent before any pay
        // request, so that request can use it.
        couponId = String.valueOf(coupon);
        webPayAgent.setCouponId(couponId);
        if (checkProductSelected()) {
            // 200 calls requestAliPay, 100 calls requestWXpayInfo, and any other value falls
            // through to reqHuaweiPay.
            if (payType == 200) {
                webPayAgent.requestAliPay(productId);
            } else {
                if (payType == 100) {
                    webPayAgent.requestWXpayInfo(productId);
                } else {
                    webPayAgent.reqHuaweiPay(productId);
                }
            }
        } else {
            // Nothing is selected, so the dialog is closed after checkProductSelected's toast.
            payDialog.dismissAllowingStateLoss();
        }
    }

    private boolean checkProductSelected() {
        if (TextUtils.isEmpty(productId)) {
            ToastUtil.showToast(this, "请选择需要的购买金币");
            return false;
        } else {
            return true;
        }
    }

    /**
     * chargeCoupons is replaced only on code 200; any failure keeps the previous list. Either way
     * the callback ends by requesting items, so every coupon reload (startup, pay success, event
     * 2016) also reloads the item list.
     */
    private void loadCoupons() {
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class)
                .getCouponList(App.myAccount.data.sid)
                .enqueue(new NetCallback<>(new ResultCallback<CouponBean>() {
                    @Override
                    public void onResult(CouponBean bean, int code) {
                        if (bean == null || bean.getData() == null) {
                            ToastUtil.showToast(App.mContext, "请求失败");
                        } else {
                            if (bean.getCode() == 200) {
                                CouponBean.DataBean dataBean = bean.getData();
                                if (dataBean != null) {
                                    chargeCoupons = dataBean.getCharge_coupon();
                                }
                            } else {//优惠卷信息获取失败
                                ToastUtil.showToast(App.mContext, bean.getMsg());
                            }
                        }
                        // The channel is AppConfig.appname when that is non-empty; otherwise it is
                        // "duimian" in plugin mode, or else the ho string resource.
                        requestPurchaseItems(App.myAccount.data.sid, App.platForm, TextUtils.isEmpty(AppConfig.appname) ? AppConfig.isPlugin ? "duimian" : getString(R.string.ho) : AppConfig.appname);
                    }
                }));
    }

    /**
     * Event 2001 closes the cancel-payment prompt, if one is open, and drops the reference to it.
     */
    public void onEventMainThread(Integer what) {
        if (what == 2001) {
            if (tipDialog != null) {
                tipDialog.dismissAllowingStateLoss();
                tipDialog = null;
            }
        }
    }


    private void postRefreshEvent() {
        EventBus.getDefault().post(2012);
    }


    /**
     * Event 2001 shows the cancel prompt only once per user: the preference keyed by user_id plus
     * "_payed_buyActivity" reads false at first and is set true after the prompt is shown, so
     * later cancels only show a toast.
     */
    public void onEventMainThread(MsgEvent msgEvent) {
        if (msgEvent.what == 2001) {
            Boolean hasNotPayed = false;
            if (this instanceof SkyFallActivity) {
                hasNotPayed = (Boolean) SPUtils.get(this, App.myAccount.data.user_id + "_payed_buyActivity", false);
            } else {
                hasNotPayed = (Boolean) SPUtils.get(this, App.myAccount.data.user_id + "_payed", false);
            }
            if (hasNotPayed) {
                ToastUtil.showToast(this, "支付取消");
                return;
            }
            tipDialog = CommonDialog.newInstance()
                    .setTitle("取消支付~")
                    .setMessage("充值优惠进行中，忍心错过？")
                    .setButtonTexts("不差钱，任性放", "继续充值");
            tipDialog.showAllowingLoss(getSupportFragmentManager(), "");
            if (this instanceof SkyFallActivity) {
                SPUtils.put(this, App.myAccount.data.user_id + "_payed_buyActivity", true);
            } else {
                SPUtils.put(this, App.myAccount.data.user_id + "_payed", true);
            }
        } else if (msgEvent.what == 2016) {
            // Reloading coupons also reloads the items, because of loadCoupons' callback.
            loadCoupons();
        } else if (msgEvent.what == 2017 && purchaseLoaded) {
            // Uses the same channel choice as loadCoupons.
            requestPurchaseItems(App.myAccount.data.sid, App.platForm, TextUtils.isEmpty(AppConfig.appname) ? AppConfig.isPlugin ? "duimian" : getString(R.string.ho) : AppConfig.appname);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(webPayAgent);
        // Calls CouponDialog's static removeSelectedCoupon as the screen closes.
        CouponDialog.removeSelectedCoupon();
        // Cancelling stops further onTick calls, which would otherwise keep writing to this
        // screen's digit views after destroy.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    public void onEventMainThread(EventTypes.AllPaySuccess allPaySuccess) {
        // Refreshes coupons and items after a payment, closes the pay dialog, then broadcasts
        // 2012.
        loadCoupons();
        if (payDialog != null) {
            payDialog.dismissAllowingStateLoss();
        }
        postRefreshEvent();
    }

    public void onEventMainThread(TimeLimitIq TimeLimitIq){
        // Events for another award type are ignored, as are null events.
        if (TimeLimitIq==null || TimeLimitIq.awardType != wealthType) return;
        // Both values are treated as seconds, e.g. expireTime 1000 and serverTime 940 give 60,
        // which becomes a 60000 ms timer. A result of zero or less leaves the current timer
        // running.
        long timeLeft = TimeLimitIq.expireTime - TimeLimitIq.serverTime;
        if (timeLeft > 0){
            // The old timer is cancelled first, so only one countdown writes to the digits.
            if (countDown != null) {
                countDown.cancel();
                countDown = null;
            }
            countDown = new PayCountDown(timeLeft * 1000);
            countDown.start();
        }
    }

    /**
     * Ticks once per second and writes the remaining time as six separate digits into the header.
     */
    private class PayCountDown extends CountDownTimer {

        public PayCountDown(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example 3725000 ms gives total 3725, hours 1, remainder 125, minutes 2 and s 5,
            // so the string is "01:02:05" and the digits are 0,1,0,2,0,5.
            long total = millisUntilFinished / 1000;
            long hours = total / 60 / 60;
            long remainder = total % (60* 60);
            long minutes = remainder / 60;
            long s = remainder % 60;
            String time = String.format("%02d:%02d:%02d", hours, minutes, s);
            String[] split = time.split(":");
            hourTens.setText(String.valueOf(split[0].charAt(0)));
            hourOnes.setText(String.valueOf(split[0].charAt(1)));
            minuteTens.setText(String.valueOf(split[1].charAt(0)));
            minuteOnes.setText(String.valueOf(split[1].charAt(1)));
            secondTens.setText(String.valueOf(split[2].charAt(0)));
            secondOnes.setText(String.valueOf(split[2].charAt(1)));
        }

        @Override
        public void onFinish() {
            // Shows the same icon that is shown when the screen opens with time 0.
            luckyIcon.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Binds each PurchaseEntity row: price texts, an optional doll corner badge, one or two rows
     * of award slots, and a buy button that opens the pay dialog.
     */
    private class PurchaseAdapter extends RecyclerAdapter<PurchaseEntity> {

        public PurchaseAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, final PurchaseEntity entity) {
            final String originalPrice = APPUtils.subZeroAndDot(entity.original_price);
            final String price = APPUtils.subZeroAndDot(entity.getRmb() + "");

            TextView tvOldPrice = helper.getView(R.id.a83);
            helper.setText2(R.id.a59, entity.getDesc());
            // An original price of "0" means no discount: the price uses the ko string and the old
            // price is hidden. Otherwise it uses kn, with the old price shown struck through.
            if(TextUtils.equals(originalPrice, "0")){
                helper.setText2(R.id.a8p, getString(R.string.ko, price));
                tvOldPrice.setVisibility(View.GONE);
            } else {
                helper.setText2(R.id.a8p, getString(R.string.kn, price));
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvOldPrice.setText(getString(R.string.km, originalPrice));
            }
            /**
             * 构造商品金币实体
             */
            ExtAwards awardCoin = new ExtAwards();
            // The base coin award carries the item's amount and is put first in the slot list
            // below.
            awardCoin.awardType = "coin";
            awardCoin.desc = entity.getAmount();
            /**
             * 处理商品额外奖励
             */
            if (entity.extAwards != null && !entity.extAwards.isEmpty()) {
                // A list of six or more is cut to its first six entries.
                if (entity.extAwards.size() > 5) {
                    entity.extAwards = entity.extAwards.subList(0, 6);
                }
                ExtAwards extAward0 = entity.extAwards.get(0);
                /**
                 * 如果包含娃娃，需显示在右上角
                 */
                if (TextUtils.equals(extAward0.awardType, "doll")) {
                    helper.setVisibleOrGone(R.id.er, true);
                    helper.loadImage(R.id.lu, extAward0.dollImg);
                    if (extAward0.desc instanceof String) {
                        helper.setText2(R.id.a5e, (String) (extAward0.desc));
                    }
                    entity.extAwards.remove(0);
                } else {
                    helper.setVisibleOrGone(R.id.er, false);
                }
            } else {
                /**
                 * 没有额外奖励时，隐藏右上角的娃娃
                 */
                helper.setVisibleOrGone(R.id.er, false);
                // Gives the coin inserts below a list to add to.
                entity.extAwards = new ArrayList<ExtAwards>();
            }
            if (entity.getAwardAmount() > 0) {
                ExtAwards extAwardCoin = new ExtAwards();
                extAwardCoin.awardType = "coin";
                extAwardCoin.desc = entity.getAwardAmount();
                // Inserted at index 0 before the base coin, so the final order is base coin, bonus
                // coin, then the rest. For example, amount 100, award amount 20 and extAwards
                // [reduce] give [coin 100, coin 20, reduce], a count of 3.
                entity.extAwards.add(0, extAwardCoin);
            }
            entity.extAwards.add(0, awardCoin);


            int awardCounts = entity.extAwards.size();
            /**
             * 不够三个以下的ItemView
             */
            if (awardCounts <= 3) {
                helper.setVisibleOrGone(R.id.f1, false);
                if (awardCounts == 1) {
                    helper.setVisibleOrGoneAll(false, R.id.eh, R.id.ej, R.id.nf, R.id.ng);
                } else if (awardCounts == 2) {
                    helper.setVisibleOrGoneAll(true, R.id.eh, R.id.nf);
                    helper.setVisibleOrGoneAll(false, R.id.ej, R.id.ng);
                } else {
                    helper.setVisibleOrGoneAll(true, R.id.eh, R.id.ej, R.id.nf, R.id.ng);
                }
            } else {
                /**
                 * 超过三个显示两行
                 */
                helper.setVisibleOrGone(R.id.f1, true);
                if (awardCounts == 4) {
                    helper.setVisibleOrGoneAll(false, R.id.el, R.id.em, R.id.nh, R.id.ni);
                } else if (awardCounts == 5) {
                    helper.setVisibleOrGoneAll(true, R.id.em, R.id.nh);
                    helper.setVisibleOrGoneAll(false, R.id.en, R.id.ni);
                } else {
                    helper.setVisibleOrGoneAll(true, R.id.em, R.id.en, R.id.nh, R.id.ni);
                }
            }
            /**
             * 绑定奖励
             */
            bindAwardSlots(awardCounts, helper, entity);
            helper.setChildOnClickListener(R.id.abz, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive charge status means the purchase limit has been reached, so the
                    // dialog is never opened.
                    if (entity.getChargeStatus() > 0) {
                        ToastUtil.showToast(App.mContext, "您已经超出购买上限,不能再次购买!");
                        return;
                    }
                    // Saved for gotoPay, which pays for the last row tapped.
                    productId = entity.getProductId();
                    usableCoupons.clear();
                    float curRechargeSum = entity.getRmb();
                    if (chargeCoupons != null && chargeCoupons.size() > 0) {
                        int length = chargeCoupons.size();
                        for (int index = 0; index < length; index++) {
                            CouponBean.DataBean.ChargeCouponBean couponBean = chargeCoupons.get(index);
                            // Coupon conditions are in cents: 3000 gives 30.0, so the coupon is
                            // usable only when the item's rmb is at least 30.
                            float usePriceLimit = couponBean.getCondition() / 100.0f;
                            if (usePriceLimit <= curRechargeSum) {
                                usableCoupons.add(couponBean);
                            }
                        }
                    }
                    payDialog = new CouponPayDialog();
                    payDialog.setCouponData(usableCoupons, getString(R.string.ia, APPUtils.subZeroAndDot(String.valueOf(entity.getRmb()))), usableCoupons.size());
                    payDialog.setPayCallback(SkyFallActivity.this);
                    payDialog.show(getSupportFragmentManager(), "pay");
                }
            });
        }

        /**
         * Each threshold fills the next slot, so a count of n binds slots 1 to n. When two
         * thresholds set the same separator image, the later one wins: a count of 3 sets nf to r2
         * and then to r3.
         */
        private void bindAwardSlots(int awardsCount, BaseViewHolder2 helper, PurchaseEntity entity) {
            if (awardsCount >= 1) {
                bindAward(helper.getView(R.id.lg), helper.getView(R.id.aar), entity.extAwards.get(0));
            }
            if (awardsCount >= 2)

            {
                helper.setImageResource2(R.id.nf, R.drawable.r2);
                bindAward(helper.getView(R.id.lh), helper.getView(R.id.aas), entity.extAwards.get(1));
            }
            if (awardsCount >= 3)

            {
                helper.setImageResource2(R.id.nf, R.drawable.r3);
                bindAward(helper.getView(R.id.kc), helper.getView(R.id.aat), entity.extAwards.get(2));
            }
            if (awardsCount >= 4)

            {
                bindAward(helper.getView(R.id.ke), helper.getView(R.id.aau), entity.extAwards.get(3));
            }
            if (awardsCount >= 5)

            {
                helper.setImageResource2(R.id.nh, R.drawable.r2);
                bindAward(helper.getView(R.id.kf), helper.getView(R.id.aav), entity.extAwards.get(4));
            }
            if (awardsCount >= 6)

            {
                helper.setImageResource2(R.id.nh, R.drawable.r3);
                bindAward(helper.getView(R.id.kg), helper.getView(R.id.aaw), entity.extAwards.get(5));
            }
        }

        private void bindAward(ImageView imageView, TextView textView, ExtAwards extAwards) {
            // iconRes stays 0 for award types the switch does not handle; the slot then keeps its
            // current image and gets empty text.
            int iconRes = 0;
            String showText = "";
            int amount = extAwards.num;
            CouponType couponType = null;
            /**
             * 券类奖励的描述为JSON，先解析成CouponType
             */
            if (TextUtils.equals(extAwards.awardType, "reduce") || TextUtils.equals(extAwards.awardType, "express")
                    || TextUtils.equals(extAwards.awardType, "charge") || TextUtils.equals(extAwards.awardType, "revive")) {
                // Coupon-type awards carry their terms as a JSON string in desc. If parsing fails,
                // couponType stays null, and reduce, charge and revive then set only their icon.
                try {
                    couponType = JSON.parseObject((String) extAwards.desc, CouponType.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            switch (extAwards.awardType) {
                case "coin":
                    showText = extAwards.desc + "金币";
                    // For coin awards desc must hold an int, because of this cast.
                    iconRes = APPUtils.getCoinRes((int) extAwards.desc);
                    break;
                case "vip":
                    showText = extAwards.desc + "";
                    iconRes = R.drawable.rb;
                    break;
                case "reduce":
                    iconRes = R.drawable.r9;
                    if (couponType == null) break;
                    if (amount > 1) {
                        // Condition and extra are both in cents: 5000 and 500 become 50.0 and 5.0
                        // before subZeroAndDot formats them, and an amount above 1 adds a count
                        // prefix.
                        showText = amount + "张满" + APPUtils.subZeroAndDot((couponType.condition / 100.0f) + "") +
                                "元减" + APPUtils.subZeroAndDot((couponType.extra / 100.0f) + "") + "元";
                    } else {
                        showText = "满" + APPUtils.subZeroAndDot((couponType.condition / 100.0f) + "") +
                                "元减" + APPUtils.subZeroAndDot((couponType.extra / 100.0f) + "") + "元";
                    }
                    break;
                case "express":
                    iconRes = R.drawable.qw;
                    if (amount > 1) {
                        showText = amount + "张包邮券";
                    } else {
                        showText = "包邮券";
                    }
                    break;
                case "charge":
                    iconRes = R.drawable.r1;
                    if (couponType == null) break;
                    if (amount > 1) {
                        // Here extra is a coin count, so unlike the reduce case it is used without
                        // dividing by 100.
                        showText = amount + "张充" + APPUtils.subZeroAndDot((couponType.condition / 100.0f) + "") + "元送" + couponType.extra + "金币";
                    } else {
                        showText = "充" + APPUtils.subZeroAndDot((couponType.condition / 100.0f) + "") + "元送" + couponType.extra + "金币";
                    }
                    break;
                case "revive":
                    iconRes = R.drawable.qx;
                    if (couponType == null) break;
                    // A doll_id condition gives the doll card text; otherwise the condition is
                    // shown as a coin value. The count is appended after the text.
                    if (TextUtils.equals(couponType.condition_type, "doll_id")) {
                        showText = "娃娃畅玩卡";
                    } else {
                        showText = couponType.condition + "币畅玩卡";
                    }
                    if (amount > 1) {
                        showText += amount + "张";
                    }
                    break;
            }
            if (iconRes != 0) {
                imageView.setImageResource(iconRes);
            }
            textView.setText(showText);
        }
    }
}
