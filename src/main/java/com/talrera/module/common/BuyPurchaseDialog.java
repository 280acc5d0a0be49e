/*
 * Shows a purchase dialog for the ActInfo passed in the arguments, with buttons that start a
 * payment through WebPayAgent and a countdown label while the order is created. The dialog listens
 * on EventBus from onCreate until onDestroy, and its event handlers react to payment results. A
 * WeChat success or a message carrying an order id makes the agent query the order and show the
 * recharging state, and a non-null Account closes the dialog. The host activity must be a
 * BaseActivity, because the agent is built with the activity cast to that type.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.ActInfo;
import com.talrera.bean.EventTypes;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.WebPayAgent;
import com.talrera.service.LogService;
import com.talrera.util.OrderCreateLoadingManager;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

public class BuyPurchaseDialog extends ExposedDialogFragment {

    @BindView(R.id.ab8)
    View vAlipay;
    @BindView(R.id.ac5)
    View vWxpay;
    @BindView(R.id.abb)
    ImageView vBg;
    @BindView(R.id.abq)
    View vHuawei;
    @BindView(R.id.a87)
    TextView tvOrderGenerating;

    private Unbinder unbinder;
    /**
     * Created in onViewCreated; onPause stops any countdown it has started.
     */
    private OrderCreateLoadingManager loadingManager;
    private ActInfo actInfo;
    private WebPayAgent payAgent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.em);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.co, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ActInfo must be present; newInstance stores it under "info".
        actInfo = (ActInfo) getArguments().getSerializable("info");
        payAgent = new WebPayAgent((BaseActivity) getActivity());
        // The agent receives goodsType only when it is non-empty.
        if (!TextUtils.isEmpty(actInfo.goodsType))
            payAgent.setGoodsType(actInfo.goodsType);
        ImageUtil.loadImg(vBg, actInfo.getImage());
        if ("huaweidevice.com".equals("apk.360.cn")) {
            vHuawei.setVisibility(View.VISIBLE);
            vAlipay.setVisibility(View.GONE);
            vWxpay.setVisibility(View.GONE);
        } else {
            vHuawei.setVisibility(View.GONE);
            vAlipay.setVisibility(View.VISIBLE);
            vWxpay.setVisibility(View.VISIBLE);
        }
        loadingManager = new OrderCreateLoadingManager(tvOrderGenerating, getString(R.string.id), 10);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // loadingManager was given tvOrderGenerating, so it is destroyed together with the view.
        loadingManager.destroy();
    }

    @OnClick({R.id.ld, R.id.ab8, R.id.abq, R.id.ac5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ld:
                dismissAllowingStateLoss();
                break;
            case R.id.ab8:
                // Each payment button sends its request with the item's amount_price_id, then
                // starts the order-creation countdown.
                payAgent.requestAliPay(actInfo.amount_price_id);
                LogService.writeLog(getContext(), "在首页弹窗进行购买--支付宝支付");
                loadingManager.startTiming();
                break;
            case R.id.abq:
                payAgent.reqHuaweiPay(actInfo.amount_price_id);
                LogService.writeLog(getContext(), "在首页弹窗进行购买--华为支付");
                loadingManager.startTiming();
                break;

            case R.id.ac5:
                payAgent.requestWXpayInfo(actInfo.amount_price_id);
                LogService.writeLog(getContext(), "在首页弹窗进行购买--微信支付");
                loadingManager.startTiming();
                break;
        }

    }

    public static BuyPurchaseDialog newInstance(ActInfo actInfo) {

        Bundle args = new Bundle();
        args.putSerializable("info", actInfo);
        BuyPurchaseDialog fragment = new BuyPurchaseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-null Account ends the purchase: the dialog closes and the recharging state is hidden.
     */
    public void onEventMainThread(Account account) {
        if (account != null) {
            dismiss();
            payAgent.hideRecharging();
        }
    }

    public void onEventMainThread(EventTypes.WeiXinPaySuccess weixinPay) {
        ToastUtil.showToast(App.mContext, "支付成功");
        payAgent.queryOrder();
        payAgent.showRecharging();
    }

    public void onEventMainThread(MsgEvent event) {
        // Messages with what 2008 or 2009 carry the order id as a String in obj, and it is set on
        // the agent before queryOrder. A message with 2001 only hides the recharging state.
        if (event.what == 2008 || event.what == 2009) {
            payAgent.mOrderId = (String) event.obj;
            payAgent.queryOrder();
            payAgent.showRecharging();
        } else if (event.what == 2001) {
            payAgent.hideRecharging();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the agent's pending handler messages so none of them run after the dialog is
        // destroyed.
        if (payAgent != null)
            payAgent.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        loadingManager.stopTiming();
    }
}
