/*
 * Takes the server's order reply, stores its order number in orderId and launches payment through
 * WeChat (wxPay) or Alipay (alPlay). Alipay's outcome comes back as a message to aliHandler on the
 * main thread, which either posts ALPaySuccess on EventBus or shows a toast. queryOrder then uses
 * the stored orderId to ask the server about the order and posts the confirmed order data. State
 * is static, so a later payment overwrites orderId and a query concerns the most recent order
 * handed to an SDK.
 */
package com.talrera.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talrera.bean.AliPayBean;
import com.talrera.bean.EventTypes;
import com.talrera.bean.PayResult;
import com.talrera.bean.QueryProductOrderBean;
import com.talrera.bean.WeiXinPayInfoBean;
import com.talrera.common.share.core.ShareCofig;
import com.talrera.common.share.core.ShareManager;
import com.talrera.flavor.FlavorHelper;
import com.talrera.module.app.App;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Payments started from web pages (flash sales): hands the server's order to the WeChat or Alipay
 * SDK and asks the server for the order's state afterwards. Only the server's answer counts as
 * paid.
 */
public class PayHelper {

    /**
     * The message what passed to FlavorHelper.payByAli; aliHandler ignores messages with any other
     * what.
     */
    private static final int SDK_PAY_FLAG = 22;
    /**
     * Order number of the last payment handed to an SDK.
     */
    private static String orderId;

    /**
     * Bound to the main looper, so the toast and the EventBus post run on the main thread even
     * though the Alipay call runs on a worker thread.
     */
    private static final Handler aliHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != SDK_PAY_FLAG) return;
            PayResult result;
            // msg.obj is expected to be the SDK's result map. A wrong type or a failed parse is
            // logged and the message is dropped.
            try {
                //noinspection unchecked
                result = new PayResult((Map<String, String>) msg.obj);
            } catch (Exception e) {
                LogUtils.warn("PayHelper: " + e);
                return;
            }
            // 9000: Alipay reports the payment done; the order is then queried on the server.
            if (TextUtils.equals(result.getResultStatus(), "9000")) {
                EventBus.getDefault().post(new EventTypes.ALPaySuccess());
            } else {
                ToastUtil.showToast(App.mContext, "支付未完成");
            }
        }
    };

    public static void wxPay(Response<WeiXinPayInfoBean> response) {
        // A missing response or body gives a generic failure toast and starts no payment.
        if (response == null || response.body() == null) {
            ToastUtil.showToast(App.mContext, "请求失败");
            return;
        }
        WeiXinPayInfoBean body = response.body();
        // A non-200 code or empty data shows the server's msg instead, and the stored orderId
        // stays unchanged.
        if (body.getCode() != 200 || body.getData() == null) {
            ToastUtil.showToast(App.mContext, body.getMsg());
            return;
        }
        WeiXinPayInfoBean.Data data = body.getData();
        // Stored before the request is sent, so queryOrder can check this order once WeChat
        // returns.
        orderId = data.getOrderNum();
        // The app id comes from the share config registered as "wechat". The same id is used to
        // create the API object and in the request.
        ShareCofig wechatConfig = ShareManager.getInstance().getConfig("wechat");
        IWXAPI api = WXAPIFactory.createWXAPI(App.mContext, wechatConfig.getAppid());
        PayReq req = new PayReq();
        req.appId = wechatConfig.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // This only hands the request to WeChat; no result is handled in this method.
        api.sendReq(req);
    }

    public static void alPlay(final Activity activity, Response<AliPayBean> response) {
        if (response == null || response.body() == null) {
            ToastUtil.showToast(App.mContext, "请求失败");
            return;
        }
        AliPayBean body = response.body();
        if (body.getCode() != 200 || body.getData() == null) {
            ToastUtil.showToast(App.mContext, body.getMsg());
            return;
        }
        // Stored before the SDK thread starts, as in wxPay, so the later query concerns this
        // order.
        orderId = body.getData().getOut_trade_no();
        final String payInfo = body.getData().getOrdersign().replace("'", "\"");
        // The Alipay SDK blocks, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FlavorHelper.payByAli(activity, payInfo, aliHandler, SDK_PAY_FLAG);
            }
        }).start();
    }

    /**
     * Asks the server about the last order; a confirmed one is posted on EventBus
     * (QueryProductOrderBean.DataBean).
     */
    public static void queryOrder(final String productType) {
        // Nothing is sent without a stored order number or a loaded account.
        if (TextUtils.isEmpty(orderId) || App.myAccount == null || App.myAccount.data == null) return;
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class)
                .queryProductOrder(App.myAccount.data.sid, orderId, productType)
                .enqueue(new Callback<QueryProductOrderBean>() {
                    @Override
                    public void onResponse(Call<QueryProductOrderBean> call, Response<QueryProductOrderBean> response) {
                        QueryProductOrderBean body = response.body();
                        if (body == null) {
                            ToastUtil.showToast(App.mContext, "请求失败");
                        } else if (body.getCode() == 200 && body.getData() != null) {
                            // The product type that was asked about is written onto the data, so
                            // subscribers can tell what kind of goods were paid for.
                            body.getData().goodsType = productType;
                            EventBus.getDefault().post(body.getData());
                        } else {
                            ToastUtil.showToast(App.mContext, body.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryProductOrderBean> call, Throwable t) {
                        // A network failure gives the same toast as an empty body.
                        ToastUtil.showToast(App.mContext, "请求失败");
                    }
                });
    }
}
