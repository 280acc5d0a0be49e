/*
 * Shows a flash-purchase offer in a live room, using the PurchaseItem from newInstance for its
 * picture and product id. Each pay button asks a WebPayAgent for an order on its channel, and an
 * OrderCreateLoadingManager animates tvOrderGenerating until it is stopped on pause or destroyed
 * with the view. The dialog is registered on EventBus from onCreate to onDestroy, and its
 * onEventMainThread handlers drive the agent: a WeChat success or MsgEvent 2008/2009 starts an
 * order query with the recharging indicator, and an Account event ends it and closes the dialog.
 * It also closes on a countdown event with isClose, or after a shrink animation when the close
 * button is tapped.
 */
package com.talrera.module.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.EventTypes;
import com.talrera.bean.GiveUpKeepEntity;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.WebPayAgent;
import com.talrera.service.LogService;
import com.talrera.util.OrderCreateLoadingManager;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 直播间限时闪购弹窗
 */
public class LiveRoomBuyPurchaseDialog extends ExposedDialogFragment {

    @BindView(R.id.abb)
    ImageView vBg;
    @BindView(R.id.abq)
    View vHuawei;
    @BindView(R.id.ab8)
    View vAlipay;
    @BindView(R.id.ac5)
    View vWxpay;
    @BindView(R.id.a87)
    TextView tvOrderGenerating;
    @BindView(R.id.a4p)
    TextView tv_count_down;
    @BindView(R.id.ey)
    ConstraintLayout cl_root;

    /**
     * Created in onViewCreated, so it is null until the view exists; onDestroy checks for null
     * before clearing the agent's handler.
     */
    private WebPayAgent webPayAgent;

    /**
     * Read back from the "purchaseItem" argument in onViewCreated, so the dialog must be built
     * with newInstance; without that bundle getArguments() returns null and the read throws.
     */
    private GiveUpKeepEntity.PurchaseItem purchaseItem;
    /**
     * Built in onViewCreated from tvOrderGenerating, a string resource and 10; onPause and
     * onDestroyView call it without a null check, so both rely on onViewCreated having completed.
     */
    private OrderCreateLoadingManager orderLoadingManager;


    private Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.em);
        // Registration lasts from here until onDestroy, so the event handlers below stay
        // subscribed across view recreation.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dp, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        orderLoadingManager.destroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogService.writeLog(getContext(), "弹出限时闪充弹窗");
        Bundle bundle = getArguments();
        purchaseItem = (GiveUpKeepEntity.PurchaseItem) bundle.getSerializable("purchaseItem");
        webPayAgent = new WebPayAgent((BaseActivity) getActivity());
        ImageUtil.loadImg(vBg, purchaseItem.picture);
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

        orderLoadingManager = new OrderCreateLoadingManager(tvOrderGenerating, getString(R.string.id), 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing every pending callback and message from the agent's handler keeps queued pay
        // work from running after the dialog is destroyed.
        if (webPayAgent != null) webPayAgent.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here halts the loading text whenever the dialog leaves the foreground; the next
        // pay click starts it again.
        orderLoadingManager.stopTiming();
    }

    @OnClick({R.id.ld, R.id.abq, R.id.ab8, R.id.ac5})
    public void onViewClicked(View view) {
        // Each pay branch records the same "live_flash_charge" analytics event, requests an order
        // for purchaseItem.productId on its channel, logs the click and starts the loading text.
        // The close branch logs the click and animates out instead of dismissing at once.
        switch (view.getId()) {
            case R.id.ld://关闭
                LogService.writeLog(getContext(), "限时闪充弹窗：点击关闭");
                MobclickAgent.onEvent(getActivity(), "live_flash_close");
                playCloseAnimation();
                break;
            case R.id.abq://华为支付
                MobclickAgent.onEvent(getActivity(), "live_flash_charge");
                webPayAgent.reqHuaweiPay(purchaseItem.productId);
                LogService.writeLog(getContext(), "限时闪充弹窗：点击华为支付");
                orderLoadingManager.startTiming();
                break;
            case R.id.ab8://支付宝支付
                MobclickAgent.onEvent(getActivity(), "live_flash_charge");
                webPayAgent.requestAliPay(purchaseItem.productId);
                LogService.writeLog(getContext(), "限时闪充弹窗：点击支付宝");
                orderLoadingManager.startTiming();
                break;
            case R.id.ac5://微信支付
                MobclickAgent.onEvent(getActivity(), "live_flash_charge");
                webPayAgent.requestWXpayInfo(purchaseItem.productId);
                LogService.writeLog(getContext(), "限时闪充弹窗：点击微信");
                orderLoadingManager.startTiming();
                break;
            default:
        }
    }

    private void playCloseAnimation() {
        LogService.writeLog(getContext(), "关闭直播间闪购弹窗");

        // Both axes scale cl_root from 1 to 0 together over 500 ms, so the card shrinks to a
        // point. The dialog is dismissed only in onAnimationEnd, allowing state loss because the
        // animation can end after the activity has saved state.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(cl_root, "scaleX", 1, 0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(cl_root, "scaleY", 1, 0);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(500);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissAllowingStateLoss();
            }
        });
    }

    public static LiveRoomBuyPurchaseDialog newInstance(GiveUpKeepEntity.PurchaseItem purchaseItem) {
        Bundle args = new Bundle();
        // Stored as a Serializable argument, so PurchaseItem must implement Serializable; unlike a
        // plain field, it survives fragment recreation.
        args.putSerializable("purchaseItem", purchaseItem);
        LiveRoomBuyPurchaseDialog fragment = new LiveRoomBuyPurchaseDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any non-null Account posted on the bus is taken as the end of the order query, whichever
     * sender posted it. It posts PaySuccessRoomShangou for other listeners, closes the dialog and
     * hides the agent's recharging indicator.
     */
    public void onEventMainThread(Account event) {
        if (event != null) {
            LogService.writeLog(getContext(), "限时闪充弹窗:支付成功，查单回来关闭弹窗");
            EventBus.getDefault().post(new EventTypes.PaySuccessRoomShangou());
            dismissAllowingStateLoss();
            webPayAgent.hideRecharging();
        }
    }

    /**
     * 微信支付成功
     */
    public void onEventMainThread(EventTypes.WeiXinPaySuccess payResult) {
        // Shows a success toast, then starts an order query with the recharging indicator; the
        // Account handler above ends that wait.
        ToastUtil.showToast(App.mContext, "支付成功");
        webPayAgent.queryOrder();
        webPayAgent.showRecharging();
    }

    /**
     * 微信回调  和 支付失败
     */
    public void onEventMainThread(MsgEvent msgEvent) {
        // Codes 2008 and 2009 carry the order id in obj, which is stored on the agent before the
        // query starts. Code 2001 only hides the indicator, and other codes are ignored.
        switch (msgEvent.what) {
            case 2008:
            case 2009:
                webPayAgent.mOrderId = (String) msgEvent.obj;
                webPayAgent.queryOrder();
                webPayAgent.showRecharging();
                break;
            case 2001:
                webPayAgent.hideRecharging();
                break;
            default:
                break;
        }

    }

    public void onEventMainThread(EventTypes.UpdateShanGouCountDown event) {
        // When isClose is true the dialog closes; otherwise countDownText is shown exactly as
        // posted, so the sender of the event does all the formatting.
        if (event.isClose) {
            LogService.writeLog(getContext(), "限时闪充弹窗：超时自动放弃");
            dismissAllowingStateLoss();
        } else {
            tv_count_down.setText(event.countDownText);
        }
    }

}
