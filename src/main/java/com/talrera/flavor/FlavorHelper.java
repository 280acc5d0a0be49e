/*
 * Wraps the payment and sign-in calls for this build. Store sign-in hands the account's union id,
 * nickname and avatar to the login screen. Each pay method except payByAli ends in pay, which asks
 * the store to purchase one id, hides the caller's loading dialog when a screen is given, and
 * posts the outcome on EventBus. payByAli runs an Alipay order synchronously and sends the raw
 * result map to the caller's handler.
 */
package com.talrera.flavor;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.huawei.hms.HmsStandIn;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.LoginActivity;
import com.talrera.util.ToastUtil;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Calls of this build flavour: the store's sign-in and in-app payment, and Alipay.
 * A paid store purchase posts 2009 with the order id, which the pay screens then query on the
 * server; an unpaid one posts 2001 (payment cancelled).
 */
public class FlavorHelper {

    /**
     * 首发渠道(启动页显示首发标识)
     */
    public static boolean FirstIssue = false;

    public static void connectFlavor(Activity activity) {
        HmsStandIn.connect(activity);
    }

    public static void signInFlavor(LoginActivity activity) {
        HmsStandIn.SignInAccount account = HmsStandIn.signIn(activity);
        // A null account means sign-in failed; only a toast is shown and no login request is made.
        if (account == null) {
            ToastUtil.showToast(activity, "登录失败");
            return;
        }
        activity.requestLogin("huawei", account.unionId, account.nickname, account.avatar);
    }

    /**
     * 支付宝支付，须在子线程调用；结果 Map 作为 msg.obj 发给 handler
     */
    public static void payByAli(Activity activity, String orderInfo, Handler handler, int what) {
        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
        // what lets one handler tell this payment result apart from its other messages.
        Message msg = new Message();
        msg.what = what;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    public static void payBaJi(String productId, String appName, String machineId) {
        // No screen is passed here, so no loading dialog is dismissed; the same holds for
        // secKillCreateOrder.
        pay(null, productId);
    }

    public static void payVip(BaseActivity activity, String vipId, String appName) {
        pay(activity, vipId);
    }

    public static void payProduct(BaseActivity activity, String goodsType, String goodsId, String couponId) {
        pay(activity, goodsId);
    }

    public static void payCoinPostage(BaseActivity activity, String expressId, String usingCoin, String goodsType,
                                      String catchIds, String addressId, String couponId) {
        pay(activity, expressId);
    }

    public static void secKillCreateOrder(String bannerId, String goodsId, String site) {
        pay(null, goodsId);
    }

    private static void pay(BaseActivity activity, String productId) {
        // purchase returns the order id, or null when nothing was paid, which becomes event 2001.
        String orderId = HmsStandIn.purchase(productId);
        if (activity != null) {
            activity.dismissLoadingProgress();
        }
        if (orderId != null) {
            EventBus.getDefault().post(MsgEvent.obtain(2009, orderId));
        } else {
            EventBus.getDefault().post(MsgEvent.obtain(2001));
        }
    }
}
