/*
 * Runs in-app purchases started from a web page: pay reads goods_id and product_type from a URL
 * and lets the user pick WeChat or Alipay, and the request methods fetch signed payment data from
 * the server before handing it to the WeChat SDK, a broadcast, or FlavorHelper.payByAli on a new
 * thread. The server-backed paths store the order number in mOrderId, and queryOrder uses it, with
 * goodsType and the holdMachine flag, to confirm the order and post account updates over EventBus.
 * Alipay results return to mHandler as message 22, and failed product confirmations come back as
 * message 23 four seconds later. The onEventMainThread methods follow greenrobot EventBus naming
 * and receive events only while this object is registered.
 */
package com.talrera.module.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.leyi.humeng.R;
import com.talrera.bean.AliPayBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.EventTypes;
import com.talrera.bean.PayEntity;
import com.talrera.bean.PayResult;
import com.talrera.bean.QueryOrderBean;
import com.talrera.bean.QueryProductOrderBean;
import com.talrera.bean.WeiXinPayInfoBean;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.common.share.core.ShareCofig;
import com.talrera.common.share.core.ShareHelper;
import com.talrera.common.share.core.ShareManager;
import com.talrera.flavor.FlavorHelper;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.DkToast;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WebPayAgent {

    /**
     * Host activity that supplies the loading indicator, strings, toasts, and the Context for
     * broadcasts and the WeChat API.
     */
    private BaseActivity baseActivity;

    /**
     * When true, the WeChat, Alipay, reqHuaweiPay and order-query paths use the hold-machine
     * endpoints with machineId, and the product endpoints with goodsType and couponId are not
     * used.
     */
    private boolean holdMachine;
    private String machineId;
    /**
     * Defaults that stay in place when pay finds no goods_id or product_type. goodsType also picks
     * the branch in queryOrder, and the express payments overwrite it with "rmb".
     */
    private String goodsId = "1";
    private String goodsType = "coin";

    /**
     * Order number of the latest payment. Each payment path sets it, as do MsgEvent codes 2008,
     * 2009 and 1019, and queryOrder reads it; queryOrder sends no request while it is empty.
     */
    public String mOrderId = "";
    /**
     * Recharge toast; message 23 re-queries only while this is non-null and DkToast reports it
     * showing.
     */
    private DkToast dkToast;

    /**
     * Sent with product WeChat and Alipay requests and with FlavorHelper.payProduct; hold-machine
     * requests leave it out.
     */
    private String couponId = "0";

    public WebPayAgent(BaseActivity activity) {
        this.baseActivity = activity;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public boolean isHoldMachine() {
        return holdMachine;
    }

    public void setHoldMachine(boolean holdMachine) {
        this.holdMachine = holdMachine;
    }


    public Handler getmHandler() {
        return mHandler;
    }

    /**
     * The Alipay threads read mHandler when they run, so a replacement set here receives later
     * message 22 results and the message 23 retries scheduled by queryOrder.
     */
    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDkToast(DkToast t) {
        dkToast = t;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * The patterns match lazily up to the next & or the end of the string. For
     * "...?goods_id=12&product_type=vip", goodsId becomes "12" and goodsType becomes "vip". A
     * missing key keeps the value from an earlier call.
     */
    public void pay(String url) {

        Pattern p = Pattern.compile("goods_id=(.*?)(&|$)");
        Matcher m = p.matcher(url);
        if (m.find()) {
            goodsId = m.group(1);
        }
        Pattern p2 = Pattern.compile("product_type=(.*?)(&|$)");
        Matcher m2 = p2.matcher(url);
        if (m2.find()) {
            goodsType = m2.group(1);
        }
        if ("huaweidevice.com".equals("apk.360.cn")) {
            reqHuaweiPay(goodsId);
            return;
        }

        // Position 0 is WeChat and 1 is Alipay; other positions do nothing. The dialog stays open
        // when WeChat is not installed, so another choice can still be made.
        DialogUtils.showChoicePay(baseActivity, false, true, new DialogUtils.DialogSelectListener() {
            @Override
            public void onSelected(final EasyDialog easyDialog, int pos) {
                // Taps that APPUtils.isFastClick flags are dropped, which keeps a double tap from
                // sending two order requests.
                if (APPUtils.isFastClick()) return;

                switch (pos) {
                    case 0:
                        if (ShareHelper.isWechatInstalled(baseActivity, true)) {
                            requestWXpayInfo(goodsId);
                            easyDialog.dismissDialog();
                            // Analytics events are sent only when AppConfig.ENABLE_DATA_DOT is on.
                            if (AppConfig.ENABLE_DATA_DOT) {
                                MobclickAgent.onEvent(baseActivity, "coin_wechat");
                            }
                        }
                        break;
                    case 1:
                        requestAliPay(goodsId);
                        easyDialog.dismissDialog();
                        if (AppConfig.ENABLE_DATA_DOT) {
                            MobclickAgent.onEvent(baseActivity, "coin_alipay");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Hands payment to FlavorHelper without a server call here. Hold-machine purchases go to
     * payBaJi with machineId; otherwise "vip" goes to payVip and any other type goes to payProduct
     * with goodsType and couponId. The loading indicator is shown only on the non-hold path, and
     * this method does not dismiss it.
     */
    public void reqHuaweiPay(String goodsId) {
        String appName = baseActivity.getString(R.string.ho);
        // Plugin builds report AppConfig.appname instead of the app's own string resource.
        if (AppConfig.isPlugin) {
            appName = AppConfig.appname;
        }

        if (isHoldMachine()) {
            FlavorHelper.payBaJi(goodsId, appName, machineId);
            return;
        }

        baseActivity.showLoadingProgress();
        if ("vip".equals(goodsType)) {
            FlavorHelper.payVip(baseActivity, goodsId, appName);
        } else {
            FlavorHelper.payProduct(baseActivity, goodsType, goodsId, couponId);
        }


    }

    /**
     * Requests WeChat prepay data. On code 200 the data goes to sendWxPayBroadcast in plugin
     * builds or to payWithWxSdk otherwise. A different code shows the server message, and a
     * missing body shows a generic failure toast. Both branches dismiss the loading indicator in
     * each callback.
     */
    public void requestWXpayInfo(String goodsId) {
        baseActivity.showLoadingProgress();
        String appName = baseActivity.getString(R.string.ho);
        if (AppConfig.isPlugin) {
            appName = AppConfig.appname;
        }
        if (isHoldMachine()) {
            Retrofit economicRetrofit = App.economicRetrofit;
            BuyCoinContract.BalanceApi balanceApi = economicRetrofit.create(BuyCoinContract.BalanceApi.class);

            // Hold-machine orders send the literal channel "weixin" with machineId, and no
            // goodsType or couponId.
            Call<WeiXinPayInfoBean> weiXinPayInfoCall = balanceApi.requestHoldMachineWxPay("weixin", App.myAccount.data.sid, machineId, goodsId, App.platForm, appName);
            weiXinPayInfoCall.enqueue(new Callback<WeiXinPayInfoBean>() {
                @Override
                public void onResponse(Call<WeiXinPayInfoBean> call, Response<WeiXinPayInfoBean> response) {
                    baseActivity.dismissLoadingProgress();

                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200) {//成功调起微信支付
                            if (AppConfig.isPlugin) {
                                sendWxPayBroadcast(response.body().getData());
                            } else {
                                payWithWxSdk(response.body().getData());
                            }

                        } else {
                            ToastUtil.showToast(App.mContext, response.body().getMsg());
                        }
                    } else {
                        ToastUtil.showToast(App.mContext, "请求失败");
                    }
                }

                @Override
                public void onFailure(Call<WeiXinPayInfoBean> call, Throwable t) {
                    baseActivity.dismissLoadingProgress();
                    // In this branch a transport failure is only logged and shows no toast.
                    LogService.writeLog(App.mContext, t.getMessage());
                }
            });
        } else {
            Retrofit economicRetrofit = App.economicRetrofit;
            BuyCoinContract.BalanceApi balanceApi = economicRetrofit.create(BuyCoinContract.BalanceApi.class);


            // Product orders carry a request id, the current time in milliseconds as a string,
            // goodsType and couponId.
            Call<WeiXinPayInfoBean> weiXinPayInfoCall = balanceApi.requestWxPay(APPUtils.getRequestId(), App.myAccount.data.sid, goodsId, App.downLoadUrl, App.platForm, String.valueOf(System.currentTimeMillis()), appName, goodsType, couponId);
            weiXinPayInfoCall.enqueue(new Callback<WeiXinPayInfoBean>() {
                @Override
                public void onResponse(Call<WeiXinPayInfoBean> call, Response<WeiXinPayInfoBean> response) {
                    baseActivity.dismissLoadingProgress();
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200) {//成功调起微信支付
                            if (AppConfig.isPlugin) {
                                sendWxPayBroadcast(response.body().getData());
                            } else {
                                payWithWxSdk(response.body().getData());
                            }
                        } else {
                            ToastUtil.showToast(baseActivity, response.body().getMsg());
                        }
                    } else {
                        ToastUtil.showToast(baseActivity, "请求失败");
                    }
                }

                @Override
                public void onFailure(Call<WeiXinPayInfoBean> call, Throwable t) {
                    baseActivity.dismissLoadingProgress();
                    ToastUtil.showToast(baseActivity, "请求失败");
                }
            });
        }
    }

    /**
     * Plugin path: the prepay fields travel as Intent extras under the from_wawaji_weixin_pay
     * action for a receiver to act on. mOrderId is taken from the same data so a later queryOrder
     * can confirm this order.
     */
    private void sendWxPayBroadcast(WeiXinPayInfoBean.Data data) {
        PayReq req = new PayReq();
        req.partnerId = data.getPartnerid();
        mOrderId = data.getOrderNum();

        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();

        Intent intent = new Intent();
        intent.setAction("from_wawaji_weixin_pay");
        intent.putExtra("from_wawaji_weixin_partnerId", data.getPartnerid());
        intent.putExtra("from_wawaji_weixin_prepayId", data.getPrepayid());
        intent.putExtra("from_wawaji_weixin_packageValue", data.getPackageValue());
        intent.putExtra("from_wawaji_weixin_nonceStr", data.getNoncestr());
        intent.putExtra("from_wawaji_weixin_timeStamp", data.getTimestamp());
        intent.putExtra("from_wawaji_weixin_sign", data.getSign());
        baseActivity.sendBroadcast(intent);
    }

    /**
     * Recreated on each payWithWxSdk call from the app id in the "wechat" share config.
     */
    private IWXAPI wxApi;

    /**
     * Builds a PayReq from the server's prepay fields plus the configured app id and sends it
     * through the WeChat SDK. mOrderId is set before sending so the WeiXinPaySuccess handler can
     * query it.
     */
    private void payWithWxSdk(WeiXinPayInfoBean.Data data) {
        ShareCofig wechatConfig = ShareManager.getInstance().getConfig("wechat");
        wxApi = WXAPIFactory.createWXAPI(baseActivity, wechatConfig.getAppid());
        System.out.println("---mWxApi-->>" + wechatConfig.getAppid());

        if (wxApi != null) {
            PayReq req = new PayReq();
            req.appId = wechatConfig.getAppid();
            req.partnerId = data.getPartnerid();
            mOrderId = data.getOrderNum();

            req.prepayId = data.getPrepayid();
            req.packageValue = data.getPackageValue();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();

            req.sign = data.getSign();

            wxApi.sendReq(req);
        }
    }


    /**
     * Fetches a signed Alipay order string and stores out_trade_no in mOrderId. It then runs
     * FlavorHelper.payByAli on a new thread, off the main thread, and the result arrives in
     * mHandler as message 22.
     */
    public void requestAliPay(String goodsId) {
        baseActivity.showLoadingProgress();
        String appName = baseActivity.getString(R.string.ho);
        if (AppConfig.isPlugin) {
            appName = AppConfig.appname;
        }
        if (isHoldMachine()) {
            Retrofit economicRetrofit = App.economicRetrofit;
            BuyCoinContract.BalanceApi balanceApi = economicRetrofit.create(BuyCoinContract.BalanceApi.class);

            Call<AliPayBean> aliPayBeanCall = balanceApi.requestHoldMachineAliPay("alipay", App.myAccount.data.sid, machineId, goodsId, App.platForm, appName);

            aliPayBeanCall.enqueue(new NetCallback<AliPayBean>(new ResultCallback<AliPayBean>() {
                @Override
                public void onResult(AliPayBean result, int stateCode) {
                    baseActivity.dismissLoadingProgress();
                    // A null result or a code other than 200 ends the flow with the server
                    // message, or with a generic failure toast when there is no result at all.
                    if (result == null || result.getCode() != 200) {
                        ToastUtil.showToast(baseActivity, result == null ? "请求失败" : result.getMsg());
                        return;
                    } else {
                        final String orderSign = result.getData().getOrdersign();
                        mOrderId = result.getData().getOut_trade_no();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Single quotes become double quotes before the string is passed
                                // on, so {'a':'1'} becomes {"a":"1"}.
                                String payInfo = orderSign.replace("'", "\"");
                                FlavorHelper.payByAli(baseActivity, payInfo, mHandler, 22);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            }));
        } else {
            Retrofit economicRetrofit = App.economicRetrofit;
            BuyCoinContract.BalanceApi balanceApi = economicRetrofit.create(BuyCoinContract.BalanceApi.class);


            Call<AliPayBean> aliPayBeanCall = balanceApi.requestAliPay(APPUtils.getRequestId(), App.myAccount.data.sid, goodsId, App.downLoadUrl, App.platForm, String.valueOf(System.currentTimeMillis()), appName, goodsType, couponId);

            aliPayBeanCall.enqueue(new Callback<AliPayBean>() {
                @Override
                public void onResponse(Call<AliPayBean> call, Response<AliPayBean> response) {
                    baseActivity.dismissLoadingProgress();

                    // Here success depends on a body with data present, not on the code field.
                    // Otherwise the server message is shown, or the generic failure toast when the
                    // body is missing.
                    if (response.body() != null && response.body().getData() != null) {
                        final String orderSign = response.body().getData().getOrdersign();
                        mOrderId = response.body().getData().getOut_trade_no();
                        new Thread() {
                            @Override
                            public void run() {
                                String payInfo = orderSign.replace("'", "\"");
                                FlavorHelper.payByAli(baseActivity, payInfo, mHandler, 22);
                            }
                        }.start();
                    } else {

                        ToastUtil.showToast(baseActivity, response.body() != null ? response.body().getMsg() : "请求失败");
                    }
                }

                // A transport failure only hides the indicator and shows no toast.
                @Override
                public void onFailure(Call<AliPayBean> call, Throwable t) {
                    baseActivity.dismissLoadingProgress();
                }
            });
        }
    }


    /**
     * Pays postage or coins through Alipay. With isCoin false the server gets addressId, type
     * "postage" and expressIds; with isCoin true it gets coinGoodsId, type "coin" and an empty
     * express list. amount goes out as a decimal string, so 300 becomes "300". The app name comes
     * from the string resource with no plugin override.
     */
    public void payExpressAli(String addressId, String expressIds, int amount, boolean isCoin, String coinGoodsId) {
        baseActivity.showLoadingProgress();
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).requestExpressAliPay(APPUtils.getRequestId(), App.myAccount.data.sid, !isCoin ? addressId : coinGoodsId, App.downLoadUrl, App.platForm, String.valueOf(System.currentTimeMillis()), App.mContext.getString(R.string.ho), !isCoin ? "postage" : "coin", !isCoin ? expressIds : "", String.valueOf(amount)).enqueue(new Tcallback<BaseEntity<PayEntity>>() {
            @Override
            public void onCallback(BaseEntity<PayEntity> rs, int code) {
                baseActivity.dismissLoadingProgress();
                // Only a positive code moves on; any other code just hides the indicator.
                if (code > 0) {
                    final String orderSign = rs.data.ordersign.replace("'", "\"");
                    mOrderId = rs.data.out_trade_no;
                    // The new order number goes out as MsgEvent 3028 before the payment starts.
                    MsgEvent msg = new MsgEvent();
                    msg.what = 3028;
                    msg.obj = mOrderId;
                    EventBus.getDefault().post(msg);

                    // Because goodsType is now "rmb", a later product-order query takes neither
                    // the vip nor the coin branch and only posts the reply data.
                    goodsType = "rmb";
                    new Thread() {
                        @Override
                        public void run() {
                            FlavorHelper.payByAli(baseActivity, orderSign, mHandler, 22);

                        }
                    }.start();
                }
            }
        });
    }

    /**
     * WeChat version of payExpressAli, with the same postage or coin parameters. The prepay data
     * goes to the broadcast or the SDK depending on plugin mode.
     */
    public void payExpressWx(String addressId, String expressIds, int amount, boolean isCoin, String coinGoodsId) {
        baseActivity.showLoadingProgress();
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).requestExpressWxPay(APPUtils.getRequestId(), App.myAccount.data.sid, !isCoin ? addressId : coinGoodsId, App.downLoadUrl, App.platForm, String.valueOf(System.currentTimeMillis()), App.mContext.getString(R.string.ho), !isCoin ? "postage" : "coin", !isCoin ? expressIds : "", String.valueOf(amount)).enqueue(new Tcallback<BaseEntity<WeiXinPayInfoBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<WeiXinPayInfoBean.Data> rs, int code) {
                baseActivity.dismissLoadingProgress();
                if (code > 0) {
                    mOrderId = rs.data.getOrderNum();
                    MsgEvent msg = new MsgEvent();
                    msg.what = 3028;
                    msg.obj = mOrderId;
                    EventBus.getDefault().post(msg);
                    goodsType = "rmb";
                    if (AppConfig.isPlugin) {
                        sendWxPayBroadcast(rs.data);
                    } else {
                        payWithWxSdk(rs.data);
                    }
                }
            }
        });
    }


    /**
     * Runs once WeChat reports success; it shows a toast and then confirms the order with the
     * server.
     */
    public void onEventMainThread(EventTypes.WeiXinPaySuccess success) {
        ToastUtil.showToast(App.mContext, "支付成功");
        queryOrder();
    }

    /**
     * Alipay success delivered through EventBus shows no toast here and only confirms the order.
     */
    public void onEventMainThread(EventTypes.ALPaySuccess success) {
        queryOrder();
    }

    /**
     * Codes 2008 and 2009 store the order number and query it at once, while 1019 only stores it
     * for a later query. obj must be a String, or the cast throws ClassCastException.
     */
    public void onEventMainThread(MsgEvent msg) {
        if (msg.what == 2008 || msg.what == 2009) {
            mOrderId = (String) msg.obj;
            queryOrder();
        }
        if (msg.what == 1019) {
            mOrderId = (String) msg.obj;
        }
    }

    /**
     * Outside hold-machine mode, AllPaySuccess is posted first, even when there is no order id;
     * hold-machine mode posts it only after a 200 reply. An empty mOrderId stops before any
     * request.
     */
    public void queryOrder() {
        if (!isHoldMachine()) {
            EventBus.getDefault().post(new EventTypes.AllPaySuccess());
        }
        if (TextUtils.isEmpty(mOrderId)) {
            return;
        }
        if (isHoldMachine()) {
            Retrofit economicRetrofit = App.economicRetrofit;
            BuyCoinContract.BalanceApi balanceApi = economicRetrofit.create(BuyCoinContract.BalanceApi.class);
            // The app name is the literal "duimian" in plugin builds, and the string resource
            // otherwise.
            Call<QueryOrderBean> queryOrderCall = balanceApi.queryHoldMachineOrder(App.myAccount.data.sid, mOrderId, AppConfig.isPlugin ? "duimian" : App.mContext.getString(R.string.ho));

            queryOrderCall.enqueue(new Callback<QueryOrderBean>() {
                @Override
                public void onResponse(Call<QueryOrderBean> call, Response<QueryOrderBean> response) {

                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200) {
                            EventBus.getDefault().post(new EventTypes.AllPaySuccess());
                            // The contains check keeps 5 from being added to MyContext.bajiRecord
                            // a second time.
                            if (!MyContext.bajiRecord.contains(5)) {
                                MyContext.bajiRecord.add(5);
                            }

                            // Writes the new balance into the shared account and posts the
                            // account. It then posts a HoldMachineContent carrying amount, effect
                            // and leftTime as strings, with isHttpSend set.
                            App.myAccount.data.amount = response.body().getData().getAmount();

                            QueryOrderBean.Data data = response.body().getData();
                            EventBus.getDefault().post(App.myAccount);
                            HoldMachineContent holdMachineContent = new HoldMachineContent();
                            HoldMachineContent.HoldMachine holdMachine = new HoldMachineContent.HoldMachine();
                            holdMachine.amount = data.getAmount();
                            holdMachine.effect = String.valueOf(data.effect);
                            holdMachine.leftTime = "" + data.leftTime;
                            holdMachine.isHttpSend = true;

                            holdMachineContent.holdMachine = holdMachine;
                            EventBus.getDefault().post(holdMachineContent);
                        }
                    } else {
                        // Hold-machine failures show a toast but schedule no retry.
                        ToastUtil.showToast(baseActivity, "请求失败");
                    }
                }

                @Override
                public void onFailure(Call<QueryOrderBean> call, Throwable t) {

                    ToastUtil.showToast(baseActivity, "请求失败");
                }
            });
        } else {
            Retrofit economicRetrofit = App.economicRetrofit;
            BuyCoinContract.BalanceApi balanceApi = economicRetrofit.create(BuyCoinContract.BalanceApi.class);
            Call<QueryProductOrderBean> queryOrderCall = balanceApi.queryProductOrder(App.myAccount.data.sid, mOrderId, goodsType);

            queryOrderCall.enqueue(new Callback<QueryProductOrderBean>() {
                @Override
                public void onResponse(Call<QueryProductOrderBean> call, Response<QueryProductOrderBean> response) {

                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // The reply is tagged with goodsType before it is posted, so
                            // subscribers can tell what was bought.
                            response.body().getData().goodsType = goodsType;

                            // vip updates the expiry time; coin updates the balance, posts the
                            // account and shows a success toast; other types only post the reply
                            // data.
                            if (goodsType.equals("vip")) {
                                App.myAccount.data.vip_expiry_time = response.body().getData().getExpiryTime();
                            } else if (goodsType.equals("coin")) {
                                App.myAccount.data.amount = response.body().getData().amount;
                                EventBus.getDefault().post(App.myAccount);

                                ToastUtil.showToast(baseActivity, "充值成功！");
                            }
                            EventBus.getDefault().post(response.body().getData());
                        } else {
                            // A non-200 reply, a missing body or a failure schedules message 23
                            // after 4000 ms. The handler re-queries only while the recharge toast
                            // is showing, so the retries end once it is hidden.
                            mHandler.sendEmptyMessageDelayed(23, 4000);
                        }
                    } else {
                        ToastUtil.showToast(baseActivity, "请求失败");
                        mHandler.sendEmptyMessageDelayed(23, 4000);
                    }
                }

                @Override
                public void onFailure(Call<QueryProductOrderBean> call, Throwable t) {
                    ToastUtil.showToast(baseActivity, "请求失败");
                    mHandler.sendEmptyMessageDelayed(23, 4000);
                }
            });
        }
    }


    // 22: Alipay result, 23: query the order again while the recharge toast is showing
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 22:
                    PayResult payResult = null;
                    try {
                        // msg.obj is expected to hold the Map of Alipay result fields, which
                        // PayResult wraps so the status can be read.
                        payResult = new PayResult((Map<String, String>) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the status string "9000" counts as success. Success confirms the order,
                    // posts MsgEvent 2011 and shows the recharge toast; any other status is
                    // reported as a cancellation and posts MsgEvent 2010.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        queryOrder();
                        ToastUtil.showToast(baseActivity, "支付成功");

                        MsgEvent clsavemsg = new MsgEvent();
                        clsavemsg.what = 2011;
                        clsavemsg.obj = "支付成功";
                        EventBus.getDefault().post(clsavemsg);
                        // The toast shown here is what lets message 23 retries from the query run,
                        // because they check DkToast.isDkToastShow.
                        showRecharging();
                    } else {
                        ToastUtil.showToast(baseActivity, "支付取消");
                        MsgEvent clsavemsg = new MsgEvent();
                        clsavemsg.what = 2010;
                        clsavemsg.obj = "支付取消";
                        EventBus.getDefault().post(clsavemsg);
                    }
                    break;
                case 23:
                    // dkToast must also be non-null, so a retry does nothing before a toast has
                    // been created or set.
                    if (dkToast != null && DkToast.isDkToastShow) {
                        queryOrder();
                    }
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Only HomeActivity hosts get the toast. The new toast replaces whatever dkToast held,
     * including one passed in through setDkToast.
     */
    public void showRecharging() {

        if (baseActivity instanceof HomeActivity) {
            dkToast = DkToast.makeDkToast(baseActivity, "正在充值，请耐心等候", 60000);
            dkToast.show();
        }
    }

    public void hideRecharging() {
        // Does nothing when no toast has been created or set.
        if (dkToast != null) {
            dkToast.hide();
        }
    }
}
