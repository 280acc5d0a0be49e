/*
 * Shows a dialog where the user picks a purchase item and pays for it with WeChat, Alipay or a
 * Huawei flavor path, then checks the order with the server. init binds the list to purchaseItems,
 * registers with EventBus, shows any preloaded items and fetches the balance and the items over
 * Retrofit; the first item is selected automatically, so productId is set. A pay click asks the
 * server for a signed order, keeps its number in outTradeNo and hands off to the payment SDK, a
 * broadcast or FlavorHelper. Results come back through mHandler or EventBus events, which reach
 * successPayQuery and queryOrder to refresh App.myAccount and post a HoldMachineContent. A
 * countdown event drives periodic order queries and dismisses the dialog at zero.
 */
package com.talrera.module.coin.buycoin;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.AliPayBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.EventTypes;
import com.talrera.bean.HoldMachineInfo;
import com.talrera.bean.MyLeBiBean;
import com.talrera.bean.PayResult;
import com.talrera.bean.PurchaseEntity;
import com.talrera.bean.QueryOrderBean;
import com.talrera.bean.WeiXinPayInfoBean;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.common.share.core.ShareCofig;
import com.talrera.common.share.core.ShareManager;
import com.talrera.flavor.FlavorHelper;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.MyContext;
import com.talrera.module.wawajiLive.WaWaFragment;
import com.talrera.net.Tcallback;
import com.talrera.service.LogService;
import com.talrera.util.OrderCreateLoadingManager;
import com.talrera.util.SPUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.LogUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 霸机购买项弹窗
 */

public class BajiCoinDialog extends ExposedDialogFragment implements BaseQuickAdapter.OnItemClickListener, BuyCoinContract.BuyCoinView {
    /**
     * Created in init before any items are shown, so notifyDataSetChanged calls in
     * showPurcharseItem and updateSelectedItem always have an adapter.
     */
    private BajiCoinAdapter adapter;
    //当前选中的购买项
    private String productId;
    /**
     * Set to true when an Alipay result or a WeChat success event reports payment.
     */
    private boolean paySuccess;

    private BuyCoinContract.Presenter presenter = new BuyCoinPresenter();
    /**
     * Index last marked as selected; -1 means none, so the next updateSelectedItem call repaints
     * whatever position it gets.
     */
    private int selectedIndex = -1;

    /**
     * These ButterKnife fields are filled by the bind call in onCreateView, so they can be used
     * from onViewCreated onward.
     */
    @BindView(R.id.a3h)
    TextView tvBalanceValue;
    @BindView(R.id.a3g)
    TextView tvBalance;
    @BindView(R.id.y9)
    RecyclerView rvBuy;
    @BindView(R.id.t7)
    TextView orderGenerating;
    @BindView(R.id.abk)
    ImageView vClose;

    @BindView(R.id.y0)
    RelativeLayout rlWxpay;
    @BindView(R.id.wc)
    RelativeLayout rlAlipay;
    @BindView(R.id.c9)
    TextView bnHuaweiPay;

    @BindView(R.id.a1p)
    TextView tagSeconds;
    @BindView(R.id.a1m)
    TextView tagBa;
    @BindView(R.id.abl)
    RelativeLayout vCoin;
    @BindView(R.id.es)
    ConstraintLayout clHuawei;
    @BindView(R.id.ev)
    ConstraintLayout clPay;
    @BindView(R.id.pu)
    FrameLayout llBottom;

    Unbinder unbinder;

    /**
     * Backing list of the adapter; showPurcharseItem replaces its contents in place so the adapter
     * keeps the same list reference.
     */
    private List<PurchaseEntity> purchaseItems;
    /**
     * Set by newInstance before the dialog is shown; a null or empty value is ignored by
     * showPurcharseItem.
     */
    private List<PurchaseEntity> preloadedItems;

    /**
     * Built at the end of init with the orderGenerating view; pay clicks start it, onPause stops
     * it and onDestroyView destroys it, so those callbacks rely on init having run.
     */
    private OrderCreateLoadingManager loadingManager;
    //微信支付
    private IWXAPI wxApi;
    /**
     * Static, so it holds the id from the latest newInstance call and is shared by every instance
     * of the dialog.
     */
    private static String machineId;
    /**
     * The three pay type values are compared only by equality in startPay to choose a payment
     * branch.
     */
    private final int weixinPayType = 100;
    private final int alipayPayType = 200;
    private final int huaweiPayType = 300;
    /**
     * Last clicked position; clicking a different position appends marker 4 to
     * MyContext.bajiRecord.
     */
    private int currentPosition = -1;

    /**
     * An empty value makes queryOrder do nothing; it is filled from the Alipay response, the
     * WeChat pay data or MsgEvent 1019 and 2008.
     */
    private String outTradeNo = ""; //订单号

    /**
     * SDK_PAY_FLAG is handed to FlavorHelper.payByAli as the message code for the Alipay result;
     * QUERY_ORDER messages make the handler call queryOrder.
     */
    public static final int SDK_PAY_FLAG = 21;
    public static final int QUERY_ORDER = 22;
    /**
     * Set when an Alipay or WeChat request is handed off; at countdown zero it chooses marker -5
     * over -4 and is then cleared.
     */
    private boolean payStarted;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    LogService.writeLog(getActivity(), "支付宝 消息回调");
                    PayResult payResult = null;
                    try {
                        // msg.obj is read as the Map<String, String> result that the Alipay path
                        // sends.
                        payResult = new PayResult((Map<String, String>) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" counts as success; the MsgEvent 2019 posted here comes
                    // back to this dialog's own onEventMainThread(MsgEvent), which runs
                    // successPayQuery.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess = true;
                        MsgEvent msgEvent = new MsgEvent();
                        msgEvent.what = 2019;
                        EventBus.getDefault().post(msgEvent);
                        LogService.writeLog(App.mContext, "霸机:支付宝支付成功");
                        ToastUtil.showToast(getActivity(), "支付成功");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        LogService.writeLog(App.mContext, "霸机:支付宝支付失败或者取消,支付信息:" + payResult.toString());
                        // A non-success status goes through the MsgEvent handler as code 2001, so
                        // the per-user "_payed" preference logic runs.
                        onEventMainThread(MsgEvent.obtain(2001));
                    }
                    break;
                }
                case QUERY_ORDER:
                    queryOrder();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showPurcharseItem(List<PurchaseEntity> item) {
        // A null or empty list leaves the current items untouched; this is how a null
        // preloadedItems is skipped.
        if (item != null && item.size() > 0) {
            LogService.writeLog(App.mContext, "霸机:购买项加载成功");
            // clear and addAll keep the adapter's list reference; the onItemClick call that
            // follows passes null adapter and view, which onItemClick does not read.
            purchaseItems.clear();
            purchaseItems.addAll(item);

            adapter.notifyDataSetChanged();
            // 购买项默认选择第一项
            onItemClick(null, null, 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title, and outside touches don't cancel; together with the back-key filter, this
        // class closes the dialog only through the close button or the countdown timeout.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.en);
        setCanceledOnTouchOutside(false);
        LogService.writeLog(App.mContext, "弹出霸机购买项选择弹窗");
        // Attaches the presenter with this dialog as its BuyCoinView.
        presenter.attach(getContext(), null, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 屏蔽返回键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming KEYCODE_BACK for both down and up events keeps the dialog open; every
                // other key falls through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // init runs here and not in onCreate because it uses the views bound in onCreateView.
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated without a parent; the Unbinder is kept so onDestroyView can
        // release the bindings.
        View view = View.inflate(getContext(), R.layout.jp, null);
        unbinder = ButterKnife.bind(this, view);

        return view;

    }

    private void init() {
        // Appends marker 3 to the shared MyContext.bajiRecord each time the dialog initializes.
        MyContext.bajiRecord.add(3);
        // Registered before the requests start, because loadBalance posts the Account event that
        // onEventMainThread(Account) uses to refresh the balance.
        EventBus.getDefault().register(this);
        purchaseItems = new ArrayList<>();
        if ("huaweidevice.com".equals("apk.360.cn")) {
            clHuawei.setVisibility(View.VISIBLE);
            clPay.setVisibility(View.GONE);
        } else {
            clHuawei.setVisibility(View.GONE);
            clPay.setVisibility(View.VISIBLE);
        }

        // The adapter gets the same purchaseItems list that showPurcharseItem and
        // updateSelectedItem change.
        adapter = new BajiCoinAdapter(R.layout.h4, purchaseItems);
        rvBuy.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(this);
        rvBuy.setAdapter(adapter);
        //有加载好的预加载霸机购买项则直接展示
        showPurcharseItem(preloadedItems);
        // The balance and item requests run at the same time, and either can finish first.
        loadBalance();
        loadOccupyItems();

        LogService.writeLog(App.mContext, "霸机:购买项弹框");
        loadingManager = new OrderCreateLoadingManager(orderGenerating, getString(R.string.id), 10);
    }

    /**
     * 加载霸机购买项
     */
    private void loadOccupyItems() {

        // Server items replace any preloaded ones. For example, preloaded items show with item 0
        // selected, so selectedIndex is 0; when the server list arrives, selectedIndex goes back
        // to -1, and onItemClick(0) passes the equality check in updateSelectedItem and marks item
        // 0 of the new list.
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).getOccupyItems(App.myAccount.data.sid, App.platForm, getString(R.string.ho), App.curVersion).enqueue(new Tcallback<BaseEntity<HoldMachineInfo>>() {
            @Override
            public void onCallback(BaseEntity<HoldMachineInfo> bean, int code) {
                // With no data the preloaded items, if any, stay on screen.
                if (bean == null || bean.data == null) {
                    return;
                }
                List<PurchaseEntity> occupyItem = bean.data.occupyItem;
                if (!(preloadedItems == null)) {
                    selectedIndex = -1;
                    LogUtils.log("预加载霸机购买项不为空");
                }
                showPurcharseItem(occupyItem);
            }
        });
    }

    /**
     * 加载余额
     */
    private void loadBalance() {
        // On code 200 the pointcard value is stored as a string in App.myAccount.data.amount;
        // other codes show the response message.
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).getBalance(App.myAccount.data.sid).enqueue(new retrofit2.Callback<MyLeBiBean>() {
            @Override
            public void onResponse(Call<MyLeBiBean> call, Response<MyLeBiBean> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(getActivity(), "请求失败");
                    return;
                } else {
                    if (response.body().getCode() == 200) {
                        //余额
                        App.myAccount.data.amount = "" + response.body().getData().getPointcard();
                        updateBalanceView();
                        // Posting the account also reaches this dialog's
                        // onEventMainThread(Account), so the balance view is refreshed once
                        // directly and once through the event.
                        EventBus.getDefault().post(App.myAccount);
                    } else {
                        ToastUtil.showToast(getActivity(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyLeBiBean> call, Throwable t) {
                LogService.writeLog(App.mContext, t.getMessage());
            }
        });
    }

    /**
     * Does nothing until an order number is known; plugin mode sends "duimian" as the last
     * argument, otherwise the R.string.ho value.
     */
    private void queryOrder() {
        if (TextUtils.isEmpty(outTradeNo)) {
            return;
        }
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).queryOrder(App.myAccount.data.sid, this.outTradeNo, AppConfig.isPlugin ? "duimian" : App.mContext.getString(R.string.ho)).enqueue(new retrofit2.Callback<QueryOrderBean>() {
            @Override
            public void onResponse(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {
                if (response == null || response.body() == null) {
                    return;
                } else {
                    // On code 200, marker 5 is added to bajiRecord at most once, the account
                    // amount is updated and posted, and then a HoldMachineContent with isHttpSend
                    // set to true is posted, built from the order's amount, effect and leftTime,
                    // with the numbers turned into strings.
                    if (response.body().getCode() == 200) {
                        if (!MyContext.bajiRecord.contains(5)) {
                            MyContext.bajiRecord.add(5);
                        }
                        App.myAccount.data.amount = response.body().getData().getAmount();

                        QueryOrderBean.Data data = response.body().getData();
                        EventBus.getDefault().post(App.myAccount);

                        HoldMachineContent holdMachineContent = new HoldMachineContent();
                        HoldMachineContent.HoldMachine machine = new HoldMachineContent.HoldMachine();
                        machine.amount = data.getAmount();
                        machine.effect = String.valueOf(data.effect);
                        machine.leftTime = data.leftTime + "";
                        machine.isHttpSend = true;
                        holdMachineContent.holdMachine = machine;
                        EventBus.getDefault().post(holdMachineContent);
                    } else {
                        LogService.writeLog(App.mContext, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryOrderBean> call, Throwable t) {
                ToastUtil.showToast(getActivity(), "请求失败");

            }
        });
    }

    /**
     * 更新余额
     */
    private void updateBalanceView() {
        // The null check keeps a late balance callback from writing to a view that has been
        // unbound.
        String balance = TimeUtils.formatAmount(App.myAccount.data.amount);
        if (tvBalanceValue != null) tvBalanceValue.setText(balance);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife fields; the loading manager is destroyed with them
        // because it holds the orderGenerating view.
        unbinder.unbind();
        loadingManager.destroy();
    }

    /**
     * Each pay branch first requires a selected product; the Alipay and WeChat branches then start
     * the loading timer.
     */
    @OnClick({R.id.c9, R.id.wc, R.id.y0, R.id.abk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c9:
                //华为支付
                LogService.writeLog(App.mContext, "霸机购买项选择弹窗：点击华为支付");
                if (isProductSelected()) {
                    startPay(huaweiPayType);
                }
                break;
            case R.id.wc:
                LogService.writeLog(App.mContext, "霸机购买项选择弹窗：点击支付宝");
                if (isProductSelected()) {
                    startPay(alipayPayType);
                }
                loadingManager.startTiming();
                break;
            case R.id.y0:
                LogService.writeLog(App.mContext, "霸机购买项选择弹窗：点击微信");
                if (isProductSelected()) {
                    startPay(weixinPayType);
                }
                loadingManager.startTiming();
                break;
            case R.id.abk:
                LogService.writeLog(App.mContext, "霸机购买项选择弹窗：点击关闭");
                // Closing posts GiveUpKeep, cancels the static SuccessFailDialog timer if one
                // exists, and dismisses with state loss allowed so it also works after the state
                // is saved.
                EventBus.getDefault().post(new EventTypes.GiveUpKeep());
                Toast.makeText(getActivity(), "已取消霸机充值", Toast.LENGTH_SHORT).show();
                try {
                    if (SuccessFailDialog.mTimer != null) {
                        SuccessFailDialog.mTimer.cancel();
                        SuccessFailDialog.mTimer = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * The arguments Bundle stays empty; the machine id goes into the static field and the
     * preloaded items are set directly on the new instance.
     */
    public static BajiCoinDialog newInstance(String macId, List<PurchaseEntity> mPurchaseItems) {

        Bundle args = new Bundle();
        machineId = macId;
        BajiCoinDialog fragment = new BajiCoinDialog();
        fragment.setArguments(args);
        fragment.preloadedItems = mPurchaseItems;
        return fragment;
    }


    /**
     * A null or empty productId shows a toast and blocks payment.
     */
    private boolean isProductSelected() {
        if (TextUtils.isEmpty(productId)) {
            ToastUtil.showToast(App.mContext, App.mContext.getString(R.string.j_));
            return false;
        }
        return true;
    }

    /**
     * pType is "alipay" only for the Alipay type and "weixin" otherwise; pid is the R.string.ho
     * value unless plugin mode replaces it with AppConfig.appname.
     */
    private void startPay(int payType) {
        String pType;
        if (payType == alipayPayType) {
            pType = "alipay";
        } else {
            pType = "weixin";
        }

        String pid = getString(R.string.ho);
        if (AppConfig.isPlugin) pid = AppConfig.appname;
        if (payType == weixinPayType) {
            LogService.writeLog(App.mContext, "霸机:正在发起微信支付请求");
            // On code 200, plugin mode hands the pay data on by broadcast and otherwise calls the
            // WeChat SDK directly; other codes show the server message.
            App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).requestWeixinPay(pType, App.myAccount.data.sid, machineId, productId, App.platForm, pid).enqueue(new retrofit2.Callback<WeiXinPayInfoBean>() {
                @Override
                public void onResponse(Call<WeiXinPayInfoBean> call, Response<WeiXinPayInfoBean> response) {
                    if (response == null || response.body() == null) {
                        ToastUtil.showToast(App.mContext, "请求失败");
                        return;
                    } else {
                        if (response.body().getCode() == 200) {
                            if (AppConfig.isPlugin) {
                                sendWeixinPayBroadcast(response.body().getData());
                            } else {
                                sendWeixinPayRequest(response.body().getData());
                            }
                        } else {
                            ToastUtil.showToast(App.mContext, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<WeiXinPayInfoBean> call, Throwable t) {
                    LogService.writeLog(App.mContext, t.getMessage());

                }
            });
        } else if (payType == alipayPayType) {
            LogService.writeLog(App.mContext, "霸机:正在发起支付宝请求");
            // When data is present, the order number is saved and payStarted is set before the pay
            // thread starts, so a countdown query or timeout sees the started order.
            App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).requestAlipay(pType, App.myAccount.data.sid, machineId, productId, App.platForm, pid).enqueue(new retrofit2.Callback<AliPayBean>() {
                @Override
                public void onResponse(Call<AliPayBean> call, Response<AliPayBean> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getData() != null) {
                        final String orderSign = response.body().getData().getOrdersign();
                        outTradeNo = response.body().getData().getOut_trade_no();
                        payStarted = true;
                        // payByAli runs on a separate thread, and its result comes back to
                        // mHandler as SDK_PAY_FLAG.
                        Thread payThread = new Thread() {
                            @Override
                            public void run() {
                                // Single quotes in the order sign become double quotes; for
                                // example {'a':'b'} becomes {"a":"b"}.
                                String sign = orderSign.replace("'", "\"");
                                FlavorHelper.payByAli(getActivity(), sign, mHandler, SDK_PAY_FLAG);
                            }
                        };
                        payThread.start();
                    } else {
                        ToastUtil.showToast(App.mContext, response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<AliPayBean> call, Throwable t) {

                }
            });
        } else if (payType == huaweiPayType) {
            LogService.writeLog(App.mContext, "霸机:正在发起华为支付请求");
            // The Huawei path goes fully through FlavorHelper; the 2008 branch of
            // onEventMainThread(MsgEvent) later takes the order number from event.obj.
            FlavorHelper.payBaJi(productId, pid, machineId);
        }
    }

    /**
     * A WeChat success event marks the payment and runs successPayQuery, which queries the order
     * saved in outTradeNo.
     */
    public void onEventMainThread(EventTypes.WeiXinPaySuccess weiXinPaySuccess) {
        paySuccess = true;
        successPayQuery();
        ToastUtil.showToast(App.mContext, "支付成功");
        LogService.writeLog(App.mContext, "霸机:微信支付成功");
    }

    /**
     * 微信支付
     */
    private void sendWeixinPayRequest(WeiXinPayInfoBean.Data body) {
        // The app id comes from the "wechat" share config, and a new IWXAPI is created for each
        // request.
        ShareCofig shareConfig = ShareManager.getInstance().getConfig("wechat");

        wxApi = WXAPIFactory.createWXAPI(getContext(), shareConfig.getAppid());
        System.out.println("---mWxApi-->>" + shareConfig.getAppid());
        if (wxApi != null) {
            final PayReq req = new PayReq();
            req.appId = shareConfig.getAppid();
            req.partnerId = body.getPartnerid();
            // The order number is saved before sendReq so later order queries have an order to
            // look up.
            this.outTradeNo = body.getOrderNum();
            req.prepayId = body.getPrepayid();
            req.packageValue = body.getPackageValue();
            req.nonceStr = body.getNoncestr();
            req.timeStamp = body.getTimestamp();
            req.sign = body.getSign();

            wxApi.sendReq(req);
            payStarted = true;

        }
    }

    /**
     * 插件模式下通过广播发起微信支付
     */
    private void sendWeixinPayBroadcast(WeiXinPayInfoBean.Data body) {
        final PayReq req = new PayReq();
        req.partnerId = body.getPartnerid();
        this.outTradeNo = body.getOrderNum();
        req.prepayId = body.getPrepayid();
        req.packageValue = body.getPackageValue();
        req.nonceStr = body.getNoncestr();
        req.timeStamp = body.getTimestamp();
        req.sign = body.getSign();


        // Each pay field travels as an extra on the from_wawaji_weixin_pay action; outTradeNo is
        // kept so queryOrder can check the order.
        Intent intent = new Intent();
        intent.setAction("from_wawaji_weixin_pay");
        intent.putExtra("from_wawaji_weixin_partnerId", body.getPartnerid());
        intent.putExtra("from_wawaji_weixin_prepayId", body.getPrepayid());
        intent.putExtra("from_wawaji_weixin_packageValue", body.getPackageValue());
        intent.putExtra("from_wawaji_weixin_nonceStr", body.getNoncestr());
        intent.putExtra("from_wawaji_weixin_timeStamp", body.getTimestamp());
        intent.putExtra("from_wawaji_weixin_sign", body.getSign());
        getContext().sendBroadcast(intent);

    }

    /**
     * 购买项点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter and view arguments are not used, which lets showPurcharseItem call this with
        // nulls to select item 0.
        if (purchaseItems == null || purchaseItems.isEmpty()) return;
        if (currentPosition != position) {
            MyContext.bajiRecord.add(4);
        }
        currentPosition = position;
        productId = purchaseItems.get(position).getProductId();
        updateSelectedItem(position);
    }


    /**
     * Skips the repaint when the position is already selected; otherwise exactly one item ends up
     * selected.
     */
    private void updateSelectedItem(int currentPosition) {
        if (selectedIndex == currentPosition) {
            return;
        }
        for (int index = 0; index < purchaseItems.size(); index++) {
            if (currentPosition == index) {
                purchaseItems.get(index).setSelected(true);
            } else {
                purchaseItems.get(index).setSelected(false);
            }
        }
        selectedIndex = currentPosition;
        adapter.notifyDataSetChanged();
    }

    /**
     * If WaWaFragment.hasReciveBajiIq is already set, nothing is queried or posted; otherwise the
     * order is queried and MsgEvent 2018 with arg 0 is posted.
     */
    public void successPayQuery() {
        if (WaWaFragment.hasReciveBajiIq) {
            return;
        }
        queryOrder();
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.arg = 0;
        msgEvent.what = 2018;
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * 账户信息更新时刷新余额
     *
     * @param account 账户信息
     */
    public void onEventMainThread(Account account) {
        // The balance is read from App.myAccount, not from the event's account object.
        if (account != null) {
            updateBalanceView();
        }
    }

    public void onEventMainThread(EventTypes.UpdateCountDown countDown) {
        // Milliseconds become whole seconds; for example, 30999 ms gives 30 and triggers an order
        // query, and 999 ms gives 0 and closes the dialog.
        long secondsLeft = countDown.time / 1000;
        if (secondsLeft == 0) {
            // At zero, marker -5 is added if a pay request was handed off, otherwise -4, and the
            // dialog dismisses itself.
            if (payStarted) {
                MyContext.bajiRecord.add(-5);
            } else {
                MyContext.bajiRecord.add(-4);
            }
            payStarted = false;
            LogService.writeLog(App.mContext, "霸机购买项选择弹窗：超时自动放弃");
            dismissAllowingStateLoss();
            return;
        }
        // Orders are queried at 30, 20 and 10 seconds left; a tick that skips one of those values
        // skips that query.
        if (secondsLeft == 30 || secondsLeft == 20 || secondsLeft == 10) {
            queryOrder();
        }
        // Shows the count with an S suffix, for example "25S".
        tagSeconds.setText(secondsLeft + "S");
    }

    public void onEventMainThread(MsgEvent event) {

        // For codes 2001 and 2010, the first event for a user sets the "_payed" preference keyed
        // by user_id; later ones only show a cancel toast.
        if (event.what == 2001 || event.what == 2010) {
            if ((boolean) SPUtils.get(getActivity(), App.myAccount.data.user_id + "_payed", false)) {
                ToastUtil.showToast(getActivity(), "支付取消");
                return;
            }
            SPUtils.put(getActivity(), App.myAccount.data.user_id + "_payed", true);
        }
        // Code 2008 carries the order number in event.obj and is logged as a Huawei payment
        // success before the query.
        if (event.what == 2008) {
            outTradeNo = (String) event.obj;
            successPayQuery();
            LogService.writeLog(App.mContext, "霸机:华为支付成功");
            return;
        }
        if (event.what == 2019) {
            successPayQuery();
            return;
        }
        // Code 1019 only records the order number for later queries.
        if (event.what == 1019) {
            outTradeNo = (String) event.obj;
            return;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the order-creation timer while the dialog is paused.
        loadingManager.stopTiming();
    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing pending messages stops an Alipay result or QUERY_ORDER
        // message from running after the dialog is destroyed.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
