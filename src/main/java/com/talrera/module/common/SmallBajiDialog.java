/*
 * Shows a paid offer with a 60-second countdown for the NoviceHoldMachine passed to newInstance.
 * Its pay buttons go through a WebPayAgent set up with that machine's id and setHoldMachine(true).
 * The timer updates tvTime each second, has the agent query the order at 30, 20 and 10 seconds
 * left, and closes the dialog at zero. A HoldMachineContent event also closes it after recording
 * whether the hold is in effect, and the dismiss listener set in onCreate cancels the timer and
 * posts GiveUpKeep unless that flag is true. The dialog and its agent are registered on EventBus
 * in onViewCreated and unregistered in onDestroy.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.EnterRoomBaseInfo;
import com.talrera.bean.EventTypes;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.WebPayAgent;
import com.talrera.service.LogService;
import com.talrera.util.OrderCreateLoadingManager;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

@SuppressWarnings({"FieldCanBeLocal", "RedundantSuppression"})
public class SmallBajiDialog extends ExposedDialogFragment {

    @BindView(R.id.abb)
    ImageView vBg;
    @BindView(R.id.ld)
    ImageButton ivClose;
    @BindView(R.id.abq)
    View vHuawei;
    @BindView(R.id.ab8)
    View vAlipay;
    @BindView(R.id.ac5)
    View vWxpay;
    @BindView(R.id.rf)
    Space llTime;
    @BindView(R.id.a_k)
    TextView tvTime;
    @BindView(R.id.a_6)
    TextView tvState;
    @BindView(R.id.a87)
    TextView tvOrderGenerating;

    private WebPayAgent webPayAgent;

    private EnterRoomBaseInfo.ChargeInfo.NoviceHoldMachine noviceHoldMachine;
    // Set in onViewCreated and used only as the prefix of log lines.
    private String dialogName = "";

    private String productId;
    private String machineId;

    private BajiCountDownTimer countDownTimer;
    private OrderCreateLoadingManager orderLoadingManager;

    // Becomes true only when a HoldMachineContent event reports the hold in effect. Any other
    // close, such as the close button, the timeout, a recreated instance or an event reporting no
    // hold, leaves it false, so the dismiss listener posts GiveUpKeep.
    private boolean holdMachineEffective = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.em);
        // The listener is set in onCreate and so also applies to a recreated instance that
        // dismisses itself at once in onViewCreated.
        setOnDismissListening(dialog -> {
            if (countDownTimer != null) countDownTimer.cancel();
            if (!holdMachineEffective) {
                EventBus.getDefault().post(new EventTypes.GiveUpKeep());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.js, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (webPayAgent != null) EventBus.getDefault().unregister(webPayAgent);
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogName = "小额霸机弹窗";
        // Values 2, 3 and 4 are added before the null check, so they are recorded even for an
        // instance that closes right away; the timeout later adds -4.
        MyContext.bajiRecord.add(2);
        MyContext.bajiRecord.add(3);
        MyContext.bajiRecord.add(4);

        // noviceHoldMachine is set only by newInstance and is not in the arguments bundle. A
        // recreated instance has none, so it closes instead.
        if (noviceHoldMachine == null) {
            dismissAllowingStateLoss();
            return;
        }
        productId = noviceHoldMachine.getProductId();
        machineId = noviceHoldMachine.getMachineId();

        ImageUtil.loadImg(vBg, noviceHoldMachine.getWindowImage());
        webPayAgent = new WebPayAgent((BaseActivity) getActivity());
        // The agent gets the machine id and the hold flag, then is registered on EventBus
        // alongside the dialog so it receives bus events directly; onDestroy unregisters both.
        webPayAgent.setMachineId(machineId);
        webPayAgent.setHoldMachine(true);
        EventBus.getDefault().register(webPayAgent);
        EventBus.getDefault().register(this);

        // 华为渠道只显示华为支付
        if ("huaweidevice.com".equals("apk.360.cn")) {
            vHuawei.setVisibility(View.VISIBLE);
            vAlipay.setVisibility(View.GONE);
            vWxpay.setVisibility(View.GONE);

        } else {
            vHuawei.setVisibility(View.GONE);
            vAlipay.setVisibility(View.VISIBLE);
            vWxpay.setVisibility(View.VISIBLE);
        }
        // Runs for 60000 ms with a 1000 ms interval, so onTick fires about once per second.
        countDownTimer = new BajiCountDownTimer(60000L, 1000L);
        countDownTimer.start();
        orderLoadingManager = new OrderCreateLoadingManager(tvOrderGenerating, getString(R.string.id), 10);
        LogService.writeLog(App.mContext, "弹出" + dialogName);
    }

    @OnClick({R.id.ld, R.id.abq, R.id.ab8, R.id.ac5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ld://关闭
                // Closing shows a cancelled toast and dismisses with holdMachineEffective still
                // false, so GiveUpKeep is posted.
                ToastUtil.showToast(App.mContext, "充值已取消");
                dismissAllowingStateLoss();
                LogService.writeLog(App.mContext, dialogName + "：点击关闭");
                break;
            case R.id.abq://华为支付
                webPayAgent.reqHuaweiPay(productId);
                orderLoadingManager.startTiming();
                LogService.writeLog(App.mContext, dialogName + "：点击华为支付");
                break;
            case R.id.ab8://支付宝支付
                webPayAgent.requestAliPay(productId);
                orderLoadingManager.startTiming();
                LogService.writeLog(App.mContext, dialogName + "：点击支付宝");
                break;
            case R.id.ac5://微信支付
                webPayAgent.requestWXpayInfo(productId);
                orderLoadingManager.startTiming();
                LogService.writeLog(App.mContext, dialogName + "：点击微信");
                break;
            default:
        }
    }

    public void onEventMainThread(MsgEvent msgEvent) {
        // Codes 2001, 2010 and 1019 only hide the agent's recharging indicator; no MsgEvent here
        // starts an order query.
        switch (msgEvent.what) {
            case 2001:
            case 2010:
            case 1019:
                webPayAgent.hideRecharging();
                break;
            default:
                break;
        }

    }

    public void onEventMainThread(HoldMachineContent content) {
        // The hold counts as in effect only when effect is not "false" and leftTime parses to a
        // positive int; for example, effect "true" with leftTime "0" gives false. A non-numeric
        // leftTime throws NumberFormatException. The flag is set before dismissing so the dismiss
        // listener reads the new value.
        if (content.holdMachine.effect.equals("false") || Integer.parseInt(content.holdMachine.leftTime) <= 0) {
            holdMachineEffective = false;
        } else {
            holdMachineEffective = true;
        }
        dismissAllowingStateLoss();
    }

    public static SmallBajiDialog newInstance(EnterRoomBaseInfo.ChargeInfo.NoviceHoldMachine noviceHoldMachine) {
        Bundle args = new Bundle();
        SmallBajiDialog fragment = new SmallBajiDialog();
        // Held in a plain field rather than in args, so a recreated fragment has none.
        fragment.noviceHoldMachine = noviceHoldMachine;
        fragment.setArguments(args);
        return fragment;
    }

    class BajiCountDownTimer extends CountDownTimer {
        public BajiCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value, so 59999 ms left shows 59. A query fires only
            // when a tick lands exactly on 30, 20 or 10.
            long time = millisUntilFinished / 1000;
            tvTime.setText(time + "");

            if (time == 30 || time == 20 || time == 10) {
                webPayAgent.queryOrder();
            }
        }

        @Override
        public void onFinish() {
            // Adds -4 to bajiRecord and closes with holdMachineEffective false, so the dismiss
            // listener also posts GiveUpKeep.
            tvTime.setText("0");
            MyContext.bajiRecord.add(-4);
            ToastUtil.showToast(App.mContext, "手速太慢，霸机时间已结束");
            dismissAllowingStateLoss();
            LogService.writeLog(App.mContext, dialogName + "：超时自动放弃");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks here and in onPause cover an instance whose onViewCreated returned early
        // before creating the manager.
        if (orderLoadingManager != null) orderLoadingManager.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (orderLoadingManager != null) orderLoadingManager.stopTiming();
    }
}
