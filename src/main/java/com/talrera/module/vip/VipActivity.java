/*
 * Screen for viewing and buying a VIP membership: it shows whether the user is VIP and until when,
 * lists the membership powers, and starts WeChat or Alipay payment through a WebPayAgent. initUi
 * picks the VIP display from the cached account or from a my-info request, builds the
 * non-scrolling powers list and calls loadVipInfo, whose response fills the list, the
 * struck-through original price and the price per period. Tapping an open control shows a pay
 * dialog once vipInfo has loaded; an order result reaching onEventMainThread switches the display
 * to VIP, re-fetches user info and posts refresh events. The pay agent is registered on EventBus
 * in initUi and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.talrera.module.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.MyInfo;
import com.talrera.bean.QueryProductOrderBean;
import com.talrera.bean.VipInfo;
import com.talrera.common.share.core.ShareHelper;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.module.main.WebPayAgent;
import com.talrera.module.myinfo.act.ActApi;
import com.talrera.module.vip.adapter.VipAdapter;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.LogUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.dialog.EasyDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the item-child click listener of the powers list, attached in initUi.
 */
public class VipActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    public static final int SDK_PAY_FLAG = 22;

    public static void start(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.y4)
    RecyclerView mRv;
    @BindView(R.id.a95)
    TextView mTvRmb;
    @BindView(R.id.a5p)
    TextView mTvEndTime;
    @BindView(R.id.a83)
    TextView mTvOldPrice;
    @BindView(R.id.a84)
    TextView mTvOpen;

    /**
     * Last successful VIP offer response; it stays null until loadVipInfo succeeds, and onClick
     * ignores taps while it is null.
     */
    private VipInfo vipInfo;
    private MyInfo myInfo;
    /**
     * Empty list handed to the adapter at setup; the adapter's data is replaced with the server's
     * powers once loadVipInfo succeeds.
     */
    private List<VipInfo.DataBean.PowersBean> powers = new ArrayList<>();
    private VipAdapter adapter;
    private WebPayAgent webPayAgent;
    /**
     * Kept so onPause can close the pay dialog; null when no dialog has been opened since the last
     * pause.
     */
    private EasyDialog payDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.c3;
    }

    @Override
    protected void initUi() {
        //中划线
        mTvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A cached VIP flag of 1 is used directly from the account; any other value triggers a
        // server check through loadMyInfo before the display is decided.
        if (App.myAccount.data.realVip == 1) {
            refreshVipState();
        } else {
            loadMyInfo();
        }


        // Vertical scrolling is turned off in the layout manager, so the powers list itself never
        // scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRv.setLayoutManager(layoutManager);
        adapter = new VipAdapter(R.layout.i4, powers);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        webPayAgent = new WebPayAgent(this);
        webPayAgent.setGoodsType("vip");
        // The agent receives EventBus events from here until onDestroy unregisters it.
        EventBus.getDefault().register(webPayAgent);
        loadVipInfo();
    }

    /**
     * Fetches the user's info by session id and shows VIP status from the server's vip flag; a
     * null response or body, or a code other than 200, only shows a toast and leaves the display
     * as it was.
     */
    private void loadMyInfo() {
        showLoadingProgress();
        App.retrofit.create(ActApi.class).getMyInfo(App.myAccount.data.sid).enqueue(new Callback<MyInfo>() {
            @Override
            public void onResponse(Call<MyInfo> call, Response<MyInfo> response) {
                dismissLoadingProgress();
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(VipActivity.this, "请求失败");
                    return;
                }
                if (response.body().getCode() == 200) {
                    myInfo = response.body();
                    showVipStatus(myInfo);
                } else {
                    ToastUtil.showToast(VipActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<MyInfo> call, Throwable t) {
                ToastUtil.showToast(VipActivity.this, "请求失败");
            }
        });

    }

    /**
     * Sets the VIP display from the cached account: realVip 1 shows the end time and hides the
     * open control, and any other value does the reverse.
     */
    private void refreshVipState() {
        if (App.myAccount.data.realVip == 1) {

            setVipVisible(true);
            // vip_expiry_time is in seconds and is multiplied by 1000 for formatTime, e.g. 86400
            // becomes 86,400,000; a value of 0 shows a fixed text in place of a date.
            if (App.myAccount.data.vip_expiry_time != 0) {
                mTvEndTime.setText(getResources().getString(R.string.md, TimeUtils.formatTime(App.myAccount.data.vip_expiry_time * 1000)));
            } else {
                mTvEndTime.setText("永久");
            }
        } else {
            setVipVisible(false);
        }

    }

    /**
     * Same display rules as refreshVipState, but driven by the server's vip flag and expiry time
     * in myInfo rather than the cached account.
     */
    private void showVipStatus(MyInfo myInfo) {
        MyInfo.DataBean data = myInfo.getData();
        if (data.getVip() == 1) {
            setVipVisible(true);
            if (data.getVip_expiry_time() != 0) {
                mTvEndTime.setText(getResources().getString(R.string.md, TimeUtils.formatTime(data.getVip_expiry_time() * 1000)));
            } else {
                mTvEndTime.setText("永久");
            }
        } else {
            setVipVisible(false);
        }
    }

    /**
     * Loads the VIP offer (powers, prices, duration and vip id) for the session, platform and a
     * string resource; a failed call is only logged, while a non-200 code shows the server's
     * message.
     */
    private void loadVipInfo() {
        showLoadingProgress();
        BuyCoinContract.BalanceApi api = App.economicRetrofit.create(BuyCoinContract.BalanceApi.class);
        api.getVipInfo(App.myAccount.data.sid, App.platForm, getString(R.string.ho)).enqueue(new Callback<VipInfo>() {
            @Override
            public void onResponse(Call<VipInfo> call, Response<VipInfo> response) {
                dismissLoadingProgress();
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(VipActivity.this, "请求失败");
                    return;
                }
                if (response.body().getCode() == 200) {
                    vipInfo = response.body();
                    adapter.setNewData(response.body().getData().getPowers());
                    mTvOldPrice.setText(getResources().getString(R.string.ia, String.valueOf(vipInfo.getData().getOriginal_price())));
                    // expire_time is divided by 86400 seconds per day and the remainder dropped,
                    // e.g. 2592000 gives 30 and 90000 gives 1; the price text then reads like
                    // "now_price/30天".
                    int days = (int) (vipInfo.getData().getExpire_time() / (3600 * 24));
                    mTvRmb.setText(getResources().getString(R.string.is, vipInfo.getData().getNow_price() + "/" + days + "天"));

                } else {
                    ToastUtil.showToast(VipActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<VipInfo> call, Throwable t) {
                dismissLoadingProgress();
                LogUtils.logError(t.getMessage());

            }
        });
    }

    /**
     * Both bound ids start the same purchase flow; nothing happens until vipInfo and its data are
     * present.
     */
    @OnClick({R.id.a84,R.id.aby})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a84://开通
            case R.id.aby://开通
                //华为支付
                if (vipInfo == null || vipInfo.getData() == null) {
                    return;
                }
                String vipId = vipInfo.getData().getVip_id();
                if ("huaweidevice.com".equals("apk.360.cn")) {
                    webPayAgent.reqHuaweiPay(vipId);
                } else {
                    // Shows a pay dialog with the current price; position 0 picks WeChat, 1 picks
                    // Alipay, and any other position does nothing.
                    payDialog = DialogUtils.showPayPostage(this, getString(R.string.iq), vipInfo.getData().getNow_price(), getString(R.string.ir, "VIP"), new DialogUtils.DialogSelectListener() {
                        @Override
                        public void onSelected(EasyDialog dialog, int position) {
                            // Taps that APPUtils.isFastClick reports as too quick are dropped, so
                            // a burst of taps starts only one payment request.
                            if (APPUtils.isFastClick()) {
                                return;
                            }
                            switch (position) {
                                case 0:
                                    // WeChat payment is requested only when ShareHelper reports
                                    // WeChat installed, otherwise the tap ends here; analytics
                                    // events are sent only while AppConfig.ENABLE_DATA_DOT is set.
                                    if (ShareHelper.isWechatInstalled(VipActivity.this, true)) {
                                        webPayAgent.requestWXpayInfo(vipId);
                                        if (AppConfig.ENABLE_DATA_DOT) {
                                            MobclickAgent.onEvent(VipActivity.this, "coin_wechat");
                                        }
                                    }
                                    break;
                                case 1:
                                    webPayAgent.requestAliPay(vipId);
                                    if (AppConfig.ENABLE_DATA_DOT) {
                                        MobclickAgent.onEvent(VipActivity.this, "coin_alipay");
                                    }
                                    break;
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the pay dialog on a pause through toggleDialog and clears the reference, so the
        // next pause does not toggle it back.
        if (payDialog != null) {
            payDialog.toggleDialog();
            payDialog = null;
        }
    }

    /**
     * Opens a details dialog for a tapped power: items with null or empty details are ignored, id
     * 2 shows only the first detail string, id 1 passes the whole item with its full details list,
     * and other ids do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VipInfo.DataBean.PowersBean item = (VipInfo.DataBean.PowersBean) adapter.getData().get(position);
        if (item.details == null || item.details.isEmpty()) {
            return;
        }

        if (item.getId() == 2) {
            VipExpressDialog.newInstance(item.details.get(0)).showAllowingLoss(getSupportFragmentManager(), null);
        } else if (item.getId() == 1) {
            VipChargeDialog.newInstance(item).showAllowingLoss(getSupportFragmentManager(), null);
        }

    }

    /**
     * 支付结果回调
     *
     * @param dataBean 订单数据
     */
    public void onEventMainThread(QueryProductOrderBean.DataBean dataBean) {
        // Updates the display from the order result first, then posts MsgEvent 2016 and the
        // integers 3030 and 3031 for other subscribers; these posts go out even when dataBean is
        // null.
        handleQueryOrder(dataBean);
        EventBus.getDefault().post(MsgEvent.obtain(2016));

        EventBus.getDefault().post(3030);
        EventBus.getDefault().post(3031);
    }

    //通用处理订单
    private void handleQueryOrder(QueryProductOrderBean.DataBean dataBean) {
        // A non-zero expiryTime in seconds marks the user as VIP: the end date is shown, user info
        // is re-fetched and the cached vip_expiry_time is updated; zero switches the display to
        // non-VIP without touching the cache.
        if (dataBean != null) {
            long expiryTime = dataBean.getExpiryTime();//vip到期时间秒
            if (expiryTime != 0) {
                setVipVisible(true);
                mTvEndTime.setText(getResources().getString(R.string.md, TimeUtils.formatTime(expiryTime * 1000)));
                //更新记录
                refreshUserInfo();
                App.myAccount.data.vip_expiry_time = expiryTime;

            } else {
                setVipVisible(false);
            }
        } else {
            ToastUtil.showToast(VipActivity.this, "返回值不存在！");
        }
    }

    /**
     * The end-time text and the open control are mutually exclusive, so exactly one of them is
     * visible.
     */
    private void setVipVisible(boolean isVip) {
        mTvEndTime.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mTvOpen.setVisibility(isVip ? View.GONE : View.VISIBLE);

    }

    /**
     * Re-fetches user info and, on code 200, posts the MyInfo body on EventBus for other
     * subscribers instead of updating this screen; unlike loadMyInfo it shows no loading progress.
     */
    private void refreshUserInfo() {
        App.retrofit.create(ActApi.class).getMyInfo(App.myAccount.data.sid).enqueue(new Callback<MyInfo>() {
            @Override
            public void onResponse(Call<MyInfo> call, Response<MyInfo> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(VipActivity.this, "请求失败");
                    return;
                }
                if (response.body().getCode() == 200) {
                    EventBus.getDefault().post(response.body());
                } else {
                    ToastUtil.showToast(VipActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<MyInfo> call, Throwable t) {
                ToastUtil.showToast(VipActivity.this, "无法连接，请检查网络");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUi.
        EventBus.getDefault().unregister(webPayAgent);
    }
}
